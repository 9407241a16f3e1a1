/*
 * Publishes a recorded video. It reads the video path and duration from the launching intent and
 * shows a frame taken from the video as the cover. It then collects a description, a city and lock
 * settings from screens started for a result. onClick starts requests 1, 16 and 256, and
 * onActivityResult stores what each returns: price and free time, the city text, or a picked cover
 * media. On publish, a picked cover file is sent when it has a path; otherwise the extracted frame
 * is written to a JPEG and that file is sent. When the presenter reports success, this screen and
 * the shooting screen are closed, and onDestroy frees the frame bitmap and the retriever.
 */
package com.valvivio.video.mvp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.list.CitySelectListActivity;
import com.valvivio.video.base.mvp.MVPBaseActivity;
import com.valvivio.video.bean.SDCardMedia;
import com.valvivio.video.bean.VideoPushBean;
import com.valvivio.video.utils.ActivityStack;
import com.valvivio.video.utils.FileConstants;
import com.valvivio.video.utils.StatusBarUtils;
import com.valvivio.video.utils.ToastUtils;

import app.feed.presenter.PublishVideoPresenter;
import app.feed.view.PublishVideoView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PublishVideoActivity extends MVPBaseActivity<PublishVideoView, PublishVideoPresenter> implements PublishVideoView {

    private RelativeLayout lockLayout;
    private RelativeLayout locationLayout;
    private ImageView coverImage;
    private TextView lockText;
    private TextView publishButton;
    private TextView locationText;
    private TextView descriptionText;
    /**
     * Set only by saveCoverToFile, and read by publishVideo only when the extracted frame is the
     * cover.
     */
    private String coverPath;
    private String videoPath;
    /**
     * Taken from the "time" extra, defaulting to 0. It is forwarded to the lock screen and sent as
     * the duration.
     */
    private long videoTime;
    /**
     * Stays 0 until the lock screen returns OK, and is overwritten by each later OK result.
     */
    private int freeTime;
    /**
     * Zero means the video is not locked; onActivityResult uses that test to choose the lock
     * label.
     */
    private int price;
    private MediaMetadataRetriever metadataRetriever;
    private Bitmap coverBitmap;
    /**
     * Null until a cover is picked through request 256, and replaced by each later pick.
     */
    private SDCardMedia selectedMedia;
    /**
     * True when the extracted frame, not a picked media file, supplies the cover file.
     */
    private boolean useCustomCover;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_video);
        setToolbarBackgroundColor(getResources().getColor(R.color.base_black));
        setToolbarTitleColor(getResources().getColor(R.color.white));
        setLeftIconRes(R.drawable.video_back);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.base_black));
        initView();
        loadCoverFrame();
    }

    private void loadCoverFrame() {
        videoPath = getIntent().getStringExtra("path");
        videoTime = getIntent().getLongExtra("time", 0);
        metadataRetriever = new MediaMetadataRetriever();
        // Without a path the retriever gets no source and coverBitmap stays null. The image view
        // then shows nothing, and publishVideo returns without sending if it needs the frame.
        if (videoPath != null) {
            metadataRetriever.setDataSource(videoPath);
            coverBitmap = metadataRetriever.getFrameAtTime();
        }
        coverImage.setImageBitmap(coverBitmap);
    }

    private void publishVideo() {
        if (TextUtils.isEmpty(descriptionText.getText())) {
            ToastUtils.show(this, getString(R.string.input_description));
            return;
        }
        if (TextUtils.isEmpty(locationText.getText())) {
            ToastUtils.show(this, getString(R.string.select_position));
            return;
        }
        // Example: nothing picked gives selectedMedia null, so the value is true and the frame is
        // saved. A pick whose mediaPath is set gives false, and that path is sent as the cover.
        useCustomCover = selectedMedia == null || selectedMedia.mediaPath == null;
        if (useCustomCover) {
            if (coverBitmap == null) return;
            saveCoverToFile(coverBitmap);
        }
        VideoPushBean videoPushBean = new VideoPushBean();
        videoPushBean.desc = descriptionText.getText().toString();
        videoPushBean.location = locationText.getText().toString();
        videoPushBean.duration = (int) videoTime;
        videoPushBean.freeTime = freeTime;
        videoPushBean.price = price;

        File videoFile = new File(videoPath);
        File coverFile = new File(useCustomCover ? coverPath : selectedMedia.mediaPath);

        presenter.publish(this, videoFile, coverFile, videoPushBean);
    }

    private void initView() {
        lockText = findViewById(R.id.lock_text);
        coverImage = findViewById(R.id.cover_image);
        lockLayout = findViewById(R.id.lock_layout);
        descriptionText = findViewById(R.id.content);
        publishButton = findViewById(R.id.publish);
        locationText = findViewById(R.id.location_text);
        locationLayout = findViewById(R.id.location_layout);
        locationLayout.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        lockLayout.setOnClickListener(this);
        publishButton.setOnClickListener(this);
    }

    public void saveCoverToFile(Bitmap bitmap) {
        // The millisecond timestamp gives each save a new file name, so an earlier cover file is
        // not overwritten.
        coverPath = FileConstants.IMAGE_DIR + File.separator + System.currentTimeMillis() + ".jpg";
        File file = new File(coverPath);
        // try-with-resources closes the stream on both paths. JPEG quality 80 trades file size
        // against detail.
        try (BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other non-OK result leaves the price, city and cover values as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    price = data.getIntExtra("price", 0);
                    freeTime = data.getIntExtra("time", 0);
                    // The selected state marks the label as locked whenever a price is set.
                    lockText.setSelected(price != 0);
                    if (price == 0) {
                        lockText.setText(getResources().getString(R.string.video_lock));
                    } else {
                        // The lock_content string is formatted with freeTime first and price
                        // second, and the coin unit is appended.
                        lockText.setText(getResources().getString(R.string.lock_content, freeTime, price) + getResources().getString(R.string.unit_e_coin));
                    }
                    break;
                case 16:
                    String extra = data.getStringExtra("extra_key_select_city");
                    locationText.setText(extra);
                    break;
                case 256:
                    // The Glide preview replaces the frame on screen. coverBitmap is kept so
                    // onDestroy can still recycle it.
                    selectedMedia = data.getParcelableExtra("media_data");
                    Glide.with(this)
                            .load(selectedMedia.mediaPath)
                            .into(coverImage);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.location_layout) {
            startActivityForResult(new Intent(this, CitySelectListActivity.class), 16);
        } else if (v.getId() == R.id.cover_image) {
            Intent intent = new Intent(this, SDCardMediaActivity.class);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 256);
        } else if (v.getId() == R.id.publish) {
            publishVideo();
        } else if (v.getId() == R.id.lock_layout) {
            Intent intent = new Intent(this, VideoLockActivity.class);
            // The current values are sent so the lock screen can start from them. Free time goes
            // out under "duration" but comes back under "time".
            intent.putExtra("time", videoTime);
            intent.putExtra("duration", freeTime);
            intent.putExtra("price", price);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRecycled check avoids recycling the same bitmap twice.
        if (coverBitmap != null && !coverBitmap.isRecycled()) {
            coverBitmap.recycle();
            coverBitmap = null;
        }
        if (metadataRetriever != null) {
            // The exception is caught so a failed release does not stop onDestroy from clearing
            // the field.
            try {
                metadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            metadataRetriever = null;
        }
    }

    @Override
    public void onPublishSuccess() {
        ToastUtils.show(this, getResources().getString(R.string.video_short_publish_success));
        // Closes the shooting screen held in the activity stack, so finishing here does not return
        // to it.
        ActivityStack.getInstance().finishActivity(ShootVideoActivity.class);
        finish();
    }
}
