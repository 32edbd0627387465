/*
 * Starts sign-up by checking that a ten-digit number was entered and posting it to the verifiyMob
 * service, whose reply decides the next step. When the server reports the code was sent, onSuccess
 * opens VerifyOtp with the number and the reply's "otp" value. Otherwise it shows the server's
 * message for an already registered number or for missing fields. A link leads to LoginPage for
 * existing accounts.
 */
package com.developer.logistic.Smporters.StartPages;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.developer.logistic.Smporters.R;
import com.developer.logistic.Smporters.util.MyActivity;
import com.developer.logistic.Smporters.util.common;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class  StartActivity extends MyActivity implements View.OnClickListener {
    AlertDialog dialog=null;
    Button btn_sendotp;
    EditText edt_mobile;
    TextView linktosignin;
    /**
     * Set by onClick from the input and read later by sendOtp and onSuccess, so it still holds the
     * number that was sent when the reply arrives.
     */
    String phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        edt_mobile=findViewById(R.id.mobile_number);
        btn_sendotp=findViewById(R.id.btn_sendotp);
        btn_sendotp.setOnClickListener(this);

        linktosignin=findViewById(R.id.linktosignin);
        linktosignin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_sendotp:
                phone = edt_mobile.getText().toString();
                if(phone.isEmpty()){
                    edt_mobile.setError("Enter Mobile number");
                    edt_mobile.requestFocus();
                } else if (phone.length() != 10){
                    edt_mobile.setError("Enter 10 digit mobile number");
                    edt_mobile.requestFocus();
                } else if (!phone.matches("[0-9]+")){
                    edt_mobile.setError("Enter valid mobile number");
                    edt_mobile.requestFocus();
                } else {
                    sendOtp();
                }
                break;

        // Finishes this screen, so Back from LoginPage does not return here.
        case R.id.linktosignin:
            Intent i=new Intent(StartActivity.this,LoginPage.class);
            startActivity(i);
            finish();


            break;
    }
    }

    private void sendOtp() {
        RequestParams params = new RequestParams();
        params.put("mob", phone);
        // onSuccess acts only when its tag equals "verifiyMob", the tag given here.
        common.callWebService(StartActivity.this, null, params, "https://admin.portal.example/api/verifiyMob", "verifiyMob",false,"");
        Log.i("###",phone);
    }

    @Override
    public void onSuccess(String result, String tag) {
        Log.i("###",result);

        if(tag.equals("verifiyMob")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String strotp=null;
                // The "otp" key is read in its own try, so a reply without it still reaches the
                // message check. In that case strotp stays null and VerifyOtp receives a null
                // extra.
                try {
                    strotp = jsonObject.getString("otp");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String msg = jsonObject.getString("msg");
                // The three message checks are independent ifs on exact text. A message that
                // matches none of them produces no feedback.
                if (msg.equals("otp send on your mobile no Please check")) {
                    Intent intent = new Intent(StartActivity.this, VerifyOtp.class);
                    intent.putExtra("mob", phone);
                    intent.putExtra("otp",strotp);
                    startActivity(intent);
                    // The next screen is started before finish, and the toast uses the application
                    // context so it can show after this activity closes.
                    finish();
                    Toast toast = Toast.makeText(getApplicationContext(), "  " + msg + "  ", Toast.LENGTH_SHORT);
                    toast.getView().setBackgroundResource(R.drawable.btn_back_bg);
                    toast.show();
                }
                if (msg.equals("Mobile No already register")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "  " + msg + "  ", Toast.LENGTH_SHORT);
                    toast.getView().setBackgroundResource(R.drawable.btn_back_bg);
                    toast.show();
                }
                if (msg.equals("Please provide all required fields")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "  " + msg + "  ", Toast.LENGTH_SHORT);
                    toast.getView().setBackgroundResource(R.drawable.btn_back_bg);
                    toast.show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        super.onSuccess(result, tag);
    }
}
