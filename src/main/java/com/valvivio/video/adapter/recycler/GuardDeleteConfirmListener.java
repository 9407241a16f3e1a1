/*
 * Runs the deletion once the confirmation dialog reports a click, passing the stored guard's name
 * and row position to the adapter's deleteManager.
 */
package com.valvivio.video.adapter.recycler;

import android.content.DialogInterface;

/**
 * 确认删除管家
 *
 */

class GuardDeleteConfirmListener implements DialogInterface.OnClickListener {

    final GuardDeleteClickListener clickListener;

    GuardDeleteConfirmListener(GuardDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The which argument is not checked, so any button index reaching this listener starts the
     * same request.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        GuardDeleteClickListener click = clickListener;
        click.adapter.deleteManager(click.entity.getName(), click.position);
    }
}
