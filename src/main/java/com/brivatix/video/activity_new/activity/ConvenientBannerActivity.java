/*
 * Full-screen image viewer for one trend post. initViews reads the image URL list, start index,
 * like and comment counts, like state, trend id and list position from Intent extras, then shows
 * the images in a ConvenientBanner with a page counter. Tapping like sends a request through
 * TrendsViewModel, whose callback updateLike flips the local liked flag and swaps the heart icon.
 * Tapping comment opens a reused CommentDialog that writes new counts back. On pause a LikeEvent
 * with the current state is posted on the default EventBus. NetImageHolder loads each page with
 * Glide and sizes its ImageView from the bitmap's aspect ratio.
 */
package com.brivatix.video.activity_new.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.legacy.widget.Space;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.lorvedor.module.livestudio.model.TrendsViewModel;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.brivatix.video.activity_new.base.BaseInjectActivity;
import com.renrovia.common.util.LogUtil;
import com.renrovia.network.bean.LikeEntity;
import com.prirara.renrovia.R;

import java.util.ArrayList;

import kotlin.Unit;

import dialog.CommentDialog;

import event.LikeEvent;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import util.KeyboardUtil;

import com.renrovia.common.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;
/**
 * 图片查看类
 */
public class ConvenientBannerActivity extends BaseInjectActivity implements View.OnClickListener {


    /**
     * These views are bound by findViewById in initViews and are null before it runs.
     */
    ConvenientBanner banner;
    Space statusSpace;
    AppCompatTextView currentNum;
    AppCompatTextView likeText;
    AppCompatTextView commentText;

