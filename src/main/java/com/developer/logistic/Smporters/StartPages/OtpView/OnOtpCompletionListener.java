/*
 * Declares a single callback that passes an OTP string to whatever implements it.
 */
package com.developer.logistic.Smporters.StartPages.OtpView;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
