/*
 * Registers route paths for the app's activities when map() is called; each Routers.map call binds
 * one path string to an activity class and an ExtraTypes object. A new ExtraTypes is built before
 * each activity's routes, and the two guardian paths share one instance.
 */
package com.github.mzule.activityrouter.router;

import com.brivatix.video.mvp.activity.CoverWallDialogActivity;
import com.talteren.bridge.activity.CashInActivity;
import com.prirara.renrovia.activity.MyEarningsActivity;
import com.prirara.renrovia.activity.MyGuardiansActivity;
import com.prirara.renrovia.activity.NobleCenterActivity;

public final class RouterMapping_app {

    public static final void map() {
        ExtraTypes extraTypes = new ExtraTypes();
        extraTypes.setTransfer(null);
        Routers.map("user/coverwalldialog", CoverWallDialogActivity.class, null, extraTypes);
        extraTypes = new ExtraTypes();
        extraTypes.setTransfer(null);
        Routers.map("user/assets/earnings", MyEarningsActivity.class, null, extraTypes);
        extraTypes = new ExtraTypes();
        extraTypes.setTransfer(null);
        Routers.map("user/guardian", MyGuardiansActivity.class, null, extraTypes);
        Routers.map("user/assets/guardian", MyGuardiansActivity.class, null, extraTypes);
        extraTypes = new ExtraTypes();
        extraTypes.setTransfer(null);
        Routers.map("user/noble/info", NobleCenterActivity.class, null, extraTypes);
        extraTypes = new ExtraTypes();
        // This is the only route here with a non-null transfer; it pairs the key product_id with
        // productId, while the other routes pass null.
        extraTypes.setTransfer(java.util.Collections.singletonMap("product_id", "productId"));
        Routers.map("user/assets/easycoinpay", CashInActivity.class, null, extraTypes);
    }
}
