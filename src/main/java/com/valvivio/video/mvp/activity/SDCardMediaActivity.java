/*
 * Lists media files from shared storage in a three-column grid and returns the one the user taps
 * to the calling activity. The "type" extra picks the query: 1 reads video paths from MediaStore
 * and keeps only clips between 7 seconds and 5 minutes, and 2 reads every image path. The query
 * and every video metadata read run synchronously inside onCreate. Once loading finishes, the
 * state layout shows either the grid or its empty view. A tap ends the activity with RESULT_OK and
 * the chosen SDCardMedia under "media_data".
 */
package com.valvivio.video.mvp.activity;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter_new.SDCardMediaAdapter;
import com.valvivio.video.adapter_new.SpaceItemDecoration;
import com.valvivio.video.base.mvp.EmptyActivity;
import com.valvivio.video.bean.SDCardMedia;
import com.valvivio.video.utils.StatusBarUtils;
import com.valvivio.video.view.StateLayout;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

public class SDCardMediaActivity extends EmptyActivity {

    private RecyclerView recyclerView;
    private StateLayout stateLayout;
    /**
     * Created only for video listings and reused for every path in the cursor. onDestroy releases
     * it when it is non-null.
     */
    private MediaMetadataRetriever retriever;
    /**
     * Stays null when the type is neither 1 nor 2, or when the query returns no cursor. Both cases
     * fall through to the empty view.
     */
    private List<SDCardMedia> mediaList;

    /**
     * Reads a video's duration in milliseconds and appends an SDCardMedia (type 1) only when it
     * passes the length filter. Empty paths, files the retriever cannot open, and files with no
     * duration metadata are skipped without an entry.
     */
    private void addVideoCandidate(String mediaPath) {
        if (!TextUtils.isEmpty(mediaPath)) {
            try {
                // A path that cannot be opened returns here, so one bad file does not stop the
                // scan of the rest of the cursor.
                retriever.setDataSource(mediaPath);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (durationText == null) {
                return;
            }
            long duration = Long.parseLong(durationText);
            //只保留7秒到5分钟之间的视频
            long day = duration / (1000 * 60 * 60 * 24);
            long hour = (duration - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long min = (duration - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
            long s = (duration - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - min * (1000 * 60)) / 1000;
            // Splits the duration into whole minutes and seconds and keeps 0:07 through 5:00.
            // Sub-second remainders are dropped, so 5000 to 5999 ms still counts as 5:00. For
            // example, 95400 ms gives min 1 and s 35 and is kept, while 6500 ms gives min 0 and s
            // 6 and is skipped.
            if ((day <= 0 && hour <= 0) && ((min == 0 && s >= 7) || (min == 5 && s <= 0) || (min > 0 && min < 5))) {
                SDCardMedia media = new SDCardMedia();
                media.mediaType = 1;// 视频
                media.mediaPath = mediaPath;
                media.mediaDuration = duration;
                // Builds an "mm:ss" label. A single leading zero works because min is at most 5
                // here: 95400 ms becomes "01:35", and 65000 ms becomes "01:05".
                String videoDuration = "0" + min + ":";
                if (s >= 10) {
                    videoDuration += s;
                } else {
                    videoDuration += "0" + s;
                }
                media.videoDuration = videoDuration;
                mediaList.add(media);
            }
        }
    }

    private void initView() {
        recyclerView = findViewById(R.id.sdcard_video_container);
        stateLayout = findViewById(R.id.sdcard_video_layout);
    }

    private void initData() {
        // A missing "type" extra reads as 0. That matches neither query, so the screen goes from
        // loading straight to empty.
        int type = getIntent().getIntExtra("type", 0);
        stateLayout.showLoading();
        loadMediaList(type);
    }

    /**
     * Fills mediaList for the given type, then shows either the grid or the empty view. Videos are
     * ordered by title and images by bucket display name, because those columns are passed as the
     * sort order.
     */
    private void loadMediaList(int type) {
        if (type == 1) {
            setToolbarTitle(getString(R.string.select_video));
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{MediaStore.Video.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, projection, null, null, MediaStore.Video.Media.TITLE);
            if (cursor != null) {
                // Sized to the cursor's row count as an upper bound, since videos outside the
                // length range are not added.
                mediaList = new ArrayList<>(cursor.getCount());
                retriever = new MediaMetadataRetriever();
                while (cursor.moveToNext()) {
                    String mediaPath = cursor.getString(0);
                    addVideoCandidate(mediaPath);
                }
                cursor.close();
            }
        } else if (type == 2) {
            setToolbarTitle(getString(R.string.select_picture));
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, projection, null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            if (cursor != null) {
                // Images are added without any filtering, so every row in the cursor becomes an
                // entry.
                mediaList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    SDCardMedia media = new SDCardMedia();
                    media.mediaType = 2;// 图片
                    media.mediaPath = cursor.getString(0);
                    mediaList.add(media);
                }
                cursor.close();
            }
        }

        // Only a non-empty list gets the grid. A null list and an empty list both show the empty
        // state.
        if (mediaList != null && mediaList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            GridLayoutManager manager = new GridLayoutManager(this, 3);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new SpaceItemDecoration(3, 2, false));
            SDCardMediaAdapter adapter = new SDCardMediaAdapter(mediaList);
            //缩放动画效果
            AnimationAdapter animationAdapter = new ScaleInAnimationAdapter(adapter);
            animationAdapter.setDuration(1000);
            // With firstOnly set to false, the scale-in animation plays every time an item is
            // bound, including when the user scrolls back to it, not only on first appearance.
            animationAdapter.setFirstOnly(false);
            recyclerView.setAdapter(animationAdapter);
            // The listener goes on the inner adapter, not the animation wrapper. The tapped media
            // is sent back under "media_data", which ShootVideoActivity reads in onActivityResult.
            adapter.setOnItemClickListener(new SDCardMediaAdapter.OnMediaClickListener() {
                @Override
                public void onMediaClick(SDCardMedia media) {
                    Intent intent = new Intent();
                    intent.putExtra("media_data", media);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            stateLayout.showContent();
        } else {
            recyclerView.setVisibility(View.GONE);
            stateLayout.showEmpty();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_sdcard_video);
        setToolbarBackgroundColor(getResources().getColor(R.color.base_black));
        setToolbarTitleColor(getResources().getColor(R.color.white));
        setLeftIconRes(R.drawable.video_back);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.base_black));
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The retriever exists only if a video listing was loaded. It is nulled after release so
        // it cannot be used again.
        if (retriever != null) {
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            retriever = null;
        }
    }

}
