/*
 * Edits whether a video is paid and how long its free preview lasts, then returns "price" and
 * "time" to the caller. It reads the current "time", "price" and "duration" extras, and a non-zero
 * price pre-checks the box and shows both input rows. The toolbar's complete item checks the
 * inputs and finishes with RESULT_OK. An unchecked box always returns price 0 and time 0.
 */
package com.valvivio.video.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.prirara.renrovia.R;
import com.valvivio.video.base.mvp.EmptyActivity;
import com.valvivio.video.base.mvp.ToolbarConfig;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.StatusBarUtils;

public class VideoLockActivity extends EmptyActivity {

    CheckBox checkBox;
    EditText timeEdit, priceEdit;
    RelativeLayout timeLayout, priceLayout;
    /**
     * Compared directly with the entered free time, so both must use the same unit.
     */
    long videoTime; // 视频时长
    int price;// 价格
    /**
     * Shown in the time field only when a price was passed in.
     */
    int freeDuration;// 持续时间

    private void initView() {
        priceLayout = findViewById(R.id.price_layout);
        timeLayout = findViewById(R.id.time_layout);
        priceEdit = findViewById(R.id.price_edit);
        timeEdit = findViewById(R.id.time_edit);

        checkBox = findViewById(R.id.check);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                priceLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                timeLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void loadLockSettings() {
        Intent intent = getIntent();
        videoTime = intent.getLongExtra("time", 0);
        price = intent.getIntExtra("price", 0);
        freeDuration = intent.getIntExtra("duration", 0);
        // A price of 0 means unlocked. The checkbox listener also toggles both rows when this call
        // changes the box's state.
        checkBox.setChecked(price != 0);
        if (price != 0) {
            timeEdit.setText(String.valueOf(freeDuration));
            priceEdit.setText(String.valueOf(price));
            priceLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_lock);
        setToolbarBackgroundColor(getResources().getColor(R.color.base_black));
        setToolbarTitleColor(getResources().getColor(R.color.white));
        setLeftIconRes(R.drawable.video_back);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.base_black));

        setRightItem(new ToolbarConfig(false, getString(R.string.complete), R.color.color665FFF));
        initView();
        loadLockSettings();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.toolbar_right) {
            // Checks run in order and stop at the first failure with a toast. The price must be
            // present and parse as an int; the free time must be present, parse, not exceed
            // videoTime and fall between 5 and 20 inclusive.
            if (checkBox.isChecked()) {
                // This local price hides the field of the same name, so the field keeps the value
                // loaded from the intent.
                int price = 0;// 价格
                if (TextUtils.isEmpty(priceEdit.getText())) {// 没有设置价格
                    ToastUtils.show(this, getString(R.string.set_video_price));
                    return;
                }
                try {
                    price = Integer.parseInt(priceEdit.getText().toString());// 设置价格
                } catch (NumberFormatException e) {
                    ToastUtils.show(this, getString(R.string.set_video_price));
                    return;
                }
                int time = 0;
                if (TextUtils.isEmpty(timeEdit.getText())) {// 未设置免费的时间
                    ToastUtils.show(this, getString(R.string.set_video_free_time));
                    return;
                }
                try {
                    time = Integer.parseInt(timeEdit.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.show(this, getString(R.string.video_free_time_too_long));
                    return;
                }
                // The video-length check runs before the 5 to 20 range check. With videoTime 10
                // and time 15, the video-too-short message is shown, not the range message.
                if (videoTime < time) {
                    ToastUtils.show(this, getString(R.string.video_time_too_long));
                    return;
                }
                if (time > 20) {
                    ToastUtils.show(this, getString(R.string.video_free_time_too_long));
                    return;
                }
                if (time < 5) {
                    ToastUtils.show(this, getString(R.string.video_free_time_too_short));
                    return;
                }
                // With videoTime 30, price 50 and time 12, every check passes and the caller
                // receives price 50 and time 12.
                Intent intent = new Intent();
                intent.putExtra("price", price);
                intent.putExtra("time", time);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Returning price 0 marks the video as unlocked, which loadLockSettings reads as
                // an unchecked box when the screen is opened again.
                Intent intent = new Intent();
                intent.putExtra("price", 0);
                intent.putExtra("time", 0);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
