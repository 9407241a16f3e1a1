package com.talteren.bridge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.content.ClipboardManager;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.brivatix.social.ShareContext;
import com.lorvedor.module.livestudio.dialog.PrizeSuccessDialog;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.prirara.renrovia.module.ShareHandlerImpl;
import com.renrovia.network.repository.hibi.UserInfoRepository;
import com.talteren.bridge.dialog.ShareViewDialog;
import com.talteren.bridge.utils.AppLocalConfig;
import com.valvivio.video.app.YZBApplication;
import config.ConfigHolder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import jshandler.LotterySuccessHandler;
import jshandler.ThirdPartyShareHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import server.TestServer;
import typeimage.TypeImageApi;
import zeus.ShadowZeusApp;

/**
 * A shareable page shares through the web bridge: each platform reaches its share client, whose answer (no WeChat, QQ
 * or Weibo app on this phone) the user sees; a share with the user's picture (a stock one of the stand-in) too. The link
 * the page's share panel copies carries the app's name, and a page's lottery answer shows the prize.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded as the start command (LaunchApp) decodes them
public class BrowserActivityTest {

    @Test
    public void eachPlatformThePageSharesToShowsItsAnswer() throws Exception {
        TestServer.register("13808000001");
        // the stock picture the profile step gives him, and his record as the start keeps it
        String picture = TypeImageApi.getTypeImages(0, 100).blockingFirst().getList().get(0).getAvatarUrl();
        UserInfoRepository.INSTANCE.updateProfile(null, null, null, picture, null).blockingFirst();
        AppLocalConfig.saveUserInfo(UserInfoRepository.INSTANCE.getUserInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst());
        Application app = RuntimeEnvironment.getApplication();
        ConfigHolder.setShareHandler(new ShareHandlerImpl()); // as YZBApplication does at start
        ShareContext.init(app, false); // as SplashActivity does at start
        BrowserActivity.Params params = new BrowserActivity.Params("https://127.0.0.1/activity");
        params.setShareable(true);
        params.setTitle("Lantern festival");
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, new Intent(app, BrowserActivity.class).putExtra("EXTRA_PARAMS", params)).setup().get();
        Reach.seen(page.findViewById(R.id.custom_tool_bar).findViewById(R.id.tv_right_text)); // the page's own share

        List<String> answers = new ArrayList<>();
        // WeChat, Moments, QQ, Qzone, Weibo with the app's logo (type 3), then WeChat and Moments with the user's picture (type 1)
        for (int[] share : new int[][] {{1, 3}, {2, 3}, {3, 3}, {4, 3}, {5, 3}, {1, 1}, {2, 1}}) {
            int shown = ShadowToast.shownToastCount();
            // the page's script (the web bridge's thirdpartyShare): its link with a picture
            new ThirdPartyShareHandler().handler("{\"platform\":" + share[0] + ",\"data\":{\"type\":" + share[1] + ",\"title\":\"Lantern festival\","
                    + "\"detail\":\"Come and see\",\"link\":\"https://127.0.0.1/activity\"}}", null);
            answers.add(waitFor(() -> ShadowToast.shownToastCount() > shown ? ShadowToast.getTextOfLatestToast() : null));
        }
        assertEquals(List.of("微信未安装", "微信未安装", "QQ未安装", "QQ未安装", "微博未安装", "微信未安装", "微信未安装"), answers);
    }

    /** The page's share, copy link: the copied link carries the app's name. */
    @Test
    public void copiedLinkOfAPageCarriesTheAppsName() throws Exception {
        TestServer.register("13808000002");
        YZBApplication.registerModuleParts(); // as the program's start does
        Application app = RuntimeEnvironment.getApplication();
        BrowserActivity.Params params = new BrowserActivity.Params("https://127.0.0.1/activity");
        params.setShareable(true);
        params.setTitle("Lantern festival");
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(app, BrowserActivity.class).putExtra("EXTRA_PARAMS", params)).setup().get();
        Reach.tap(page.findViewById(R.id.custom_tool_bar).findViewById(R.id.tv_right_text)); // 分享
        RecyclerView platforms = waitFor(() -> {
            ShareViewDialog share = shown(page, ShareViewDialog.class);
            return share == null ? null : (RecyclerView) share.requireView().findViewById(R.id.recycler_view);
        });
        Reach.tap(platforms.findViewHolderForAdapterPosition(5).itemView); // 复制链接, after the five platforms
        String copied = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith("https://127.0.0.1/activity?") && copied.endsWith("&app_name=renrovia"));
    }

    /** The lucky wheel's page answers a lottery: the prize dialog shows what was won. */
    @Test
    public void lotteryAnswerOfThePageShowsThePrize() throws Exception {
        TestServer.register("13808000003");
        YZBApplication.registerModuleParts(); // as the program's start does
        Application app = RuntimeEnvironment.getApplication();
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, new Intent(app, BrowserActivity.class)
                .putExtra("EXTRA_PARAMS", new BrowserActivity.Params("https://127.0.0.1/pages/lotteryUrl"))).setup().get();
        try {
            new LotterySuccessHandler().handler("{\"prizeWorth\":66,\"prizeList\":[{\"name\":\"Cake\",\"number\":1,\"icon\":\"\"}]}", null);
            PrizeSuccessDialog prize = waitFor(() -> shown(page, PrizeSuccessDialog.class));
            assertEquals("价值 66", Reach.seen((android.widget.TextView) prize.requireView().findViewById(R.id.price)).getText().toString());
            int[] title = new int[2], confirm = new int[2]; // the title stands above its Confirm button
            Reach.seen(prize.requireView().findViewById(R.id.title)).getLocationInWindow(title);
            Reach.seen(prize.requireView().findViewById(R.id.submit)).getLocationInWindow(confirm);
            assertTrue(title[1] + " " + confirm[1], title[1] < confirm[1]);
        } finally {
            new LotterySuccessHandler().handler(null, null); // the bus keeps its last answer for the pages opened next
        }
    }

    private static <T extends Fragment> T shown(BrowserActivity page, Class<T> type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }
}
