/*
 * Resets the password for a registered mobile number. The form must hold a ten-digit number and a
 * new password of at least four characters, entered twice identically, before getForgotPassword
 * posts them to the forgetPassword service. onSuccess reads the reply's "msg" and returns to
 * LoginPage on the success text, or shows the server's message when the number is unknown. A
 * checkbox toggles whether both password boxes show their characters, and Back always leads to a
 * fresh LoginPage.
 */
package com.developer.logistic.Smporters.StartPages;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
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

public class ForgotpassActivity extends MyActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
    EditText edt_mobile,edt_pass,edt_cpass;
    Button btn_forgotsubmit;
    /**
     * Filled by onClick from the form just before validation and read by getForgotPassword, so the
     * request carries the values from the latest press.
     */
    String mobile,new_password,retype_password;
    CheckBox pass_ckbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpass);
        edt_mobile=findViewById(R.id.edt_mobile);
        edt_pass=findViewById(R.id.edt_pass);
        edt_cpass=findViewById(R.id.edt_cpass);
        btn_forgotsubmit=findViewById(R.id.forgotSubmit);
        btn_forgotsubmit.setOnClickListener(this);
        pass_ckbox=findViewById(R.id.pass_ckbox);
        pass_ckbox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.forgotSubmit:
                mobile = edt_mobile.getText().toString();
                new_password = edt_pass.getText().toString();
                retype_password = edt_cpass.getText().toString();

                if(mobile.isEmpty()){
                    edt_mobile.setError("enter mobile number");
                    edt_mobile.requestFocus();}
                else if (mobile.length() != 10){
                    edt_mobile.setError("only 10 digit number are allowed");
                    edt_mobile.requestFocus();
                } else if (!mobile.matches("[0-9]+")){
                    edt_mobile.setError("Enter valid mobile number");
                    edt_mobile.requestFocus();
                } else if (new_password.isEmpty()){
                    edt_pass.setError("password is empty");
                    edt_pass.requestFocus();
                } else if (new_password.length() <4) {
                    edt_pass.setError("Password is too short");
                    edt_pass.requestFocus();
                } else if (retype_password.isEmpty()) {
                    edt_cpass.setError("retpe password is empty");
                    edt_cpass.requestFocus();
                } else if (!retype_password.equals(new_password)){
                    edt_cpass.setError("Password does not match");
                    edt_cpass.requestFocus();
                } else {
                    // Reached only when every check above passed, so the retyped password equals
                    // the new one at this point.
                    getForgotPassword();
                }
                break;
        }
    }

    private void getForgotPassword() {
        RequestParams params = new RequestParams();
        params.put("mob", mobile);
        params.put("pass", new_password);
        params.put("confirm_pass", retype_password);
        common.callWebService(ForgotpassActivity.this, null, params, "https://admin.portal.example/api/forgetPassword", "forgetPassword",false,"");
    }

    @Override
    public void onSuccess(String result,String tag) {
        Log.i("###",result);
        try {
            JSONObject jsonObject=new JSONObject(result);
            String msg=jsonObject.getString("msg");

            // Both comparisons are exact, including the trailing space here and the leading space
            // in the second one. A reply that differs only in spacing triggers neither branch.
            if(msg.equals("password changed Successfully ")){

                Intent intent=new Intent(ForgotpassActivity.this, LoginPage.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // The login screen is started before finish, and the toast built afterwards uses
                // the application context because this activity is closing.
                finish();
                Toast toast = Toast.makeText(getApplicationContext(), "  " + msg + "  ", Toast.LENGTH_SHORT);
                toast.show();
            }
            if(msg.equals(" Your mobile number not registered with us.")){
                Toast toast = Toast.makeText(getApplicationContext(), "  " + msg + "  ", Toast.LENGTH_SHORT);
                toast.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the response has been handled, whether or not parsing failed.
        super.onSuccess(result, tag);
    }

    @Override
    public void onBackPressed() {
        // The new LoginPage is started with NEW_TASK together with CLEAR_TASK, which replaces the
        // existing task's activities, so Back from the login screen does not return here.
        super.onBackPressed();
        Intent intent = new Intent(this,LoginPage.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked masks both password boxes with the password transformation. Checked swaps in
        // HideReturnsTransformationMethod, which shows the typed characters. The two boxes always
        // change together.
        if (!isChecked) {
            edt_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            edt_cpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            Log.i("checker", "true");
        } else {
            edt_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            edt_cpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            Log.i("checker", "false");
        }
    }
}
