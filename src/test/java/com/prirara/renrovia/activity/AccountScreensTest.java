/*
 * Drives the account screens as a user would, against TestServer. Each test registers a user by
 * phone number and builds the screens with Robolectric. It acts mostly through Reach.tap and
 * Reach.seen, so every view it touches must be shown, and it checks what TestServer stored or what
 * a screen shows. Server state is changed by editing the stored user JsonObject directly, and the
 * waits see the server's later changes to it. waitFor idles the main looper and polls until a
 * value is not null. dialogOf finds a shown dialog fragment by class. title and clickRecords read
 * and tap the shared custom toolbar.
 */
package com.prirara.renrovia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.brivatix.flavor.activity.BindPhoneNumberActivity;
import com.brivatix.flavor.activity.LoginActivity;
import com.brivatix.video.activity_new.activity.password.ManagePasswordActivity;
import com.renrovia.network.cache.AppConfigCache;
import com.renrovia.network.repository.hibi.UserFollowerRepository;
import com.talteren.bridge.activity.BrowserActivity;
import com.talteren.bridge.activity.ExchangeActivity;
import org.robolectric.shadows.ShadowToast;
import repository.ConfigRepository;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivatix.ui.dialog.CustomCenterDialog;
import com.brivatix.ui.dialog.CustomEditDialog;
import com.renrovia.network.repository.hibi.UserInfoRepository;
import com.talteren.bridge.utils.AppLocalConfig;
import com.google.gson.JsonObject;
import com.prirara.furo.pusher.AppContextHolder;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.prirara.renrovia.activity.withdrawal.CoinExchangeActivity;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.bean.TaskItemInfo;
import com.talteren.bridge.activity.CashInActivity;
import com.talteren.bridge.activity.ExchangeActivity;
import com.talteren.bridge.activity.ExchangeRecordsActivity;
import com.talteren.bridge.activity.TransactionFlowRecordsActivity;
import com.talteren.bridge.fragment.txflow.TransactionFlowNectarRecordsFragment;
import com.renrovia.network.repository.hibi.GiftRepository;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * The "me" tab's account screens against the server stand-in: editing the nickname, the earnings shown and exchanged
 * for coins or withdrawn, logging off with the SMS code, the blacklist, binding a phone, changing the password, the shop,
 * the settings' switches, the records links, pulling a list, the task list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class AccountScreensTest {

    @Test
    public void nicknameTypedInTheEditDialogIsStored() throws Exception {
        LoginEntity login = TestServer.register("13802000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditUserInfoActivity.class);
        EditUserInfoActivity activity = Robolectric.buildActivity(EditUserInfoActivity.class, intent).setup().get();

        Reach.tap(activity.findViewById(R.id.edit_user_info_item_view_nickname));
        // The edit dialog is a fragment whose view exists only after the looper has run, hence
        // waitFor rather than a direct lookup.
        CustomEditDialog dialog = waitFor(() -> dialogOf(activity, CustomEditDialog.class));
        ((EditText) Reach.seen(dialog.requireView().findViewById(R.id.et_content))).setText("Lotus");
        Reach.tap(dialog.requireView().findViewById(R.id.btn_right));

        // The save reaches the server asynchronously, so the test polls the stored user's nickname
        // rather than the screen.
        waitFor(() -> "Lotus".equals(TestServer.stored("users", login.getName()).get("nickname").getAsString()) ? true : null);
    }

    @Test
    public void profilePickersShowTheirButtonsWords() throws Exception {
        TestServer.register("13802000051");
        EditUserInfoActivity activity = Robolectric.buildActivity(EditUserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditUserInfoActivity.class)).setup().get();
        // rows[i] must open pickers[i]: the age row opens the single-item picker, the
        // constellation row the birthday picker, the area row the location picker.
        int[] rows = {R.id.edit_user_info_item_view_age, R.id.edit_user_info_item_view_constellation, R.id.edit_user_info_item_view_area};
        Class<?>[] pickers = {com.brivatix.ui.dialog.CustomSelectSingleItemDialog.class,
                com.brivatix.ui.dialog.CustomSelectBirthdayDialog.class, com.brivatix.ui.dialog.CustomSelectLocationDialog.class};
        for (int i = 0; i < rows.length; i++) {
            com.prirara.renrovia.Reach.tap(activity.findViewById(rows[i]));
            Class<? extends Fragment> type = pickers[i].asSubclass(Fragment.class);
            View picker = waitFor(() -> dialogOf(activity, type)).requireView();
            // Both button labels are checked in each picker; then the left one, cancel, is tapped.
            assertEquals("完成", com.prirara.renrovia.Reach.seen((TextView) picker.findViewById(R.id.btn_right)).getText().toString());
            TextView cancel = com.prirara.renrovia.Reach.seen((TextView) picker.findViewById(R.id.btn_left));
            assertEquals("取消", cancel.getText().toString());
            com.prirara.renrovia.Reach.tap(cancel);
            // The next row is not opened until this picker's fragment has gone (or lost its view),
            // so dialogOf cannot return the previous one.
            waitFor(() -> dialogOf(activity, type) == null ? true : null);
        }
    }

    /** The birthday picker open while the edit profile screen is recreated (a rotation) comes back, and its cancel closes it. */
    @Test
    public void birthdayPickerComesBackWhenTheScreenIsRecreated() throws Exception {
        TestServer.register("13802000062");
        ActivityController<EditUserInfoActivity> screen = Robolectric.buildActivity(EditUserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditUserInfoActivity.class)).setup();
        Reach.tap(screen.get().findViewById(R.id.edit_user_info_item_view_constellation));
        waitFor(() -> dialogOf(screen.get(), com.brivatix.ui.dialog.CustomSelectBirthdayDialog.class));
        // recreate() destroys the activity and builds a new one from its saved state. screen.get()
        // then returns the new instance, which is why every lookup after this goes through
        // screen.get() and not a saved reference.
        screen.recreate();
        // The picker must come back from the restored fragment state without its row being tapped
        // again.
        View picker = waitFor(() -> dialogOf(screen.get(), com.brivatix.ui.dialog.CustomSelectBirthdayDialog.class)).requireView();
        Reach.tap(picker.findViewById(R.id.btn_left));
        waitFor(() -> dialogOf(screen.get(), com.brivatix.ui.dialog.CustomSelectBirthdayDialog.class) == null ? true : null);
    }

    /** The age group and social purpose chosen in edit profile show as chosen when the screen is opened again (from the me tab). */
    @Test
    public void chosenAgeAndPurposeShowAfterTheScreenIsOpenedAgain() throws Exception {
        LoginEntity login = TestServer.register("13802000061");
        EditUserInfoActivity activity = Robolectric.buildActivity(EditUserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditUserInfoActivity.class)).setup().get();
        for (int row : new int[]{R.id.edit_user_info_item_view_age, R.id.edit_user_info_item_view_social_purpose}) {
            Reach.tap(activity.findViewById(row));
            com.brivatix.ui.dialog.CustomSelectSingleItemDialog picker = waitFor(() -> dialogOf(activity, com.brivatix.ui.dialog.CustomSelectSingleItemDialog.class));
            Reach.tap(picker.requireView().findViewById(R.id.btn_right)); // the first choice: "Under 20", then "Chatting"
            waitFor(() -> dialogOf(activity, com.brivatix.ui.dialog.CustomSelectSingleItemDialog.class) == null ? true : null);
        }
        // The server's own stored record, so the wait below sees the ids as the server adds them.
        JsonObject stored = TestServer.stored("users", login.getName());
        // Both ids must be stored before the screen is opened again, or the second screen would be
        // built from a profile without them.
        waitFor(() -> stored.has("birthdayId") && stored.has("interestId") ? true : null);

        // The second screen gets its data as the me tab passes it: a fresh user-info fetch put
        // into createIntent. subscribeOn(io) runs the request on an io thread while the test
        // thread blocks for the first item.
        EditUserInfoActivity again = Robolectric.buildActivity(EditUserInfoActivity.class, EditUserInfoActivity.Companion.createIntent(activity,
                UserInfoRepository.INSTANCE.getUserInfoByName(null).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst())).setup().get(); // the me tab's user info
        assertEquals("Under 20", Reach.<TextView>seen(again.findViewById(R.id.edit_user_info_item_view_age).findViewById(R.id.tv_subtitle)).getText().toString());
        assertEquals("Chatting", Reach.<TextView>seen(again.findViewById(R.id.edit_user_info_item_view_social_purpose).findViewById(R.id.tv_subtitle)).getText().toString());
    }

    @Test
    public void withdrawalRecordShowsItsYuan() throws Exception {
        LoginEntity login = TestServer.register("13802000052");
        JsonObject user = TestServer.stored("users", login.getName());
        user.addProperty("riceroll", 20); // ¥0.20 of earnings
        JsonObject card = new JsonObject(); // a card bound as EditBankCardActivity binds it
        card.addProperty("id", 1);
        card.addProperty("displayBankNo", "**** 6789");
        card.addProperty("openBankName", "Bank");
        user.add("bankCard", card);
        // The user info is fetched after the card was added to the stored record, so the copy
        // saved locally includes the card.
        AppLocalConfig.saveUserInfo(UserInfoRepository.INSTANCE.getUserInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst());
        ConfigRepository.INSTANCE.loadConfig().blockingFirst(); // as the start (SplashModel) loads it
        // The finally clears the cached config so later tests start without the one loaded here.
        try {
            MyEarningsActivity earnings = Robolectric.buildActivity(MyEarningsActivity.class).setup().get();
            TextView limit = earnings.findViewById(R.id.tv_withdrawal_limit);
            // The limit text is filled when the earnings answer arrives; the 20 stored units show
            // as 0.20.
            waitFor(() -> limit.getText().toString().contains("0.20") ? true : null);
            com.prirara.renrovia.Reach.tap(earnings.findViewById(R.id.btn_withdrawal_by_bank));
            // The withdrawal screen's intent is awaited with waitFor, because the tap may start it
            // only after looper work.
            withdraw(waitFor(() -> shadowOf(earnings).getNextStartedActivity()), "13802000052");
            waitFor(() -> user.has("withdrawn") ? true : null);

            // clickRecords taps the earnings toolbar's records link; its intent opens the records
            // screen at position 3, as earningsTopUpAndExchangeOpenTheirRecords checks.
            TransactionFlowRecordsActivity records = Robolectric.buildActivity(TransactionFlowRecordsActivity.class, clickRecords(earnings)).setup().get();
            // Polls until the withdrawal records fragment has a view, its list holds data and row
            // 0 is bound. idleFor moves the looper clock 100 ms per round so that delayed loads
            // run.
            RecyclerView rows = waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                return records.getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof com.talteren.bridge.fragment.txflow.TransactionFlowWithdrawalRecordsFragment && f.getView() != null)
                        .map(f -> f.requireView().<RecyclerView>findViewById(R.id.recycler_view))
                        .filter(r -> r.findViewHolderForAdapterPosition(0) != null && ((BaseQuickAdapter<?, ?>) r.getAdapter()).getData().size() > 0).findFirst().orElse(null);
            });
            TextView row = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
            // The row names the withdrawn 0.20 in yuan, followed by the status TestServer gave the
            // withdrawal.
            assertEquals("提现 0.20 元 (pending)", com.prirara.renrovia.Reach.seen(row).getText().toString());
        } finally {
            AppConfigCache.setConfig(null);
        }
    }

    @Test
    public void hourBoxDiamondsBuyTheCheapestShopItem() throws Exception {
        LoginEntity login = TestServer.register("13802000053");
        JsonObject user = TestServer.stored("users", login.getName());
        // 3,700,000 ms is about 61.7 minutes, just over the hour, so the box can be claimed at
        // once.
        user.addProperty("registerTime", String.valueOf(System.currentTimeMillis() - 3_700_000L)); // signed up over an hour ago
        MyTaskActivity tasks = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        TextView time = tasks.findViewById(R.id.tv_time);
        // idleFor moves the looper clock 100 ms per round, so the countdown's delayed updates run
        // until the box shows its claimable label.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return "点击领取".contentEquals(time.getText()) ? true : null;
        });
        com.prirara.renrovia.Reach.tap(tasks.findViewById(R.id.cl_hour_box));
        // Claiming the box stores barley, the balance that the shop shows as diamonds.
        waitFor(() -> user.has("barley") ? true : null);
        // The queue of started intents is emptied so that the next read returns the shop this tap
        // opens.
        while (shadowOf(tasks).getNextStartedActivity() != null) { } // what the screen opened by itself
        com.prirara.renrovia.Reach.tap(tasks.findViewById(R.id.tv_exchange)); // the shop

        ExchangeActivity shop = Robolectric.buildActivity(ExchangeActivity.class, shadowOf(tasks).getNextStartedActivity()).setup().get();
        TextView diamonds = shop.findViewById(R.id.tv_diamonds);
        RecyclerView items = shop.findViewById(R.id.recycler_view);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // The shop is ready once the balance reads 5 and at least one item row exists.
            return "5".contentEquals(diamonds.getText()) && items.getChildCount() > 0 ? true : null;
        });
        View cheapest = items.findViewHolderForAdapterPosition(0).itemView;
        // The first row costs 5 diamonds, exactly the box's reward, so buying it must leave 0.
        assertEquals("5", com.prirara.renrovia.Reach.seen((TextView) cheapest.findViewById(R.id.tv_diamonds_count)).getText().toString());
        com.prirara.renrovia.Reach.tap(cheapest.findViewById(R.id.btn_exchange));
        waitFor(() -> "0".contentEquals(diamonds.getText()) ? true : null);
        assertEquals("0", com.prirara.renrovia.Reach.seen(diamonds).getText().toString());
        // The purchase is stored as one call card.
        assertEquals(1, user.get("callCards").getAsLong());
    }

    @Test
    public void chosenExchangeOptionTurnsEarningsIntoCoins() throws Exception {
        LoginEntity login = TestServer.register("13802000002");
        JsonObject user = TestServer.stored("users", login.getName());
        // 100000 units of earnings are stored and also passed as EXTRA_AMOUNT, the amount the
        // screen offers to exchange.
        user.addProperty("riceroll", 100000);
        long coinsBefore = user.get("ecoin").getAsLong();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinExchangeActivity.class)
                .putExtra("EXTRA_AMOUNT", 100000L);
        CoinExchangeActivity activity = Robolectric.buildActivity(CoinExchangeActivity.class, intent).setup().get();

        RecyclerView options = activity.findViewById(R.id.recycler_view);
        // The options come from the server, so the first is tapped only once the adapter has any.
        waitFor(() -> options.getAdapter().getItemCount() > 0 ? true : null);
        assertFalse(activity.findViewById(R.id.btn_confirm).isEnabled()); // until an option is chosen
        Reach.tap(options.findViewHolderForAdapterPosition(0).itemView);
        Reach.tap(activity.findViewById(R.id.btn_confirm));

        // Only the direction is checked: coins rose and stored earnings fell, whatever rate the
        // chosen option uses.
        waitFor(() -> TestServer.stored("users", login.getName()).get("ecoin").getAsLong() > coinsBefore ? true : null);
        assertTrue(TestServer.stored("users", login.getName()).get("riceroll").getAsLong() < 100000);
    }

    @Test
    public void earningsScreenShowsTheStoredEarningsInYuan() throws Exception {
        LoginEntity login = TestServer.register("13802000004");
        // 12345 stored units must show as 123.45: the screen divides by 100 and prints two
        // decimals.
        TestServer.stored("users", login.getName()).addProperty("riceroll", 12345);
        MyEarningsActivity activity = Robolectric.buildActivity(MyEarningsActivity.class).setup().get();

        TextView amount = activity.findViewById(R.id.tv_amount);
        waitFor(() -> "123.45".contentEquals(amount.getText()) ? true : null);
        Reach.seen(amount);
    }

    @Test
    public void fansListShowsTheFollowers() throws Exception {
        LoginEntity fan = TestServer.register("13802000014");
        TestServer.stored("users", fan.getName()).addProperty("nickname", "Camellia");
        LoginEntity me = TestServer.register("13802000015");
        // followers holds user names; the screen for EXTRA_NAME lists those users by nickname.
        com.google.gson.JsonArray followers = new com.google.gson.JsonArray();
        followers.add(fan.getName());
        TestServer.stored("users", me.getName()).add("followers", followers);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansListActivity.class).putExtra("EXTRA_NAME", me.getName());
        FansListActivity activity = Robolectric.buildActivity(FansListActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> { // the list loads once the refresh header's pull animation has run
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty() ? null : true;
        });
        // The adapter can hold data before the RecyclerView has laid out row 0, so the view holder
        // is awaited too.
        RecyclerView.ViewHolder row = waitFor(() -> list.findViewHolderForAdapterPosition(0));
        assertEquals(activity.getWindow().getDecorView().getWidth(), list.getWidth()); // the list takes the screen's width
        assertEquals("Camellia", Reach.seen((TextView) row.itemView.findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void logOffWithTheSmsCodeSignsOutToTheLoginScreen() throws Exception {
        LoginEntity login = TestServer.register("13802000003");
        com.prirara.renrovia.module.FollowGuardianServiceImplTest.loginScreenClosed();
        // The current user info is saved locally so the final assert can see log-off clear it.
        AppLocalConfig.saveUserInfo(UserInfoRepository.INSTANCE.getUserInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst());
        AccountManagementActivity account = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        assertEquals("Account management", title(account)); // each screen's toolbar reads its name
        Reach.tap(account.findViewById(R.id.scl_log_off)); // the account screen's log-off row
        Intent toLogOff = shadowOf(account).getNextStartedActivity();
        assertEquals(LogOffActivity.class.getName(), toLogOff.getComponent().getClassName());
        LogOffActivity logOff = Robolectric.buildActivity(LogOffActivity.class, toLogOff).setup().get();
        assertEquals("Close account", title(logOff));
        assertFalse(logOff.findViewById(R.id.sbtn_log_off).isEnabled()); // until the box is ticked
        Reach.tap(logOff.findViewById(R.id.cb_confirm));
        Reach.tap(logOff.findViewById(R.id.sbtn_log_off));
        // The verify screen starts only after the confirm dialog's right button, so its intent is
        // read after that tap.
        CustomCenterDialog confirm = waitFor(() -> dialogOf(logOff, CustomCenterDialog.class));
        Reach.tap(confirm.requireView().findViewById(R.id.btn_right));
        Intent toVerify = shadowOf(logOff).getNextStartedActivity();
        assertEquals(LogOffVerifyActivity.class.getName(), toVerify.getComponent().getClassName());

        LogOffVerifyActivity verify = Robolectric.buildActivity(LogOffVerifyActivity.class, toVerify).setup().get();
        Reach.tap(verify.findViewById(R.id.btn_get_captcha));
        // the screen has its sms id once its countdown runs (the stand-in stores the code before it answers)
        waitFor(() -> verify.findViewById(R.id.btn_get_captcha).isEnabled() ? null : true);
        // TestServer.smsCode gives the code it sent to that number for the request just made.
        String code = TestServer.smsCode("13802000003");
        Reach.seen((EditText) verify.findViewById(R.id.et_captcha)).setText(code);
        Reach.tap(verify.findViewById(R.id.sbtn_verify_log_off));

        Intent toLogin = waitFor(() -> shadowOf(verify).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, toLogin).setup().pause(); // opens and leaves as the system would
        // Log-off clears the locally saved user, and the server marks the account with a log-off
        // time.
        assertNull(AppLocalConfig.getCurrentUserInfo());
        assertTrue(TestServer.stored("users", login.getName()).has("logOffTime"));
    }

    @Test
    public void blockedUserIsListedAndCanBeRemoved() throws Exception {
        LoginEntity other = TestServer.register("13802000021");
        TestServer.stored("users", other.getName()).addProperty("nickname", "Peony");
        // me is registered last, so the blacklist request and the screen both act as this user.
        LoginEntity me = TestServer.register("13802000022");
        // The other user is blacklisted through the repository, blocking until answered, so the
        // screen loads a list of one.
        UserFollowerRepository.INSTANCE.updateBlacklist(other.getName(), UserFollowerRepository.BlacklistType.ADD_BLACKLIST).blockingFirst();
        BlacklistActivity activity = Robolectric.buildActivity(BlacklistActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> { // the list loads once the refresh header's pull animation has run
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty() ? null : true;
        });
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Peony", Reach.seen((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        Reach.tap(row.findViewById(R.id.btn_remove_blacklist));
        // Removal goes through a confirm dialog; afterwards the stored blacklist and the adapter
        // must both become empty.
        Reach.tap(waitFor(() -> dialogOf(activity, CustomCenterDialog.class)).requireView().findViewById(R.id.btn_right));

        waitFor(() -> TestServer.stored("users", me.getName()).getAsJsonArray("blacklist").size() == 0 ? true : null);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty() ? true : null);
    }

    @Test
    public void phoneBindsWithItsSmsCode() throws Exception {
        LoginEntity login = TestServer.register("13802000023");
        TestServer.stored("users", login.getName()).addProperty("phone", ""); // an account without a phone (signed up by a third party)
        BindPhoneNumberActivity activity = Robolectric.buildActivity(BindPhoneNumberActivity.class).setup().get();

        // cleanable_edit_text is a compound view; firstEditText finds the EditText inside it to
        // type into.
        Reach.seen(firstEditText(activity.findViewById(R.id.cleanable_edit_text))).setText("13802000024");
        Reach.tap(activity.findViewById(R.id.btn_get_captcha));
        waitFor(() -> activity.findViewById(R.id.btn_get_captcha).isEnabled() ? null : true); // its countdown runs once the code is sent
        // The code is the one sent to the new number being bound, not to the account's phone.
        Reach.seen((EditText) activity.findViewById(R.id.et_captcha)).setText(TestServer.smsCode("13802000024"));
        Reach.seen(firstEditText(activity.findViewById(R.id.password_edit_text))).setText("secret2");
        Reach.tap(activity.findViewById(R.id.cb_confirm));
        Reach.tap(activity.findViewById(R.id.btn_confirm));

        waitFor(() -> "13802000024".equals(TestServer.stored("users", login.getName()).get("phone").getAsString()) ? true : null);
        // Once the phone is bound the screen finishes itself.
        waitFor(() -> activity.isFinishing() ? true : null);
    }

    /** Each agreement link beside the consent box, on the bind-phone and the set-password screens, opens its own document. */
    @Test
    public void agreementLinksOpenTheirOwnDocument() throws Exception {
        TestServer.register("13802000094");
        android.app.Activity[] screens = {Robolectric.buildActivity(BindPhoneNumberActivity.class).setup().get(),
                Robolectric.buildActivity(InitPasswordActivity.class).setup().get()};
        for (android.app.Activity screen : screens) {
            TextView consent = screen.findViewById(R.id.cb_confirm);
            // Both links lie in the consent box's own text; openedUrl clicks each one through the
            // span under its words.
            assertEquals(com.talteren.bridge.utils.UrlConfig.userAgreementUrl(), openedUrl(screen, consent, "《用户注册协议》"));
            assertEquals(com.talteren.bridge.utils.UrlConfig.privacyPolicyUrl(), openedUrl(screen, consent, "《用户隐私协议》"));
        }
    }

    /** The link on the words in the view's text, clicked: the address of the page that the screen then opens. */
    private static String openedUrl(android.app.Activity screen, TextView view, String words) {
        android.text.Spanned text = (android.text.Spanned) Reach.seen(view).getText();
        // at is one character past the start of the words, so the range [at, at+1] lies inside
        // them. If the words are missing, indexOf gives -1 and at becomes 0.
        int at = text.toString().indexOf(words) + 1;
        // The span's click runs directly, without a touch, and the first span in that range is
        // used.
        text.getSpans(at, at + 1, android.text.style.ClickableSpan.class)[0].onClick(view);
        Intent page = shadowOf(screen).getNextStartedActivity();
        // The browser screen gets its address from a serializable Params extra.
        return ((BrowserActivity.Params) page.getSerializableExtra("EXTRA_PARAMS")).getUrl();
    }

    @Test
    public void wrongOldPasswordIsToldAsSuch() throws Exception {
        TestServer.register("13802000025");
        ManagePasswordActivity activity = Robolectric.buildActivity(ManagePasswordActivity.class).setup().get();
        Reach.seen((EditText) activity.findViewById(R.id.et_input_old)).setText("wrong12");
        Reach.seen((EditText) activity.findViewById(R.id.et_input_new)).setText("newpass1");
        Reach.seen((EditText) activity.findViewById(R.id.et_input_agagin)).setText("newpass1");
        Reach.tap(activity.findViewById(R.id.confirm_btn));

        // The expected toast comes from the string resource, so the check follows the app's own
        // resources.
        String told = activity.getString(R.string.msg_password_old_wrong);
        // String.valueOf turns a missing toast into "null", so equals never gets null.
        waitFor(() -> told.equals(String.valueOf(ShadowToast.getTextOfLatestToast())) ? true : null);
    }

    @Test
    public void withdrawalWithinTheLimitIsFiledAndAboveItRefused() throws Exception {
        LoginEntity login = TestServer.register("13802000026");
        JsonObject user = TestServer.stored("users", login.getName());
        user.addProperty("riceroll", 12345);
        JsonObject card = new JsonObject(); // a card bound as EditBankCardActivity binds it
        card.addProperty("id", 1);
        card.addProperty("displayBankNo", "**** 6789");
        card.addProperty("openBankName", "Bank");
        user.add("bankCard", card);
        AppLocalConfig.saveUserInfo(UserInfoRepository.INSTANCE.getUserInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst());
        ConfigRepository.INSTANCE.loadConfig().blockingFirst(); // as the start (SplashModel) loads it
        try {
            MyEarningsActivity earnings = Robolectric.buildActivity(MyEarningsActivity.class).setup().get();
            TextView limit = earnings.findViewById(R.id.tv_withdrawal_limit);
            // The limit shows the whole 12345 stored units as 123.45, so this withdrawal is within
            // it.
            waitFor(() -> limit.getText().toString().contains("123.45") ? true : null);
            Reach.seen(limit);
            assertTrue(Reach.seen(earnings.findViewById(R.id.btn_exchange)).isEnabled());
            Reach.tap(earnings.findViewById(R.id.tv_qa)); // the config's earnFAQURL: a page of the stand-in
            assertEquals(BrowserActivity.class.getName(), shadowOf(earnings).getNextStartedActivity().getComponent().getClassName());
            // The config's cash-rule address is fetched over the network from TestServer; the page
            // must contain the expected heading.
            try (java.io.InputStream page = new java.net.URL(AppConfigCache.getCashRuleUrl()).openStream()) {
                assertTrue(new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("收益说明"));
            }
            Reach.tap(earnings.findViewById(R.id.btn_withdrawal_by_bank));
            // The intent is kept so the same withdrawal screen can be opened a second time below.
            Intent toWithdraw = waitFor(() -> shadowOf(earnings).getNextStartedActivity());

            // The whole 12345 is filed: afterwards stored earnings are 0 and withdrawn is 12345.
            BankCardWithdrawActivity filed = withdraw(toWithdraw, "13802000026");
            CustomCenterDialog told = waitFor(() -> dialogOf(filed, CustomCenterDialog.class));
            assertEquals("提现成功", Reach.seen((TextView) told.requireView().findViewById(R.id.tv_title)).getText().toString());
            assertEquals(0, TestServer.stored("users", login.getName()).get("riceroll").getAsLong());
            assertEquals(12345, TestServer.stored("users", login.getName()).get("withdrawn").getAsLong());

            // The same intent asks for 12345 again with 0 left; the server refuses it and
            // withdrawn stays at 12345.
            withdraw(toWithdraw, "13802000026"); // the same amount again: above what is left
            waitFor(() -> "not enough earnings".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) ? true : null);
            assertEquals(12345, TestServer.stored("users", login.getName()).get("withdrawn").getAsLong());
        } finally {
            AppConfigCache.setConfig(null);
        }
    }

    /**
     * Builds the cash-out screen from intent and asks for an SMS code for phone. It waits for the
     * countdown, seen as the button turning disabled, before typing the code, then ticks consent
     * and confirms. The caller checks the outcome.
     */
    private static BankCardWithdrawActivity withdraw(Intent intent, String phone) throws InterruptedException {
        BankCardWithdrawActivity activity = Robolectric.buildActivity(BankCardWithdrawActivity.class, intent).setup().get();
        assertEquals("Cash out", title(activity));
        Reach.tap(activity.findViewById(R.id.btn_get_captcha));
        waitFor(() -> activity.findViewById(R.id.btn_get_captcha).isEnabled() ? null : true);
        Reach.seen((EditText) activity.findViewById(R.id.et_captcha)).setText(TestServer.smsCode(phone));
        Reach.tap(activity.findViewById(R.id.cb_confirm));
        Reach.tap(activity.findViewById(R.id.btn_withdrawal_confirm));
        return activity;
    }

    @Test
    public void shopRowAndItsExchangeButtonBuyTheirItemsWithDiamonds() throws Exception {
        LoginEntity login = TestServer.register("13802000027");
        // 170 diamonds: the first row costs 5 (170 to 165), and the second costs 10 (165 to 155)
        // and gives 10 coins.
        TestServer.stored("users", login.getName()).addProperty("barley", 170);
        long coins = TestServer.stored("users", login.getName()).get("ecoin").getAsLong();
        ExchangeActivity activity = Robolectric.buildActivity(ExchangeActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> { // the list loads once the refresh header's pull animation has run
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return list.getAdapter().getItemCount() > 0 ? true : null;
        });
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("有效期：永久", Reach.seen((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        // A tap on the whole row buys its item, not only a tap on its Exchange button.
        Reach.tap(row);

        waitFor(() -> TestServer.stored("users", login.getName()).has("callCards") ? true : null);
        assertEquals(165, TestServer.stored("users", login.getName()).get("barley").getAsLong());
        assertEquals(1, TestServer.stored("users", login.getName()).get("callCards").getAsLong());
        View told = waitFor(() -> dialogOf(activity, com.talteren.bridge.dialog.ExchangeSuccessDialog.class)).requireView();
        assertEquals("兑换成功", Reach.seen((TextView) told.findViewById(R.id.tv_title)).getText().toString());
        Reach.tap(told.findViewById(R.id.btn_confirm));
        // The success dialog is closed and the looper idled before the second buy, so the dialog
        // wait below finds the new one.
        shadowOf(Looper.getMainLooper()).idle();

        Reach.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_exchange)); // the row's Exchange button
        waitFor(() -> TestServer.stored("users", login.getName()).get("ecoin").getAsLong() == coins + 10 ? true : null);
        waitFor(() -> dialogOf(activity, com.talteren.bridge.dialog.ExchangeSuccessDialog.class)); // its answer has come
        assertEquals(155, TestServer.stored("users", login.getName()).get("barley").getAsLong());
        android.widget.ImageView picture = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_icon);
        waitFor(() -> { // the item's picture, a file of the stand-in
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return picture.getDrawable() != null ? true : null;
        });
        Reach.seen(picture);
    }

    /**
     * Depth-first search in child order for the first EditText at or under v; returns null when
     * there is none.
     */
    private static EditText firstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = firstEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void settingsRowsShowTheirTitlesAndTheirSwitchesAreSaved() throws Exception {
        LoginEntity login = TestServer.register("13802000041");
        AppContextHolder.setContext(RuntimeEnvironment.getApplication()); // as SplashActivity does at the start
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup();
        assertEquals("Settings", title(screen.get()));
        View follow = screen.get().findViewById(R.id.setting_item_follow_notification);
        assertEquals("Follow notifications", Reach.seen((TextView) follow.findViewById(R.id.tv_title)).getText().toString());
        CompoundButton followSwitch = follow.findViewById(R.id.switch_compat);
        // Waits until the server's setting has loaded as on, so the tap below turns it off rather
        // than on.
        waitFor(() -> followSwitch.isChecked() ? true : null); // the stand-in's setting: on

        // Follow goes from on to off, and no-disturb and live-stealth are turned on, matching the
        // stored values checked below.
        Reach.tap(followSwitch);
        Reach.tap(screen.get().findViewById(R.id.setting_item_no_notification_switch).findViewById(R.id.switch_compat));
        Reach.tap(screen.get().findViewById(R.id.setting_item_live_stealth).findViewById(R.id.switch_compat));
        Reach.tap(screen.get().findViewById(R.id.setting_item_blacklist));
        assertEquals(BlacklistActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        screen.pause().stop().destroy(); // the screen sends its switches as it closes

        JsonObject user = TestServer.stored("users", login.getName());
        // The switches are sent asynchronously as the screen closes, so the stored settings are
        // awaited.
        waitFor(() -> user.has("settings") ? true : null);
        JsonObject settings = user.getAsJsonObject("settings");
        assertEquals(false, settings.get("follow").getAsBoolean());
        assertEquals(true, settings.get("disturb").getAsBoolean());
        assertEquals(true, settings.get("live_stealth").getAsBoolean());
    }

    /** Settings closed before their answer has come: nothing is sent, the stored switches stay as they were. */
    @Test
    public void settingsClosedBeforeTheyLoadKeepTheStoredSwitches() throws Exception {
        TestServer.register("13802000041");
        AppContextHolder.setContext(RuntimeEnvironment.getApplication()); // as SplashActivity does at the start
        // The settings are read before and after through the same request the screen uses, and
        // compared as JSON text.
        String before = storedSettings();
        Robolectric.buildActivity(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class))
                .create().start().resume().pause().stop().destroy(); // closed at once: the main thread has not yet run the answer
        // About two seconds of idling (40 × 50 ms) gives a late answer, or anything sent because
        // of it, time to reach the server before the comparison.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(before, storedSettings());
    }

    /** The signed-in user's switches as the stand-in gives them to the settings screen. */
    private static String storedSettings() {
        // Blocks on the user-settings request on an io thread and serialises the answer with Gson,
        // so two reads compare as text.
        return new com.google.gson.Gson().toJson(repository.AppgwRepository.INSTANCE.getUserSettings()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst());
    }

    @Test
    public void earningsTopUpAndExchangeOpenTheirRecords() throws Exception {
        LoginEntity login = TestServer.register("13802000042");
        // The fan is registered last, so the gift below is bought as the fan and sent to login's
        // name.
        TestServer.register("13802000047"); // a fan gives him a rose: a row of his earnings' records
        GiftRepository.INSTANCE.hibiAppGiftBuy(GiftRepository.SceneEnum.USER_CENTER, GiftRepository.BuyTypeEnum.SINGLE,
                login.getName(), 1, 1, null, null, null).blockingFirst();
        // Registering the fan switched the session, so the client is signed back in as login
        // before the screens load.
        com.lorvedor.sdk.network.EVBaseNetworkClient.Companion.getInstance().setSession(login.getSessionId(), login.getName());
        MyEarningsActivity earnings = Robolectric.buildActivity(MyEarningsActivity.class).setup().get();
        CashInActivity topUp = Robolectric.buildActivity(CashInActivity.class).setup().get();
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        assertEquals("My earnings", title(earnings)); // each toolbar reads its screen's name
        assertEquals("Recharge", title(topUp));
        assertEquals("Exchange", title(exchange));
        assertTrue(below(earnings, R.id.btn_withdrawal_by_bank) && below(exchange, R.id.tv_exchange_title)); // the toolbar at the top, the content under it

        // Each screen's records link opens the records screen at its own tab: 3 from earnings, 0
        // from top-up. Exchange opens its own records screen.
        Intent withdrawals = clickRecords(earnings);
        assertEquals(TransactionFlowRecordsActivity.class.getName(), withdrawals.getComponent().getClassName());
        assertEquals(3, withdrawals.getIntExtra("EXTRA_POSITION", -1));
        Intent recharges = clickRecords(topUp);
        assertEquals(TransactionFlowRecordsActivity.class.getName(), recharges.getComponent().getClassName());
        assertEquals(0, recharges.getIntExtra("EXTRA_POSITION", -1));
        assertEquals(ExchangeRecordsActivity.class.getName(), clickRecords(exchange).getComponent().getClassName());

        TransactionFlowRecordsActivity records = Robolectric.buildActivity(TransactionFlowRecordsActivity.class, withdrawals).setup().get();
        assertEquals("Transaction records", title(records));
        ((com.google.android.material.tabs.TabLayout) records.findViewById(R.id.furong_tab_layout)).getTabAt(2).select(); // the earnings tab
        RecyclerView rows = waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return records.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TransactionFlowNectarRecordsFragment && f.getView() != null)
                    .map(f -> f.requireView().<RecyclerView>findViewById(R.id.recycler_view)).filter(r -> r.getAdapter().getItemCount() > 0).findFirst().orElse(null);
        });
        String time = Reach.seen((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_time)).getText().toString();
        // The time must read as a four-digit year followed by two-digit month, day, hour, minute
        // and second.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void rechargeOptionPaysOnlyOnceTheAgreementIsTicked() throws Exception {
        TestServer.register("13802000048");
        CashInActivity topUp = Robolectric.buildActivity(CashInActivity.class).setup().get();
        RecyclerView options = topUp.findViewById(R.id.price_recycler);
        waitFor(() -> options.getAdapter().getItemCount() > 1 ? true : null);
        // Row 1 is picked, so the wait above needs at least two options.
        Reach.tap(options.findViewHolderForAdapterPosition(1).itemView);

        Reach.tap(topUp.findViewById(R.id.pay_wx));
        // Without the consent tick, the pay button only shows the agreement tip as a toast.
        assertEquals(topUp.getString(R.string.recharge_pro_tips), ShadowToast.getTextOfLatestToast());
        Reach.tap(topUp.findViewById(R.id.cb_confirm));
        Reach.tap(topUp.findViewById(R.id.pay_wx)); // the payment goes to WeChat, which the phone lacks here
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** Clicks the records link at the right of the screen's toolbar: the screen it opens. */
    /** The coupons screen reads its name, and its list takes the window's width under the toolbar. */
    @Test
    public void couponsListTakesTheWidthUnderItsTitle() throws Exception {
        TestServer.register("13802000071");
        MyCouponsActivity coupons = Robolectric.buildActivity(MyCouponsActivity.class).setup().get();
        assertEquals("Coupons", title(coupons));
        View list = coupons.findViewById(R.id.recycler_view);
        // Idled once so layout has run before the widths are compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(coupons.getWindow().getDecorView().getWidth(), list.getWidth());
        // The refresh container must have a height, so the list is not squeezed out under the
        // toolbar.
        assertTrue(Reach.seen(coupons.findViewById(R.id.refresh_view)).getHeight() > 0);
    }

    private static String title(android.app.Activity screen) {
        // Every screen here uses custom_tool_bar; its title must be shown, and its text is
        // returned.
        return Reach.seen((TextView) screen.findViewById(R.id.custom_tool_bar).findViewById(R.id.tv_title)).getText().toString();
    }

    private static Intent clickRecords(android.app.Activity screen) {
        // Returns null when the tap started nothing.
        while (shadowOf(screen).getNextStartedActivity() != null) { } // what the screen opened by itself
        Reach.tap(screen.findViewById(R.id.custom_tool_bar).findViewById(R.id.tv_right_text));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void pullingTheFansListLoadsItAgain() throws Exception {
        LoginEntity first = TestServer.register("13802000043");
        LoginEntity second = TestServer.register("13802000044");
        LoginEntity me = TestServer.register("13802000045");
        com.google.gson.JsonArray followers = new com.google.gson.JsonArray();
        followers.add(first.getName());
        TestServer.stored("users", me.getName()).add("followers", followers);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansListActivity.class).putExtra("EXTRA_NAME", me.getName());
        FansListActivity activity = Robolectric.buildActivity(FansListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> fans = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return fans.getData().size() == 1 ? true : null;
        });

        followers.add(second.getName()); // someone else follows meanwhile
        int[] at = new int[2]; // a finger on the list drags it down
        // The points are sent to the decor view, so they are in window coordinates, 10 px inside
        // the list's top left corner.
        list.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        // The finger moves down 100 px at a time to 900 px below the start, 100 ms apart, and the
        // refresh header must take this as a pull.
        for (int y = 100; y <= 900; y += 100) window.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, at[0] + 10, at[1] + y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 900, 0));

        // The reload asks the server again, which now lists two followers.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return fans.getData().size() == 2 ? true : null;
        });
    }

    @Test
    public void taskListShowsTheOneOffAndTheDailyTasks() throws Exception {
        TestServer.register("13802000046");
        MyTaskActivity activity = Robolectric.buildActivity(MyTaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyTaskActivity.class)).setup().get();
        assertEquals("Tasks", title(activity));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> { // the one-off tab is chosen first
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return list.getAdapter().getItemCount() > 0 ? true : null;
        });
        assertEquals("Complete your profile", taskTitles(list).get(0));
        Reach.seen(list.findViewHolderForAdapterPosition(0).itemView);

        // The tap's own looper idling is the only wait the daily list gets before its titles are
        // read.
        Reach.tap(activity.findViewById(R.id.rb_every_day));
        assertTrue(taskTitles(list).toString(), taskTitles(list).contains("Share a live"));
        assertTrue(!taskTitles(list).contains("Complete your profile"));
    }

    private static java.util.List<String> taskTitles(RecyclerView list) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        // The adapter's items are TaskItemInfo. Titles are read from its data, not from the shown
        // rows, so rows off screen count too.
        for (Object task : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) titles.add(((TaskItemInfo) task).getTitle());
        return titles;
    }

    /**
     * Returns the first fragment of the type that has a view, else null. A dismissed dialog, or
     * one whose view is not yet created, counts as absent, and the waits for a dialog to go rely
     * on that.
     */
    private static <T extends Fragment> T dialogOf(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /**
     * Polls up to 200 times, about 10 s: the main looper is idled before each check, with a 50 ms
     * sleep after each null. On timeout the error carries the last toast, which shows what the
     * screen last told the user.
     */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Whether the view lies under the screen's toolbar title. */
    private static boolean below(android.app.Activity screen, int content) {
        // Compares window y positions: true when the content view's top lies lower than the
        // toolbar title's. Both views must be shown.
        int[] title = new int[2], at = new int[2];
        Reach.seen(screen.findViewById(R.id.custom_tool_bar).findViewById(R.id.tv_title)).getLocationInWindow(title);
        Reach.seen(screen.findViewById(content)).getLocationInWindow(at);
        return title[1] < at[1];
    }

    /** Each typed password shows masked until its eye is tapped; the eye then shows it. */
    @Test
    public void typedPasswordsAreMaskedUntilTheirEyeIsTapped() throws Exception {
        TestServer.register("13802000081");
        ManagePasswordActivity activity = Robolectric.buildActivity(ManagePasswordActivity.class).setup().get();
        int[][] fields = {{R.id.et_input_old, R.id.show_password_iv}, {R.id.et_input_new, R.id.show_new_password_iv},
                {R.id.et_input_agagin, R.id.show_confirm_password_iv}};
        for (int[] field : fields) {
            EditText typed = Reach.seen((EditText) activity.findViewById(field[0]));
            typed.setText("secret1");
            shadowOf(Looper.getMainLooper()).idle();
            // Seven bullets for the seven characters of secret1. The layout's text, unlike
            // getText, shows the masking.
            assertEquals("\u2022\u2022\u2022\u2022\u2022\u2022\u2022", typed.getLayout().getText().toString());
            // Each eye toggles its own field; afterwards the layout shows the plain text.
            Reach.tap(activity.findViewById(field[1]));
            assertEquals("secret1", typed.getLayout().getText().toString());
        }
    }
}
