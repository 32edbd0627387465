package com.developer.logistic.Smporters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.developer.logistic.Smporters.StartPages.OtpView.OtpView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    @Test
    public void pushServiceLogsToken() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        String logged = ShadowLog.getLogsForTag("MyFirebaseIIDService").get(0).msg;
        assertTrue(logged, logged.matches("Refreshed token: [0-9a-f-]{36}"));
    }

    @Test
    public void wordBreakUsesNonBreakingForms() {
        CharSequence shown = WordBreakTransformationMethod.getInstance().getTransformation("Mill-Street 4", null);
        assertEquals("Mill\u2011Street\u00A04", shown.toString());
    }

    @Test
    public void otpViewTellsTheCompletedOtp() {
        final String[] completed = new String[1];
        OtpView otpView = new OtpView(RuntimeEnvironment.getApplication(), null);
        otpView.setOtpCompletionListener(otp -> completed[0] = otp);
        otpView.append("123");
        assertNull(completed[0]);
        otpView.append("4");
        assertEquals("1234", completed[0]);
    }
}
