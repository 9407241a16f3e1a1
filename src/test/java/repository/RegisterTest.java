/*
 * Registers a phone through TestServer, then drives the app's repositories with blockingFirst, so
 * each call finishes before the next one starts. The SMS id from sendSMS is verified twice. A
 * wrong code yields E_SMS_VERIFY, and the same id still accepts the right code afterwards. The
 * right code reports the phone as registered, because register ran first.
 */
package repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.bean.SMSEntity;
import com.renrovia.network.bean.SMSVerifyEntity;
import com.renrovia.network.repository.enums.SMSType;
import com.renrovia.network.repository.enums.SMSVerifyAuthType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/** Registering a new phone with the SMS code the stand-in sent logs in; a wrong code is refused, a used phone is known. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class RegisterTest {

    @Test
    public void newPhoneRegistersWithItsSmsCode() throws Exception {
        LoginEntity login = TestServer.register("13900000001");
        assertTrue(login.getNewReg());
        assertFalse(login.getSessionId().isEmpty());
        // blockingFirst waits for checkLogin's first emission before any SMS call is made.
        LoginStatusRepository.INSTANCE.checkLogin().blockingFirst();

        SMSEntity sms = AppgwRepository.INSTANCE.sendSMS("86", "13900000001", SMSType.REGISTER).blockingFirst().getData();
        BaseResponse<SMSVerifyEntity> wrong = AppgwRepository.INSTANCE.verifySMS(sms.getSmsId(), "wrong", SMSVerifyAuthType.PHONE).blockingFirst();
        assertEquals("E_SMS_VERIFY", wrong.getCode());
        // TestServer.smsCode supplies the code sent to this phone, so the right code is known to
        // the test.
        BaseResponse<SMSVerifyEntity> again =
                AppgwRepository.INSTANCE.verifySMS(sms.getSmsId(), TestServer.smsCode("13900000001"), SMSVerifyAuthType.PHONE).blockingFirst();
        assertTrue(again.getData().isRegistered());
    }
}
