/*
 * The test registers an anchor who opens a public live room, then a second user who buys gifts in
 * that room through GiftRepository. Both users' balances come from AssetRepository before and
 * after the purchase. The vid returned by startLive ties the purchase to this room.
 */
package com.renrovia.network.repository.hibi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import api.LiveRepository;
import asset.AssetRepository;
import com.lorvedor.evlivemodule.enums.LivePermission;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.bean.SendGiftResultEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/** A viewer buys a gift for the anchor of a live room: the anchor earns its price, the viewer's coins drop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class GiftRepositoryTest {

    @Test
    public void giftInARoomMovesItsPriceToTheAnchor() throws Exception {
        LoginEntity anchor = TestServer.register("13900000021");
        String vid = LiveRepository.INSTANCE
                .startLive(null, "Gifts welcome", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst().getVid();
        // The anchor's starting earnings are read here, while his session is still the current
        // one.
        long anchorEarned = AssetRepository.INSTANCE.getMyAsset().blockingFirst().getRiceroll();

        TestServer.register("13900000022");
        // This read runs as the viewer, just registered, and gives the viewer's starting coin
        // balance.
        long coins = AssetRepository.INSTANCE.getMyAsset().blockingFirst().getEcoin();
        // three "Heart" gifts (10 coins each) in the room
        SendGiftResultEntity bought = GiftRepository.INSTANCE.hibiAppGiftBuy(GiftRepository.SceneEnum.LIVE_STUDIO,
                GiftRepository.BuyTypeEnum.SINGLE, anchor.getName(), 2, 3, vid, null, null).blockingFirst();
        // The purchase result reports the new balance as a string, so the balance read back is
        // turned into text before comparing.
        long left = AssetRepository.INSTANCE.getMyAsset().blockingFirst().getEcoin();
        assertEquals(bought.getEcoin(), String.valueOf(left));
        assertTrue(left < coins); // less the first-gift task's reward

        // Asset reads go out as whichever session is set, so the anchor's session is set again
        // before his earnings are read.
        EVBaseNetworkClient.Companion.getInstance().setSession(anchor.getSessionId(), anchor.getName());
        // Three gifts at ten coins each add 30 to what he had before. If he started at 0, he
        // should now have 30.
        assertEquals(anchorEarned + 30, AssetRepository.INSTANCE.getMyAsset().blockingFirst().getRiceroll());
    }
}
