/*
 * Binds a message row: avatar, a time formatted as month/day hour:minute, and the content text
 * passed through two link helpers. onBindView caches the three views in fields and onBindData
 * writes to those fields, so onBindView must run for a holder before its data is bound.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.TextLinkUtils;
import com.valvivio.video.utils.UserHelper;

public class MessageItem implements AdapterItem<UserEntity> {

    private Context context;

    /**
     * Passed unchanged to both TextLinkUtils calls.
     */
    private boolean linkEnabled;

    ImageView logoView;
    TextView contentView;
    TextView timeView;


    public MessageItem(Context context,boolean linkEnabled){
        this.context = context;
        this.linkEnabled = linkEnabled;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<UserEntity> holder) {

        logoView = holder.getView(R.id.user_logo_iv);
        contentView = holder.getView(R.id.msg_content_tv);
        timeView = holder.getView(R.id.msg_date_time_tv);
    }

    @Override
    public void onBindData(CommonBaseRVHolder<UserEntity> holder, UserEntity item, int position) {
        UserHelper.loadAvatar(context, item.getLogourl(), logoView);
        timeView.setText(DateTimeUtil.formatMillisWithPattern(item.getTime(), "MM/dd HH:mm"));

        final String content = item.getContent();
        if (!TextUtils.isEmpty(content)) {
            // The URL pass runs first and the mentions pass works on its result, so spans from
            // both end up in one sequence.
            final CharSequence sequence = TextLinkUtils.linkifyUrls(context, content, linkEnabled);
            final CharSequence span = TextLinkUtils.linkifyMentions(context, sequence, linkEnabled);
            // LinkMovementMethod is set only for a Spannable result, since it is what makes
            // clickable spans react to taps; other results are set as plain text.
            if (!TextUtils.isEmpty(span) && span instanceof Spannable) {
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                contentView.setText(span);
            } else {
                contentView.setText(span);
            }
        }else{
            // Clears text left over from a reused row when the content is null or empty.
            contentView.setText("");
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_message;
    }
}
