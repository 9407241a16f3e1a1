/*
 * Handles a tap on a guard row's delete button by opening a confirmation dialog with the
 * cancel_manager text, then handing itself to GuardDeleteConfirmListener, which reads the adapter,
 * entity and position stored here.
 */
package com.valvivio.video.adapter.recycler;

import android.view.View;

import com.prirara.renrovia.R;
import com.renrovia.network.bean.GuardListEntityArray.GuardEntity;
import com.valvivio.video.utils.DialogUtils;

/**
 * 点击删除管家
 *
 */

class GuardDeleteClickListener implements View.OnClickListener {

    final GuardListAdapter2 adapter;
    final GuardEntity entity;
    /**
     * Row index captured at bind time; deleteManager uses it to look up the guard to remove.
     */
    final int position;

    GuardDeleteClickListener(GuardListAdapter2 adapter, GuardEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    /**
     * Only opens the dialog; no request is sent until the confirm listener runs.
     */
    @Override
    public void onClick(View view) {
        //确认取消
        DialogUtils.createAlertDialog(adapter.activity, adapter.activity.getString(R.string.cancel_manager),
                true, true, new GuardDeleteConfirmListener(this)).show();
    }
}
