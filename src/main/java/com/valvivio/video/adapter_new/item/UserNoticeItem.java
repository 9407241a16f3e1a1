/*
 * Binds one live-notice row: thumbnail, title, subscriber count, countdown text and one action
 * button. The button's meaning depends on the isDeleteMode flag fixed at construction. In delete
 * mode it reads delete and taps go to onNoticeClick; otherwise it shows subscribe state and taps
 * go to onNoticeShare. Taps on the thumbnail go to onNoticeLike. Both constructors store the same
 * three values, and onBindView does nothing.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter_new.UserCenterRvAdapter;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.utils.DateTimeUtil;

import app.chat.AppPrefs;

public class UserNoticeItem implements AdapterItem<Object> {
    private boolean isDeleteMode;
    private Context context;
    private UserCenterRvAdapter.UserCenterCallback listener;

    public UserNoticeItem(Context context, boolean isDeleteMode, UserCenterRvAdapter.UserCenterCallback listener) {
        this.context = context;
        this.isDeleteMode = isDeleteMode;
        this.listener = listener;
    }

    public UserNoticeItem(Context context, boolean isDeleteMode, UserCenterRvAdapter.UserCenterCallback listener, int extra) {
        this.context = context;
        this.isDeleteMode = isDeleteMode;
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_center_notice;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {

    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object o, int position) {
        // The cast throws ClassCastException if the row object is not a LiveNoticeEntity.
        final LiveNoticeEntity noticeEntity = (LiveNoticeEntity) o;
        TextView deleteBtn = (TextView) holder.getView(R.id.live_notice_delete_btn);
        TextView countdownBtn = (TextView) holder.getView(R.id.tv_time_countdown);
        ImageView noticeLike = (ImageView) holder.getView(R.id.iv_notice_thumb);

        // Re-enabling first matters because holders are reused: a button disabled for the user's
        // own notice would otherwise stay disabled when rebound to someone else's notice.
        deleteBtn.setEnabled(true);
        if (!isDeleteMode) {
            String noticeName = noticeEntity.getName();
            String uName = AppPrefs.getInstance(context).getName2();
            // The user's own notice gets the subscribe text on a disabled button. For other
            // notices, a getSubscribe() value of 1 shows subscribed and selected, and any other
            // value shows subscribe and unselected.
            if (uName.equals(noticeName)) {
                deleteBtn.setText(R.string.subscribe);
                deleteBtn.setEnabled(false);
            } else {
                if (noticeEntity.getSubscribe() == 1) {
                    deleteBtn.setText(R.string.subscribed);
                    deleteBtn.setSelected(true);
                } else {
                    deleteBtn.setText(R.string.subscribe);
                    deleteBtn.setSelected(false);
                }
            }
        } else {
            deleteBtn.setText(R.string.delete);
            deleteBtn.setSelected(false);
        }

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // isDeleteMode is only set in the constructors, so the branch taken on click
                    // always matches the text set during binding.
                    if (isDeleteMode) {
                        listener.onNoticeClick(noticeEntity);
                    } else {
                        listener.onNoticeShare(noticeEntity);
                    }
                }
            }
        });

        noticeLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNoticeLike(noticeEntity);
                }
            }
        });

        // DateTimeUtil writes the countdown text straight into countdownBtn, built from the
        // notice's getLive_start_time_span() value.
        DateTimeUtil.setCountdownText(context, noticeEntity.getLive_start_time_span(), countdownBtn);

        holder.loadImage(R.id.iv_notice_thumb, noticeEntity.getThumb(), R.drawable.load_logo_icon_big);
        holder.setTextValue(R.id.tv_notice_title, noticeEntity.getTitle());

        // Count and suffix string are joined without a separator, e.g. a count of 8 shows as 8
        // followed directly by the suffix text.
        holder.setTextValue(R.id.tv_notice_subscribe_count, noticeEntity.getSubscribe_count()+context.getString(R.string.video_schedule_subscribed_count));
    }
}
