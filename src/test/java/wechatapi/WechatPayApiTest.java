/*
 * Registers a user, reads the coin balance and asks WechatPayApi for a WeChat recharge order. It
 * expects a successful response with a non-empty order id, and it expects the balance to stay the
 * same because nothing here completes the payment.
 */
package wechatapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import asset.AssetRepository;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.renrovia.network.bean.WxTokenResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/** A recharge creates a WeChat order for the payment app; unpaid, it adds no coins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class WechatPayApiTest {

    @Test
    public void rechargeOrderStaysUnpaid() throws Exception {
        TestServer.register("13900000051");
        // blockingFirst waits for each stream's first item, so both balance reads and the order
        // call run synchronously and in order.
        long coins = AssetRepository.INSTANCE.getMyAsset().blockingFirst().getEcoin();
        BaseResponse<WxTokenResponse> order = WechatPayApi.getWxToken("6").blockingFirst();
        assertTrue(order.isSuccess());
        assertFalse(order.getData().getOrderid().isEmpty());
        assertEquals(coins, AssetRepository.INSTANCE.getMyAsset().blockingFirst().getEcoin());
    }
}
