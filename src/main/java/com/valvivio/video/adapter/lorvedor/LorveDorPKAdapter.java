/*
 * Shows PkVideoEntity rows in the same card layout the video items use. Each getAdaperItem call
 * builds a new anonymous item that caches the card's views. The item binds thumbnail, watch count,
 * shortened nickname, live or playback label, paid mark, certification badge and private-chat
 * icon. Unlike the VideoEntity cells, it reads liveness as a boolean, takes resources from the
 * adapter's context and never sets the title texts or the recommend tag.
 */
package com.valvivio.video.adapter.lorvedor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.pk.lorvedor.PkVideoEntity;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;

public class LorveDorPKAdapter extends CommonBaseRvAdapter<PkVideoEntity> {


    public LorveDorPKAdapter(Context context) {
        super(context);
    }

    @Override
    protected AdapterItem<PkVideoEntity> getAdaperItem(int viewType) {
        // viewType is not consulted, so every row gets this one item kind.
        return new AdapterItem<PkVideoEntity>() {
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
            public void onBindView(CommonBaseRVHolder<PkVideoEntity> holder) {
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

                // onBindData sets the title back to INVISIBLE on each bind, so it is hidden but
                // still takes up its space.
                title.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBindData(CommonBaseRVHolder<PkVideoEntity> holder, PkVideoEntity entity, int pos) {
                // The image load is skipped when the adapter has no context; it uses corner radius
                // 10 with a placeholder drawable.
                if (mContext != null) {
                    GlideImageLoader.INSTANCE.loadUrlRoundedPlaceholder(thumb,10, entity.getThumb(), R.drawable.somebody);
                }
                title.setVisibility(View.INVISIBLE);
                // The count goes through string concatenation so setText gets text rather than a
                // resource id.
                watchCount.setText("" + entity.getWatch_count());
                String name = entity.getNickname();
                // For example, a 10-character name shows its first 9 characters plus "...", while
                // names of up to 9 characters, empty names or null stay as they are.
                if (!TextUtils.isEmpty(name) && name.length() >= 10) {
                    name = name.substring(0, 9) + "...";
                }
                anchorName.setText(name);
                // Both branches apply the same paid-mark rule, permission 7 only, and differ just
                // in the label.
                if ( entity.isLiving()) {
                    liveTag.setText(mContext.getResources().getString(R.string.live));
                    if (entity.getPermission() == 7) {
                        livePay.setVisibility(View.VISIBLE);
                    } else {
                        livePay.setVisibility(View.GONE);
                    }
                } else {
                    liveTag.setText(mContext.getResources().getString(R.string.playback));
                    // 只有付费发布的作品才需要展示 $ 标签
                    if (entity.getPermission() == 7) {
                        livePay.setVisibility(View.VISIBLE);
                    } else {
                        livePay.setVisibility(View.GONE);
                    }
                }
                // Any positive certification shows the badge, for example 2; zero or a negative
                // value hides it.
                if (entity.getCertification() > 0) {
                    vipBadge.setVisibility(View.VISIBLE);
                } else{
                    vipBadge.setVisibility(View.GONE);
                }
                // The icon stays hidden unless the entity is waiting and the app switch is on;
                // only the hide branch also hides the chat text.
                if (entity.isIs_solo_waiting() && YZBApplication.getInstance().isMiLiaoControlEnabled()) {
                    privateChat.setVisibility(View.VISIBLE);
                } else {
                    privateChat.setVisibility(View.GONE);
                    privateChatText.setVisibility(View.GONE);
                }
            }
        };
    }
}
