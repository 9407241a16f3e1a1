/*
 * Binds a VideoEntity into the shared live-or-video card used for pinned value 5. onBindView looks
 * up the card's views and caches them in fields. onBindData relies on that cache and fills the
 * views from the entity: thumbnail, title, watch count, shortened nickname, live or playback
 * label, paid mark, VIP badge, private-chat icon and recommend tag.
 */
package com.valvivio.video.adapter.lorvedor;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;

/**
 * Description : 带推荐标签的视频Item
 */

public class LorveDorLivingItem implements AdapterItem<VideoEntity> {

    /**
     * This card carries the recommend tag. LorveDorDiscoverAdapter uses it for view type 5 with
     * the shared layout.
     */
    private ImageView thumb;
    private ImageView livePay;
    private TextView liveTag;
    private TextView title;
    private TextView title2;
    private TextView anchorName;
    private TextView watchCount;
    private ImageView privateChat;
    private TextView tagCustom;
    private ImageView vipBadge;
    private View bottomView;
    private View liveTagLayout;
    private TextView privateChatText;

    @Override
    public int getLayoutRes() {
        return R.layout.item_live_or_video_new;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<VideoEntity> holder) {
        thumb = (ImageView) holder.getView(R.id.iv_video_thumb);
        livePay = (ImageView) holder.getView(R.id.iv_live_pay);
        liveTag = (TextView) holder.getView(R.id.iv_tag_live);
        title = (TextView) holder.getView(R.id.tv_video_title);
        title2 = (TextView) holder.getView(R.id.tv_video_title2);
        anchorName = (TextView) holder.getView(R.id.tv_anchor_name);
        watchCount = (TextView) holder.getView(R.id.tv_video_watch_count);
        privateChat = (ImageView) holder.getView(R.id.iv_private_chat);
        tagCustom = (TextView) holder.getView(R.id.tv_custom);
        vipBadge = (ImageView) holder.getView(R.id.iv_guanV);
        bottomView = holder.getView(androidx.legacy.v4.R.id.bottom);
        liveTagLayout = holder.getView(R.id.ll_tag_live);
        privateChatText = (TextView) holder.getView(R.id.tv_private_chat);

        // The title is made visible once, when the views are looked up; onBindData only sets its
        // text, so it stays visible on every bind.
        title.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindData(CommonBaseRVHolder<VideoEntity> holder, VideoEntity entity, int pos) {
        // The thumbnail load, with corner radius 10 and a placeholder drawable, runs only when the
        // holder returns a context.
        if (holder.getContext() != null) {
            GlideImageLoader.INSTANCE.loadUrlRoundedPlaceholder(thumb,10, entity.getThumb(), R.drawable.somebody);
        }

        title.setText(entity.getTitle());
        title2.setText(entity.getTitle());
        // Concatenating with an empty string passes a String, so setText does not treat the count
        // as a resource id.
        watchCount.setText("" + entity.getWatch_count());
        String name = entity.getNickname();
        // Names of 10 or more characters keep their first 9 plus an ellipsis, so a 12-character
        // name becomes 9 characters and "...". Shorter, empty or null names pass unchanged.
        if (!TextUtils.isEmpty(name) && name.length() >= 10) {
            name = name.substring(0, 9) + "...";
        }
        anchorName.setText(name);
        // A living value of exactly 1 gives the live label and any other value gives playback; in
        // both cases the paid mark shows only for permission 7.
        if (1 == entity.getLiving()) {
            liveTag.setText(holder.getContext().getResources().getString(R.string.live));
            if (entity.getPermission() == 7) {
                livePay.setVisibility(View.VISIBLE);
            } else {
                livePay.setVisibility(View.GONE);
            }
        } else {
            liveTag.setText(holder.getContext().getResources().getString(R.string.playback));
            // 只有付费发布的作品才需要展示 $ 标签
            if (entity.getPermission() == 7) {
                livePay.setVisibility(View.VISIBLE);
            } else {
                livePay.setVisibility(View.GONE);
            }
        }
        if (1 == entity.getVip()) {
            vipBadge.setVisibility(View.VISIBLE);
        } else{
            vipBadge.setVisibility(View.GONE);
        }
        // The chat icon needs both the entity flag and the app-wide switch; the visible branch
        // leaves the chat text's visibility as it was.
        if (entity.isIs_solo_waiting() && YZBApplication.getInstance().isMiLiaoControlEnabled()) {
            privateChat.setVisibility(View.VISIBLE);
        } else {
            privateChat.setVisibility(View.GONE);
            privateChatText.setVisibility(View.GONE);
        }

        // Comparing from the literal keeps a null type from throwing, and null, like any value
        // besides 0, 2 or 3, takes the custom background. Outside type 0 the tag shows only when
        // the name is non-empty.
        if ("0".equals(entity.getRecommend_type())) {
            tagCustom.setVisibility(View.GONE);
        } else {
            if ("2".equals(entity.getRecommend_type())) {
                tagCustom.setBackgroundResource(R.drawable.icon_tag_hot);
            } else if ("3".equals(entity.getRecommend_type())) {
                tagCustom.setBackgroundResource(R.drawable.icon_tag_recommand);
            } else {
                tagCustom.setBackgroundResource(R.drawable.icon_tag_custom);
            }
            if (!TextUtils.isEmpty(entity.getRecommend_name())) {
                tagCustom.setVisibility(View.VISIBLE);
                tagCustom.setText(entity.getRecommend_name());
            } else {
                tagCustom.setVisibility(View.GONE);
            }
        }
    }
}
