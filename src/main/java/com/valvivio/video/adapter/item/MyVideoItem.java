/*
 * Binds one row of the user's own video list. The row shows the thumbnail, title, date, location,
 * counters, permission label, and either a live label or a duration label, with review status
 * replacing the duration when it applies. Tapping the menu button or the permission label records
 * the row's video in selectedVideo and opens a bottom sheet. Each choice in a sheet is passed to
 * the VideoCenterListener together with that recorded video. The operation sheet is built once and
 * then reused. The permission sheet is rebuilt after each dismissal, because its items depend on
 * the video's current permission.
 */
package com.valvivio.video.adapter.item;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.adapter.recycler.VideoRcvCenterAdapter;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.ImageLoader;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.TextFormatUtils;
import com.valvivio.video.utils.UmengReporter;

public class MyVideoItem implements ItemBinder<VideoEntity> {

    protected Activity activity;

    /**
     * Shared by both sheets. The click handlers set it just before a sheet opens, and the sheet
     * listeners read it when an item is chosen. When one item instance serves several rows, the
     * action therefore targets the row tapped last.
     */
    private VideoEntity selectedVideo;
    /**
     * Built on first use and kept, so every later tap reuses the same sheet.
     */
    private BottomSheet operationMenu;
    /**
     * Set back to null when the sheet is dismissed, so the next tap builds it again with the items
     * suited to that video.
     */
    private BottomSheet permissionMenu;
    /**
     * Receives every sheet choice. It has to be non-null by the time a sheet item is picked,
     * because the calls to it are not guarded.
     */
    private VideoRcvCenterAdapter.VideoCenterListener actionListener;

    public MyVideoItem(Activity activity, VideoRcvCenterAdapter.VideoCenterListener listener) {
        this.activity = activity;
        this.actionListener = listener;
    }

    ImageView thumbnailView;
    TextView titleText;
    TextView dateText;
    TextView likeCountText;
    TextView commentCountText;
    TextView watchCountText;
    TextView permissionText;
    TextView durationText;
    ImageView menuButton;
    TextView statusText;
    TextView locationText;

    @Override
    public int getLayoutResId() {
        return R.layout.item_my_video;
    }

