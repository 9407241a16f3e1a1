package com.lorvedor.module.livestudio.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvedor.module.livestudio.view.InputPanelView;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.prirara.renrovia.activity.MyCouponsActivity;
import android.os.Looper;
import api.LiveRepository;
import com.lorvedor.evlivemodule.enums.LivePermission;
import com.lorvedor.evlivemodule.net.response.StartLiveEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * A viewer's paid comments in a room: a barrage spends one of a new user's danmaku cards (his coupons list and the
 * comment box's hint count one fewer); a world loudspeaker with none in the backpack is refused as such (the room then
 * shows the loudspeaker tips).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class StudioDanmakuModelTest {

    @Test
    public void barrageIsSentAndLoudspeakerWithoutOneIsRefused() throws Exception {
        TestServer.register("13900000081");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Talk", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        TestServer.register("13900000082");
        assertEquals("x3张", couponCount());
        InputPanelView box = new InputPanelView(Robolectric.buildActivity(Activity.class).setup().get(), null);
        ((Activity) box.getContext()).setContentView(box);
        assertEquals("3张弹幕卡", barrageHint(box));

        List<String> results = new ArrayList<>();
        StudioDanmakuModel model = new StudioDanmakuModel();
        model.sendBarrage(live.getVid(), "Hello", message -> { results.add("barrage failed " + message); return Unit.INSTANCE; },
                () -> { results.add("barrage sent"); return Unit.INSTANCE; });
        idleUntil(() -> results.size() == 1);
        assertEquals("2张弹幕卡", barrageHint(box));
        assertEquals("x2张", couponCount());
        model.sendWorldLoudspeaker("Hi all", message -> { results.add("loudspeaker failed " + message); return Unit.INSTANCE; },
                () -> { results.add("no loudspeaker"); return Unit.INSTANCE; },
                () -> { results.add("loudspeaker sent"); return Unit.INSTANCE; });
        idleUntil(() -> results.size() == 2);

        assertEquals(List.of("barrage sent", "no loudspeaker"), results);
    }

    /** The hint of the comment box once opened and its barrage channel chosen, as a user does in the room. */
    private static String barrageHint(InputPanelView box) throws InterruptedException {
        box.show(com.lorvedor.module.livestudio.view.CommentMessageChannel.PUBLIC); // the room's comment button
        Reach.tap(box.findViewById(R.id.rb_barrage));
        EditText editor = box.findViewById(R.id.et_editor);
        idleUntil(() -> String.valueOf(editor.getHint()).contains("弹幕卡"));
        return String.valueOf(Reach.seen(editor).getHint());
    }

    /** The count of the first coupon shown by the me tab's coupons screen. */
    private static String couponCount() throws InterruptedException {
        RecyclerView list = Robolectric.buildActivity(MyCouponsActivity.class).setup().get().findViewById(R.id.recycler_view);
        idleUntil(() -> list.getChildCount() > 0);
        return Reach.<TextView>seen(list.getChildAt(0).findViewById(R.id.tv_count)).getText().toString();
    }

    /** Runs the main looper (where the answers arrive) until done, for at most 15 s. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // the screens' pull-to-refresh starts
            Thread.sleep(50);
        }
    }

    /** An emoji picked in a full comment box is cut by the box's length limit, the text staying as it was. */
    @Test
    public void emojiInAFullCommentBoxIsCutToTheLimit() throws Exception {
        TestServer.register("13900000081"); // signed in as the class's first user, no new one
        InputPanelView box = new InputPanelView(Robolectric.buildActivity(Activity.class).setup().get(), null);
        ((Activity) box.getContext()).setContentView(box);
        box.show(com.lorvedor.module.livestudio.view.CommentMessageChannel.PUBLIC); // the room's comment button
        EditText editor = box.findViewById(R.id.et_editor);
        String full = "a".repeat(com.lorvedor.module.livestudio.view.CommentMessageChannel.PUBLIC.getMaxLength());
        editor.setText(full);
        editor.setSelection(full.length());
        Reach.tap(box.findViewById(R.id.iv_switch)); // the emoji button
        RecyclerView emojis = box.findViewById(R.id.recycler_view_emoji);
        idleUntil(() -> emojis.getChildCount() > 0);
        Reach.tap(emojis.getChildAt(0));

        assertEquals(full, editor.getText().toString());
    }
}
