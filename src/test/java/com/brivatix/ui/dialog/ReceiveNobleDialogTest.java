/*
 * Shows ReceiveNobleDialog on a FragmentActivity with a callback that reports a successful claim
 * through updateContent(true). It then taps the confirm button and checks that the title switched
 * to the claimed text and the button is still visible. The callback receives the dialog itself,
 * which is how the claim result reaches it.
 */
package com.brivatix.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The free nobility dialog: tapping its confirm button claims the privilege through the dialog's callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReceiveNobleDialogTest {

    @Test
    public void confirmClaimsThePrivilegeAndShowsItClaimed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReceiveNobleDialog dialog = new ReceiveNobleDialog();
        // Set before the tap; this callback reports success at once instead of making a request.
        dialog.setCallback(d -> {
            d.updateContent(true); // the claim succeeded
            return Unit.INSTANCE;
        });
        dialog.show(activity.getSupportFragmentManager(), "noble");
        // Runs the show transaction so that requireView returns the dialog's view.
        shadowOf(Looper.getMainLooper()).idle();

        Reach.tap(dialog.requireView().findViewById(R.id.btn_confirm));
        // Lets any work posted by the click run before the title is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("恭喜你 领取成功", ((TextView) dialog.requireView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.btn_confirm).getVisibility());
    }
}
