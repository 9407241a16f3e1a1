package com.prirara.renrovia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.prirara.renrovia.R;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.repository.enums.AuthType;
import com.renrovia.network.repository.enums.PhoneAuthType;
import com.renrovia.network.repository.hibi.UserInfoRepository;
import com.hbb20.CountryCodePicker;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * Changing the account's phone: the user asks for a code for the new number, types it and confirms; the screen
 * closes with RESULT_OK and the account signs in with the new number afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class ChangePhoneNumberActivityTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void newNumberConfirmedByCodeReplacesThePhone() throws Exception {
        LoginEntity user = TestServer.register("13900000071");
        String newPhone = "13900000072";
        try (ActivityController<ChangePhoneNumberActivity> c = Robolectric.buildActivity(ChangePhoneNumberActivity.class).setup()) {
            Activity activity = c.get();
            ((CountryCodePicker) activity.findViewById(R.id.ccp)).setCountryForPhoneCode(86);
            editText(activity.findViewById(R.id.cleanable_edit_text)).setText(newPhone);
            activity.findViewById(R.id.btn_get_captcha).performClick();
            waitFor(() -> !activity.findViewById(R.id.btn_get_captcha).isEnabled());

            editText(activity.findViewById(R.id.et_captcha)).setText(TestServer.smsCode(newPhone));
            activity.findViewById(R.id.btn_confirm).performClick();
            waitFor(activity::isFinishing);

            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        }
        LoginEntity again = UserInfoRepository.loginWithPhonePassword(AuthType.PHONE, PhoneAuthType.PASSWORD, "86", newPhone, "secret1")
                .blockingFirst();
        assertEquals(user.getName(), again.getName());
    }
}
