/*
 * Binds one cell of a live or replay video list from a VideoEntity. onBindViews caches the cell's
 * views and hides both title views. onUpdateViews then sets the thumbnail, watch count, anchor
 * name and a set of badges. It picks between live and playback layouts, and between builds,
 * according to FlavorConfig.isAlternateFlavor. The constructor's flag chooses between a colored
 * pill from createTagDrawable and fixed tag backgrounds chosen by recommend type.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.utils.DensityUtil;
import com.valvivio.video.utils.FlavorConfig;

public class VideoListItem implements ItemBinder<VideoEntity> {

    protected Context context;
    private TextView privateChatView;
    private TextView tagView;
    private ImageView thumbView;///封面
    private TextView liveTagView;
    private TextView titleView;
    private TextView titleView2;
    private TextView anchorNameView;
    private TextView watchCountView;///人数
    private ImageView vipIconView;
    private ImageView payIconView;
    private ImageView pkIconView;
    private ImageView privateChatIconView;

    private View liveTagLayout;
    private View bottomView;
    private View redPackView;
    /**
     * Fixed at construction; read only by the tag branch at the end of onUpdateViews.
     */
    private boolean showRecommendTag;
    public VideoListItem(Context context, boolean showRecommedTag) {
        this.context = context;
        this.showRecommendTag = showRecommedTag;
    }

    @Override
    public void onUpdateViews(VideoEntity item, int position) {
        // Hidden first so every item starts without it; the live branch may show it again.
        if (redPackView!=null) {
            ///隐藏大红包图标
            redPackView.setVisibility(View.GONE);
        }
        // Thumbnail is drawn rounded with radius 10 and uses the default avatar as placeholder. It
        // is skipped when context is null.
        if (context != null)
            GlideImageLoader.INSTANCE.loadUrlRoundedPlaceholder(thumbView, 10,item.getThumb(), R.drawable.somebody);
        titleView.setText(item.getTitle());
        titleView2.setText(item.getTitle());
        // Prefixing an empty string turns the count into text. An int passed straight to setText
        // would be read as a string resource id.
        watchCountView.setText("" + item.getWatch_count());
        String nickName = item.getNickname();
        // Names of 10 or more characters are cut to their first 9 plus an ellipsis. A 12-character
        // name, for example, shows 9 characters followed by three dots. Null or empty names pass
        // through unchanged.
        if (!TextUtils.isEmpty(nickName)&&nickName.length()>=10)
        {
            nickName=nickName.substring(0,9)+"...";
        }
        if (item.is_pk())
        {
            pkIconView.setVisibility(View.VISIBLE);
        }else
        {
            pkIconView.setVisibility(View.GONE);
        }
        anchorNameView.setText(nickName);
        // Background and visibility are reset on every bind because the alternate-flavor branches
        // below change or hide them.
        liveTagLayout.setBackgroundResource(R.drawable.white_50_percent_conner_10);
        liveTagLayout.setVisibility(View.VISIBLE);
        watchCountView.setVisibility(View.VISIBLE);
        // A living value of 1 takes the live branch; any other value is treated as playback.
        if (1 == item.getLiving()) {
            ///直播
            if (null==item.getRp_etime()){
                redPackView.setVisibility(View.GONE);
            }else {
                redPackView.setVisibility(item.getRp_etime()>0?View.VISIBLE:View.GONE);
            }
            liveTagView.setText(context.getResources().getString(R.string.live));
            // Permission 7 gives the same pay icon in the live and playback branches. Only when
            // live does it also hide the watch count.
            if (item.getPermission() == 7) {
                payIconView.setVisibility(View.VISIBLE);
                payIconView.setImageResource(R.drawable.icon_live_pay_type_17);
                watchCountView.setVisibility(View.GONE);//隐藏观看数量
            } else {
                if (FlavorConfig.isAlternateFlavor()){

                    if (payIconView!=null && payIconView.getContext()!=null){
                        Glide.with(payIconView.getContext()).asGif().load(Integer.valueOf(R.drawable.guild_management_live)).into(payIconView);
                    }
                    // In the alternate flavor the live tag itself shows the watch count, so the
                    // separate count view is hidden.
                    liveTagView.setText(item.getWatch_count()+"");
                    watchCountView.setVisibility(View.GONE);//隐藏观看数量
                    liveTagLayout.setBackgroundResource(R.drawable.shape_33000000);

                }else
                {
                    payIconView.setVisibility(View.GONE);
                }
            }

        } else {

            // Non-live items in the alternate flavor hide the whole tag layout and the count.
            if (FlavorConfig.isAlternateFlavor()){
                liveTagLayout.setVisibility(View.GONE);
                watchCountView.setVisibility(View.GONE);//隐藏观看数量
            }else {
                liveTagView.setText(context.getResources().getString(R.string.playback));
                if (item.getPermission() == 7) {
                    payIconView.setVisibility(View.VISIBLE);
                    payIconView.setImageResource(R.drawable.icon_live_pay_type_17);
                } else {
                    ///回放
                    payIconView.setVisibility(View.VISIBLE);
                    payIconView.setImageResource(R.drawable.icon_replay_type_17);
                }
            }

        }
        if (1 == item.getVip()) {
            vipIconView.setVisibility(View.VISIBLE);
        } else {
            vipIconView.setVisibility(View.GONE);
        }

        // The private-chat icon needs both the item's waiting flag and the application-wide
        // switch.
        if(item.isIs_solo_waiting() && YZBApplication.getInstance().isMiLiaoControlEnabled()){
            privateChatIconView.setVisibility(View.VISIBLE);
        }else{
            privateChatIconView.setVisibility(View.GONE);
        }
        if (showRecommendTag) {
            if (!TextUtils.isEmpty(item.getRecommend_name())) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(item.getRecommend_name());
                Drawable drawable = createTagDrawable(item.getRecommend_type());
                // Bounds come from the tag view's last measured size, which is 0 by 0 before its
                // first measure pass.
                drawable.setBounds(0, 0, tagView.getMeasuredWidth(), tagView.getMeasuredHeight());
                tagView.setBackground(drawable);
            } else {
                tagView.setVisibility(View.GONE);
            }
        } else {
            if (!FlavorConfig.isAlternateFlavor()){
                // Recommend type 0 hides the tag. Types 2 and 3 get their own backgrounds and any
                // other value gets a shared one, but the tag still hides when the recommend name
                // is empty.
                if (!"0".equals(item.getRecommend_type())) {
                    if ("2".equals(item.getRecommend_type())) {
                        tagView.setBackgroundResource(R.drawable.icon_tag_hot);
                    } else if ("3".equals(item.getRecommend_type())) {
                        tagView.setBackgroundResource(R.drawable.icon_tag_recommand);
                    } else {
                        tagView.setBackgroundResource(R.drawable.icon_tag_custom);
                    }
                    if (!TextUtils.isEmpty(item.getRecommend_name())) {
                        tagView.setVisibility(View.VISIBLE);
                        tagView.setText(item.getRecommend_name());
                    } else {
                        tagView.setVisibility(View.GONE);
                    }
                } else {
                    tagView.setVisibility(View.GONE);
                }
            }else
            {
                tagView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViews(View rootView) {
        redPackView = rootView.findViewById(R.id.has_popular_red_pack);
        thumbView = rootView.findViewById(R.id.iv_video_thumb);
        payIconView = rootView.findViewById(R.id.iv_live_pay);
        liveTagView = rootView.findViewById(R.id.iv_tag_live);
        titleView = rootView.findViewById(R.id.tv_video_title);
        titleView2 = rootView.findViewById(R.id.tv_video_title2);
        anchorNameView = rootView.findViewById(R.id.tv_anchor_name);
        watchCountView = rootView.findViewById(R.id.tv_video_watch_count);
        privateChatIconView = rootView.findViewById(R.id.iv_private_chat);
        tagView = rootView.findViewById(R.id.tv_custom);
        vipIconView = rootView.findViewById(R.id.iv_guanV);
        bottomView = rootView.findViewById(androidx.legacy.v4.R.id.bottom);
        pkIconView = rootView.findViewById(R.id.ic_isPk);

        liveTagLayout = rootView.findViewById(R.id.ll_tag_live);
        privateChatView = rootView.findViewById(R.id.tv_private_chat);
        // Both title views are hidden here; onUpdateViews only sets their text.
        titleView2.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
    }

    /**
     * Builds the rounded fill for the recommendation pill with a corner radius of 30dp converted
     * to pixels. Types 1 to 9 each get their own color, and any other value gets a default color.
     */
    private Drawable createTagDrawable(String type) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dpToPx(context, 30));
        switch (type) {
            case "1":
                drawable.setColor(Color.parseColor("#FFA932"));
                break;
            case "2":
                drawable.setColor(Color.parseColor("#FF5E47"));
                break;
            case "3":
                drawable.setColor(Color.parseColor("#FF4EF6"));
                break;
            case "4":
                drawable.setColor(Color.parseColor("#298FFF"));
                break;
            case "5":
                drawable.setColor(Color.parseColor("#FF4983"));
                break;
            case "6":
                drawable.setColor(Color.parseColor("#3842FF"));
                break;
            case "7":
                drawable.setColor(Color.parseColor("#FFD613"));
                break;
            case "8":
                drawable.setColor(Color.parseColor("#5FC15A"));
                break;
            case "9":
                drawable.setColor(Color.parseColor("#AE47FF"));
                break;
            default:
                drawable.setColor(Color.parseColor("#47E1FF"));
                break;
        }
        return drawable;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_live_or_video_new;
    }


}