    @Override
    public void onBindViews(View view) {
        thumbnailView = (ImageView) view.findViewById(R.id.mv_video_logo_iv);
        titleText = (TextView) view.findViewById(R.id.my_video_title_tv);
        dateText = (TextView) view.findViewById(R.id.my_video_date_tv);
        likeCountText = (TextView) view.findViewById(R.id.mv_like_count_tv);
        commentCountText = (TextView) view.findViewById(R.id.mv_comment_count_tv);
        watchCountText = (TextView) view.findViewById(R.id.mv_watch_count_tv);
        permissionText = (TextView) view.findViewById(R.id.mv_permission_tv);
        durationText = (TextView) view.findViewById(R.id.mv_video_date_tv);
        menuButton = (ImageView) view.findViewById(R.id.my_video_set_iv);
        statusText = (TextView) view.findViewById(R.id.video_status_tv);
        locationText = (TextView) view.findViewById(R.id.its_location_tv);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(final VideoEntity entity, int position) {

        // A living value of 1 selects the live label, the live viewer suffix and the
        // half-transparent live background. Any other value shows the duration, scaled by 1000
        // before formatting; for example, 95 becomes 95000.
        if (1 == entity.getLiving()) {
            watchCountText.setText(TextFormatUtils.formatCount(activity, entity.getWatch_count()) +
                    "\u4eba\u5728\u770b");
            durationText.setText(R.string.is_living);
            durationText.setBackgroundResource(R.color.alpha_living_bg_percent_50);
        } else {
            watchCountText.setText(TextFormatUtils.formatCount(activity, entity.getWatch_count()) +
                    "\u4eba\u5df2\u770b");
            durationText.setText(DateTimeUtil.formatDuration(activity, entity.getDuration() * 1000));
            durationText.setBackgroundResource(R.color.black_alpha_percent_30);
        }
        // This runs after the live branch. A status of 2 therefore hides the duration label even
        // on a live row and shows a review text instead, with mode 1 choosing the audio wording.
        if (2 == entity.getStatus()) {
            statusText.setText(entity.getMode() == 1 ? R.string.audio_reviewing : R.string.video_reviewing);
            statusText.setVisibility(View.VISIBLE);
            durationText.setVisibility(View.GONE);
        } else {
            statusText.setVisibility(View.GONE);
            durationText.setVisibility(View.VISIBLE);
        }
        // The date comes from the live start time and is formatted with the yyyy-MM-dd pattern.
        dateText.setText(DateTimeUtil.formatMillisWithPattern(entity.getLive_start_time(), "yyyy-MM-dd"));
        locationText.setText(entity.getLocation());

        // The listeners are replaced on every bind, and each new one captures the current entity.
        // A reused row view therefore acts on the video it now shows, not on an earlier one.
        menuButton.setTag(entity);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedVideo = entity;
                showOperationMenu();
            }
        });

        permissionText.setTag(entity);
        permissionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedVideo = entity;
                if (selectedVideo.getPermission() == 2) {
                    showPermissionMenu();
                } else if (selectedVideo.getPermission() == 0) {
                    showPermissionMenu();
                } else {
                    showPermissionMenu();
                }
            }
        });

        // Each of the codes 0, 7, 2, 3 and 4 sets both the icon and the label. Any other code
        // leaves whatever icon and text the view already had.
        switch (entity.getPermission()) {
            case 0:
                ShareUtils.setTextViewDrawable(activity, permissionText, R.drawable.personal_video_open);
                permissionText.setText(R.string.permission_public);
                break;
            case 7:
                ShareUtils.setTextViewDrawable(activity,permissionText, R.drawable.personal_video_money);
                permissionText.setText(R.string.live_or_video_pay);
                break;
            case 2:
                ShareUtils.setTextViewDrawable(activity,permissionText, R.drawable.personal_video_private);
                permissionText.setText(R.string.permission_private);
                break;

            case 3:
                ShareUtils.setTextViewDrawable(activity,permissionText, R.drawable.personal_video_part);
                permissionText.setText(R.string.permission_friends);
                break;

            case 4:
                ShareUtils.setTextViewDrawable(activity,permissionText, R.drawable.personal_video_part);
                permissionText.setText(R.string.permission_part_friends);
                break;
        }
        commentCountText.setText(TextFormatUtils.formatCount(activity, entity.getComment_count()));
        likeCountText.setText(TextFormatUtils.formatCount(activity, entity.getLike_count()));
        // Mode 1 puts the audio icon on the duration label; every other mode gets the video icon.
        if (entity.getMode() == 1) {
            ShareUtils.setTextViewDrawable(activity,durationText, R.drawable.home_find_audio);
        } else {
            ShareUtils.setTextViewDrawable(activity,durationText, R.drawable.home_find_video);
        }
        titleText.setText(entity.getTitle());
        ImageLoader.loadImage(activity, thumbnailView, entity.getThumb(), R.drawable.load_logo_icon_small);
    }

    /**
     * The event is reported on every tap. The sheet itself is built only when none is held, with
     * its item removals based on selectedVideo at build time.
     */
    private void showPermissionMenu() {
        UmengReporter.reportEvent("mine_video_set_permission_button");
        if (permissionMenu == null) {
            BottomSheet.Builder builder = new BottomSheet.Builder(activity);
            builder.sheet(R.menu.video_permission_awesome);
            builder.listener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case R.id.menu_public:
                            actionListener.onFollow(selectedVideo);
                            break;
                        case R.id.menu_private:
                            actionListener.onShare(selectedVideo);
                            break;
                        case R.id.menu_money:
                            actionListener.onPlay(selectedVideo);
                            break;
                        default:
                            break;
                    }
                }
            });
            permissionMenu = builder.build();

            // Only offer permission changes that differ from the current one
            Menu menu = permissionMenu.getMenu();
            // For example, permission 0 removes the public item, and 2 removes both the private
            // and the money items. Any other value, such as 7 or 3, removes only the money item.
            if (selectedVideo.getPermission() == 0) {
                menu.removeItem(R.id.menu_public);
            } else if (selectedVideo.getPermission() == 2) {
                menu.removeItem(R.id.menu_private);
                menu.removeItem(R.id.menu_money);
            } else {
                menu.removeItem(R.id.menu_money);
            }
        }

        // The dismiss listener is attached after show and clears the field. This forces a rebuild
        // on the next tap, so a different video never sees another video's trimmed menu.
        permissionMenu.show();
        permissionMenu.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (permissionMenu != null) {
                    permissionMenu = null;
                }
            }
        });
    }

    /**
     * Unlike the permission sheet, this sheet keeps the same items for every video, so it is built
     * once and only shown again on later taps.
     */
    private void showOperationMenu() {
        UmengReporter.reportEvent("mine_video_menu_button");
        if (operationMenu == null) {
            BottomSheet.Builder builder = new BottomSheet.Builder(activity);
            builder.sheet(R.menu.video_operation);
            builder.listener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case R.id.menu_share:
                            actionListener.onReport(selectedVideo);
                            break;
                        case R.id.menu_remove:
                            actionListener.onDelete(selectedVideo);
                            break;
                        case R.id.menu_change_thumb:
                            actionListener.onGift(selectedVideo);
                            break;
                        default:
                            break;
                    }
                }
            });
            operationMenu = builder.build();
        }
        operationMenu.show();
    }
}
