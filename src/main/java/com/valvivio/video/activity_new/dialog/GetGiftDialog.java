/*
 * Shows a centred dialog announcing a received gift. showGift shows it, then fills the name and
 * description from a CountDownEntity, and only the confirm button closes it.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.video.CountDownEntity;

public class GetGiftDialog extends Dialog {
    private ImageView giftImage;
    private TextView giftNameText;
    private TextView giftDescText;

    public GetGiftDialog(@NonNull Context context) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_get_gift_layout);
        giftImage = findViewById(R.id.iv_gift_image);
        giftNameText = findViewById(R.id.tv_gift_get);
        giftDescText = findViewById(R.id.tv_gift_desc);
        findViewById(R.id.tv_gift_confirm).setOnClickListener(v -> dismiss());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
        }
        // The back key and taps outside the dialog cannot close it, so the confirm button is the
        // only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void showGift(CountDownEntity entity) {
        super.show();
        // The gift name is formatted into the get_gift_name string resource.
        giftNameText.setText(getContext().getString(R.string.get_gift_name, entity.getGiftName()));
        giftDescText.setText(entity.getExplain());
    }
}
