package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.MessageFollowUser;
import com.valvivio.video.bean.NewMessageGroupEntityArray;
import com.valvivio.video.live.LiveChatManager;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.FlavorConfig;
import com.valvivio.video.utils.UserHelper;

import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ToastUtil;

import java.util.List;

/**
 * Message-group summary row. Its content comes from a network fetch on each update, not from the
 * bound item.
 */
public class MessageGroupItem implements ItemBinder<LiveChatManager.ChatHeaderItem> {
    private String iconUrl;
    private Context context;

    private TextView timeView;
    private TextView unreadView;
    private ImageView logoView;
    private TextView subtitleView;
    private TextView titleView;

    public MessageGroupItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_message_group;
    }

    @Override
    public void onBindViews(View rootView) {
        logoView = rootView.findViewById(R.id.msg_logo_iv);
        titleView = rootView.findViewById(R.id.msg_title_tv);
        subtitleView = rootView.findViewById(R.id.msg_subtitle_tv);
        timeView = rootView.findViewById(R.id.msg_date_time_tv);
        unreadView = rootView.findViewById(R.id.msg_unread_count_tv);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(final LiveChatManager.ChatHeaderItem item, int position) {
        // Each update sends a new request. The reply fills whatever views this binder holds when
        // it arrives.
        ApiHelper.getInstance(context).getNewMessageGroups(new ApiCallback<NewMessageGroupEntityArray>() {
            @Override
            public void onSuccess(NewMessageGroupEntityArray result) {
                if (result != null) {
                    List<NewMessageGroupEntityArray.MessageEntity> groups = result.getGroups();
                    NewMessageGroupEntityArray.MessageEntity enity = null;
                    for (NewMessageGroupEntityArray.MessageEntity group : groups) {
                        if (FlavorConfig.isAlternateFlavor()) {
                            // This runs for every group, so userId ends as the last group's id,
                            // whether or not that group matched.
                            item.userId = group.getGroupid();
                            // 此渠道取分组 20、6、0，其余渠道只取分组 0；以最后一个匹配的分组为准
                            if (group.getGroupid() == 20 ||
                                    group.getGroupid() == 6 ||
                                    group.getGroupid() == 0) {
                                iconUrl = group.getIcon();
                                enity = group;
                            }
                        } else {
                            if (group.getGroupid() == 0) {
                                iconUrl = group.getIcon();
                                enity = group;
                            }
                        }

                    }
                    // If no group matches, the views keep their earlier content.
                    if (enity != null) {
                        // The item's remote flag decides whether the unread badge is forced off.
                        bindEntity(enity, item.getRemote());
                    }
                }
            }

            // Only defers to the base callback. No toast is shown, unlike onFailure.
            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
            }

            @Override
            public void onFailure(String result) {
                ToastUtil.showToast(result);
            }
        });
    }

    public String getIconUrl() {
        return iconUrl;
    }

    void bindEntity(NewMessageGroupEntityArray.MessageEntity item, boolean remote) {
        UserHelper.loadAvatarDefault(context, item.getIcon(), logoView);
        titleView.setText(item.getTitle());
        // Only types 0 and 1 set the subtitle. Any other type keeps the previous text.
        if (item.getType() == 0) {
            if (item.getLastest_content().getData() != null) {
                subtitleView.setText(item.getLastest_content().getData().getText());
            } else {
                subtitleView.setText("");
            }
        } else if (item.getType() == 1) {
            MessageFollowUser data = null;
            if (item.getLastest_content() != null) {
                data = item.getLastest_content().getData();
            }
            if (data != null) {
                subtitleView.setText(UserHelper.getPreferenceOrDefault(context, data.getName(), data.getNickname()));
            } else {
                subtitleView.setText("");
            }
        }

        // Clears any drawable left on the subtitle from earlier use.
        subtitleView.setCompoundDrawables(null, null, null, null);

        // Month/day with 24-hour time and no year.
        timeView.setText(DateTimeUtil.formatMillis(item.getUpdate_time(), "MM/dd HH:mm"));

        // Remote groups have their unread count set to zero on the entity itself, so the badge
        // below hides.
        if (remote) {
            item.setUnread(0);
        }

        if (item.getUnread() > 0) {
            String unreadContent = "";
            // Caps the badge text: 150 shows "99+", while 42 shows "42".
            if (item.getUnread() > 99) {
                unreadContent = "99+";
            } else {
                unreadContent = item.getUnread() + "";
            }
            unreadView.setText(unreadContent);
            unreadView.setVisibility(View.VISIBLE);
        } else {
            unreadView.setVisibility(View.GONE);
        }
    }
}
