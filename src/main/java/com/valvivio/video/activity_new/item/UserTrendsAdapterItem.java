/*
 * Binds one feed post (a FindEntity) into a row: time, text with a three-line expand toggle, a
 * single image, an image grid or a video thumbnail, like and reply counts, a status label, and
 * share and more buttons. onBindView must run first, since it builds the ViewHolder, the grid
 * spacing and the line-count check that onBindData then uses. onBindData rebinds everything and
 * records the entry in boundEntity and its like state in liked; the posted text check, the like
 * callback and the click handlers read these fields later. Clicks open the detail, gallery or
 * video screens with the entry's tid, the row position and type 3.
 */
package com.valvivio.video.activity_new.item;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.FindEntity;
import com.renrovia.network.bean.LikeEntity;
import com.valvivio.video.dialog.TrendsMoreDialog;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.utils.FileConstants;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.ShareMenuUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;

import app.live.share.content.ShareParams;
import callback.ValueListener;
import app.net.ApiHelper;
import json.callback.StatusCodeCallback;

import java.io.File;
import java.io.Serializable;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.bumptech.glide.Glide;
public class UserTrendsAdapterItem implements AdapterItem<Object> {
    static class ViewHolder {
        @BindView(R.id.tv_time)
        AppCompatTextView tvTime;
        @BindView(R.id.tv_content)
        AppCompatTextView tvContent;
        @BindView(R.id.tv_develop)
        AppCompatTextView tvDevelop;
        @BindView(R.id.iv_thumb)
        ImageView ivThumb;
        @BindView(R.id.iv_video)
        AppCompatImageView ivVideo;
        @BindView(R.id.fl_image)
        FrameLayout flImage;
        @BindView(R.id.rv_image)
        RecyclerView rvImage;
        @BindView(R.id.tv_likes)
        AppCompatTextView tvLikes;
        @BindView(R.id.tv_reply)
        AppCompatTextView tvReply;
        @BindView(R.id.iv_share)
        AppCompatImageView ivShare;
        @BindView(R.id.iv_more)
        AppCompatImageView ivMore;
        @BindView(R.id.view_last_item)
        View viewLastItem;
        @BindView(R.id.checkStatusTv)
        AppCompatTextView tvCheckStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of the row last passed to onBindView; every method below works on this single holder,
     * so an instance can only serve the row it was last bound to.
     */
    ViewHolder holder;
    /**
     * Spacing decoration created in onBindView and added to the image grid there.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    private Context context;

    /**
     * Line-count check posted after each text change; it is null after releaseCallbacks.
     */
    private Runnable contentCheckTask;
    /**
     * Entry the row currently shows; the like callback compares against it to tell whether the row
     * has since been rebound.
     */
    private FindEntity boundEntity;
    private boolean showMore;

    /**
     * Like state shown by the row, seeded from the entry on each bind and flipped by a successful
     * like request; it is passed on as trends_status.
     */
    private boolean liked;

    /**
     * Created on the first tap of the more button and reused for later taps.
     */
    private TrendsMoreDialog moreDialog;

    public UserTrendsAdapterItem(Context context, boolean showMore) {
        this.context = context;
        this.showMore = showMore;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_trends_layout;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {
        // ButterKnife fills the holder fields from the row view here, so onBindData must not run
        // before this.
        this.holder = new ViewHolder(holder.itemView);

        if (showMore) {
            this.holder.ivMore.setVisibility(View.VISIBLE);
        } else {
            this.holder.ivMore.setVisibility(View.GONE);
        }
        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // 5 dp on every side of each cell, so two neighbouring images end up 10 dp apart
                // and the grid has a 5 dp outer margin.
                int spacing = SmartUtil.dp2px(5.0F);
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.top = spacing;
                outRect.bottom = spacing;
            }
        };
        this.holder.rvImage.addItemDecoration(itemDecoration);

