/*
 * Bridges GiftNumberAdapter to ContinuousSendController: a pick becomes the controller's repeat
 * quantity and is applied at once, and the send animation pauses while the self-input dialog is
 * open.
 */
package com.valvivio.video.view.gift2;

import com.valvivio.video.view.gift2.GiftSendDialogs.GiftNumberAdapter;

final class ContinuousSendListener implements GiftNumberAdapter.NumberPickListener {

    final ContinuousSendController controller;

    ContinuousSendListener(ContinuousSendController controller) {
        this.controller = controller;
    }

    @Override
    public void onNumberSelected(int quantity) {
        controller.quantity = quantity;
        controller.applyQuantity(quantity);
    }

    @Override
    public void onSelfInput() {
        controller.sendButton.stopSendAnimation();
    }

    @Override
    public void onDismiss() {
        controller.sendButton.startSendAnimation();
    }
}
