/*
 * Builds guard list rows through GuardUserListItem, passing the adapter's showDetail flag and
 * GuardActionListener to each new item. The constructor passes a null Context to the base adapter.
 * The interface gives each row two actions, both reported by position.
 */
package com.valvivio.video.adapter;

import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.item.GuardUserListItem;
import com.valvivio.video.bean.guard.GuardUserInfoEntity;

public class UserGuardListRvAdapter extends CommonBaseRvAdapter<GuardUserInfoEntity> {
    private boolean showDetail;

    protected UserGuardListRvAdapter() {
        super(null);
    }

    public interface GuardActionListener {
        void onItemAction(int position);

        void onItemSecondAction(int position);
    }

    private GuardActionListener listener;

    @Override
    protected AdapterItem<GuardUserInfoEntity> getAdaperItem(int i) {
        return new GuardUserListItem(showDetail, listener);
    }
}
