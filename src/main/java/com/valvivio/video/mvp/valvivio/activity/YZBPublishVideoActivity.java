/*
 * Lets the user publish a recorded video. It reads the video path and duration from the launching
 * intent and shows the first frame as the default cover. onClick opens child screens for a result
 * (16 for the city, 256 for a cover picture, 1 for lock settings), and onActivityResult copies
 * what they return into fields. publishVideo checks the description and city, writes the frame to
 * a jpg when no picture was picked, and passes the video file, cover file and a VideoPushBean to
 * the presenter. onPublishSuccess closes the shooting screen and this one, and onDestroy frees the
 * frame bitmap and the retriever.
 */
package com.valvivio.video.mvp.valvivio.activity;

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
import com.gyf.immersionbar.ImmersionBar;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.list.CitySelectListActivity;
import com.valvivio.video.base.mvp.MVPBaseActivity;
import com.valvivio.video.bean.SDCardMedia;
import com.valvivio.video.bean.VideoPushBean;
import com.valvivio.video.mvp.activity.SDCardMediaActivity;
import com.valvivio.video.mvp.activity.ShootVideoActivity;
import com.valvivio.video.utils.ActivityStack;
import com.valvivio.video.utils.FileConstants;
import com.valvivio.video.utils.ToastUtils;

import app.feed.presenter.PublishVideoPresenter;
import app.feed.view.PublishVideoView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class YZBPublishVideoActivity extends MVPBaseActivity<PublishVideoView, PublishVideoPresenter> implements PublishVideoView {

    private ImageView coverImage;
    private RelativeLayout locationLayout, lockLayout;
    private TextView descriptionText, locationText, lockText, publishButton;

    private MediaMetadataRetriever retriever;//用于读取媒体文件信息
    private String videoPath, coverPath;//视频和封面路径
    private long videoDuration;//视频时长

    /**
     * Recomputed on each publish attempt from media, so a picked picture always wins over the
     * frame.
     */
    private boolean coverFromFrame;//封面图是否是截取的视频帧
    /**
     * Null until the picture picker returns; a later pick replaces the earlier one.
     */
    private SDCardMedia media;//封面图
    private Bitmap coverBitmap;//截取的视频帧

    /**
     * Zero means unlocked; only the lock screen result (request 1) sets these, and both are sent
     * back to that screen so it can restore its form.
     */
    private int price;//锁定视频的价格
    private int freeTime;//试看的时长


    //读取视频帧作为封面
    private void loadVideoFrame() {
        // A missing "time" extra leaves the duration at 0, and the lock screen then rejects any
        // free time.
        videoPath = getIntent().getStringExtra("path");
        videoDuration = getIntent().getLongExtra("time", 0);

        retriever = new MediaMetadataRetriever();
        // With no path the retriever gets no source and coverBitmap stays null, so the image is
        // cleared and publishing later stops unless a picture was picked.
        if (videoPath != null) {
            retriever.setDataSource(videoPath);
            //默认截取第一帧
            coverBitmap = retriever.getFrameAtTime();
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

        // No pick, or a pick without a path, uses the frame; a pick with a path sends that file as
        // the cover.
        coverFromFrame = media == null || media.mediaPath == null;
        if (coverFromFrame) {
            // Returns without a message when there is no frame to save.
            if (coverBitmap == null) return;
            // saveCover must run first because it sets coverPath, which the publish call reads.
            saveCover(coverBitmap);
        }

        VideoPushBean video = new VideoPushBean();
        video.desc = this.descriptionText.getText().toString();
        video.location = this.locationText.getText().toString();
        // The long duration from the "time" extra is narrowed to int.
        video.duration = (int) videoDuration;
        video.freeTime = freeTime;
        video.price = price;

        presenter.publish(this, new File(videoPath), new File(coverFromFrame ? coverPath : media.mediaPath), video);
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

    /**
     * 将封面图缓存为本地jpg文件
     */
    public void saveCover(Bitmap bitmap) {
        //缓存路径
        coverPath = FileConstants.CACHE_DIR + File.separator + System.currentTimeMillis() + ".jpg";
        File coverFile = new File(coverPath);
        try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(coverFile))) {
            // JPEG at quality 80; an IOException is only printed, and coverPath is still set, so
            // publishing goes on with that path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bufferedOutputStream);
            bufferedOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen changes nothing, so earlier choices are kept.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 256://从相册选择封面图
                media = data.getParcelableExtra("media_data");
                Glide.with(this).load(media.mediaPath).into(coverImage);
                break;
            case 1://锁定视频
                price = data.getIntExtra("price", 0);
                freeTime = data.getIntExtra("time", 0);

                // The selected state marks the text as locked; a returned price of 0 resets it to
                // the plain lock label.
                lockText.setSelected(price != 0);
                if (price == 0) {
                    lockText.setText(getResources().getString(R.string.video_lock));
                } else {
                    // The lock_content format takes free time then price, and the coin unit is
                    // appended after it.
                    lockText.setText(getResources().getString(R.string.lock_content, freeTime, price) + getResources().getString(R.string.unit_e_coin));
                }
                break;

            case 16://选择城市
                String location = data.getStringExtra("extra_key_select_city");
                locationText.setText(location);

                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.location_layout) {
            startActivityForResult(new Intent(this, CitySelectListActivity.class), 16);
        } else if (view.getId() == R.id.cover_image) {
            Intent intent = new Intent(this, SDCardMediaActivity.class);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 256);
        } else if (view.getId() == R.id.publish) {
            publishVideo();
        } else if (view.getId() == R.id.lock_layout) {
            Intent intent = new Intent(this, YZBVideoLockActivity.class);
            // The lock screen reads "time" as the video length and "duration" as the current free
            // time.
            intent.putExtra("time", videoDuration);
            intent.putExtra("duration", freeTime);
            intent.putExtra("price", price);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valvivio_activity_publish_video);

        setToolbarBackgroundColor(getResources().getColor(R.color.white));
        setToolbarTitleColor(getResources().getColor(R.color.base_black));
        setLeftIconRes(R.drawable.video_back_pink);

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();

        // initView has to run before loadVideoFrame, which writes the frame into coverImage.
        initView();
        loadVideoFrame();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (coverBitmap != null && !coverBitmap.isRecycled()) {
            coverBitmap.recycle();
            coverBitmap = null;
        }
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            retriever = null;
        }
    }

    @Override
    public void onPublishSuccess() {
        ToastUtils.show(this, getResources().getString(R.string.video_short_publish_success));
        ActivityStack.getInstance().finishActivity(ShootVideoActivity.class);
        finish();
    }
}
