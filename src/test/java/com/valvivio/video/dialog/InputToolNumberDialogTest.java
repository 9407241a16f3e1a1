/*
 * Checks the tool-count dialog from typing to submit. A recording callback is passed in, the
 * dialog is shown in a live activity, a number with spaces around it is typed, and submit is
 * tapped. The callback must be called once with the parsed number and the dialog must be
 * dismissed.
 */
package com.valvivio.video.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Typing how many tools to send: submit hands the number to the gift panel and closes the dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputToolNumberDialogTest {

    @Test
    public void submitsTheTypedNumberAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> numbers = new ArrayList<>();
        InputToolNumberDialog.NumberInputCallback callback = new InputToolNumberDialog.NumberInputCallback() {
            @Override
            public void onNumberInput(int input) {
                numbers.add(input);
            }

            // Cancel is not part of this flow, so it records nothing.
            @Override
            public void onCancel() {
            }
        };

        InputToolNumberDialog dialog = new InputToolNumberDialog(activity, callback);
        dialog.show();
        // Spaces around 25 check that the input is trimmed before parsing: " 25 " must arrive as
        // the int 25.
        Reach.seen((EditText) dialog.findViewById(R.id.et_number)).setText(" 25 ");
        Reach.tap(dialog.findViewById(R.id.btn_suxbmit));
        assertFalse(dialog.isShowing());
        assertEquals(1, numbers.size());
        assertEquals(25, (int) numbers.get(0));
    }
}
