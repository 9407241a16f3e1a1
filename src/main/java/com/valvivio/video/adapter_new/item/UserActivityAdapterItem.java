/*
 * Binds a UserTrendsEntity into a timeline row: content, date parts, a single image or a
 * three-column image grid or a video thumbnail, plus like and reply counts. onBindView must run
 * before onBindData, because onBindData uses the ViewHolder that onBindView builds. Taps open the
 * trend detail, image banner or video screens, or a lazily built more-dialog. A tap on the like
 * count toggles the like through ApiHelper and redraws the heart from the stored isLiked flag.
 * viewHolder and isLiked are single instance fields, overwritten by each bind on this item object.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.brivatix.video.activity.DisplayPersonalImageActivity;
import com.valvivio.video.activity_new.TrendsDetailActivity;
import com.valvivio.video.activity_new.activity.ConvenientBannerActivity;
import com.valvivio.video.activity_new.item.FindImageRvAdapter;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.LikeEntity;
import com.valvivio.video.bean.UserTrendsEntity;
import com.valvivio.video.dialog.TrendsMoreDialog;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.utils.BackgroundExecutor;
import com.valvivio.video.utils.ToastUtils;

import app.net.ApiHelper;
import json.callback.StatusCodeCallback;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.scwang.smart.refresh.layout.util.SmartUtil;
public class UserActivityAdapterItem implements AdapterItem<Object> {


    private Context context;
    /**
     * Built in onBindView and used by onBindData and the like callback. It is null until
     * onBindView runs.
     */
    private ViewHolder viewHolder;
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Copied from the entity on bind. The like callback flips it, and it is sent to the image
     * banner as trends_status.
     */
    private boolean isLiked;
    /**
     * Created on the first More tap and reused after that.
     */
    private TrendsMoreDialog moreDialog;

    public UserActivityAdapterItem(Context context) {
        this.context = context;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_user_activity_layout;
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object o, int position) {

        final UserTrendsEntity trends = (UserTrendsEntity) o;
        // Casting null yields null, so a null entry hides the row instead of throwing.
        if (trends == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        } else {
            viewHolder.tvContent.setText(trends.getContent());

            // The time must match yyyy-MM-dd HH:mm:ss. If parsing fails, the exception is only
            // printed and date stays null, which setTime does not accept.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = simpleDateFormat.parse(trends.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            viewHolder.tvYear.setText(cal.get(Calendar.YEAR) + "");
            // Calendar.MONTH counts from zero, so 1 is added for display.
            viewHolder.tvMonth.setText((cal.get(Calendar.MONTH) + 1) + "");
            viewHolder.tvDay.setText(cal.get(Calendar.DAY_OF_MONTH) + "");
            viewHolder.tvTime.setText(cal.get(Calendar.DAY_OF_MONTH) + "");


            // Images are used only when the trend has no video URL. One image goes into flImage
            // with corner radius 7, and more than one go into the grid.
            if (trends.getImages() != null && trends.getImages().size() > 0 && TextUtils.isEmpty(trends.getVideo())) {
                if (trends.getImages().size() == 1) {
                    viewHolder.rvImage.setVisibility(View.GONE);
                    viewHolder.flImage.setVisibility(View.VISIBLE);
                    GlideImageLoader.INSTANCE.loadUrlRounded(viewHolder.ivThumb,  7, trends.getImages().get(0));
                } else {
                    viewHolder.rvImage.setVisibility(View.VISIBLE);
                    viewHolder.flImage.setVisibility(View.GONE);

                    // A new adapter is created on every bind and replaces the one from the
                    // previous bind.
                    CommonBaseRvAdapter<String> imageAdapter = new FindImageRvAdapter(holder.getContext());
                    imageAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(CommonBaseRVHolder holder, String o, int position) {

                            Intent intent = new Intent(context, ConvenientBannerActivity.class);
                            intent.putExtra("image_list", (Serializable) trends.getImages());
                            intent.putExtra("trends_tid", trends.getId());
                            intent.putExtra("trends_likes", viewHolder.tvLikes.getText());
                            intent.putExtra("trends_comments", viewHolder.tvReply.getText());
                            intent.putExtra("trends_status", isLiked);
                            // The index of the tapped grid cell, so the banner can open at that
                            // image.
                            intent.putExtra("image_position", position);
                            context.startActivity(intent);

                        }
                    });
                    // Three columns, so for example 4 images give 2 rows: 3 cells and then 1.
                    viewHolder.rvImage.setLayoutManager(new GridLayoutManager(holder.getContext(), 3));
                    viewHolder.rvImage.setAdapter(imageAdapter);

                    imageAdapter.setList(trends.getImages());
                }

            } else {
                viewHolder.rvImage.setVisibility(View.GONE);
                viewHolder.flImage.setVisibility(View.GONE);
            }


            // A video takes over the image area: the grid is hidden and flImage shows the play
            // icon. The thumbnail is extracted in the background.
            if (!TextUtils.isEmpty(trends.getVideo())) {
                viewHolder.rvImage.setVisibility(View.GONE);
                viewHolder.flImage.setVisibility(View.VISIBLE);
                viewHolder.ivVideo.setVisibility(View.VISIBLE);

                loadThumb(holder.getContext(), trends.getVideo(), viewHolder.ivThumb);
            } else {
                viewHolder.ivVideo.setVisibility(View.GONE);
            }


            Drawable drawable = null;
            Drawable drawableRed = null;
            drawable = context.getResources().getDrawable(R.drawable.ic_heart);
            drawableRed = context.getResources().getDrawable(R.drawable.ic_heart_red);

            // The icon chosen here must match isLiked, because likeTrends flips the icon based on
            // that flag.
            isLiked = trends.getIs_liked();
            if (trends.getIs_liked()) {
                viewHolder.tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawableRed, null, null, null);
            } else {
                viewHolder.tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            viewHolder.tvLikes.setText(trends.getLikes() + "");
            viewHolder.tvReply.setText(trends.getReplies() + "");


            viewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen with isShow set to false. A tap on the row itself
                    // opens it without this extra.
                    context.startActivity(new Intent(context, TrendsDetailActivity.class)
                            .putExtra("isShow", false)
                            .putExtra("trends_tid", trends.getId()));
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, TrendsDetailActivity.class)
                            .putExtra("trends_tid", trends.getId()));
                }
            });

            viewHolder.tvLikes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    likeTrends(trends.getId());
                }
            });

            viewHolder.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            viewHolder.ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (moreDialog == null) {
                        moreDialog = new TrendsMoreDialog(context);
                    }
                    // The dialog is reused, and each tap shows it for the trend bound last to this
                    // handler.
                    moreDialog.showForTrend(trends.getId());

                }
            });

            viewHolder.flImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Video trends open the video screen. Otherwise the image banner opens without
                    // an image_position extra.
                    if (!TextUtils.isEmpty(trends.getVideo())) {
                        Intent intent = new Intent(context, DisplayPersonalImageActivity.class);
                        intent.putExtra("video_url", trends.getVideo());
                        intent.putExtra("key_is_trends", true);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ConvenientBannerActivity.class);
                        intent.putExtra("image_list", (Serializable) trends.getImages());
                        intent.putExtra("trends_tid", trends.getId());
                        intent.putExtra("trends_likes", viewHolder.tvLikes.getText());
                        intent.putExtra("trends_comments", viewHolder.tvReply.getText());
                        intent.putExtra("trends_status", isLiked);
                        context.startActivity(intent);
                    }


                }
            });
        }
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {
        // Binds all views once per holder, through the generated ViewHolder binding.
        viewHolder = new ViewHolder(holder.itemView);

        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets 5dp on every side, so neighbouring cells end up 10dp apart.
                int padding = SmartUtil.dp2px(5);
                outRect.left = padding;
                outRect.right = padding;
                outRect.top = padding;
                outRect.bottom = padding;
            }
        };
        viewHolder.rvImage.addItemDecoration(itemDecoration);
    }



    /**
     * Fields are filled by ButterKnife.bind through
     * UserActivityAdapterItem$ViewHolder_ViewBinding, which needs every listed id in the layout.
     */
    static class ViewHolder {
        @BindView(R.id.tv_activity_year)
        AppCompatTextView tvYear;
        @BindView(R.id.tv_activty_day)
        AppCompatTextView tvDay;
        @BindView(R.id.tv_activity_month)
        AppCompatTextView tvMonth;
        @BindView(R.id.tv_activity_content)
        AppCompatTextView tvContent;
        @BindView(R.id.tv_activity_time)
        AppCompatTextView tvTime;

        @BindView(R.id.fl_image)
        FrameLayout flImage;
        @BindView(R.id.iv_video)
        AppCompatImageView ivVideo;
        @BindView(R.id.iv_thumb)
        ImageView ivThumb;

        @BindView(R.id.rv_image)
        RecyclerView rvImage;

        @BindView(R.id.tv_likes)
        AppCompatTextView tvLikes;
        @BindView(R.id.tv_reply)
        AppCompatTextView tvReply;
        @BindView(R.id.iv_share)
        AppCompatImageView ivShare;
        @BindView(R.id.solo_status)
        AppCompatImageView soloStatus;
        @BindView(R.id.iv_more)
        AppCompatImageView ivMore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    private void likeTrends(int tid) {
        // The same request is used to like and to unlike, so the toggle below decides the new
        // state from isLiked and not from the response.
        ApiHelper.getLikeInfo(tid, new StatusCodeCallback<LikeEntity>() {
            @Override
            public void onLotusError(int code, String error) {
                super.onLotusError(code, error);
                // Shows the server's error text as a toast, using the application context.
                ToastUtils.showToast(YZBApplication.getInstance(), error);
            }

            @Override
            public void onSuccess(Response<LikeEntity> response) {

                // A null body leaves the count, icon and isLiked unchanged.
                LikeEntity info = response.body();

                if (info != null) {

                    if (isLiked) {
                        // The count shown is the value returned in the response, not a local
                        // increment or decrement.
                        viewHolder.tvLikes.setText(info.getData() + "");
                        isLiked = false;
                        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_heart);
                        viewHolder.tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    } else {
                        isLiked = true;
                        viewHolder.tvLikes.setText(info.getData() + "");
                        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_heart_red);
                        viewHolder.tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    }
                }

            }
        });
    }


    // Extracts the video thumbnail in the background and shows it on the UI thread
    private void loadThumb(Context context, String videoUrl, ImageView ivThumb) {
        // Each call submits a new ImageLoader. holder.getContext() is passed along, and
        // ImageLoader casts it to an Activity.
        BackgroundExecutor.getInstance().execute(new ImageLoader(ivThumb, videoUrl, context));
    }
}
