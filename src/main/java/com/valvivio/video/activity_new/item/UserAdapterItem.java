/*
 * Renders one user row for several lists that differ by listType: avatar, preferred display name,
 * gender/age badge, signature and a follow button, plus distance or level for some types.
 * onBindView must run first, because onBindData uses the viewHolder it stores. Clicking the button
 * calls toggleFollow, which submits a follow or unfollow request and, when the response succeeds,
 * updates the entity's followed flag and the button image. A row click opens a chat for list type
 * 1 and the user center for every other type.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.renrovia.network.bean.DataEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UserHelper;
import de.hdodenhof.circleimageview.CircleImageView;

import json.callback.StatusCodeCallback;
import app.net.ApiHelper;

import org.greenrobot.eventbus.EventBus;
public class UserAdapterItem implements AdapterItem<UserEntity> {

    /**
     * Selects per-list behavior: 1 hides the follow button and opens a chat on row click, 2, 5 and
     * 6 show mutual follow, 3 shows distance and 4 shows level.
     */
    private int listType;
    ViewHolder viewHolder =null;
    private Context context;
    public UserAdapterItem(Context context,int listType) {
       this.context =context;
       this.listType =listType;
    }
    @Override
    public void onBindView(CommonBaseRVHolder<UserEntity> holder) {

        viewHolder =new ViewHolder(holder.itemView);

    }

    @Override
    public void onBindData(CommonBaseRVHolder<UserEntity> holder, final UserEntity user, int position) {

        // The avatar loads from the user's logo URL, and a click on it opens that user's center by
        // name.
        UserHelper.loadAvatarDefault(context, user.getLogourl(), viewHolder.ivUserPhoto);
        viewHolder.ivUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHelper.startUserCenter(context,user.getName());
            }
        });

        // The name shown comes from UserHelper.getPreferenceOrDefault for this user, with the
        // nickname as the default.
        String defaultPreferenceName = UserHelper.getPreferenceOrDefault(context, user.getName(), user.getNickname());
        viewHolder.tvUserName.setText(defaultPreferenceName);
        UserHelper.setGenderAgeBadgeWithFallback(viewHolder.tvUserSex,user.getGender(), user.getBirthday());
        viewHolder.tvUserSign.setText(user.getSignature());
        // The button image starts from the followed flag, and the switch below may replace it. The
        // text is cleared so only the background image shows.
        if (user.getFollowed()==1){
            viewHolder.ivUserAttention.setBackgroundResource(R.drawable.ic_user_attentioned);
            viewHolder.ivUserAttention.setText("");
        }else {
            viewHolder.ivUserAttention.setBackgroundResource(R.drawable.ic_user_add_attention);
            viewHolder.ivUserAttention.setText("");
        }
        switch (listType){
            case 1:
                viewHolder.ivUserAttention.setVisibility(View.GONE);
                break;
            case 2:
            case 5:
            case 6:
                // In these lists a user who is followed and also follows back (getFaned is 1) gets
                // the mutual image; unfollowed users keep the add image set above.
                if (user.getFollowed()==1){
                    if (user.getFaned()==1){
                        viewHolder.ivUserAttention.setBackgroundResource(R.drawable.ic_both_attentioned);
                        viewHolder.ivUserAttention.setText("");
                    }else {
                        viewHolder.ivUserAttention.setBackgroundResource(R.drawable.ic_user_attentioned);
                        viewHolder.ivUserAttention.setText("");
                    }
                }
                break;
            case 3:
                // Only this case shows distance and hides level; the other cases leave these two
                // views untouched.
                viewHolder.tvUserDistance.setVisibility(View.VISIBLE);
                viewHolder.tvUserLevel.setVisibility(View.GONE);
                // At 1000 m or more the distance shows in km with one decimal, for example 1530
                // gives "1.5km"; below that it shows metres, for example 850 gives "850m".
                // String.format uses the default locale, so the decimal mark may be a comma.
                String distance = user.getDistance() >= 1000 ?String.format("%.1f",(float)user.getDistance()/1000)+"km": user.getDistance() +"m";
                viewHolder.tvUserDistance.setText(distance);
                break;
            case 4:
                viewHolder.tvUserLevel.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }

        viewHolder.ivUserAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is chosen from the followed flag at click time, so after a successful
                // toggle the next click does the opposite.
                String type = user.getFollowed()==1?"unfollow":"follow";
                toggleFollow(type,viewHolder.ivUserAttention,user);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For list type 1, a row click opens a chat only when the user has a non-empty
                // name.
                if (listType==1 ){
                    if (user!=null&&!TextUtils.isEmpty(user.getName()))
                        ChatUtil.openChatRoomByNumber(context, user.getName());
                }else {
                    UserHelper.startUserCenter(context, user.getName());
                }
            }
        });



    }

    /**
     * Sends a follow through ApiHelper.submitVideoMeta or an unfollow through
     * ApiHelper.submitNamedVideo, keyed by the user's name, and does nothing for any other type
     * string. Both paths show server errors as toasts. They change the UserEntity and the given
     * button only when the response body's data is true.
     */
    private void toggleFollow(final String type, final AppCompatCheckedTextView v, final UserEntity user) {
        //关注
        if ("follow".equals(type)){
            ApiHelper.submitVideoMeta(context, user.getName(), "", new StatusCodeCallback<DataEntity>() {
                @Override
                public void onLotusError(int code, String error) {
                    super.onLotusError(code, error);

                    // Known error codes map to localized messages, and any other error text is
                    // shown as it is.
                    if ("E_USER_FOLLOW_SELF".equals(error)) {
                        ToastUtils.show(context, R.string.msg_is_yourself);
                    } else if ("E_USER_NOT_EXISTS".equals(error)) {
                        ToastUtils.show(context, R.string.user_not_exists);
                    }else {
                        ToastUtils.showText(context, error);
                    }
                }

                @Override
                public void onSuccess(Response<DataEntity> response) {
                    DataEntity entity = response.body();
                    if (entity != null && entity.getData()) {
                        // The event is posted only after a confirmed follow; an unfollow posts
                        // none.
                        EventBus.getDefault().post(new EventBusMessage(38));
                        user.setFollowed(1);
                        ToastUtils.show(context, R.string.msg_follow_success);
                        // The mutual image is used only in list types 2, 5 and 6 when the user
                        // already follows back; otherwise the plain followed image is used.
                        if (user.getFaned() == 1&&(listType==5||listType==2||listType==6)) {
                            v.setBackgroundResource(R.drawable.ic_both_attentioned);
                            v.setText("");
                        } else {
                            v.setBackgroundResource(R.drawable.ic_user_attentioned);
                            v.setText("");
                        }
                    }
                }
            });
        }else if ("unfollow".equals(type)) {//取消关注
            ApiHelper.submitNamedVideo(context, user.getName(), "", new StatusCodeCallback<DataEntity>() {
                @Override
                public void onLotusError(int code, String error) {
                    super.onLotusError(code, error);
                    if ("E_USER_FOLLOW_SELF".equals(error)) {
                        ToastUtils.show(context, R.string.msg_is_yourself);
                    } else if ("E_USER_NOT_EXISTS".equals(error)) {
                        ToastUtils.show(context, R.string.user_not_exists);
                    } else {
                        ToastUtils.showText(context, error);
                    }
                }

                @Override
                public void onSuccess(Response<DataEntity> response) {
                    DataEntity entity = response.body();
                    // A successful unfollow resets the flag to 0 and restores the add image,
                    // without any mutual check.
                    if (entity != null && entity.getData()) {
                        ToastUtils.show(context, R.string.msg_unfollow_success);
                        user.setFollowed(0);
                        v.setBackgroundResource(R.drawable.ic_user_add_attention);
                        v.setText("");
                    }
                }
            });
        }
    }


    /**
     * Holds the row views and a color value, all filled by the generated binding class.
     */
    static class ViewHolder {
        @BindView(R.id.iv_user_photo)
        CircleImageView ivUserPhoto;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_user_sex)
        TextView tvUserSex;
        @BindView(R.id.tv_user_level)
        TextView tvUserLevel;
        @BindView(R.id.tv_user_sign)
        TextView tvUserSign;
        @BindView(R.id.tv_user_distance)
        TextView tvUserDistance;
        @BindView(R.id.iv_user_attention)
        AppCompatCheckedTextView ivUserAttention;

        @BindColor(R.color.notice_subcribe_text_color_selector_footheels)
        int color;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_list_layout;
    }
}
