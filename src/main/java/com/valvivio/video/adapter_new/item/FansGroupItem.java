/*
 * Binds one member row of a fans group from a MineFansGroupEntity. onBindViews caches the row's
 * views. onUpdateViews sets the type and level badges and hides the identity of stealth members.
 * It then shows either a renew button with expiry text, or a cumulative-companionship text with a
 * follow toggle, and rebinds taps to the current entity. Renewals and follow changes go through
 * ApiHelper with a StatusCodeCallback. On success they update preferences, the entity's follow
 * flag and the icon, and post EventBus messages; server errors appear as toasts showing the
 * returned message.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.DataEntity;
import com.valvivio.video.bean.MineFansGroupEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.renrovia.network.bean.BuyFanResultEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UserHelper;
import de.hdodenhof.circleimageview.CircleImageView;

import app.chat.AppPrefs;
import app.net.ApiHelper;
import json.callback.StatusCodeCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class FansGroupItem implements ItemBinder<MineFansGroupEntity> {

    private CircleImageView logoView;
    private Context context;

    private AppCompatTextView nicknameView;
    private AppCompatTextView accompanyView;
    private AppCompatTextView expView;


    private AppCompatTextView groupNameView;

    private AppCompatImageView attentionIcon;
    private AppCompatImageView levelIcon;
    private AppCompatImageView fansTypeIcon;

    private ViewGroup fansLayout;

    private AppCompatTextView renewButton;


    public FansGroupItem(Context context) {

        this.context = context;
    }

    @Override
    public int getLayoutResId() {

        return R.layout.item_fans_group;
    }

    @Override
    public void onBindViews(View rootView) {

        logoView = rootView.findViewById(R.id.user_logo);

        nicknameView = rootView.findViewById(R.id.tv_nickname);
        accompanyView = rootView.findViewById(R.id.tv_accompany);
        expView = rootView.findViewById(R.id.tv_exp);
        nicknameView = rootView.findViewById(R.id.tv_nickname);
        attentionIcon = rootView.findViewById(R.id.ic_attention);
        fansTypeIcon = rootView.findViewById(R.id.ic_fans_type);
        levelIcon = rootView.findViewById(R.id.ic_fans_level);

        groupNameView = rootView.findViewById(R.id.tv_group_name);
        fansLayout = rootView.findViewById(R.id.fans_layout);
        renewButton = rootView.findViewById(R.id.renew_btn);
    }

    @Override
    public void onUpdateViews(final MineFansGroupEntity entity, int position) {

        UserHelper.setFanLevelStyle(entity.getType(), fansTypeIcon, fansLayout);
        UserHelper.setFanIcon(entity.getLevel(), levelIcon);

        // Stealth members show the mystery-man name and picture instead of their own. Further
        // down, their follow icon is hidden and avatar taps do nothing.
        if (entity.getStealth()) {
            nicknameView.setText(R.string.mystery_man);
            logoView.setImageResource(R.drawable.ic_mystery_man);
        } else {
            nicknameView.setText(entity.getNickName());
            UserHelper.loadAvatarDefault(context, entity.getLogoUrl(), logoView);
        }

        groupNameView.setText(entity.getGroupName());
        // The member_exp string receives the month's experience first and the all-time total
        // second, so its placeholders must follow that order.
        expView.setText(String.format(context.getString(R.string.member_exp), entity.getExpOfMonth(), entity.getExpOfAll()));

        // Renewal rows swap the follow icon for the renew button. The else branch restores both
        // views, which matters because rows are recycled.
        if (entity.getShowRenew()) {
            renewButton.setVisibility(View.VISIBLE);
            attentionIcon.setVisibility(View.GONE);

            String accompanyString;
            // An expiry of 0 is shown as expired. Any other value becomes a day count through
            // daysUntil and goes into the become_due text.
            if (entity.getExpireAt() == 0) {
                accompanyString = context.getString(R.string.fans_expired);
            } else {
                accompanyString = String.format(context.getString(R.string.become_due), DateTimeUtil.daysUntil(entity.getExpireAt()));
            }
            // Types 3, 2 and 1 put their matching fan-type string in front of the text; any other
            // type leaves it without a prefix.
            switch (entity.getType()) {
                case 3:
                    accompanyString = context.getString(R.string.love_fans) + accompanyString;
                    break;
                case 2:
                    accompanyString = context.getString(R.string.life_fans) + accompanyString;
                    break;
                case 1:
                    accompanyString = context.getString(R.string.silent_fans) + accompanyString;
                    break;
            }

            // Both branches style the accompany text through setTextWithColors with the same two
            // colors.
            ShareUtils.setTextWithColors(context, accompanyView, accompanyString, R.color.color_8, R.color.pk_color, -1);
        } else {
            renewButton.setVisibility(View.GONE);
            attentionIcon.setVisibility(View.VISIBLE);

            String accompanyString = String.format(context.getString(R.string.cumulative_companionship), entity.getAccompanyDay());
            ShareUtils.setTextWithColors(context, accompanyView, accompanyString, R.color.color_8, R.color.pk_color, -1);
        }


        // The image is chosen before the visibility check below, so it is set even on rows where
        // the icon ends up hidden.
        if (entity.getFollowed()) {
            attentionIcon.setImageResource(R.drawable.ic_fans_attentioned);
        } else {
            attentionIcon.setImageResource(R.drawable.ic_fans_add_attention);
        }

        // This check runs after the renew branch so it overrides the VISIBLE set there. The
        // logged-in user's own row and stealth rows never show the follow icon. getName must not
        // be null here.
        if (entity.getName().equals(YZBApplication.getCurrentUser().getName()) || entity.getStealth()) {
            attentionIcon.setVisibility(View.GONE);
        }

        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avatar taps open the user center only for members who are neither the anchor nor
                // stealth.
                if (!entity.getAnchor() && !entity.getStealth()) {
                    UserHelper.startUserCenter(context, entity.getName());
                }
            }
        });

        renewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renewFans(entity.getName(), entity.getType());
            }
        });

        attentionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is read from the entity's follow flag at tap time, so after a
                // successful toggle the next tap sends the opposite action.
                String action = "";
                if (entity.getFollowed()) {
                    action = "unfollow";
                } else {
                    action = "follow";
                }
                toggleFollow(action, attentionIcon, entity);
            }
        });
    }

    @Override
    public void onSetViews() {

    }

    /**
     * Sends the anchor name and the fan type to buyFan as string parameters; for example, type 2
     * is sent as "2".
     */
    private void renewFans(String anchorName, int type) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("anchorName", anchorName);
        mapParams.put("type", type + "");
        ApiHelper.buyFan(context, mapParams, new StatusCodeCallback<BuyFanResultEntity>() {
            @Override
            public void onLotusError(int what, String msg) {
                super.onLotusError(what, msg);
                ToastUtils.show(context, msg);
            }

            @Override
            public void onSuccess(Response<BuyFanResultEntity> response) {
                BuyFanResultEntity resultEntity = response.body();
                // Only a non-null body counts as success. The returned balance is then saved under
                // the asset preference key and an EventBusMessage with code 60 is posted; a null
                // body shows nothing.
                if (resultEntity != null) {
                    ToastUtils.show(context, R.string.xufei_success);
                    AppPrefs.getInstance(context).putLong("key_param_asset_barley_account", resultEntity.getBalance());
                    EventBus.getDefault().post(new EventBusMessage(60));
                }
            }
        });

    }

    /**
     * Dispatches on the action string. "follow" calls submitVideoMeta and "unfollow" calls
     * submitNamedVideo, both with the member's name and an empty second argument; any other string
     * does nothing.
     */
    private void toggleFollow(String action, final ImageView view, final MineFansGroupEntity model) {
        if ("follow".equals(action)) {
            ApiHelper.submitVideoMeta(context, model.getName(), "", new StatusCodeCallback<DataEntity>() {
                @Override
                public void onSuccess(Response<DataEntity> response) {
                    DataEntity entity = response.body();
                    // The follow state changes only when the body reports true data. The change is
                    // then posted with code 38, written back to the model so later taps and
                    // rebinds see it, and shown on the passed icon.
                    if (entity != null && entity.getData()) {
                        EventBus.getDefault().post(new EventBusMessage(38));
                        ToastUtils.show(context, R.string.msg_follow_success);

                        model.setFollowed(true);
                        view.setImageResource(R.drawable.ic_fans_attentioned);
                    }
                }

                @Override
                public void onLotusError(int what, String msg) {
                    super.onLotusError(what, msg);
                    ToastUtils.show(context, msg);
                }
            });
        } else if ("unfollow".equals(action)) {
            ApiHelper.submitNamedVideo(context, model.getName(), "", new StatusCodeCallback<DataEntity>() {
                @Override
                public void onSuccess(Response<DataEntity> response) {
                    DataEntity entity = response.body();
                    // Unfollowing updates the model and the icon the same way but posts no
                    // EventBus message.
                    if (entity != null && entity.getData()) {
                        ToastUtils.show(context, R.string.msg_unfollow_success);

                        model.setFollowed(false);
                        view.setImageResource(R.drawable.ic_fans_add_attention);
                    }
                }

                @Override
                public void onLotusError(int what, String msg) {
                    super.onLotusError(what, msg);
                    ToastUtils.show(context, msg);
                }
            });
        }
    }

}