        // The check is posted rather than run inline because a TextView's line count is only known
        // after its text has been laid out.
        contentCheckTask = new ExpandCheckRunnable() {
            @Override
            public void run() {
                // The base run is empty, so this call has no effect.
                super.run();
                // 默认显示展开；
                UserTrendsAdapterItem.this.holder.tvContent.setVisibility(View.VISIBLE);
                // Text over 3 lines shows the toggle and is clamped to 3 unless the entry is
                // expanded (status 2); otherwise the toggle is hidden.
                if (UserTrendsAdapterItem.this.holder.tvContent.getLineCount() > 3) {
                    // 如果行数大于3,表明文本显示不完整;
                    UserTrendsAdapterItem.this.holder.tvDevelop.setVisibility(View.VISIBLE);
                    // boundEntity is read when the task runs, not when it is posted, so the latest
                    // bound entry decides; status 2 means expanded, and any other value shows
                    // three lines.
                    if (boundEntity != null && boundEntity.getDevlopStatus() == 2) {
                        // 100 lines serves as the expanded limit, so longer text is still cut at
                        // 100 lines.
                        UserTrendsAdapterItem.this.holder.tvContent.setMaxLines(100);
                        UserTrendsAdapterItem.this.holder.tvDevelop.setText(R.string.retract);
                    } else {
                        UserTrendsAdapterItem.this.holder.tvContent.setMaxLines(3);
                        UserTrendsAdapterItem.this.holder.tvDevelop.setText(R.string.develop);
                    }
                } else {
                    UserTrendsAdapterItem.this.holder.tvDevelop.setVisibility(View.GONE);
                }
            }
        };
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> commonBaseRVHolder, Object object, int position) {
        if (object == null) {
            commonBaseRVHolder.itemView.setVisibility(View.GONE);
            return;
        }
        commonBaseRVHolder.itemView.setVisibility(View.VISIBLE);

        FindEntity entity = (FindEntity) object;
        // Recorded before the check is posted and before any like request can start, so both see
        // this entry.
        boundEntity = entity;
        holder.tvTime.setText(DateTimeUtil.formatMillis(entity.getPublishTime(), "yyyy-MM-dd HH:mm"));
        String content = entity.getContent();
        holder.tvContent.setText(content);
        // Re-posted on every bind because new text can change the line count and the toggle's
        // visibility.
        holder.tvContent.post(contentCheckTask);
        // The listener flips the entry's own status, so the choice outlives recycling and the
        // posted check restores it on the next bind; status 2 goes to 1 and collapses to three
        // lines, and any other value goes to 2 and expands.
        holder.tvDevelop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.getDevlopStatus() == 2) {
                    // 改为 收起;
                    entity.setDevlopStatus(1);
                    holder.tvDevelop.setText(R.string.develop);
                    holder.tvContent.setMaxLines(3);
                } else {
                    // 改为展开
                    entity.setDevlopStatus(2);
                    holder.tvDevelop.setText(R.string.retract);
                    holder.tvContent.setMaxLines(100);
                }
            }
        });
        // image or video;
        if (entity.getImages() != null && entity.getImages().size() > 0 && TextUtils.isEmpty(entity.getVideo())) {
            // The picture area is used only when there are images and no video; one image goes
            // into the single frame with corners rounded by 7, and two or more go into a
            // three-column grid, so four images fill rows of 3 and 1.
            if (entity.getImages().size() == 1) {
                holder.rvImage.setVisibility(View.GONE);
                holder.flImage.setVisibility(View.VISIBLE);
                GlideImageLoader.INSTANCE.loadUrlRounded(holder.ivThumb, 7, entity.getImages().get(0));

            } else {
                holder.rvImage.setVisibility(View.VISIBLE);
                holder.flImage.setVisibility(View.GONE);
                // A new adapter is created on each bind, so the grid never shows a previous
                // entry's images.
                CommonBaseRvAdapter rvAdapter = new FindImageRvAdapter(context);
                rvAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(CommonBaseRVHolder rvHolder, String s, int imagePosition) {
                        Intent intent = new Intent(context, ConvenientBannerActivity.class);
                        intent.putExtra("image_list", (Serializable) entity.getImages());
                        intent.putExtra("trends_tid", entity.getTid());
                        intent.putExtra("trends_likes", holder.tvLikes.getText());
                        intent.putExtra("trends_comments", holder.tvReply.getText());
                        // The gallery receives the counts and like state as currently shown on
                        // screen, plus the index of the tapped cell.
                        intent.putExtra("trends_status", liked);
                        intent.putExtra("image_position", imagePosition);
                        intent.putExtra("position", position);
                        intent.putExtra("type", 3);
                        context.startActivity(intent);
                    }
                });
                holder.rvImage.setLayoutManager(new GridLayoutManager(context, 3));
                holder.rvImage.setAdapter(rvAdapter);
                rvAdapter.setList(entity.getImages());

            }
        } else {
            holder.rvImage.setVisibility(View.GONE);
            holder.flImage.setVisibility(View.GONE);
        }
        // A non-empty video takes precedence over images: the frame shows the thumbnail from
        // getVideoThumbnailPath with the ivVideo marker, and a placeholder on a load error.
        if (!TextUtils.isEmpty(entity.getVideo())) {
            holder.rvImage.setVisibility(View.GONE);
            holder.flImage.setVisibility(View.VISIBLE);
            holder.ivVideo.setVisibility(View.VISIBLE);

            String longThumbnailUrl = entity.getVideo();
            Glide.with(commonBaseRVHolder.getContext())
                    .load(entity.getVideoThumbnailPath())
                    .error(R.drawable.somebody)
                    .into(holder.ivThumb);

        } else {
            // Hidden here, which also covers the single-image branch above, where ivVideo is not
            // touched.
            holder.ivVideo.setVisibility(View.GONE);
        }
        // liked mirrors the entry so that toggleLike knows which icon to switch to.
        liked = entity.isLiked();
        if (entity.isLiked()) {
            Drawable likesDrawable = context.getResources().getDrawable(R.drawable.ic_heart_red);
            holder.tvLikes.setCompoundDrawablesWithIntrinsicBounds(likesDrawable, null, null, null);

        } else {
            Drawable disLikesDrawable = context.getResources().getDrawable(R.drawable.ic_heart);
            holder.tvLikes.setCompoundDrawablesWithIntrinsicBounds(disLikesDrawable, null, null, null);
        }

        if (entity.isIsVerify()) {
            holder.tvCheckStatus.setVisibility(View.VISIBLE);
        } else {
            holder.tvCheckStatus.setVisibility(View.GONE);
        }

        // Counts are drawn as plain numbers; after a successful like request, toggleLike
        // overwrites the likes text with the returned count.
        holder.tvLikes.setText(entity.getLikes() + "");
        holder.tvReply.setText(entity.getReplies() + "");
        holder.tvLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // likes
                toggleLike(entity, holder.tvLikes);
            }
        });
        // Reply opens the detail screen with isShow true; a tap elsewhere on the row opens the
        // same screen without that extra.
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //reply
                context.startActivity(new Intent(context, TrendsDetailActivity.class)
                        .putExtra("isShow", true)
                        .putExtra("position", position)
                        .putExtra("type", 3)
                        .putExtra("trends_tid", entity.getTid()));
            }
        });
        commonBaseRVHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, TrendsDetailActivity.class)
                        .putExtra("position", position)
                        .putExtra("type", 3)
                        .putExtra("trends_tid", entity.getTid()));
            }
        });
        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(entity);
            }
        });
        // The frame is visible only for a single image or a video; a tap opens the video player
        // when a video URL exists, otherwise the gallery without an image_position extra.
        holder.flImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(entity.getVideo())) {
                    Intent intent = new Intent(context, DisplayPersonalImageActivity.class);
                    intent.putExtra("video_url", entity.getVideo());
                    intent.putExtra("key_is_trends", true);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ConvenientBannerActivity.class);
                    intent.putExtra("image_list", (Serializable) entity.getImages());
                    intent.putExtra("trends_tid", entity.getTid());
                    intent.putExtra("trends_likes", holder.tvLikes.getText());
                    intent.putExtra("trends_comments", holder.tvReply.getText());
                    intent.putExtra("trends_status", liked);
                    intent.putExtra("position", position);
                    intent.putExtra("type", 3);
                    context.startActivity(intent);
                }
            }
        });

        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One dialog per item instance, created on first use; each tap points it at the
                // current entry's tid.
                if (moreDialog == null) {
                    moreDialog = new TrendsMoreDialog(context);
                }
                moreDialog.showForTrend(entity.getTid());

            }
        });
    }

    /**
     * The same request is sent for both like and unlike, and the returned data is shown as the new
     * count. On success the entry's liked flag flips and it keeps the count; while the row still
     * shows the entry, the local liked flag flips and the heart icon follows it. On error the
     * message is toasted and nothing changes.
     */
    private void toggleLike(FindEntity findEntity, final TextView tvLikes) {
        ApiHelper.getLikeInfo(findEntity.getTid(), new StatusCodeCallback<LikeEntity>() {
            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                ToastUtils.show(YZBApplication.getInstance(), message);
            }

            @Override
            public void onSuccess(Response<LikeEntity> response) {
                // A null body is ignored: neither the entry nor the row changes.
                if (response.body() != null) {
                    // The entry is updated even if the row has moved on, so a later rebind of this
                    // entry shows the new state.
                    findEntity.setLiked(!findEntity.isLiked());
                    findEntity.setLikes(response.body().getData());
                    // If the row now shows another entry, its views and liked flag are left alone,
                    // since tvLikes belongs to that row.
                    if (findEntity != boundEntity) {
                        return;
                    }
                    // The icon follows the row's liked flag, not the entry's: false becomes true
                    // with the red heart, and true becomes false with the outline heart.
                    if (!liked) {
                        liked = true;
                        tvLikes.setText(response.body().getData() + "");
                        Drawable likesDrawable = context.getResources().getDrawable(R.drawable.ic_heart_red);
                        tvLikes.setCompoundDrawablesWithIntrinsicBounds(likesDrawable, null, null, null);

                    } else {
                        tvLikes.setText(response.body().getData() + "");
                        liked = false;
                        Drawable disLikesDrawable = context.getResources().getDrawable(R.drawable.ic_heart);
                        tvLikes.setCompoundDrawablesWithIntrinsicBounds(disLikesDrawable, null, null, null);
                    }
                }
            }
        });
    }

    private void share(FindEntity entity) {
        // The context must be an Activity here, or the cast throws ClassCastException.
        com.cocosw.bottomsheet.BottomSheet.Builder builder = ShareMenuUtils.createShareSheet((Activity) context);
        builder.grid();
        builder.title(R.string.share);
        builder.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The first image, if there is one, is the file that gets shared.
                String fileThumbnailUrl = "";
                if (entity.getImages() != null && entity.getImages().size() > 0) {
                    fileThumbnailUrl = entity.getImages().get(0);
                }
                // Only the first two entries of the returned array are used, as the first two
                // ShareParams arguments.
                final String[] shareContent = ShareUtils.getShareContent(context, 17, "", entity.getContent(), "", "");
                ShareUtils.loadFileAsync(fileThumbnailUrl, new ValueListener<File>() {
                    @Override
                    public void onValue(File value) {
                        String sharePath;
                        // When no file is delivered, a default file in the app's private files
                        // directory is shared instead.
                        if (value == null) {
                            sharePath = context.getFilesDir()
                                    + File.separator
                                    + FileConstants.DEFAULT_SHARE_FILE_NAME;
                        } else {
                            sharePath = value.getAbsolutePath();
                        }
                        String appendAppName = ShareMenuUtils.appendAppName("");
                        ShareParams shareParams = new ShareParams(shareContent[0], shareContent[1], appendAppName, sharePath);
                        // which, the index of the tapped sheet entry, selects the share target.
                        ShareUtils.dispatchShare(context, which, shareParams, "video");
                    }
                });
            }
        });
        builder.build().show();
    }

    /**
     * Base type of contentCheckTask; its run is empty, so the subclass supplies the whole check.
     */
    static class ExpandCheckRunnable implements Runnable {
        @Override
        public void run() {

        }
    }

    /**
     * Cancels a pending line-count check and drops the task; it does nothing if onBindView has not
     * run.
     */
    public void releaseCallbacks() {
        if (holder != null && holder.tvContent != null) {
            holder.tvContent.removeCallbacks(contentCheckTask);
            contentCheckTask = null;
        }
    }
}
