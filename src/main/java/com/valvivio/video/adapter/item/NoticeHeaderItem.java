/*
 * Binds a header that holds one publish button. All setup happens once in onBindViews: it sets a
 * background, a left icon and 8dp icon padding, and makes a tap log an analytics event and open
 * PublishActivity. The update callbacks do nothing, because the header carries no entity data.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.activity.PublishActivity;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.UmengReporter;

public class NoticeHeaderItem implements ItemBinder<LiveNoticeEntity> {
    private Context context;

    public NoticeHeaderItem(Context context) {
        // Keeps only the application context, so the header holds no activity. Because of that,
        // the start intent below needs FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onBindViews(View convertView) {
        TextView textView = (TextView) convertView.findViewById(R.id.discover_notice_submit_btn);
        textView.setBackgroundResource(R.drawable.shape_bg_header_notice_type_17);
        Drawable drawable = context.getResources().getDrawable(R.drawable.pulisher);
        // setCompoundDrawables draws nothing without explicit bounds, so the drawable's minimum
        // width and height are used as its size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setCompoundDrawablePadding(ShareUtils.dpToPx(context, 8.0F));
        convertView.findViewById(R.id.discover_notice_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengReporter.reportEvent("live_notice_add");
                Intent intent = new Intent(context, PublishActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(LiveNoticeEntity entity, int position) {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.header_fragment_home_notice;
    }

}
