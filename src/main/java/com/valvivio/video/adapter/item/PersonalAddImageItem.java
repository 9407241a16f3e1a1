/*
 * Binds the "add image" tile at the end of a personal image grid. The tap handler is wired once in
 * onBindViews, not on every update, and forwards to the listener given at construction. On every
 * update the empty-state block is shown or hidden from the constructor's showEmpty flag; the model
 * is ignored.
 */
package com.valvivio.video.adapter.item;

import android.view.View;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.renrovia.network.bean.PersonalImageEntity;

public class PersonalAddImageItem implements ItemBinder<PersonalImageEntity> {
    /**
     * The initializer is always overwritten by the constructor argument.
     */
    private boolean showEmpty = false;

    private OnAddClickListener addListener;
    private View emptyView;

    public PersonalAddImageItem(OnAddClickListener addListener, boolean showEmpty) {
        this.addListener = addListener;
        this.showEmpty = showEmpty;
    }

    @Override
    public void onBindViews(View view) {
        emptyView = view.findViewById(R.id.ll_image_empty);
        View addView = view.findViewById(R.id.add_button);
        // These null checks let the layout omit the button and let callers pass no listener.
        if (addView != null) {
            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addListener != null) {
                        addListener.onAddClick();
                    }
                }
            });
        }
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(PersonalImageEntity model, int position) {
        if (showEmpty) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Called when the add button is tapped.
     */
    public interface OnAddClickListener {
        void onAddClick();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_personal_add_image;
    }
}
