/*
 * Fills one feed row from a FindEntity: the author's avatar, name, gender/age badge and follow
 * button, the publish time, collapsible text, either one image, an image grid or a video
 * thumbnail, like and reply counts, and share. onBindView creates a ViewHolder that ButterKnife
 * fills from the row layout. onBindData then fills that holder's views and attaches click
 * listeners that open the detail, image-viewer, video, live-room or user-center screens. Like and
 * follow taps call ApiHelper, and their callbacks update the views and post EventBus events with
 * the new state. The fields viewHolder and liked are shared between onBindData and those
 * callbacks.
 */
package com.valvivio.video.activity_new.item;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cocosw.bottomsheet.BottomSheet.Builder;
import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.mvp.activity.TrendsVideoActivity;
import com.valvivio.video.activity_new.TrendsDetailActivity;
import com.valvivio.video.activity_new.activity.ConvenientBannerActivity;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.DataEntity;
import com.valvivio.video.bean.FindEntity;
import com.renrovia.network.bean.LikeEntity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.mvp.event.LikeEvent;
import com.valvivio.video.mvp.event.StringFlagEvent;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.FileConstants;
import com.valvivio.video.utils.FlavorConfig;
import com.valvivio.video.utils.ShareMenuUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UserHelper;
import de.hdodenhof.circleimageview.CircleImageView;

import app.net.ApiHelper;
import callback.ValueListener;
import app.live.share.content.ShareParams;
import json.callback.StatusCodeCallback;

import java.io.File;
import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
/**
 * type and followFlag are not used for layout decisions; they are only passed on as the "type" and
 * "isFollow" extras of the activities this row opens.
 */
public class FindAdapterItem implements AdapterItem<FindEntity> {

    /**
     * Used for resources and for starting activities; showShareSheet casts it to Activity, so
     * sharing needs an Activity context.
     */
    private Context context;
    private int type;
    boolean followFlag;

    public FindAdapterItem(Context context, int type, boolean followFlag) {
        this.context = context;
        this.type = type;
        this.followFlag = followFlag;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_find_layout;
    }

    /**
     * Holds the holder created by the most recent onBindView. onBindData and the network callbacks
     * read views through this field, not through the CommonBaseRVHolder passed in.
     */
    ViewHolder viewHolder;
    /**
     * Like state read by the image-viewer intents and by toggleLike. Each onBindData sets it from
     * the entity, and each successful toggleLike flips it.
     */
    private boolean liked;

    @Override
    public void onBindView(CommonBaseRVHolder<FindEntity> holder) {
        viewHolder = new ViewHolder(holder.itemView);
    }

