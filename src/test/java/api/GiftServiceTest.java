package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import asset.AssetRepository;
import com.lorvedor.evlivemodule.enums.LivePermission;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.bean.SendGiftResultEntity;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import s5.ServiceUrlBuilder;
import server.TestServer;
import zeus.ShadowZeusApp;

/** A viewer buys a gift for the anchor of a live room: the anchor earns its price, the viewer's coins drop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class GiftServiceTest {

    @Test
    public void giftInARoomMovesItsPriceToTheAnchor() throws Exception {
        LoginEntity anchor = TestServer.register("13900000021");
        String vid = LiveRepository.INSTANCE
                .startLive(null, "Gifts welcome", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst().getVid();
        long anchorEarned = AssetRepository.INSTANCE.getMyAsset().blockingFirst().getRiceroll();

        LoginEntity viewer = TestServer.register("13900000022");
        long coins = AssetRepository.INSTANCE.getMyAsset().blockingFirst().getEcoin();
        // GiftRepository.hibiAppGiftBuy's call: three "Heart" gifts (10 coins each) in the room
        HashMap<String, Object> params = new HashMap<>();
        params.put("sessionid", viewer.getSessionId());
        params.put("vid", vid);
        params.put("name", anchor.getName());
        params.put("goodsid", 2);
        params.put("positionType", 0);
        params.put("buyType", 0);
        params.put("number", 3);
        SendGiftResultEntity bought = EVBaseNetworkClient.Companion.getInstance()
                .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.Companion.getAppContext()), true)
                .create(GiftService.class).hibiAppGiftBuy(params).blockingFirst();
        long left = AssetRepository.INSTANCE.getMyAsset().blockingFirst().getEcoin();
        assertEquals(bought.getEcoin(), String.valueOf(left));
        assertTrue(left < coins); // less the first-gift task's reward

        EVBaseNetworkClient.Companion.getInstance().setSession(anchor.getSessionId(), anchor.getName());
        assertEquals(anchorEarned + 30, AssetRepository.INSTANCE.getMyAsset().blockingFirst().getRiceroll());
    }
}
