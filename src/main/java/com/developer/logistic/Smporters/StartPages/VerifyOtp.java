/*
 * Confirms the one-time code for the number passed in the "mob" extra. The code field is filled in
 * advance with the "otp" extra from StartActivity. The validate button posts the field's current
 * text, with the number, to the verifyOtp service. onSuccess checks the reply's "msg" and, on
 * success, opens CreatePassword with the same number.
 */
package com.developer.logistic.Smporters.StartPages;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.developer.logistic.Smporters.R;
import com.developer.logistic.Smporters.StartPages.OtpView.OnOtpCompletionListener;
import com.developer.logistic.Smporters.StartPages.OtpView.OtpView;
import com.developer.logistic.Smporters.util.MyActivity;
import com.developer.logistic.Smporters.util.common;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyOtp extends MyActivity implements View.OnClickListener, OnOtpCompletionListener {
    AlertDialog dialog=null;
    private OtpView otpView;
    /**
     * The code received in the intent, used only to prefill otpView. verifyOtp takes the field's
     * text instead, so any edits the person makes are what get sent.
     */
    String otp;
    String phone;
    private Button validateButton;
    String strotp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);

        otpView = findViewById(R.id.otp_view);
        validateButton = findViewById(R.id.validate_button);
        validateButton.setOnClickListener(this);
        otpView.setOtpCompletionListener(this);

        Intent intent=getIntent();
        otp = intent.getStringExtra("otp");
        phone=intent.getStringExtra("mob");
        otpView.setText(otp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.validate_button:
                // The code sent is whatever the field holds at the moment of the tap, not the
                // value from the intent.
                verifyOtp(otpView.getText().toString());
                break;
        }
    }


    /**
     * The parameter shadows the otp field.
     */
    private void verifyOtp(String otp) {
        RequestParams params = new RequestParams();
        params.put("mob", phone);
        params.put("otp", otp);
        common.callWebService(VerifyOtp.this, null, params, "https://admin.portal.example/api/verifyOtp", "verifyOtp",false,"");
    }

    @Override
    public void onSuccess(String result,String tag) {
        Log.i("###",result);

        // Replies with any other tag are ignored.
        if(tag.equals("verifyOtp")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String msg = jsonObject.getString("msg");
                // Exact text match. Any other message leaves the person on this screen, and only
                // "Please provide all required fields" is shown as a toast.
                if (msg.equals("Mobile otp verification is Successfully")) {
                    Intent intent = new Intent(VerifyOtp.this, CreatePassword.class);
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

    @Override
    public void onOtpCompleted(String otp) {
    }
}