    @Override
    public void onBindData(CommonBaseRVHolder<FindEntity> holder, FindEntity entity, int position) {
        // A null entity hides the whole row and returns before any listener is attached, so the
        // listeners from an earlier bind stay on the views.
        if (entity == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);

        FindEntity.UserInfoBean userInfo = entity.getUserInfo();
        if (userInfo != null) {
            // The avatar falls back to the zwt_hd mipmap placeholder. The separate sex/age
            // background is always hidden here, and the combined badge in tvUserGender is used
            // instead.
            UserHelper.loadImage(holder.getContext(), userInfo.getLogoUrl(), viewHolder.ivUserLogo, R.mipmap.zwt_hd);
            viewHolder.tvUserName.setText(userInfo.getNickname());
            viewHolder.llUserSexBg.setVisibility(View.GONE);
            UserHelper.setGenderAgeBadge(viewHolder.tvUserGender, userInfo.getGender(), userInfo.getBirthday());
            // The follow button is hidden when the author is already followed or when the author's
            // name equals the logged-in user's name, so nobody is offered to follow themselves.
            // getCurrentUser() is dereferenced directly, so a current user must exist while rows
            // are bound.
            if (entity.getUserInfo().isFollowed()
                    || YZBApplication.getCurrentUser().getName().equals(userInfo.getName())) {
                viewHolder.llUserAttention.setVisibility(View.GONE);
            } else {
                viewHolder.llUserAttention.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.llUserAttention.setVisibility(View.GONE);
        }

        // The live badge shows only when living info exists and carries a non-empty vid. The
        // avatar click below repeats the same test to choose between the live room and the user
        // center.
        if(entity.getLivingInfo() != null && !TextUtils.isEmpty(entity.getLivingInfo().getVid())){
            viewHolder.second_living.setVisibility(View.VISIBLE);
        }else{
            viewHolder.second_living.setVisibility(View.GONE);
        }
        viewHolder.llUserAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userInfo is reached here only when the button is visible, which requires
                // userInfo to be non-null.
                followUser(userInfo.getName(), entity, viewHolder.llUserAttention);
            }
        });

        viewHolder.ivUserLogo.setOnClickListener(v -> {
            if (entity.getLivingInfo() != null && !TextUtils.isEmpty(entity.getLivingInfo().getVid())) {
                // Opens the author's room as a viewer: the config marks it as a live room and
                // currently live, but not the user's own room.
                LiveRoomConfig config = new LiveRoomConfig();
                config.setName(userInfo.getName());
                config.nickName = userInfo.getNickname();
                config.logoUrl = userInfo.getLogoUrl();
                config.setLiveRoom(true);
                config.setSelfRoom(false);
                config.setLive(true);
                ShareUtils.startLiveRoom(holder.getContext(), config);
            } else {
                UserHelper.startUserCenter(holder.getContext(), userInfo.getName());
            }
        });
        viewHolder.tvTime.setText(DateTimeUtil.formatTimeAgo(context, entity.getPublishTime()));

        // Empty text hides the content view, so no blank line takes up space in the row.
        String content = entity.getContent();
        viewHolder.tvContent.setText(content);
        if (TextUtils.isEmpty(content)) {
            viewHolder.tvContent.setVisibility(View.GONE);
        } else {
            viewHolder.tvContent.setVisibility(View.VISIBLE);
        }
        // getLineCount() is only valid after layout, so the check is posted to run after the text
        // is measured. For example, text wrapping to 5 lines shows the "develop" label and is cut
        // to 3 lines, while 2 lines hide the label.
        viewHolder.tvContent.post(new Runnable() {
            @Override
            public void run() {
                if (viewHolder.tvContent.getLineCount() > 3) {
                    viewHolder.tvDevelop.setVisibility(View.VISIBLE);
                    viewHolder.tvContent.setMaxLines(3);
                    viewHolder.tvDevelop.setText(R.string.develop);
                } else {
                    viewHolder.tvDevelop.setVisibility(View.GONE);
                }
            }
        });
        // The expand state is kept on the entity as devlopStatus, where 2 means expanded. A tap
        // while collapsed sets 2 and allows 100 lines; a tap while expanded sets 1 and cuts back
        // to 3 lines.
        viewHolder.tvDevelop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.getDevlopStatus() == 2) {
                    entity.setDevlopStatus(1);
                    viewHolder.tvDevelop.setText(R.string.develop);
                    viewHolder.tvContent.setMaxLines(3);
                } else {
                    entity.setDevlopStatus(2);
                    viewHolder.tvDevelop.setText(R.string.retract);
                    viewHolder.tvContent.setMaxLines(100);
                }
            }
        });

        // the tag marks whether this item holds a video
        holder.itemView.setTag(!TextUtils.isEmpty(entity.getVideo()));

        // Images are shown only when the post has no video; a post with a video takes the video
        // branch below instead.
        if (entity.getImages() != null && entity.getImages().size() > 0
                && TextUtils.isEmpty(entity.getVideo())) {
            int imageSize = entity.getImages().size();
            // A single image goes into flImage as a rounded thumbnail with a 7dp corner radius,
            // using the zwt mipmap as placeholder, and the play overlay is hidden.
            if (imageSize == 1) {
                viewHolder.rvImage.setVisibility(View.GONE);
                viewHolder.flImage.setVisibility(View.VISIBLE);
                viewHolder.ivVideo.setVisibility(View.GONE);
                GlideImageLoader.INSTANCE.loadUrlRoundedPlaceholder(viewHolder.ivThumb, ShareUtils.dpToPx(viewHolder.ivThumb.getContext(), 7.0F), entity.getImages().get(0), R.mipmap.zwt);
            } else if (imageSize > 1) {
                viewHolder.rvImage.setVisibility(View.VISIBLE);
                viewHolder.flImage.setVisibility(View.GONE);
                FindImageRvAdapter adapter = new FindImageRvAdapter(holder.getContext());
                adapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(CommonBaseRVHolder holder, String data, int imagePosition) {
                        // The image viewer receives the full list, the index of the tapped image,
                        // the like and comment counts as currently displayed, the liked state, and
                        // this row's position and type.
                        Intent intent = new Intent(context, ConvenientBannerActivity.class);
                        intent.putExtra("image_list", (Serializable) entity.getImages());
                        intent.putExtra("trends_tid", entity.getTid());
                        intent.putExtra("trends_likes", viewHolder.tvLikes.getText());
                        intent.putExtra("trends_comments", viewHolder.tvReply.getText());
                        intent.putExtra("trends_status", liked);
                        intent.putExtra("image_position", imagePosition);
                        intent.putExtra("position", position);
                        intent.putExtra("type", type);
                        context.startActivity(intent);
                    }
                });

                viewHolder.rvImage.setLayoutManager(new GridLayoutManager(holder.getContext(), 3));
                viewHolder.rvImage.setAdapter(adapter);
                adapter.setList(entity.getImages());
            } else {
                viewHolder.rvImage.setVisibility(View.GONE);
                viewHolder.flImage.setVisibility(View.GONE);
            }
        } else {
            viewHolder.rvImage.setVisibility(View.GONE);
            viewHolder.flImage.setVisibility(View.GONE);
        }

        // A non-empty video path shows flImage with the video thumbnail and the ivVideo overlay on
        // top, and keeps the grid hidden.
        if (!TextUtils.isEmpty(entity.getVideo())) {
            viewHolder.rvImage.setVisibility(View.GONE);
            viewHolder.flImage.setVisibility(View.VISIBLE);
            viewHolder.ivVideo.setVisibility(View.VISIBLE);
            GlideImageLoader.INSTANCE.loadUrlRoundedPlaceholder(viewHolder.ivThumb, ShareUtils.dpToPx(viewHolder.ivThumb.getContext(), 7.0F), entity.getVideoThumbnailPath(), R.mipmap.zwt);
        } else {
            viewHolder.ivVideo.setVisibility(View.GONE);
        }
        // The heart icon reflects the liked state: red when liked and outline otherwise, with the
        // alternative flavor swapping in its own fr_like and fr_unlike mipmaps.
        liked = entity.isLiked();
        if (liked) {
            Drawable img = context.getResources().getDrawable(R.drawable.ic_heart_red);
            if (FlavorConfig.isAltFlavor()) {
                img = context.getResources().getDrawable(R.mipmap.fr_like);
            }
            viewHolder.tvLikes.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
        } else {
            Drawable img = context.getResources().getDrawable(R.drawable.ic_heart);
            if (FlavorConfig.isAltFlavor()) {
                img = context.getResources().getDrawable(R.mipmap.fr_unlike);
            }
            viewHolder.tvLikes.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
        }
        // Concatenating with "" turns the count into a String, so setText displays it as text
        // rather than treating a number as a resource id.
        viewHolder.tvLikes.setText(entity.getLikes() + "");

        // The comment icon follows the same flavor switch as the heart icon.
        Drawable img = context.getResources().getDrawable(R.drawable.ic_find_comment);
        if (FlavorConfig.isAltFlavor()) {
            img = context.getResources().getDrawable(R.mipmap.fr_comment);
        }
        viewHolder.tvReply.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
        viewHolder.tvReply.setText(entity.getReplies() + "");
        // A tap on the like count goes to the server; the icon and count change only in
        // toggleLike's success callback.
        viewHolder.tvLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLike(entity, position);
            }
        });

        // A tap on the reply count opens the same detail screen, with the same extras, as a tap
        // anywhere else on the row.
        viewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, TrendsDetailActivity.class)
                        .putExtra("isShow", true)
                        .putExtra("position", position)
                        .putExtra("type", type)
                        .putExtra("isFollow", followFlag)
                        .putExtra("trends_tid", entity.getTid()));
            }
        });
        viewHolder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareSheet(entity);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, TrendsDetailActivity.class)
                        .putExtra("isShow", true)
                        .putExtra("position", position)
                        .putExtra("type", type)
                        .putExtra("isFollow", followFlag)
                        .putExtra("trends_tid", entity.getTid()));
            }
        });
        viewHolder.flImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a video, the whole entity is passed as "trandData" to the video screen.
                // Otherwise the image viewer opens without an image_position extra, unlike the
                // grid tap above.
                if (!TextUtils.isEmpty(entity.getVideo())) {
                    Intent intent = new Intent(context, TrendsVideoActivity.class);
                    intent.putExtra("trandData", entity);
                    intent.putExtra("isFollow", followFlag);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ConvenientBannerActivity.class);
                    intent.putExtra("image_list", (Serializable) entity.getImages());
                    intent.putExtra("trends_tid", entity.getTid());
                    intent.putExtra("trends_likes", viewHolder.tvLikes.getText());
                    intent.putExtra("trends_comments", viewHolder.tvReply.getText());
                    intent.putExtra("trends_status", liked);
                    intent.putExtra("position", position);
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Asks the server to toggle the like for the post's tid. On error the server's message is
     * toasted and nothing changes. On success the displayed count is taken from the response data,
     * not computed locally.
     */
    private void toggleLike(final FindEntity entity, final int position) {
        ApiHelper.getLikeInfo(entity.getTid(), new StatusCodeCallback<LikeEntity>() {
            @Override
            public void onLotusError(int errcode, String error) {
                super.onLotusError(errcode, error);
                ToastUtils.showMessage(YZBApplication.getInstance(), error);
            }

            @Override
            public void onSuccess(Response<LikeEntity> response) {
                // A response without a body leaves liked, the icon and the count unchanged, and
                // posts no event.
                if (response.body() != null) {
                    // The direction is decided from the shared liked field, not from the entity.
                    // For example, if liked is false, it becomes true, the red heart is shown, and
                    // the count text becomes the server value.
                    if (!liked) {
                        liked = true;
                        viewHolder.tvLikes.setText(response.body().getData() + "");
                        Drawable img = context.getResources().getDrawable(R.drawable.ic_heart_red);
                        if (FlavorConfig.isAltFlavor()) {
                            img = context.getResources().getDrawable(R.mipmap.fr_like);
                        }
                        viewHolder.tvLikes.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                    } else {
                        viewHolder.tvLikes.setText(response.body().getData() + "");
                        liked = false;
                        Drawable img = context.getResources().getDrawable(R.drawable.ic_heart);
                        if (FlavorConfig.isAltFlavor()) {
                            img = context.getResources().getDrawable(R.mipmap.fr_unlike);
                        }
                        viewHolder.tvLikes.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                    }
                    // Posted after the flip, so the event carries the new liked state, the
                    // server's like count, the entity's reply count and the tid, for other screens
                    // to sync.
                    EventBus.getDefault().post(new LikeEvent(position, liked, response.body().getData(), entity.getReplies(), entity.getTid()));
                }
            }
        });
    }


    /**
     * Sends a follow request for userName through ApiHelper.submitVideoMeta, passing an empty
     * string as the second argument. The success callback hides the tapped view.
     */
    private void followUser(final String userName, final FindEntity entity, View view) {
        ApiHelper.submitVideoMeta(context, userName, "", new StatusCodeCallback<DataEntity>() {
            @Override
            public void onLotusError(int errcode, String error) {
                super.onLotusError(errcode, error);
                // Two server error codes get their own localized toasts; any other error text is
                // shown as it is.
                if ("E_USER_FOLLOW_SELF".equals(error)) {
                    ToastUtils.showMessageRes(YZBApplication.getInstance(), R.string.msg_is_yourself);
                } else if ("E_USER_NOT_EXISTS".equals(error)) {
                    ToastUtils.showMessageRes(YZBApplication.getInstance(), R.string.user_not_exists);
                } else {
                    ToastUtils.showMessage(YZBApplication.getInstance(), error);
                }
            }

            @Override
            public void onSuccess(Response<DataEntity> response) {
                DataEntity dataEntity = response.body();
                // Success requires a body whose getData() is true. The button is then hidden and
                // the entity is marked followed, so later binds keep the button hidden. A
                // StringFlagEvent for the user is also posted.
                if (dataEntity != null && dataEntity.getData()) {
                    view.setVisibility(View.GONE);
                    if (entity.getUserInfo() != null) {
                        entity.getUserInfo().setFollowed(true);
                    }
                    ToastUtils.showMessageRes(YZBApplication.getInstance(), R.string.msg_follow_success);
                    EventBus.getDefault().post(new StringFlagEvent(userName, true));
                }
            }
        });
    }

    /**
     * Shows a grid-style share sheet titled "share". Choosing a target builds the share text,
     * loads a share image and hands both to ShareUtils.shareTo with the chosen index.
     */
    private void showShareSheet(FindEntity entity) {
        Builder shareSheet = ShareMenuUtils.createShareSheet((Activity) context);
        shareSheet.grid();
        shareSheet.title(R.string.share);
        shareSheet.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                // The author's nickname is read without a null check, so sharing expects userInfo
                // to be present. Only the first two entries of the returned array are used below.
                final String[] shareContent = ShareUtils.buildShareContent(context, 17,
                        entity.getUserInfo().getNickname(), entity.getContent(), "", "");
                // The share image is the post's first image. When there is none, the path stays
                // empty and the loader's null result leads to the fallback below.
                String imagePath = "";
                if (entity.getImages() != null && entity.getImages().size() > 0) {
                    imagePath = entity.getImages().get(0);
                }
                ShareUtils.loadShareImage(imagePath, new ValueListener<File>() {
                    @Override
                    public void onValue(File file) {
                        String path;
                        // Without a loaded file, the default share image stored in the app's files
                        // directory is used.
                        if(file == null){
                            path = context.getFilesDir() + File.separator + FileConstants.DEFAULT_SHARE_IMAGE;
                        }else {
                            path = file.getAbsolutePath();
                        }
                        String title = ShareMenuUtils.appendAppName("");
                        ShareParams params = new ShareParams(shareContent[0], shareContent[1], title, path);
                        ShareUtils.shareTo((Activity) context, which , params, "video");
                    }
                });

            }
        });
        shareSheet.build().show();
    }

    /**
     * The views of one row, filled by the ButterKnife binding class for this holder.
     */
    static class ViewHolder {
        @BindView(R.id.iv_thumb)
        AppCompatImageView ivThumb;
        @BindView(R.id.iv_user_logo)
        CircleImageView ivUserLogo;
        @BindView(R.id.tv_user_name)
        AppCompatTextView tvUserName;
        @BindView(R.id.user_gender_tv)
        AppCompatTextView tvUserGender;
        @BindView(R.id.ll_user_attention)
        LinearLayout llUserAttention;
        @BindView(R.id.tv_time)
        AppCompatTextView tvTime;
        @BindView(R.id.tv_content)
        AppCompatTextView tvContent;
        @BindView(R.id.tv_develop)
        AppCompatTextView tvDevelop;
        @BindView(R.id.iv_video)
        AppCompatImageView ivVideo;
        @BindView(R.id.fl_image)
        FrameLayout flImage;
        @BindView(R.id.tv_likes)
        AppCompatTextView tvLikes;
        @BindView(R.id.tv_reply)
        AppCompatTextView tvReply;
        @BindView(R.id.iv_share)
        AppCompatImageView ivShare;
        @BindView(R.id.iv_more)
        AppCompatImageView ivMore;
        @BindView(R.id.rv_image)
        RecyclerView rvImage;
        @BindView(R.id.solo_status)
        AppCompatImageView soloStatus;
        @BindView(R.id.iv_user_sex)
        AppCompatImageView ivUserSex;
        @BindView(R.id.tv_user_age)
        AppCompatTextView tvUserAge;
        @BindView(R.id.ll_user_sex_bg)
        LinearLayout llUserSexBg;
        @BindView(R.id.user_attention_text)
        TextView user_attention_text;
        @BindView(R.id.second_living)
        View second_living;

        /**
         * Binding must come first, because the flavor restyle below reads user_attention_text. The
         * alternative flavor gives the follow label a rounded stroke background and a red text
         * color.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            if (FlavorConfig.isAltFlavor()) {
                user_attention_text.setBackgroundResource(R.drawable.shape_stroke_ff5382_round_13);
                user_attention_text.setTextColor(ContextCompat.getColor(user_attention_text.getContext(), R.color.colorRed1));
            }
        }
    }

}
