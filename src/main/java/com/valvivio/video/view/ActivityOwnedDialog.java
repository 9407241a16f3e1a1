package com.valvivio.video.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * 强制指定 弹窗(Dialog)所属Activity
 */
public class ActivityOwnedDialog extends Dialog {

    /**
     * @param context This value cannot be null.
     */
    public ActivityOwnedDialog(Context context, int themeResId) {
        // The context must itself be an Activity; any other Context fails this cast.
        super(context, themeResId);
        // 强制指定所属Activity
        setOwnerActivity((Activity) context);
    }
}
