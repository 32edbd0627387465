package com.developer.logistic.Smporters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.developer.logistic.Smporters.StartPages.CreatePassword;
import com.developer.logistic.Smporters.StartPages.ForgotpassActivity;
import com.developer.logistic.Smporters.StartPages.LoginPage;
import com.developer.logistic.Smporters.StartPages.RegistrationPage;
import com.developer.logistic.Smporters.StartPages.StartActivity;
import com.developer.logistic.Smporters.StartPages.VerifyOtp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartPagesTest extends AppTestBase {

    @Test
    public void launcherOpensLoginPage() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginPage.class.getName(), launch.getComponent().getClassName());
        LoginPage login = open(LoginPage.class, launch);
        assertEquals("Forgot password?", text(login.getWindow().getDecorView(), R.id.forgot));
    }

    @Test
    public void askForOtp() throws Exception {
        StartActivity start = open(StartActivity.class);
        type(start, R.id.mobile_number, "987654321");
        click(start, R.id.btn_sendotp);
        assertEquals("Enter 10 digit mobile number", error(start, R.id.mobile_number).toString());

        String mob = newMobile();
        type(start, R.id.mobile_number, mob);
        click(start, R.id.btn_sendotp);
        Intent verify = started(start, VerifyOtp.class);
        assertFalse(backend.otps.containsKey("987654321"));
        assertEquals(mob, verify.getStringExtra("mob"));

        String registered = newMobile();
        signUp(registered, "secret1", "user");
        start = open(StartActivity.class);
        type(start, R.id.mobile_number, registered);
        click(start, R.id.btn_sendotp);
        waitForToast("  Mobile No already register  ");
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void verifyOtpOpensCreatePassword() throws Exception {
        String mob = newMobile();
        api("verifiyMob", "mob", mob);
        VerifyOtp verify = open(VerifyOtp.class, new Intent().putExtra("mob", mob));
        type(verify, R.id.otp_view, backend.otps.get(mob));
        click(verify, R.id.validate_button);
        assertEquals(mob, started(verify, CreatePassword.class).getStringExtra("mob"));
    }

    @Test
    public void createPassword() throws Exception {
        String mob = newMobile();
        api("verifiyMob", "mob", mob);
        api("verifyOtp", "mob", mob, "otp", backend.otps.get(mob));
        CreatePassword create = open(CreatePassword.class, new Intent().putExtra("mob", mob));
        type(create, R.id.password, "secret1");
        type(create, R.id.confirm_password, "secret2");
        click(create, R.id.password_button);
        assertEquals("Password does not match", error(create, R.id.confirm_password).toString());

        type(create, R.id.confirm_password, "secret1");
        click(create, R.id.password_button);
        assertEquals(mob, started(create, RegistrationPage.class).getStringExtra("mob"));
        assertEquals("secret1", user(mob).get("password"));
    }

    @Test
    public void register() throws Exception {
        String mob = newMobile();
        api("verifiyMob", "mob", mob);
        api("verifyOtp", "mob", mob, "otp", backend.otps.get(mob));
        api("generatePass", "mob", mob, "pass", "secret1", "confirm_pass", "secret1");
        RegistrationPage page = open(RegistrationPage.class, new Intent().putExtra("mob", mob));
        type(page, R.id.editName, "Ravi");
        type(page, R.id.editEmail, "ravi@example.com");
        type(page, R.id.editAddress, "4 Lake View");
        click(page, R.id.signup_button);
        assertEquals(" Please Choose Who are you? ", ShadowToast.getTextOfLatestToast());

        click(page, R.id.checkBoxUser);
        click(page, R.id.checkBoxVendor);
        click(page, R.id.signup_button);
        started(page, LoginPage.class);
        assertEquals(mob, PreferenceManager.getDefaultSharedPreferences(page).getString("mob", ""));
        assertEquals("vendor", user(mob).get("user_type"));
        assertEquals("Ravi", user(mob).get("full_name"));
    }

    @Test
    public void logIn() throws Exception {
        String userMob = newMobile(), vendorMob = newMobile();
        String uid = signUp(userMob, "secret1", "user");
        signUp(vendorMob, "secret2", "vendor");

        LoginPage login = open(LoginPage.class);
        type(login, R.id.mobileNumber, userMob);
        type(login, R.id.password_login, "wrong1");
        click(login, R.id.signin_button);
        waitForToast(" \t wrong username or password \t ");

        type(login, R.id.password_login, "secret1");
        click(login, R.id.signin_button);
        started(login, MapLocationActivity.class);
        assertEquals(uid, PreferenceManager.getDefaultSharedPreferences(login).getString("uid", ""));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(login).contains("password"));

        login = open(LoginPage.class);
        type(login, R.id.mobileNumber, vendorMob);
        type(login, R.id.password_login, "secret2");
        click(login, R.id.signin_button);
        started(login, HomeActivity.class);
    }

    @Test
    public void forgotPassword() throws Exception {
        ForgotpassActivity forgot = open(ForgotpassActivity.class);
        type(forgot, R.id.edt_mobile, newMobile());
        type(forgot, R.id.edt_pass, "newpass");
        type(forgot, R.id.edt_cpass, "newpass");
        click(forgot, R.id.forgotSubmit);
        waitForToast("   Your mobile number not registered with us.  ");

        String mob = newMobile();
        signUp(mob, "secret1", "user");
        type(forgot, R.id.edt_mobile, mob);
        click(forgot, R.id.forgotSubmit);
        started(forgot, LoginPage.class);

        LoginPage login = open(LoginPage.class);
        type(login, R.id.mobileNumber, mob);
        type(login, R.id.password_login, "newpass");
        click(login, R.id.signin_button);
        started(login, MapLocationActivity.class);
    }
}
