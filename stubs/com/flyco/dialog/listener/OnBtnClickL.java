// Stand-in for FlycoDialog's OnBtnClickL (com.flyco.dialog, not served): one dialog button's click.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
