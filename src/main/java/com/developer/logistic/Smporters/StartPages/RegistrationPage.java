/*
 * Collects the profile for a newly verified mobile number: name, email, address, and whether the
 * person is a user or a vendor. It posts these, with the number from the "mob" extra, to the
 * register service. The two checkboxes are made to act as a single choice, with checkboxstr
 * holding the label of the ticked one, or null when neither is ticked. onSuccess reads the reply's
 * "msg" and sends the person on to LoginPage when registration succeeds.
 */
package com.developer.logistic.Smporters.StartPages;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.developer.logistic.Smporters.R;
import com.developer.logistic.Smporters.util.MyActivity;
import com.developer.logistic.Smporters.util.common;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationPage extends MyActivity implements View.OnClickListener {
    EditText editName,editEmail,editAddress;
    Button signup_button;
    String phone;
    String name,address,email;
    CheckBox checkBoxUser,checkBoxVendor;
    /**
     * Set only by the checkbox listeners. onClick treats null as no choice made, and the non-null
     * text is sent as user_type.
     */
    public String checkboxstr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_page);
        editName=findViewById(R.id.editName);
        editEmail=findViewById(R.id.editEmail);
        editAddress=findViewById(R.id.editAddress);
        signup_button=findViewById(R.id.signup_button);
        signup_button.setOnClickListener(this);

        Intent intent=getIntent();
        phone=intent.getStringExtra("mob");
        checkBoxUser =findViewById(R.id.checkBoxUser);
        checkBoxVendor =findViewById(R.id.checkBoxVendor);

        checkBoxUser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Ticking this box unticks the other, whose listener then runs with checked false.
                // Because this box is now checked, that listener leaves checkboxstr alone. For
                // example, with Vendor ticked, tapping User sets checkboxstr to User's label, then
                // Vendor's listener fires unchecked and skips the reset.
                if (checked) {
                    Log.i("checker", "false");
                    checkboxstr = checkBoxUser.getText().toString();
                    checkBoxVendor.setChecked(false);
                } else if (!checkBoxVendor.isChecked()) {
                    checkboxstr = null;
                }
            }
        });
        checkBoxVendor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Mirror of the listener above, with the roles of the two boxes swapped.
                if (checked) {
                    Log.i("checker", "false");
                    checkboxstr = checkBoxVendor.getText().toString();
                    checkBoxUser.setChecked(false);
                } else if (!checkBoxUser.isChecked()) {
                    checkboxstr = null;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.signup_button:
                name = editName.getText().toString();
                email = editEmail.getText().toString();
                address = editAddress.getText().toString();

                if (name.isEmpty()) {
                    editName.setError("Enter username");
                    editName.requestFocus();
                } else if (name.length() > 20){
                    editName.setError("username is too long");
                    editName.requestFocus();
                } else if(email.isEmpty()){
                    editEmail.setError("Enter email Id");
                    editEmail.requestFocus();
                } else if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
                    editEmail.setError("Enter valid mail id");
                    editEmail.requestFocus();
                } else if (address.isEmpty()) {
                    editAddress.setError("Enter address");
                    editAddress.requestFocus();
                } else  if(checkboxstr==null){
                    Toast toast = Toast.makeText(getApplicationContext(), " Please Choose Who are you? ", Toast.LENGTH_SHORT);
                    toast.getView().setBackgroundResource(R.drawable.btn_background);
                    toast.show();
                }else{
                    getRegister();
                }
                break;
        }
    }
    private void getRegister() {
        RequestParams params = new RequestParams();
        params.put("mob", phone);
        params.put("full_name",name );
        params.put("email", email);
        params.put("address",address );
        // Sends the ticked checkbox's label text as the account type.
        params.put("user_type", checkboxstr);
        Log.i("###",name);
        Log.i("###",phone);
        Log.i("###",email);
        Log.i("###",address);
        Log.i("###",checkboxstr);
        common.callWebService(RegistrationPage.this, null, params, "https://admin.portal.example/api/register", "register",false,"");
        
    }

    @Override
    public void onSuccess(String result,String tag) {
        Log.i("###",result);

        if(tag.equals("register")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Stored as soon as the reply parses as JSON, before its message is checked.
                pref.edit().putString("mob", phone).commit();
                String msg = jsonObject.getString("msg");

                // On success the flow goes to LoginPage rather than signing the person in
                // directly.
                if (msg.equals("Registration Successfully")) {
                    Intent intent = new Intent(RegistrationPage.this, LoginPage.class);
                    startActivity(intent);
                    finish();
                    Toast toast = Toast.makeText(getApplicationContext(), "  " + msg + "  ", Toast.LENGTH_SHORT);
                    toast.show();
                }
                if (msg.equals("Please provide all required fields")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "  " + msg + "  ", Toast.LENGTH_SHORT);
                    toast.show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs for every tag, including after a parse failure.
        super.onSuccess(result, tag);
    }

}
