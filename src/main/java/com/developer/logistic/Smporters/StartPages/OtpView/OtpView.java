package com.developer.logistic.Smporters.StartPages.OtpView;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * OTP field: tells its listener the OTP once the typed text reaches the OTP's length.
 */
public class OtpView extends AppCompatEditText {
    private static final int OTP_LENGTH = 4;
    private OnOtpCompletionListener otpCompletionListener;

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOtpCompletionListener(OnOtpCompletionListener otpCompletionListener) {
        this.otpCompletionListener = otpCompletionListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (otpCompletionListener != null && text.length() == OTP_LENGTH) {
            otpCompletionListener.onOtpCompleted(text.toString());
        }
    }
}
