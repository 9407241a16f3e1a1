/*
 * Password-setting screen that reuses BaseSetPasswordActivity and only supplies
 * activity_setting_password as its layout.
 */
package com.valvivio.flavor.activity;

import android.os.Bundle;

import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.activity.password.BaseSetPasswordActivity;

public final class SetPasswordActivity extends BaseSetPasswordActivity {

    /**
     * Adds nothing to the base setup; it only forwards the saved state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_password;
    }
}
