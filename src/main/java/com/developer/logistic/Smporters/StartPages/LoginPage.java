/*
 * Signs a user in with a ten-digit mobile number and a password of at least four characters,
 * posting them to the userlogin service. onSuccess reads the reply's "data" object and copies the
 * account details into the shared preferences. On the success message it opens the map screen for
 * a "user" or the home screen for a "vendor". The screen also links to ForgotpassActivity and to
 * StartActivity for new sign-ups. The mobile and password fields are shared between onClick and
 * onSuccess, and onSuccess overwrites them with the server's values.
 */
package com.developer.logistic.Smporters.StartPages;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.developer.logistic.Smporters.HomeActivity;
import com.developer.logistic.Smporters.MapLocationActivity;
import com.developer.logistic.Smporters.R;
import com.developer.logistic.Smporters.util.MyActivity;
import com.developer.logistic.Smporters.util.common;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPage extends MyActivity implements View.OnClickListener{
    TextView linktosignup;
    EditText mMobile,mPassword;
    TextView txt_forgot;
    String email;
    String mobile,password;
    Button signin_button;
    /**
     * Hold the server's full name and account type after a reply. u_type decides which screen
     * opens next.
     */
    String name,u_type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_page);
        mMobile=findViewById(R.id.mobileNumber);
        mPassword=findViewById(R.id.password_login);
        txt_forgot=findViewById(R.id.forgot);
        txt_forgot.setOnClickListener(this);

        signin_button=findViewById(R.id.signin_button);
        signin_button.setOnClickListener(this);
        linktosignup=findViewById(R.id.linktosignup);
        linktosignup.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.forgot:
                Intent intent=new Intent(LoginPage.this,ForgotpassActivity.class);
                startActivity(intent);
                // This screen is finished here, so ForgotpassActivity's own Back handling is what
                // brings the user to a new login screen.
                finish();
                break;
            case R.id.signin_button:
                mobile=mMobile.getText().toString();
                password=mPassword.getText().toString();

                // Checks stop at the first failure. For example, "98765" fails the ten-digit check
                // and the password is not examined.
                if(mobile.isEmpty()){
                    mMobile.setError("enter mobile number");
                    mMobile.requestFocus();
                }
                else if (mobile.length() != 10){
                    mMobile.setError("only 10 digit number are allowed");
                    mMobile.requestFocus();
                }
                else if (!mobile.matches("[0-9]+")){
                    mMobile.setError("Enter valid mobile number");
                    mMobile.requestFocus();
                }
                else if (password.isEmpty()){
                    mPassword.setError("password is empty");
                    mPassword.requestFocus();
                }
                else if (password.length() <4) {
                    mPassword.setError("Password is too short");
                    mPassword.requestFocus();
                }

                else {
                    getLoginProcess(mobile,password);
                }
                break;


            case R.id.linktosignup:
                Intent i=new Intent(LoginPage.this,StartActivity.class);
                startActivity(i);
                // Unlike the forgot-password link, this one keeps the login screen on the back
                // stack.
                break;
        }

    }

    private void getLoginProcess(String mob,String pass) {
        RequestParams params = new RequestParams();
        params.put("mob", mob);
        params.put("password", pass);
        common.callWebService(LoginPage.this, null, params, "https://admin.portal.example/api/userlogin", "userlogin",false,"");
    }

    @Override
    public void onSuccess(String result,String tag) {

        try {
            JSONObject jsonObject=new JSONObject(result);
            String msg=jsonObject.getString("msg");
            // Every key read below is required. If "data" or any of its fields is missing,
            // JSONException is thrown before any screen change, and the catch shows the
            // wrong-credentials toast. A reply without these fields therefore always ends in that
            // toast.
            JSONObject jsonObject1=jsonObject.getJSONObject("data");

            mobile=jsonObject1.getString("mob");
            password=jsonObject1.getString("password");

            name = jsonObject1.getString("full_name");
            email=jsonObject1.getString("email");
            u_type=jsonObject1.getString("user_type");
            // Each value is written and committed separately. These writes happen before the
            // message check, so they are stored even when "msg" is not the success text.
            pref.edit().putString("id",jsonObject1.getString("id")).commit();
            pref.edit().putString("uid", jsonObject1.getString("player_id")).commit();
            pref.edit().putString("user_name",name).commit();
            Log.i("###",name);
            pref.edit().putString("mob",mobile).commit();
            // Removes any previously stored "password" entry rather than saving the one just
            // received.
            pref.edit().remove("password").commit();
            pref.edit().putString("email",email).commit();
            Log.i("###",email);
            pref.edit().putString("user_type",jsonObject1.getString("user_type")).commit();

            if(msg.equals("Login Successfully")) {
                // A user_type other than "user" or "vendor" opens no screen, but the lines below
                // still set logged_in and show the message.
                if (u_type.equals("user")) {
                    Intent intent=new Intent(LoginPage.this,MapLocationActivity.class);
                    startActivity(intent);
                    finish();
                }
                else if(u_type.equals("vendor")){
                    Intent intent=new Intent(LoginPage.this,HomeActivity.class);
                    startActivity(intent);
                    finish();
                }
                // logged_in and user_type are written here only when the message is the success
                // text.
                pref.edit().putBoolean("logged_in",true).commit();
                pref.edit().putString("user_type", u_type).commit();

                AnimationUtils.loadAnimation(LoginPage.this, R.anim.slide_bottom);

                Toast toast = Toast.makeText(getApplicationContext(), "  " + msg + "  ", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.BOTTOM,0,0);
                toast.show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast toast = Toast.makeText(getApplicationContext(), " \t wrong username or password \t ", Toast.LENGTH_SHORT);
            toast.show();
        }
        // Called on every path, including after a parse failure.
        super.onSuccess(result,tag);

    }


}
