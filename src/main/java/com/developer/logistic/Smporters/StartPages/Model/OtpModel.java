/*
 * Holds one OTP string, set by the constructor and read back through getOtp.
 */
package com.developer.logistic.Smporters.StartPages.Model;

public class OtpModel {
    String otp;

    public OtpModel(String otp) {
        this.otp = otp;
    }

    public String getOtp() {
        return otp;
    }

    public String setOtp() {
        return otp;
    }
}
