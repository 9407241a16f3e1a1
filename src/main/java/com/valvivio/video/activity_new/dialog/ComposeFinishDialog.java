/*
 * Shows the success result of a composition in a small centered dialog. showFinish loads the
 * composed item's image and writes a fixed prefix followed by the item name as styled text. The
 * confirm button, back or an outside tap closes it, and the same instance can be shown again with
 * new values.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.UserHelper;

/**
 * description 合成完成弹窗
 */
public class ComposeFinishDialog extends Dialog implements View.OnClickListener {

    private ImageView imageView;
    private TextView toolTextView;
    private TextView confirmButton;

    public ComposeFinishDialog(@NonNull Context context) {
        super(context, R.style.NoTitle_Dialog);

        setContentView(R.layout.dialog_compose_finish_layout);

        imageView = (ImageView) findViewById(R.id.iv_compose_img);
        toolTextView = (TextView) findViewById(R.id.tv_compose_tool);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);

        confirmButton.setOnClickListener(this);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
        }

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * imageUrl goes to the image loader and toolName is appended after the prefix string, so a
     * null name ends up as the text "null".
     */
    public void showFinish(String imageUrl, String toolName) {
        super.show();

        UserHelper.loadAvatarDefault(getContext(), imageUrl, imageView);

        String hint = getContext().getString(R.string.fragment_compose);
        // The full text is the prefix plus the name. The two segments are passed alongside
        // parallel arrays holding one entry per segment, with both colored R.color.compose and
        // sized 15.
        ShareUtils.setStyledText
                (getContext(), toolTextView, hint + toolName,
                        new String[]{hint, toolName},
                        new int[]{R.color.compose, R.color.compose},
                        new int[]{0, 1},
                        new int[]{15, 15});
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
