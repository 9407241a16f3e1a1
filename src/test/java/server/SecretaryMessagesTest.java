/*
 * Checks that a user report produces a receipt in the secretary message group "0". The test
 * registers a target and then a reporter, who becomes the session, and sends a report with the
 * first reason the server lists. It then opens SecretaryActivity for that group. It waits until
 * the list's adapter holds data, lays the list out, and compares the first row's text with the
 * receipt built from that same reason.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivatix.flavor.activity.SecretaryActivity;
import com.prirara.renrovia.R;
import com.renrovia.network.bean.LoginEntity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import report.ReportRepository;
import zeus.ShadowZeusApp;

/** The secretary (system message group "0"): a report the user sent is answered there, and its row shows the text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class SecretaryMessagesTest {

    @Test
    public void reportReceiptShowsInSecretaryRows() throws Exception {
        LoginEntity other = TestServer.register("13806000031");
        TestServer.register("13806000032");
        String reason = ReportRepository.INSTANCE.userReportReasons().blockingFirst().getData().getList().get(0).getReport_name();
        ReportRepository.INSTANCE.reportUser(other.getName(), reason).blockingFirst();

        Application app = RuntimeEnvironment.getApplication();
        // The three extras name the group by id "0", give a display name and an empty icon; these
        // are the inputs the activity reads to load that group.
        Intent intent = new Intent(app, SecretaryActivity.class).putExtra("EXTRA_KEY_MESSAGE_GROUP_ID", "0")
                .putExtra("EXTRA_KEY_MESSAGE_GROUP_NAME", "小秘书").putExtra("EXTRA_KEY_MESSAGE_GROUP_ICON", "");
        SecretaryActivity activity = Robolectric.buildActivity(SecretaryActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits for both an adapter and non-empty data, since the activity may attach its adapter
        // before the messages arrive.
        idleUntil(() -> list.getAdapter() != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        // Measuring and laying out the list is what creates its row views; without it
        // getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView content = list.getChildAt(0).findViewById(R.id.msg_content_tv);

        assertEquals("你的举报（" + reason + "）已收到，我们会尽快处理", content.getText().toString());
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            // idleFor advances the paused looper's clock by 50 ms as well as running due tasks, so
            // posted delayed work also runs; up to 100 rounds are tried.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
