/*
 * Connects a BaseLoginActivity to the views of its login screen. The constructor looks up each
 * widget by id in the given root view and stores it in the matching field of the activity, and
 * unbind later clears those fields. Binding must happen before the fields are used, and unbind may
 * run only once afterwards.
 */
package com.valvivio.video.activity_new;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class BaseLoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is how a second unbind is detected.
     */
    private BaseLoginActivity target;

    /**
     * Each lookup fails with an exception naming the field if the id is absent from source or the
     * view is not of the requested class, so the layout must contain every one of these ids.
     */
    @UiThread
    public BaseLoginActivity_ViewBinding(BaseLoginActivity target, View source) {
        this.target = target;

        target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
        target.tv_countryCode = Utils.findRequiredViewAsType(source, R.id.tv_countryCode, "field 'tv_countryCode'", TextView.class);
        target.et_registerPhone = Utils.findRequiredViewAsType(source, R.id.et_registerPhone, "field 'et_registerPhone'", TextView.class);
        target.iv_clearNumber = Utils.findRequiredViewAsType(source, R.id.iv_clearNumber, "field 'iv_clearNumber'", ImageView.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
        target.tv_forgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forgetPassword, "field 'tv_forgetPassword'", TextView.class);
        target.iv_seePassword = Utils.findRequiredViewAsType(source, R.id.iv_seePassword, "field 'iv_seePassword'", ImageView.class);
        target.iv_loginWeixin = Utils.findRequiredViewAsType(source, R.id.iv_loginWeixin, "field 'iv_loginWeixin'", ImageView.class);
        target.iv_loginQQ = Utils.findRequiredViewAsType(source, R.id.iv_loginQQ, "field 'iv_loginQQ'", ImageView.class);
        // Field and id names differ here (WeiBo against Weibo), as they do for checkAgree with
        // R.id.check and loginStyle with R.id.tv_loginStyle, so renaming either side must keep
        // this mapping.
        target.iv_loginWeiBo = Utils.findRequiredViewAsType(source, R.id.iv_loginWeibo, "field 'iv_loginWeiBo'", ImageView.class);

        target.rl_countryCode = Utils.findRequiredViewAsType(source, R.id.rl_countryCode, "field 'rl_countryCode'", RelativeLayout.class);
        target.rl_phoneNumber = Utils.findRequiredViewAsType(source, R.id.rl_phoneNumber, "field 'rl_phoneNumber'", RelativeLayout.class);
        target.rl_password = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rl_password'", RelativeLayout.class);

        target.server_choice_sp = Utils.findRequiredViewAsType(source, R.id.server_choice_sp, "field 'server_choice_sp'", Spinner.class);
        target.tv_bottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottomTip, "field 'tv_bottomTip'", TextView.class);

        target.select_country_tv = Utils.findRequiredViewAsType(source, R.id.select_country_tv, "field 'select_country_tv'", TextView.class);
        target.select_code_msg_tv = Utils.findRequiredViewAsType(source, R.id.select_code_msg_tv, "field 'select_code_msg_tv'", TextView.class);

        target.checkAgree = Utils.findRequiredViewAsType(source, R.id.check, "field 'checkAgree'", AppCompatCheckBox.class);

        target.loginStyle = Utils.findRequiredViewAsType(source,R.id.tv_loginStyle,"field 'loginStyle'",TextView.class);
    }

    /**
     * Any overriding unbind must call this one.
     */
    @Override
    @CallSuper
    public void unbind() {
        BaseLoginActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released before the fields are nulled.
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity no longer holds the
        // views after unbind. A newly bound field needs a matching line below.
        target.btn_login = null;
        target.tv_countryCode = null;
        target.et_registerPhone = null;
        target.iv_clearNumber = null;
        target.et_password = null;
        target.tv_register = null;
        target.tv_forgetPassword = null;
        target.iv_seePassword = null;
        target.iv_loginWeixin = null;
        target.iv_loginQQ = null;
        target.iv_loginWeiBo = null;

        target.rl_countryCode = null;
        target.rl_phoneNumber = null;
        target.rl_password = null;

        target.server_choice_sp = null;
        target.tv_bottomTip = null;

        target.select_country_tv = null;
        target.select_code_msg_tv = null;

        target.checkAgree = null;
        target.loginStyle = null;
    }
}
