package lib.ui.dialog.listener;

/**
 * The confirm button of a CommonDialog was pressed.
 */
public interface OnConfirmListener {
    void onConfirm();
}
