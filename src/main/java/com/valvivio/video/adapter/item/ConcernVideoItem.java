/*
 * Binds one video card of a feed from a MultiContentEntity: avatar, name, location, title, elapsed
 * time, duration, watch count, paid marker and rounded thumbnail. onBindViews must run first so
 * the view fields are set. Each call to onUpdateViews also attaches two click handlers. The
 * comment view forwards the entity to the ConcernClickListener given through setClickListener. The
 * avatar reports an analytics event and opens the user centre for the entity's name.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.MultiContentEntity;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.TextFormatUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

public class ConcernVideoItem implements ItemBinder<MultiContentEntity> {

    MyUserPhoto userPhoto;
    TextView usernameTv;
    TextView livingStateTv;
    TextView titleTv;
    TextView dateTimeTv;
    TextView exactTimeTv;
    View commentView;
    ImageView screenshotView;
    ImageView playIconView;
    TextView locationTv;
    TextView newTitleTv;
    View payView;
    AppCompatImageView shareIconView;
    private Context context;

    public ConcernVideoItem(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViews(View rootView) {
        userPhoto = rootView.findViewById(R.id.my_user_photo);
        usernameTv = rootView.findViewById(R.id.username_tv);
        titleTv = rootView.findViewById(R.id.title_tv);
        livingStateTv = rootView.findViewById(R.id.itf_living_state_tv);
        commentView = rootView.findViewById(R.id.itf_comment_tv);
        dateTimeTv = rootView.findViewById(R.id.date_time_tv);
        exactTimeTv = rootView.findViewById(R.id.exact_time_tv);
        screenshotView = rootView.findViewById(R.id.itf_screenshot_iv);
        locationTv = rootView.findViewById(R.id.location_tv);
        playIconView = rootView.findViewById(R.id.itf_play_icon_iv);
        newTitleTv = rootView.findViewById(R.id.title_tv_new);
        payView = rootView.findViewById(R.id.iv_is_pay);
        shareIconView = rootView.findViewById(R.id.itf_share_icon);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_new_video_concern;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(final MultiContentEntity videoEntity, int position) {
        UserHelper.loadAvatar(context, videoEntity.getLogourl(), userPhoto);
        userPhoto.setIsVip(videoEntity.getVip());

        String name = UserHelper.getPreferenceOrDefault(context,
                videoEntity.getName(), videoEntity.getNickname());
        usernameTv.setText(name);
        locationTv.setText(videoEntity.getLocation());
        titleTv.setText(videoEntity.getTitle());
        dateTimeTv.setText(DateTimeUtil.describeElapsed(context,
                videoEntity.getLive_stop_time_span()));
        // getDuration is multiplied by 1000 before formatting, so a value of 90 reaches
        // formatDuration as 90000.
        exactTimeTv.setText(DateTimeUtil.formatDuration(context, videoEntity.getDuration() * 1000));
        String watchCountStr = context.getString(R.string.unit_person,
                TextFormatUtils.formatCount(context, videoEntity.getWatch_count()));
        // Shows the raw watch count as a plain number, for example 1234 as "1234".
        newTitleTv.setText(videoEntity.getWatch_count() + "");
        // The click handler is attached again on every bind so that it captures this entity. A
        // reused row never forwards the entity it showed before.
        bindEntityClick(videoEntity, commentView);

        // Only a permission value of 7 shows the pay marker. Every other value hides it.
        if (videoEntity.getPermission() == 7) {
            payView.setVisibility(View.VISIBLE);
        } else {
            payView.setVisibility(View.GONE);
        }
        // The thumbnail is drawn with corner radius 5 and shows the large logo as a placeholder
        // until the URL loads.
        GlideImageLoader.INSTANCE.loadUrlRoundedPlaceholder(screenshotView, 5, videoEntity.getThumb(), R.drawable.load_logo_icon_big);

        // This listener is set on the inner round image view rather than on the MyUserPhoto
        // itself. It is replaced on each bind with one that captures the current entity's name.
        userPhoto.getRoundImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengReporter.reportEvent("friend_user_logo");
                UserHelper.startUserCenter(context, videoEntity.getName());
            }
        });
    }


    /**
     * clickListener is read when the click happens, not when the row binds. A listener set after
     * binding therefore still takes effect, and a null listener makes the click do nothing.
     */
    private void bindEntityClick(final MultiContentEntity multiContentEntity, View rootView) {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(multiContentEntity);
                }
            }
        });
    }

    private ConcernClickListener clickListener;

    public void setClickListener(ConcernClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ConcernClickListener {
        public void onItemClick(MultiContentEntity multiContentEntity);
    }
}
