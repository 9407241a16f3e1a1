/*
 * Binds one short-video entry in a user-center list. onBindData casts the row object to
 * ShortVideoListBean and fills the thumbnail, nickname, like count and price. It also shows or
 * hides the pay, review and delete views, and wires two clicks to the shared UserCenterCallback.
 * The canDelete flag and the listener come from the constructor and hold for every row this item
 * binds. onBindView does nothing, so all per-row work happens in onBindData.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.view.View;

import com.mobile.auth.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter_new.UserCenterRvAdapter;
import com.valvivio.video.bean.ShortVideoListBean;

public class ShortVideoItem implements AdapterItem<Object> {
    private Context context;
    /**
     * Decides only whether the delete view is visible in each bind; the delete click listener is
     * attached either way.
     */
    private boolean canDelete = false;
    UserCenterRvAdapter.UserCenterCallback listener;

    public ShortVideoItem(Context context, boolean canDelete, UserCenterRvAdapter.UserCenterCallback listener) {
        this.context = context;
        this.canDelete = canDelete;
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return com.prirara.renrovia.R.layout.user_short_video_item;
    }

    @Override
    public void onBindView(CommonBaseRVHolder holder) {

    }

    @Override
    public void onBindData(CommonBaseRVHolder holder, Object o, final int position) {
        // The cast throws ClassCastException if the adapter hands this item any other object type.
        final ShortVideoListBean video = (ShortVideoListBean) o;
        // The unqualified R here is com.mobile.auth.R from the imports; every other id in this
        // class names com.prirara.renrovia.R explicitly.
        holder.setImageUrl(R.id.image, video.getThumb());
        holder.setTextValue(com.prirara.renrovia.R.id.name, video.getNickname());
        // String concatenation turns the numeric like count into text for setTextValue.
        holder.setTextValue(com.prirara.renrovia.R.id.praise, video.getLikeCount() + "");
        // Price and unit string are joined with no separator, e.g. a price of 20 shows as 20
        // followed directly by the unit text.
        holder.setTextValue(com.prirara.renrovia.R.id.pay_much, video.getPrice() + context.getString(com.prirara.renrovia.R.string.unit_e_coin));
        // Only permission 2 shows the pay flag and the price; both views use the same test, so
        // they appear and hide together.
        holder.setVisibility(com.prirara.renrovia.R.id.pay_flag, video.getPermission() == 2 ? View.VISIBLE : View.GONE);
        holder.setVisibility(com.prirara.renrovia.R.id.pay_much, video.getPermission() == 2 ? View.VISIBLE : View.GONE);

        // Only audit status 1 shows the review image; every other value hides it.
        holder.setVisibility(com.prirara.renrovia.R.id.review_image, video.getAuditStatus() == 1 ? View.VISIBLE : View.GONE);
        holder.setVisibility(com.prirara.renrovia.R.id.delete, canDelete ? View.VISIBLE : View.GONE);

        // The delete view reports through onShortVideoClick, while the whole row reports through
        // onShortVideoAction with its adapter position.
        holder.getView(com.prirara.renrovia.R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onShortVideoClick(video);
            }
        });

        holder.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShortVideoAction(video, position);
            }
        });
    }
}
