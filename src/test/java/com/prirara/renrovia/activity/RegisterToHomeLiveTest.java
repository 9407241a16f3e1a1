/*
 * Runs one flow end to end: an existing account opens a public live room through LiveRepository,
 * then a new phone registers on RegisterActivity with the SMS code read back from TestServer,
 * fills the profile and interest screens, and reaches MainActivity, whose live tab lists that
 * room. Each screen RegisterActivity starts for a result is only captured as an intent, so the
 * test builds it from that intent and feeds RESULT_OK back with receiveResult before the next step
 * is started. waitFor drives the main looper while polling for a value, and the small helpers find
 * pages, fragments and the EditText inside composite inputs.
 */
package com.prirara.renrovia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import api.LiveRepository;
import com.brivatix.flavor.activity.LoginActivity;
import com.brivatix.flavor.adapter.data.MainHomeHotListAdapter;
import com.lorvedor.evlivemodule.enums.LivePermission;
import com.lorvedor.evlivemodule.net.response.PrepareLiveEntity;
import com.lorvedor.module.livestudio.activity.InterestLabelActivity;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.prirara.renrovia.fragment.main.MainLiveHotFragment;
import com.renrovia.network.bean.VideoEntity;
import java.time.Duration;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * Another user goes live through the gateway; a new phone registers with the SMS code the
 * stand-in "sent", walks the onboarding steps (the nickname he types is the one saved) and reaches the home screen,
 * whose live tab lists that room by itself (no pull); logging in again reaches the home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class RegisterToHomeLiveTest {

    @Test
    public void newPhoneRegistersAndTheLiveTabListsAnotherUsersRoom() throws Exception {
        TestServer.register("13801000011");
        // prepareLive hands out the vid that startLive then publishes; blockingFirst makes both
        // calls finish before the room is looked for on the home tab.
        PrepareLiveEntity prepared = LiveRepository.INSTANCE.prepareLive(false).blockingFirst();
        LiveRepository.INSTANCE.startLive(prepared.getVid(), "Home tab room", LivePermission.PUBLIC, null, null, null,
                false, false).blockingFirst();
        // Dropping the first account's session makes the registration below run as a fresh phone
        // rather than as the broadcaster.
        EVBaseNetworkClient.Companion.getInstance().clearSession();

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String phone = "13801000012";
        // The id names a wrapping view, so firstEditText digs out the actual text field.
        Reach.seen(firstEditText(register.findViewById(R.id.cleanable_edit_text))).setText(phone);
        View getCaptcha = register.findViewById(R.id.btn_get_captcha);
        Reach.tap(getCaptcha);
        // waitFor stops on any non-null value, so the lambda maps the wanted state to true and
        // everything else to null; here that state is the captcha button having turned disabled
        // after the tap.
        waitFor(() -> getCaptcha.isEnabled() ? null : true);
        // TestServer keeps the code it issued for this phone, which is what the form must be
        // given.
        Reach.seen((EditText) register.findViewById(R.id.et_captcha)).setText(TestServer.smsCode(phone));
        Reach.seen(firstEditText(register.findViewById(R.id.password_edit_text))).setText("secret1");
        Reach.tap(register.findViewById(R.id.cb_confirm));
        Reach.tap(register.findViewById(R.id.btn_register));

        // onboarding 1: the three profile steps
        ShadowActivity.IntentForResult toInfo = waitFor(() -> shadowOf(register).getNextStartedActivityForResult());
        // RegisterActivity only recorded this intent; building the activity from it is what puts
        // the profile screen on the stack.
        ImprovePersonalInformationActivity info =
                Robolectric.buildActivity(ImprovePersonalInformationActivity.class, toInfo.intent).setup().get();
        // The profile pager's pages are looked up by the fragment tags f0, f1 and f2.
        View step1 = page(info, "f0");
        assertFalse(step1.findViewById(R.id.btn_next_step).isEnabled()); // until a sex is chosen
        Reach.tap(step1.findViewById(R.id.rb_girl));
        Reach.tap(step1.findViewById(R.id.btn_next_step));
        View step2 = waitFor(() -> page(info, "f1"));
        View next2 = step2.findViewById(R.id.btn_next_step);
        waitFor(() -> next2.isEnabled() ? true : null); // a random avatar and nickname came from the server
        Reach.seen((EditText) step2.findViewById(R.id.et_nickname)).setText("DriverAce"); // typed over it
        Reach.tap(next2);
        View step3 = waitFor(() -> page(info, "f2"));
        // The third page's view exists before the pager has scrolled to it; an x of 0 in the
        // window means it is on screen, so the taps below reach it.
        waitFor(() -> { int[] at = new int[2]; step3.getLocationInWindow(at); return at[0] == 0 ? true : null; }); // the pager has turned to it
        ViewGroup sexTags = step3.findViewById(R.id.tag_flow_layout_sex);
        ViewGroup actionTags = step3.findViewById(R.id.tag_flow_layout_action);
        waitFor(() -> sexTags.getChildCount() > 0 && actionTags.getChildCount() > 0 ? true : null);
        assertFalse(step3.findViewById(R.id.btn_next_step).isEnabled()); // until both tags are chosen
        Reach.tap(sexTags.getChildAt(0));
        Reach.tap(actionTags.getChildAt(0));
        Reach.tap(step3.findViewById(R.id.btn_next_step));
        waitFor(() -> info.isFinishing() ? true : null);
        // Without this result RegisterActivity would not go on to start the interest-tag screen.
        shadowOf(register).receiveResult(toInfo.intent, Activity.RESULT_OK, null);
        // The stored nickname must be the typed one, not the random one the server filled in.
        assertEquals("DriverAce", TestServer.stored("users", session.UserSession.INSTANCE.getSessionName()).get("nickname").getAsString());

        // onboarding 2: interest tags
        ShadowActivity.IntentForResult toTags = waitFor(() -> shadowOf(register).getNextStartedActivityForResult());
        assertEquals(InterestLabelActivity.class.getName(), toTags.intent.getComponent().getClassName());
        InterestLabelActivity tags = Robolectric.buildActivity(InterestLabelActivity.class, toTags.intent).setup().get();
        RecyclerView tagList = tags.findViewById(R.id.recyclerView);
        waitFor(() -> tagList.getChildCount() > 1 ? true : null); // the tags came and are laid out
        // Rows are tapped from index 0 upward until submit becomes enabled, so however many tags
        // the screen requires get chosen.
        for (int i = 0; !tags.findViewById(R.id.submit).isEnabled(); i++) { // a finger's tap needs 3 tags chosen
            Reach.tap(tagList.getChildAt(i));
        }
        Reach.tap(tags.findViewById(R.id.submit));
        waitFor(() -> tags.isFinishing() ? true : null);
        shadowOf(register).receiveResult(toTags.intent, Activity.RESULT_OK, null);

        // After both results RegisterActivity starts MainActivity with a plain start, not one for
        // a result.
        Intent toMain = waitFor(() -> shadowOf(register).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Reach.tap(main.findViewById(R.id.tv_tab_text_2)); // the live tab
        // find also searches one level of child fragments, where the live tab's list fragment can
        // sit.
        MainLiveHotFragment hot = waitFor(() -> (MainLiveHotFragment) find(main, MainLiveHotFragment.class));
        RecyclerView rooms = waitFor(() -> hot.getView() == null ? null : hot.getView().findViewById(R.id.recycler_view));
        VideoEntity room = waitFor(() -> {
            for (VideoEntity v : ((MainHomeHotListAdapter) rooms.getAdapter()).getData()) {
                if (prepared.getVid().equals(v.getVid())) return v;
            }
            return null;
        });
        assertEquals("Home tab room", room.getTitle());
        int row = ((MainHomeHotListAdapter) rooms.getAdapter()).getData().indexOf(room);
        // findViewHolderForAdapterPosition returns null until the row is laid out, so waitFor
        // retries until the room's row is bound and its nickname can be seen.
        Reach.seen(waitFor(() -> rooms.findViewHolderForAdapterPosition(row)).itemView.findViewById(R.id.tv_nickname));

        // logging in again with the finished profile goes straight to the home
        EVBaseNetworkClient.Companion.getInstance().clearSession();
        // Emptying the queue means the getNextStartedActivity check below sees only the login's
        // own launch, not screens left over from onboarding.
        shadowOf(main.getApplication()).clearNextStartedActivities(); // screens the onboarding started
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = loginScreen.get();
        Reach.seen(firstEditText(login.findViewById(R.id.cleanable_edit_text))).setText(phone);
        Reach.seen(firstEditText(login.findViewById(R.id.password_edit_text))).setText("secret1");
        Reach.tap(login.findViewById(R.id.cb_confirm));
        Reach.tap(login.findViewById(R.id.btn_login_by_password));
        Intent again = waitFor(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        loginScreen.pause(); // leaves as the system would (its static open guard)
    }

    /**
     * Returns null while the tagged fragment is not yet added or its view not created, which lets
     * waitFor keep polling.
     */
    private static View page(FragmentActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getView();
    }

    private static Fragment find(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) return c;
            }
        }
        return null;
    }

    /**
     * Searches depth first in child order and returns the first EditText met, or null when the
     * subtree holds none.
     */
    private static EditText firstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = firstEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /**
     * Up to 200 rounds, each advancing the main looper 50 ms of scheduled time and then sleeping
     * 50 ms of real time so work on other threads, such as network calls, can finish; about 10
     * seconds in all before giving up.
     */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // lets the pager's page change run
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(50);
        }
        // The text of the latest toast goes into the failure message, since a refused request is
        // often reported only as a toast.
        throw new AssertionError("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
