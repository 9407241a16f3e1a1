/*
 * Forwards each quantity pick straight to TextSendController.sendGift; self-input and dismiss need
 * no handling because this panel has no send animation to pause.
 */
package com.valvivio.video.view.gift2;

import com.valvivio.video.view.gift2.GiftSendDialogs.GiftNumberAdapter;

final class TextSendListener implements GiftNumberAdapter.NumberPickListener {

    final TextSendController controller;

    TextSendListener(TextSendController controller) {
        this.controller = controller;
    }

    @Override
    public void onNumberSelected(int quantity) {
        controller.sendGift(null, quantity);
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onSelfInput() {
    }
}
