package com.talteren.bridge.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonObject;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.LoginEntity;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * Fans group name: the anchor types a new name for his fans group in the rename dialog and saves it; the server
 * stand-in then keeps that name for his group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class EditFansGroupNameDialogTest {

    @Test
    public void savingANewNameRenamesTheGroupAtTheServer() throws Exception {
        LoginEntity anchor = TestServer.register("13900007311");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EditFansGroupNameDialog dialog = new EditFansGroupNameDialog.EditFansGroupNameDialogBuilder(activity.getSupportFragmentManager())
                .setGroupName("旧团名").build();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.requireView();
        EditText name = root.findViewById(R.id.et_fans_group_name);
        assertEquals("旧团名", Reach.seen(name).getText().toString());
        name.setText("星光守护团");
        Reach.tap(root.findViewById(R.id.btn_save));

        idleUntil(() -> "星光守护团".equals(groupName(anchor.getName())));
        assertEquals("星光守护团", groupName(anchor.getName()));
    }

    private static String groupName(String anchor) {
        JsonObject group = TestServer.stored("fansGroups", anchor);
        return group == null ? null : group.get("name").getAsString();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
