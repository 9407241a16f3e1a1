/*
 * Binds one gift record row with the sender's nickname, the gift icon and the gift count, and
 * makes the nickname open that sender's user center. Rows whose data is not a UserGiftRecordEntity
 * are left unbound. onBindView looks up the gift layout and divider views and keeps them in
 * fields.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.view.View;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.UserGiftRecordEntity;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UserHelper;

public class UserGiftItem implements AdapterItem<Object> {

    private Context context;
    private View giftLayout;
    private View giftLine;

    public UserGiftItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_center_gift_layout;
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object data, int position) {
        // The instanceof check lets other objects pass without a cast failure; such rows keep
        // whatever the reused holder showed before.
        if (data instanceof UserGiftRecordEntity) {
            final UserGiftRecordEntity record = (UserGiftRecordEntity) data;
            holder.setTextValue(R.id.tv_send_name, record.getNickname());
            holder.setImageUrl(R.id.iv_gift_image, record.getGoodsIcon());
            holder.setTextValue(R.id.tv_gift_count, record.getGoodsCount());
            // The listener is replaced on each bind, so it always captures the record of the
            // current row rather than an earlier one.
            holder.setOnClickListener(R.id.tv_send_name, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Compares the logged-in user's stored name with the record's name: a match
                    // shows a toast instead of opening the user's own user center.
                    String myName = YZBApplication.getPrefs().getName2();
                    if (myName.equals(record.getName())) {
                        ToastUtils.show(context.getApplicationContext(), R.string.msg_is_yourself);
                    } else {
                        UserHelper.startUserCenter(context, record.getName());
                    }
                }
            });
        }
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {
        giftLayout = holder.getView(R.id.user_center_gift_layout);
        giftLine = holder.getView(R.id.user_center_gift_line);
    }
}