    /**
     * Replaced by the "image_list" extra in initViews; the initial empty list only covers calls
     * made before that.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Trend id used by the like request, the comment dialog and the LikeEvent.
     */
    private int tid;
    /**
     * Zero-based index of the image to show first; also feeds the counter in initData2.
     */
    private int imagePosition;
    private String comments;
    private String likes;
    /**
     * Local like state. updateLike inverts it on every non-null response instead of reading it
     * from the response.
     */
    private boolean liked;
    /**
     * Caller's list position from the "position" extra, only sent back in the LikeEvent.
     */
    private int position;
    private int type;
    /**
     * Passed to setCanLoop; cleared in initViews when there is at most one image.
     */
    private boolean autoPlay = true;
    private CommentDialog commentDialog;
    private TrendsViewModel viewModel;
    private Activity activityRef;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_convenient_banner;
    }

    /**
     * Callback body for likeTrend. The count text always comes from the response data, but the
     * icon follows the locally flipped flag. For example, with liked false and data 8, liked
     * becomes true, the text reads "8" and the red heart is shown. A null entity changes nothing.
     */
    private Unit updateLike(LikeEntity likeEntity) {
        if (likeEntity != null) {
            if (!liked) {
                liked = true;
                likeText.setText("" + likeEntity.getData());
                Drawable red = ResourcesCompat.getDrawable(getResources(),
                        R.drawable.ic_heart_red, null);
                likeText.setCompoundDrawablesWithIntrinsicBounds(red, null, null, null);

            } else {
                liked = false;
                likeText.setText("" + likeEntity.getData());
                Drawable gray = ResourcesCompat.getDrawable(getResources(),
                        R.drawable.ic_white_heart, null);
                likeText.setCompoundDrawablesWithIntrinsicBounds(gray, null, null, null);
            }
        }
        // The Kotlin function type expects Unit, and null is returned in its place.
        return null;
    }

    @Override
    protected void initData2() {
        // The counter is one-based. With imagePosition 2 and five images it reads "3/5". It needs
        // images and imagePosition already filled by initViews.
        currentNum.setText(imagePosition + 1 + "/" + images.size());
    }

    @Override
    protected void initViews() {
        banner = (ConvenientBanner) findViewById(R.id.picture_banner);
        statusSpace = (Space) findViewById(R.id.v_status_space);
        currentNum = (AppCompatTextView) findViewById(R.id.currentNum);
        likeText = (AppCompatTextView) findViewById(R.id.tv_trend_like);
        likeText.setOnClickListener(ConvenientBannerActivity.this);
        commentText = (AppCompatTextView) findViewById(R.id.tv_trend_comment);
        commentText.setOnClickListener(ConvenientBannerActivity.this);
        findViewById(R.id.close_iv).setOnClickListener(ConvenientBannerActivity.this);
        // The ViewModel is scoped to this activity.
        viewModel = new ViewModelProvider(this).get(TrendsViewModel.class);
        activityRef = this;
        setStatusHeight(statusSpace);
        setStatusBarColor(R.color.black1);
        // Unchecked cast. The extra must hold an ArrayList of image URL strings.
        images = (ArrayList<String>) getIntent().getSerializableExtra("image_list");
        tid = getIntent().getIntExtra("trends_tid", 0);
        imagePosition = getIntent().getIntExtra("image_position", 0);
        likes = getIntent().getStringExtra("trends_likes");
        comments = getIntent().getStringExtra("trends_comments");
        liked = getIntent().getBooleanExtra("trends_status", false);
        position = getIntent().getIntExtra("position", 0);
        type = getIntent().getIntExtra("type", 0);
        likeText.setText(likes);
        commentText.setText(comments);


        // finish() only schedules the close, so the rest of initViews still runs with the empty
        // list.
        if (images.size() < 1) {
            finish();
        }

        // The not-liked icon set here is ic_white_heart, as updateLike uses for the same state.
        if (liked) {
            Drawable red = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.ic_heart_red, null);
            likeText.setCompoundDrawablesWithIntrinsicBounds(red, null, null, null);

        } else {
            Drawable gray = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.ic_white_heart, null);
            likeText.setCompoundDrawablesWithIntrinsicBounds(gray, null, null, null);
        }

        // With zero or one image the banner does not loop.
        if (images.size() <= 1)
            autoPlay = false;

        // Each page inflates item_picture_banner_conven and is bound by a NetImageHolder to one
        // URL from images.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new NetImageHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_picture_banner_conven;
            }
        }, images)
                .setCanLoop(autoPlay)
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The listener gets a zero-based page index, shown one-based to match
                        // initData2.
                        if (position >= 0 && currentNum != null) {
                            currentNum.setText(position + 1 + "/" + images.size());
                        }
                    }
                });
        // Jumps to the start index from the intent; an empty list skips this.
        if (images.size() > 0)
            banner.setCurrentItem(imagePosition);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (banner != null) {
            // Stops the banner's automatic page turning when the activity is destroyed.
            banner.stopTurning();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_trend_like:
                requestLike(tid);
                break;

            case R.id.tv_trend_comment:
                // The dialog is created once and reused. The trend id and count listener are set
                // again on every open.
                if (commentDialog == null){
                    commentDialog = new CommentDialog(this, this.comments, this);
                }
                commentDialog.setTrendId(tid);
                // New totals from the dialog replace the comment text, which onPause later parses.
                commentDialog.setOnCommentCountListener(count -> setCommentCount(count));
                commentDialog.show();
                break;

            case R.id.close_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Both counts are parsed from the displayed text. Text that is not an integer, such as
            // an empty string from a missing extra, throws NumberFormatException; it is printed
            // below and no event is posted.
            EventBus.getDefault().post(new LikeEvent(position, liked, Integer.parseInt(likeText.getText().toString()), Integer.parseInt(commentText.getText().toString()), tid));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setCommentCount(int count) {
        commentText.setText("" + count);
    }

    private void requestLike(int id) {
        // The id is sent as a decimal string. The LikeEntity result is handed to updateLike.
        viewModel.likeTrend(id + "", it -> {
            return updateLike(it);
        });
    }

    /**
     * 网络加载--Glide加载
     */
    public static class NetImageHolder extends Holder<String> {
        /**
         * Bound in initView and then resized in each updateUI.
         */
        private ImageView imageView;

        public NetImageHolder(View view) {
            super(view);
        }

        @Override
        protected void initView(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.iv_banner);
            // FIT_XY stretches the bitmap to the view bounds, so the layout size set in
            // onResourceReady decides the shown aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(String data) {
            try {
                // Uses the context held by EVBaseNetworkClient and asks Glide to decode at about
                // 220×390 dp. The bitmap arrives through the SimpleTarget below.
                Glide.with(EVBaseNetworkClient.context).asBitmap().load(data).override(DensityUtil.dp2px(EVBaseNetworkClient.context, 220), DensityUtil.dp2px(EVBaseNetworkClient.context,390))
                        .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable placeholder) {
                        super.onLoadFailed(placeholder);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Sizing example: on a 1080×2340 screen at density 3 the cap is 2340−150 =
                        // 2190. A 600×1200 bitmap gives 1080×2160, which is kept. A 600×1500
                        // bitmap gives 1080×2700, which becomes 876×2190.
                        float bitmapWidth = resource.getWidth();
                        float bitmapHeight = resource.getHeight();
                        // The cast assumes iv_banner sits directly in a LinearLayout in the item
                        // layout.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        int screenWidth = KeyboardUtil.getScreenWidth(EVBaseNetworkClient.context);
                        int screenHeight = KeyboardUtil.getScreenHeight(EVBaseNetworkClient.context);
                        layoutParams.width = screenWidth;
                        // The width is set to the screen width, and the height is scaled by the
                        // same factor to keep the bitmap's aspect ratio.
                        layoutParams.height = (int) ((screenWidth / bitmapWidth) * bitmapHeight);
                        // Largest allowed height: screen height minus 50 dp.
                        float tht = (screenHeight - DensityUtil.dp2px(EVBaseNetworkClient.context, 50));
                        //高度大于屏幕高度
                        LogUtil.d("updateUI", "tht=" + tht);
                        LogUtil.d("updateUI", "layoutParams.height=" + layoutParams.height);
                        float wd = layoutParams.width;
                        float ht = layoutParams.height;
                        // When too tall, both sides shrink by tht/ht, so the aspect ratio is kept.
                        if (ht > tht) {
                            layoutParams.height = (int) tht;
                            layoutParams.width = (int) (wd * (tht / ht));
                        }
                        LogUtil.d("updateUI", "scw=" + screenWidth + "  sch=" + screenHeight);
                        LogUtil.d("updateUI", "wd=" + bitmapWidth + "  ht=" + bitmapHeight);
                        LogUtil.d("updateUI", "layoutParams.width=" + layoutParams.width + "  layoutParams.height=" + layoutParams.height);

                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageBitmap(resource);
                    }
                });
            } catch (Exception e){
                e.printStackTrace();
            }


        }
    }


}
