/*
 * Shows and edits the signed-in user's profile. onCreate sets up the toolbar and the four text
 * fields, then GetUserProfile requests the stored profile. onSuccess fills the fields from that
 * reply under the "updateprofileEdit" tag. On submit the fields are validated in a fixed order,
 * and if all pass, editurl posts them. The "updateprofile" reply shows a toast only for the exact
 * success message.
 */
package com.developer.logistic.Smporters;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.developer.logistic.Smporters.util.MyActivity;
import com.developer.logistic.Smporters.util.common;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends MyActivity implements View.OnClickListener {
    ImageView profile_back;
    EditText username_edttxt,email_edt,mob_edtxt,address_edt;
    Button rel_submit_btn;
    SwipeRefreshLayout myrefresh;
    String username,mobno,user_mail,address,path;
    /**
     * playerid is taken from the profile reply in onSuccess.
     */
    String user_id,playerid;


    private int PICK_IMAGE_REQUEST = 1;
    private Bitmap bitmap;
    private Uri filePath;

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // getSupportActionBar depends on setSupportActionBar above having installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Profile");

        // user_id keeps the stored id, but the requests below read "uid" from the preferences
        // again instead of using this field.
        user_id=pref.getString("uid","");
        username_edttxt=findViewById(R.id.username_edttxt);
        email_edt=findViewById(R.id.email_edt);
        mob_edtxt=findViewById(R.id.mob_edtxt);
        address_edt=findViewById(R.id.address_edt);

        rel_submit_btn=findViewById(R.id.rel_submit_btn);
        rel_submit_btn.setOnClickListener(this);


        GetUserProfile();
    }

    /**
     * Reloads this screen without transition animations by finishing it and starting a fresh copy
     * from the same intent.
     */
    private void myUpdateOperation() {

        finish();
        overridePendingTransition( 0, 0);
        startActivity(getIntent());
        overridePendingTransition( 0, 0);
    }


    private void GetUserProfile() {
        RequestParams params=new RequestParams();
        // The stored user id is sent under the "player_id" key, and add is used here rather than
        // put.
        params.add("player_id",pref.getString("uid",""));
        common.callWebService(this, null, params, "https://admin.freight-app.example/api/updateprofileEdit", "updateprofileEdit", false, "");
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.rel_submit_btn){
            username=username_edttxt.getText().toString();
            mobno=mob_edtxt.getText().toString();
            user_mail=email_edt.getText().toString();
            address=address_edt.getText().toString();

            // The first check covers only name, mobile and email. An empty address is caught last,
            // after the format checks.
            if(username_edttxt.getText().toString().equals("" )||mob_edtxt.getText().toString().equals("")||email_edt.getText().toString().equals("")){
                Toast toast=   Toast.makeText(getApplicationContext()," Please enter each field ",Toast.LENGTH_SHORT);
                View toastText = toast.getView();
                toastText.setBackgroundResource(R.drawable.btn_back_bg);
                toast.show();
            }else if(mob_edtxt.getText().toString().length() != 10){
                mob_edtxt.setError("Enter 10 digit mobile number");
                mob_edtxt.requestFocus();
            }else if (!Patterns.EMAIL_ADDRESS.matcher(user_mail).matches()) {
                email_edt.setError("Enter valid mail id");
                email_edt.requestFocus();
            }else if(address.isEmpty()){
                address_edt.setError("Enter address");
                address_edt.requestFocus();
            }
            else{
                editurl(username,mobno,user_mail,address);
            }
        }

    }

    private void editurl(String username, String mobno, String user_mail,String address) {
        RequestParams params=new RequestParams();
        // The id goes under "id" here, whereas the fetch sent it as "player_id".
        params.add("id",pref.getString("uid",""));
        params.put("name",username);
        params.put("mob",mobno);
        params.put("email",user_mail);
        params.put("address",address);
        common.callWebService(this, null, params, "https://admin.freight-app.example/api/updateprofile", "updateprofile", false, "");
        Log.i("###",username);
        Log.i("###",mobno);
        Log.i("###",user_mail);
        Log.i("###",address);

    }

    @Override
    public void onSuccess(String response, String tag) {
        Log.d("###",response);

        if(tag.equals("updateprofileEdit")){
            try {
                JSONObject object=new JSONObject(response);
                JSONArray jsonArray=object.getJSONArray("data");
                // Each row overwrites the fields, so with several rows the user sees the last one.
                for (int i=0;i<jsonArray.length();i++) {
                    JSONObject object1=jsonArray.getJSONObject(i);
                    playerid=object1.getString("player_id");
                    username_edttxt.setText(object1.getString("full_name"));
                    mob_edtxt.setText(object1.getString("mob"));
                    email_edt.setText(object1.getString("email"));
                    address_edt.setText(object1.getString("address"));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(tag.equals("updateprofile")){
            try {
                JSONObject obj = new JSONObject(response);
                String msg=obj.getString("msg");
                // Any other message, including an error text, gives no feedback on screen.
                if(msg.equals("profile updated successfully")){

                    Toast toast=   Toast.makeText(getApplicationContext()," "+msg+" ",Toast.LENGTH_SHORT);
                    View toastText = toast.getView();
                    toastText.setBackgroundResource(R.drawable.btn_back_bg);
                    toast.show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        super.onSuccess(response, tag);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to onBackPressed, which finishes the screen via super, and returning
        // false marks the event unhandled.
        if(keyCode==KeyEvent.KEYCODE_BACK)
            onBackPressed();
        return false;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
