/*
 * Binds a video feed row from a VideoEntity: thumbnail, avatar, location with distance, title,
 * watching count and a live or playback label. Live rows can show a pay marker and a solo-waiting
 * state, and playback rows clear the solo state. The comment view opens a share sheet. The entry
 * picked there, the share text, the share URL and a thumbnail file loaded in the background are
 * handed to ShareUtils.dispatchShare. loadThumb is protected, so subclasses can change how the
 * cover is loaded.
 */
package com.valvivio.video.adapter.item;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.cocosw.bottomsheet.BottomSheet;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.utils.FileConstants;
import com.valvivio.video.utils.ShareMenuUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.TextFormatUtils;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

import callback.ValueListener;

import app.live.share.content.ShareParams;

import java.io.File;

/**
 * 类描述：我关注的 adapter item
 *
 */

public class VideoConcernItem implements ItemBinder<VideoEntity> {

    protected Context context;
    protected MyUserPhoto photo;
    protected TextView usernameTv;
    protected TextView locationTv;
    protected ImageView coverIv;
    protected TextView titleTv;
    protected TextView livingStateTv;
    protected TextView titleNewTv;
    private View soloStateView;
    private View payView;
    private View timeLayout;
    private View playIconIv;
    View commentView;
    AppCompatImageView shareIv;

    public VideoConcernItem(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViews(View convertView) {
        photo = (MyUserPhoto) convertView.findViewById(R.id.my_user_photo);
        usernameTv = (TextView) convertView.findViewById(R.id.username_tv);
        locationTv = (TextView) convertView.findViewById(R.id.location_tv);
        coverIv = (ImageView) convertView.findViewById(R.id.itf_screenshot_iv);
        titleTv = (TextView) convertView.findViewById(R.id.title_tv);
        livingStateTv = (TextView) convertView.findViewById(R.id.itf_living_state_tv);
        soloStateView = convertView.findViewById(R.id.tv_solo_state);
        payView = convertView.findViewById(R.id.iv_is_pay);
        timeLayout = convertView.findViewById(R.id.ll_time);
        titleNewTv = (TextView) convertView.findViewById(R.id.title_tv_new);
        playIconIv = convertView.findViewById(R.id.itf_play_icon_iv);
        commentView = convertView.findViewById(R.id.itf_comment_tv);
        shareIv = (AppCompatImageView) convertView.findViewById(R.id.itf_share_icon);
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(final VideoEntity entity, int position) {
        loadThumb(entity.getThumb());
        UserHelper.loadAvatar(context, entity.getLogourl(), photo);

        // Hidden on every bind; nothing in this class shows the time layout again.
        timeLayout.setVisibility(View.GONE);

        // The formatted distance is appended directly after the location text, with no separator.
        String distanceStr = "" + TextFormatUtils.formatDistanceText(context, entity.getDistance());

        locationTv.setText(entity.getLocation() + distanceStr);
        String name = UserHelper.getPreferenceOrDefault(context, entity.getName(), entity.getNickname());
        titleTv.setText(entity.getTitle());
        usernameTv.setText(name);
        // Reset to GONE on each bind so a recycled row does not keep the marker. Only the live
        // branch with permission 7 shows it again.
        payView.setVisibility(View.GONE);
        playIconIv.setVisibility(View.GONE);
        // The watching count goes into the title_tv_new view as plain digits, without count
        // formatting.
        titleNewTv.setText("" + entity.getWatching_count());
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareSheet(entity);
            }
        });
        if (entity.getLiving() == 1) {
            livingStateTv.setText(R.string.is_live);
            if (entity.getPermission() == 7) {
                payView.setVisibility(View.VISIBLE);
            }
            context.getString(R.string.unit_person, TextFormatUtils.formatCount(context, entity.getWatching_count()));
            // Solo waiting is shown only when the entity reports it and the app-wide solo switch
            // is on. Both branches set the avatar flag and the state view, so a recycled row is
            // always reset.
            if (entity.isIs_solo_waiting() && YZBApplication.getInstance().isSoloEnabled()) {
                photo.setSoloWaiting(true);
                soloStateView.setVisibility(View.VISIBLE);
            } else {
                photo.setSoloWaiting(false);
                soloStateView.setVisibility(View.GONE);
            }
        } else {
            livingStateTv.setText(R.string.playback);
            context.getString(R.string.unit_person, TextFormatUtils.formatCount(context, entity.getWatch_count()));
            photo.setSoloWaiting(false);
            soloStateView.setVisibility(View.GONE);
        }
        photo.setIsVip(entity.getVip());
        // The click listener goes on the inner round image view that getRoundImageView returns,
        // not on the outer photo view.
        photo.getRoundImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserHelper.startUserCenter(context, entity.getName());
            }
        });
        entity.getAccompany();
    }

    protected void loadThumb(String url) {
        GlideImageLoader.INSTANCE.loadUrlRoundedPlaceholder(coverIv, 5, url, R.drawable.load_logo_icon_small);
    }

    private void showShareSheet(final VideoEntity entity) {
        // Casts the stored context to Activity, so this item must be built with an activity
        // context; an application context would throw here when the share sheet opens.
        BottomSheet.Builder shareSheet = ShareMenuUtils.createShareSheet((Activity) context);
        shareSheet.grid();
        shareSheet.title(R.string.share);
        shareSheet.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                // Runs when an entry is picked. The share text is built on each pick, and which is
                // the picked entry's index, passed unchanged to dispatchShare.
                final String[] contents = ShareUtils.getShareContent(context, 13,
                        entity.getNickname(), entity.getTitle(), "", "");
                final String url = entity.getShare_url();
                // The share is sent only from this callback, after the thumbnail fetch finishes,
                // so it is never sent with a half-loaded file.
                ShareUtils.loadFileAsync(entity.getThumb(), new ValueListener<File>() {
                    @Override
                    public void onValue(File file) {
                        // fall back to the bundled image in the files dir when the thumb could not be loaded
                        String filePath = file == null ? context.getFilesDir() + File.separator +
                                FileConstants.DEFAULT_SHARE_IMAGE : file.getAbsolutePath();
                        String newUrl = ShareMenuUtils.appendAppName(url);
                        ShareParams shareParams = new ShareParams(contents[0], contents[1], newUrl, filePath);
                        ShareUtils.dispatchShare(context, which, shareParams, "video");
                    }
                });
            }
        });
        // A new sheet is built and shown on each tap of the comment view.
        shareSheet.build().show();
    }


    @Override
    public int getLayoutResId() {
        // The layout must contain every id looked up in onBindViews, or those fields stay null and
        // the update calls fail.
        return R.layout.item_new_video_concern;
    }

}
