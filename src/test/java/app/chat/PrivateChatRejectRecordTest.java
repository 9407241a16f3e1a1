package app.chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A private-chat invite may be turned down twice a day; after the first refusal it is held back, after the second for the day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivateChatRejectRecordTest {

    @Test
    public void twoRefusalsADayThenInvitesStayHidden() {
        Context context = RuntimeEnvironment.getApplication();
        PrivateChatRejectRecord record = PrivateChatRejectRecord.INSTANCE;
        assertTrue(record.shouldShowReverseInvite(context));

        assertTrue(record.tryRecordReject(context));
        assertFalse(record.shouldShowReverseInvite(context));
        assertTrue(record.tryRecordReject(context));
        assertFalse(record.tryRecordReject(context));
        assertFalse(record.shouldShowReverseInvite(context));

        record.clearRejectRecords(context);
        assertTrue(record.shouldShowReverseInvite(context));
    }
}
