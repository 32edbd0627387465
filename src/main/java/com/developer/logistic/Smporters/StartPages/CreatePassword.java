/*
 * Handles the password step of sign-up. It takes the mobile number handed over in the "mob" extra
 * and checks that a password of at least four characters was typed twice, identically. It then
 * posts the number, the password and the confirmation to the generatePass service. The reply comes
 * back through onSuccess, which reads its "msg" and, on the success text, moves on to
 * RegistrationPage with the same number. The typed values live in fields so that onClick,
 * getGeneratePass and onSuccess can share them, and onClick must fill them before the request is
 * built.
 */
package com.developer.logistic.Smporters.StartPages;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.developer.logistic.Smporters.R;
import com.developer.logistic.Smporters.util.MyActivity;
import com.developer.logistic.Smporters.util.common;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatePassword extends MyActivity implements View.OnClickListener{
    EditText mPassword,mConfirm_password;
    String cpassword,password;
    Button password_button;
    /**
     * Set once in onCreate from the "mob" extra that VerifyOtp supplies. It is sent unchanged to
     * the server and then passed on to RegistrationPage.
     */
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_password);
        password_button=findViewById(R.id.password_button);
        password_button.setOnClickListener(this);
        mPassword=findViewById(R.id.password);
        mConfirm_password=findViewById(R.id.confirm_password);

        Intent intent=getIntent();
        phone=intent.getStringExtra("mob");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.password_button:
                password = mPassword.getText().toString();
                cpassword = mConfirm_password.getText().toString();

                // Checks run in order and stop at the first failure, so only one field shows an
                // error at a time. For example, "abc" fails the length check and the confirmation
                // is never looked at.
                if(password.isEmpty()){
                    mPassword.setError("Enter Password");
                    mPassword.requestFocus();
                } else if(password.length()<4){
                    mPassword.setError("Password will be too short");
                    mPassword.requestFocus();
                }
                else if(cpassword.isEmpty()){
                    mConfirm_password.setError("retpe password is empty");
                    mConfirm_password.requestFocus();
                }else if(!cpassword.equals(password)){
                    mConfirm_password.setError("Password does not match");
                    mConfirm_password.requestFocus();
                }else{
                        // Reached only when both fields are equal and at least four characters
                        // long.
                        getGeneratePass();
                }
                break;
        }
    }

    private void getGeneratePass() {
        RequestParams params = new RequestParams();
        params.put("mob", phone);
        params.put("pass", password);
        params.put("confirm_pass", cpassword);
        common.callWebService(CreatePassword.this, null, params, "https://admin.portal.example/api/generatePass", "generatePass", false, "");

    }

    @Override
    public void onSuccess(String result, String tag) {
        Log.i("###",result);

        if(tag.equals("generatePass")) {
            try {
                JSONObject jsonObject = new JSONObject(result);

                String msg = jsonObject.getString("msg");
                // The reply text must match exactly. A message other than the two checked here
                // shows nothing. A reply without "msg" raises JSONException and also leaves the
                // user on this screen.
                if (msg.equals("password generated Successfully")) {
                    Intent intent = new Intent(CreatePassword.this, RegistrationPage.class);
                    intent.putExtra("mob", phone);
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
    }
}
