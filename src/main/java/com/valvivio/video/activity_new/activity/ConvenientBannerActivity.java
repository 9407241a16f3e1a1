/*
 * Shows a trend's images full screen in a swipeable banner with a page counter, along with like
 * and comment counts that the user can change here. initViews reads the image list, trend id,
 * counts, like state and list position from the launching intent, fills the banner and jumps to
 * the requested image. loadData then writes the first counter text. Liking calls the server and
 * sets the heart icon and count from its reply, and commenting opens a reused reply dialog that
 * updates the comment count. On pause, the like state and both counts are posted on the EventBus
 * together with the list position.
 */
package com.valvivio.video.activity_new.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.LikeEntity;
import com.valvivio.video.dialog.ReplyDialog;
import com.valvivio.video.mvp.event.LikeEvent;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.view_new.AutoScaleWidthImageView;

import app.net.ApiHelper;
import json.callback.StatusCodeCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ConvenientBannerActivity extends BaseInjectActivity {
    @BindView(R.id.picture_banner)
    ConvenientBanner banner;
    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.currentNum)
    AppCompatTextView currentNum;
    @BindView(R.id.tv_trend_like)
    AppCompatTextView tvLikes;
    @BindView(R.id.tv_trend_comment)
    AppCompatTextView tvComment;
    /**
     * 动态图片资源地址
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * 循环轮转
     */
    private boolean canLoop = true;
    //当前动态ID
    private int trendsTid;
    //当前动态图片播放位置
    private int imagePosition;
    //点赞的人数
    private String likesText;
    //评论的人数
    private String commentsText;
    //点赞状态
    private boolean liked;
    //动态条目的位置
    private int position;
    //评论窗口
    private ReplyDialog commentDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_convenient_banner;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        setStatusBarColor(R.color.black1);
        // The intent carries an ArrayList under image_list; its size drives looping, the counter
        // denominator and the initial jump.
        imageList = (ArrayList<String>) getIntent().getSerializableExtra("image_list");
        trendsTid = getIntent().getIntExtra("trends_tid", 0);
        imagePosition = getIntent().getIntExtra("image_position", 0);
        likesText = getIntent().getStringExtra("trends_likes");
        commentsText = getIntent().getStringExtra("trends_comments");
        liked = getIntent().getBooleanExtra("trends_status", false);
        position = getIntent().getIntExtra("position", 0);
        getIntent().getIntExtra("type", 0);

        tvLikes.setText(likesText);
        tvComment.setText(commentsText);
        if (imageList.size() < 1) {
            finish();
        }
        // The heart icon follows the like state passed in: red when liked and white otherwise,
        // drawn at the start of the count text.
        if (liked) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_heart_red);
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_white_heart);
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        // With zero or one image looping is turned off; two or more images keep the default
        // canLoop of true.
        if (imageList.size() <= 1) {
            canLoop = false;
        }
        //加载图片
        banner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new NetImageHolder(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_picture_banner;
                    }
                }
                , imageList);
        banner.setCanLoop(canLoop);
        banner.setOnPageChangeListener(new OnPageChangeListener() {
            //页面切换时更新页码
            @Override
            public void onPageSelected(int index) {
                // The counter is one-based, so with five images index 2 shows "3/5". Negative
                // indexes are skipped, as is a currentNum that unbind has nulled.
                if (index >= 0 && currentNum != null) {
                    currentNum.setText((index + 1) + "/" + imageList.size());
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
        // imagePosition is a zero-based index into imageList.
        if (imageList.size() > 0)
            banner.setCurrentItem(imagePosition);
    }

    @Override
    protected void loadData() {
        // Writes the counter from the intent's start position; for example, imagePosition 0 with
        // four images gives "1/4".
        currentNum.setText((imagePosition + 1) + "/" + imageList.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner's automatic page turning when the screen is destroyed.
        if (banner != null)
            banner.stopTurning();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Counts are read back from the text views because the like reply and the comment
            // dialog write their latest numbers only there. Text that does not parse as an integer
            // throws NumberFormatException, which is caught, and no event is posted for that
            // pause.
            EventBus.getDefault().post(new LikeEvent(position, liked, Integer.parseInt(tvLikes.getText().toString()),
                    Integer.parseInt(tvComment.getText().toString()), trendsTid));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Close finishes the screen, the like count toggles the like, and the comment count opens the
     * reply dialog.
     */
    @Override
    @OnClick({R.id.tv_trend_like, R.id.tv_trend_comment,
            R.id.close_iv})
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.tv_trend_like:
                requestLike(trendsTid); //点赞
                break;
            case R.id.tv_trend_comment:
                // The dialog is built once with the initial comments text and reused on later
                // taps.
                if (commentDialog == null) {
                    commentDialog = new ReplyDialog(this, commentsText);
                }
                commentDialog.showForTrend(trendsTid);
                // Copies each reported reply count into tvComment, which onPause later parses.
                commentDialog.setReplyCountListener(new ReplyDialog.ReplyCountListener() {
                    @Override
                    public void onReplyCountChanged(int count) {
                        tvComment.setText(count + "");
                    }
                });

                break;
        }
    }

    /**
     * 动态点赞
     */
    private void requestLike(int tid) {
        // The same request is sent for liking and unliking; onSuccess picks the direction from the
        // local liked flag.
        ApiHelper.getLikeInfo(tid, new StatusCodeCallback<LikeEntity>() {
            @Override
            public void onLotusError(int error, String errorMsg) {
                // Errors show the server's message as a toast through the application context.
                ToastUtils.show(YZBApplication.getInstance(), errorMsg);
                super.onLotusError(error, errorMsg);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<LikeEntity> response) {
                // On a non-null body the local flag flips, the count text is replaced with the
                // reply's data value, and the heart icon switches to match.
                if (response.body() != null) {
                    if (!liked) {
                        liked = true;
                        tvLikes.setText(response.body().getData() + "");
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_heart_red);
                        tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    } else {
                        liked = false;
                        tvLikes.setText(response.body().getData() + "");
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_white_heart);
                        tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    }
                }
            }
        });
    }

    /**
     * 网络图片的Holder
     */
    public static class NetImageHolder extends com.bigkoo.convenientbanner.holder.Holder<String> {

        /**
         * Set once in initView and reused for every URL this holder displays.
         */
        private AutoScaleWidthImageView imageView;

        public NetImageHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = itemView.findViewById(R.id.iv_banner);
            // FIT_XY stretches the image to fill the view's bounds, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(String data) {
            try {
                // Glide loads the URL asynchronously and shows the default thumbnail until it
                // arrives. Any exception while starting the load is printed and the page is left
                // as it was.
                Glide.with(imageView.getContext()).load(data).placeholder(R.drawable.ic_default_thumb).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
