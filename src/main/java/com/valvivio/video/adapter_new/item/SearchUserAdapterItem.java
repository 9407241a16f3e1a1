/*
 * Shows one user search result with avatar, display name, gender badge, signature and a follow
 * button, and sends follow or unfollow requests when the button is tapped. onBindView builds the
 * holder from the convert view, and onBindData casts each item to SearchUserEntity and fills the
 * holder. The follow click reads the entity's followed flag at tap time and passes the matching
 * action to toggleFollow. A successful request updates that flag and the button background, so the
 * next tap sends the opposite request. An E_USER_FOLLOW_SELF error shows a toast.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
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
import com.renrovia.network.bean.SearchUserEntity;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UserHelper;
import de.hdodenhof.circleimageview.CircleImageView;

import app.net.ApiHelper;
import json.callback.StatusCodeCallback;

public class SearchUserAdapterItem implements AdapterItem<Object> {
    /**
     * Set by onBindView and read both in onBindData and later in the follow click handler.
     */
    private ViewHolder viewHolder;
    private Context context;

    public SearchUserAdapterItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_list_layout;
    }

    @Override
    public void onBindView(CommonBaseRVHolder holder) {
        this.viewHolder = new ViewHolder(holder.getConvertView());
    }

    @Override
    public void onBindData(CommonBaseRVHolder holder, Object item, int pos) {
        // The list must hold SearchUserEntity items here: any other type throws
        // ClassCastException, and a null item passes the cast but fails at the first getter.
        final SearchUserEntity user = (SearchUserEntity) item;
        UserHelper.loadAvatarDefault(context, user.getLogoUrl(), viewHolder.ivUserPhoto);
        viewHolder.ivUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
               UserHelper.startUserCenter(context,user.getName());
            }
        });
        String resultName = UserHelper.getPreferenceOrDefault(context, user.getName(), user.getNickname());
        viewHolder.tvUserName.setText(resultName);
        UserHelper.setGenderAgeBadgeWithFallback(viewHolder.tvUserSex, user.getGender(), "");
        viewHolder.tvUserSign.setText(user.getSignature());
        // A followed value of 1 shows the followed icon and anything else shows the add icon. The
        // text is cleared in both branches so only the background shows.
        if (user.isFollowed()==1){
            viewHolder.ivUserAttention.setBackgroundResource(R.drawable.ic_user_attentioned);
            viewHolder.ivUserAttention.setText("");
        }else {
            viewHolder.ivUserAttention.setBackgroundResource(R.drawable.ic_user_add_attention);
            viewHolder.ivUserAttention.setText("");
        }
        viewHolder.ivUserAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                // The flag is read when the button is tapped, not when the row is bound, so it
                // reflects any change a finished request made to the entity.
                String follow =  user.isFollowed()==1? "unfollow" : "follow";
                toggleFollow(follow, viewHolder.ivUserAttention,user);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                UserHelper.startUserCenter(context,user.getName());
            }
        });
    }

    /**
     * Any action other than "unfollow" takes the follow branch. Both requests send the user's name
     * and an empty third argument, and their callbacks change the entity and button only on
     * success.
     */
    private void toggleFollow(String actionFollow, final AppCompatCheckedTextView followView, final SearchUserEntity bean) {
        if ("unfollow".equals(actionFollow)) {
            ApiHelper.submitNamedVideo(context, bean.getName(), "", new StatusCodeCallback<DataEntity>() {
                @Override
                public void onSuccess(Response<DataEntity> response) {
                    DataEntity responseEntity = response.body();
                    // A null body or a false getData leaves the flag, button and toast unchanged.
                    if (responseEntity != null) {
                        if (responseEntity.getData()) {
                            ToastUtils.show(context, R.string.msg_unfollow_success);
                            // Resetting the flag to 0 makes the next tap send a follow request.
                            bean.setFollowed(0);
                            followView.setBackgroundResource(R.drawable.ic_user_add_attention);
                            followView.setText("");
                        }
                    }
                }

                @Override
                public void onLotusError(int code, String error) {
                    // The base handling runs first, and only the self-follow code adds its own
                    // toast on top.
                    super.onLotusError(code, error);
                    if ("E_USER_FOLLOW_SELF".equals(error)) {
                        ToastUtils.show(context, R.string.msg_is_yourself);
                    }
                }
            });
        } else {
            ApiHelper.submitVideoMeta(context, bean.getName(), "", new StatusCodeCallback<DataEntity>() {
                @Override
                public void onSuccess(Response<DataEntity> response) {
                    DataEntity responseEntity = response.body();
                    if (responseEntity != null) {
                        if (responseEntity.getData()) {
                            bean.setFollowed(1);
                            ToastUtils.show(context, R.string.msg_follow_success);
                            // A user with isFans == 1 gets the mutual-follow icon. onBindData
                            // always shows the plain followed icon, so this icon lasts only until
                            // the row is bound again.
                            if (bean.isFans() == 1) {
                                followView.setBackgroundResource(R.drawable.ic_both_attentioned);
                                followView.setText("");
                            } else {
                                followView.setBackgroundResource(R.drawable.ic_user_attentioned);
                                followView.setText("");
                            }
                        }
                    }
                }

                @Override
                public void onLotusError(int code, String error) {
                    super.onLotusError(code, error);
                    if ("E_USER_FOLLOW_SELF".equals(error)) {
                        ToastUtils.show(context, R.string.msg_is_yourself);
                    }
                }
            });
        }
    }

    /**
     * ButterKnife fills these fields, color included, through the matching _ViewBinding class when
     * the constructor calls bind.
     */
    public static class ViewHolder {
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
