package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter_new.CooperationDetailRvAdapter;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.UserHelper;

import app.chat.AppPrefs;

/**
 * Fills a live-notice row: an action button whose label depends on who owns the notice, the
 * thumbnail, title, start countdown and subscriber count. Taps on the button and on the thumbnail
 * go to the OnCooperationItemListener. The cast in onBindData assumes the adapter routes only
 * LiveNoticeEntity objects here.
 */
public class LiveNoticeAdapterItem implements AdapterItem<Object> {
    private CooperationDetailRvAdapter.OnCooperationItemListener listener;
    private Context context;


    public LiveNoticeAdapterItem(Context context, CooperationDetailRvAdapter.OnCooperationItemListener listener) {
        this.listener = listener;
        this.context = context;
    }


    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object o, int position) {
        final LiveNoticeEntity info = (LiveNoticeEntity) o;
        // Decides both the button label and which listener method the button calls.
        final boolean isCurrentUser = UserHelper.isCurrentUser(info.getName());
        TextView deleteView = (TextView) holder.findView(R.id.live_notice_delete_btn);
        TextView timeCountdown = (TextView) holder.findView(R.id.tv_time_countdown);
        ImageView ivThumb = (ImageView) holder.findView(R.id.iv_notice_thumb);
        // Recycled rows may still be disabled from an earlier bind, so enabled is restored before
        // the checks below.
        deleteView.setEnabled(true);

        if (!isCurrentUser) {
            // A second ownership check against the user name stored in AppPrefs. When it matches,
            // the button reads "subscribe" but is disabled, so it can't be tapped.
            if (AppPrefs.getInstance(context).getUserName().equals(info.getName())) {
                deleteView.setText(R.string.subscribe);
                deleteView.setEnabled(false);
            } else {
                if (info.getSubscribe() == 1) {  // 1:已预约 0:未预约
                    deleteView.setText(R.string.subscribed);
                    deleteView.setSelected(true);
                } else {
                    deleteView.setText(R.string.subscribe);
                    deleteView.setSelected(false);
                }
            }
        } else {
            // Owners see a delete label, and tapping it goes to onNoticeAction.
            deleteView.setText(R.string.delete);
            deleteView.setSelected(false);
        }

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A disabled button doesn't fire, so the disabled branch above never reaches
                // either callback.
                if (listener != null) {
                    if (isCurrentUser) {
                        listener.onNoticeAction(info);
                    } else {
                        listener.onNoticeShare(info);
                    }
                }
            }
        });


        ivThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onNoticeClick(info);
                }
            }
        });


        // DateTimeUtil writes the countdown text from the notice's start-time span.
        DateTimeUtil.setCountdownText(context, info.getLive_start_time_span(), timeCountdown);
        holder.loadImage(R.id.iv_notice_thumb, info.getThumb(), R.drawable.load_logo_icon_big);

        holder.setText(R.id.tv_notice_title, info.getTitle());
        // The count number is followed directly by the resource string. No separator is added
        // here.
        holder.setText(R.id.tv_notice_subscribe_count, info.getSubscribe_count() + context.getString(R.string.video_schedule_subscribed_count));
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_recycler_user_center_notice;
    }

}
