/*
 * Recycler adapter for guard user entries that builds a GuardListItem for each row, passing along
 * the actions flag and the current action listener.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.renrovia.network.bean.GuardUserEntity;

public class GuardRvAdapter extends CommonBaseRvAdapter<GuardUserEntity> {
    private Context context;
    private boolean showActions = true;
    private GuardActionListener listener;

    public GuardRvAdapter(Context mContext, boolean showActions) {
        super(mContext);
        this.context = mContext;
        this.showActions = showActions;
    }

    /**
     * The listener is read only when getAdaperItem creates an item, so it must be set before rows
     * are created; items built earlier keep the value they got, which may be null.
     */
    public void setListener(GuardActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected AdapterItem<GuardUserEntity> getAdaperItem(int viewType) {
        return new GuardListItem(context, showActions, listener);
    }

    /**
     * Both callbacks receive the adapter position of the row acted on.
     */
    public interface GuardActionListener {
        void onRemove(int position);

        void onSelect(int position);
    }
}
