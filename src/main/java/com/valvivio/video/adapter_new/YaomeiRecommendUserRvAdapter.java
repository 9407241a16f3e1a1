/*
 * Shows at most six recommended users, each with an avatar and a nickname. Tapping a row follows
 * that user through ApiHelper.submitVideoMeta. On a confirmed success it shows a toast, reports
 * the row position to the IndexCallback and posts an EventBusMessage to the default EventBus.
 * Tapping the avatar opens UserCenterActivity for that user's name.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.bean.AttentionEntity;
import com.renrovia.network.bean.DataEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import json.callback.StatusCodeCallback;
import callback.IndexCallback;
import app.net.ApiHelper;

public class YaomeiRecommendUserRvAdapter extends CommonBaseRvAdapter<AttentionEntity> {

    private IndexCallback listener;

    public YaomeiRecommendUserRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected AdapterItem<AttentionEntity> getAdaperItem(int viewType) {
        return new AdapterItem<AttentionEntity>() {
            @Override
            public void onBindView(CommonBaseRVHolder<AttentionEntity> holder) {

            }

            @Override
            public void onBindData(final CommonBaseRVHolder<AttentionEntity> holder, final AttentionEntity data, final int position) {
                holder.loadImage(R.id.iv_user_head, data.getLogourl());
                holder.setText(R.id.tv_user_nickname, data.getNickname());
                holder.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        followUser(data, position);
                    }
                });
                holder.setOnClickListener(R.id.iv_user_head, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null or empty name leaves the avatar tap without effect, because the
                        // name is the only extra given to UserCenterActivity.
                        if (TextUtils.isEmpty(data.getName())) {
                            return;
                        }
                        Intent intent = new Intent(holder.getContext(), UserCenterActivity.class);
                        intent.putExtra("EXTRA_NAME", data.getName());
                        holder.getContext().startActivity(intent);
                    }
                });
            }

            @Override
            public int getLayoutRes() {
                return R.layout.item_yaomei_recommend_user_list;
            }
        };
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // Caps the row count at six: 10 users give 6 rows, and 4 users give 4.
        return count > 6 ? 6 : count;
    }

    public void setListener(IndexCallback listener) {
        this.listener = listener;
    }

    private void followUser(AttentionEntity data, final int position) {
        // Sends the user's name with an empty second argument; the outcome arrives in the callback
        // below.
        ApiHelper.submitVideoMeta(mContext, data.getName(), "", new StatusCodeCallback<DataEntity>() {
            @Override
            protected boolean enableErrorToast() {
                return true;
            }

            @Override
            public void onSuccess(Response<DataEntity> response) {
                DataEntity entity = response.body();
                // Only a non-null body whose getData() is true counts as followed. Any other
                // response shows no success toast and leaves the listener uncalled.
                if (entity != null && entity.getData()) {
                    ToastUtils.show(mContext, R.string.followed);
                    // listener is used without a null check, so setListener must be called before
                    // any follow can succeed.
                    listener.onIndex(position);
                    EventBus.getDefault().post(new EventBusMessage(48));
                }
            }
        });
    }
}
