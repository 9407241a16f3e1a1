/*
 * Edits the lock settings for a video: a price and a free preview time. restoreLockState fills the
 * form from the caller's extras, and the checkbox shows or hides the price and time rows. A click
 * on R.id.toolbar_right checks the input and returns "price" and "time" as the result; when the
 * box is unchecked both are 0, which the caller treats as unlocked.
 */
package com.valvivio.video.mvp.valvivio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.prirara.renrovia.R;
import com.valvivio.video.base.mvp.EmptyActivity;
import com.valvivio.video.base.mvp.ToolbarConfig;
import com.valvivio.video.utils.ToastUtils;

public class YZBVideoLockActivity extends EmptyActivity {
    RelativeLayout priceLayout, timeLayout;
    EditText priceEdit, timeEdit;
    CheckBox lockCheckBox;

    /**
     * Read from the "time" extra and compared directly with the typed free time, so both must use
     * the same unit; if it is 0, any free time of 5 or more fails the length check.
     */
    long videoDuration;//视频时长
    int price;
    //限制试看的时长
    int freeTime;

    private void restoreLockState() {
        videoDuration = getIntent().getLongExtra("time", 0);
        price = getIntent().getIntExtra("price", 0);
        freeTime = getIntent().getIntExtra("duration", 0);

        // The box starts checked only when a nonzero price came in; with price 0 the rows keep
        // their layout visibility.
        lockCheckBox.setChecked(price != 0);

        if (price != 0) {
            timeEdit.setText(String.valueOf(freeTime));
            priceEdit.setText(String.valueOf(price));

            priceLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        priceLayout = findViewById(R.id.price_layout);
        timeLayout = findViewById(R.id.time_layout);
        priceEdit = findViewById(R.id.price_edit);
        timeEdit = findViewById(R.id.time_edit);

        lockCheckBox = findViewById(R.id.check);
        // Unchecking only hides the rows and leaves the typed text, but an unchecked box still
        // returns 0 for both values.
        lockCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                priceLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                timeLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.toolbar_right) {
            // These locals shadow the fields, so the fields stay as restored and only the locals
            // go into the result.
            int price = 0;
            int freeTime = 0;

            if (lockCheckBox.isChecked()) {
                //视频价格
                if (TextUtils.isEmpty(priceEdit.getText())) {
                    ToastUtils.show(this, getString(R.string.set_video_price));
                    return;
                }
                // parseInt throws on text that is not an int, for example a value above
                // 2147483647, and such text is rejected. An entered price of 0 is accepted and
                // reads as unlocked to the caller.
                try {
                    price = Integer.parseInt(priceEdit.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.show(this, getString(R.string.set_video_price));
                    return;
                }

                //免费时长
                if (TextUtils.isEmpty(timeEdit.getText())) {
                    ToastUtils.show(this, getString(R.string.set_video_free_time));
                    return;
                }

                int duration;
                try {
                    // Text that is not an int gets the too-long message.
                    duration = Integer.parseInt(timeEdit.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.show(this, getString(R.string.video_free_time_too_long));
                    return;
                }

                //免费时长不能超过视频总时长
                if (videoDuration < duration) {
                    ToastUtils.show(this, getString(R.string.video_time_too_long));
                    return;
                }
                //免费时长不超过20S
                if (duration > 20) {
                    ToastUtils.show(this, getString(R.string.video_free_time_too_long));
                    return;
                }
                //免费时长不少于5S
                if (duration < 5) {
                    ToastUtils.show(this, getString(R.string.video_free_time_too_short));
                    return;
                }

                freeTime = duration;
            }

            Intent intent = new Intent();
            // These keys are the ones the publish screen reads in its request-1 result.
            intent.putExtra("price", price);
            intent.putExtra("time", freeTime);
            setResult(RESULT_OK, intent);
            finish();

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valvivio_activity_video_lock);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();

        setToolbarBackgroundColor(getResources().getColor(R.color.white));
        setToolbarTitleColor(getResources().getColor(R.color.base_black));
        setLeftIconRes(R.drawable.video_back_pink);
        setRightItem(new ToolbarConfig(false, getString(R.string.complete), R.color.color_primary_5_3_0));

        initView();
        // Runs after initView because it writes into the found views.
        restoreLockState();
    }
}
