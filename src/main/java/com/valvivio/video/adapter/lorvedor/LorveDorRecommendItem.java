/*
 * Binds a VideoEntity into the shared live-or-video card for pinned value 4, the value
 * LorveDorTitleListItem writes onto entities in its horizontal list. Views are looked up once in
 * onBindView and kept in fields, which onBindData then fills. The binding matches the living card:
 * thumbnail, both titles, watch count, shortened nickname, live or playback label, paid mark, VIP
 * badge, private-chat icon and recommend tag.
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
 * Description : 最新开播列表的Item
 */

public class LorveDorRecommendItem implements AdapterItem<VideoEntity> {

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

        // Visibility is set here only; later binds change the title text, not whether it shows.
        title.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindData(CommonBaseRVHolder<VideoEntity> holder, VideoEntity entity, int pos) {
        // Only the thumbnail load checks the holder's context; it uses corner radius 10 and a
        // placeholder drawable.
        if (holder.getContext() != null) {
            GlideImageLoader.INSTANCE.loadUrlRoundedPlaceholder(thumb,10, entity.getThumb(), R.drawable.somebody);
        }

        title.setText(entity.getTitle());
        title2.setText(entity.getTitle());
        // The empty-string prefix hands setText a String, which avoids the int overload that
        // expects a resource id.
        watchCount.setText("" + entity.getWatch_count());
        String name = entity.getNickname();
        // Example: a 15-character name becomes its first 9 characters followed by "...", while a
        // 9-character name is left whole.
        if (!TextUtils.isEmpty(name) && name.length() >= 10) {
            name = name.substring(0, 9) + "...";
        }
        anchorName.setText(name);
        // Only living equal to 1 counts as live; 0 or any other number shows the playback label.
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
        // The badge depends on vip being exactly 1.
        if (1 == entity.getVip()) {
            vipBadge.setVisibility(View.VISIBLE);
        } else{
            vipBadge.setVisibility(View.GONE);
        }
        // When hidden, both the icon and its text go; when shown, the text's visibility is left
        // untouched.
        if (entity.isIs_solo_waiting() && YZBApplication.getInstance().isMiLiaoControlEnabled()) {
            privateChat.setVisibility(View.VISIBLE);
        } else {
            privateChat.setVisibility(View.GONE);
            privateChatText.setVisibility(View.GONE);
        }

        // Type "0" hides the tag outright. "2" and "3" pick the hot and recommend backgrounds, and
        // anything else, null included, gets the custom one. The tag still shows only when the
        // recommend name is non-empty.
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
