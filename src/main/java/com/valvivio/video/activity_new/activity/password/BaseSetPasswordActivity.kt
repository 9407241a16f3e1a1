/*
 * Runs a set-password screen where the user types a password twice, can unmask each field, and
 * submits it to the server. initViews wires the click listener and one shared text watcher, and
 * picks one of two header layouts from the IS_FROM_SETTING intent extra. A confirm click runs
 * submitPassword, which checks the input and then calls requestSetPassword. The network callbacks
 * either finish the screen and store "user_set_password" as true, or show a toast. The skip action
 * and the back key both store "user_show_set_password" as false before finishing.
 */
package com.valvivio.video.activity_new.activity.password

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.legacy.widget.Space

import com.lzy.okgo.model.Response
import com.prirara.renrovia.R
import com.valvivio.video.activity_new.base.BaseInjectActivity
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.valvivio.video.chat_new.base.BaseEntity
import com.valvivio.video.utils.ToastUtils

import app.common.StringUtils
import json.callback.RetvalCallback
import app.chat.AppPrefs
import app.net.ApiUrls
import json.OkGoConfig

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity is its own click listener for every clickable view, and onClick tells the views
 * apart by identity.
 */
open class BaseSetPasswordActivity: BaseInjectActivity(), View.OnClickListener {

    /**
     * Both flags start false, so both fields start masked; onClick flips each flag together with
     * its field's transformation and icon.
     */
    private var isFirstPasswordVisible=false
    private var isConfirmPasswordVisible=false

    /**
     * Read only from the intent in initViews, and it selects the header layout.
     */
    private var isFromSetting = false

    /**
     * Each getter calls findViewById on every use, and returns null when the layout has no view
     * with that id, so callers use safe calls.
     */
    fun getConfirmButton(): Button? {
        return findViewById(R.id.confirm_btn)
    }

    fun getInputEditText(): EditText? {
        return findViewById(R.id.et_input)
    }

    fun getConfirmInputEditText(): EditText? {
        return findViewById(R.id.et_input_agagin)
    }

    fun getFirstSetTipView(): TextView? {
        return findViewById(R.id.first_set_psd_tv)
    }

    fun getBackImageView(): AppCompatImageView? {
        return findViewById(R.id.iv_common_back)
    }

    fun getShowConfirmPasswordImageView(): ImageView? {
        return findViewById(R.id.show_confirm_password_iv)
    }

    fun getShowPasswordImageView(): ImageView? {
        return findViewById(R.id.show_password_iv)
    }

    fun getTitleTextView(): AppCompatTextView? {
        return findViewById(R.id.tv_common_title)
    }

    fun getTitleFunTextView(): AppCompatTextView? {
        return findViewById(R.id.tv_title_fun)
    }

    fun getStatusSpace(): Space? {
        return findViewById(R.id.v_status_space)
    }

    /**
     * Listeners are attached before the mode is read, so every button responds whichever header
     * mode is shown.
     */
    override fun initViews() {
        getConfirmButton()?.setOnClickListener(this)
        getTitleFunTextView()?.setOnClickListener(this)
        getBackImageView()?.setOnClickListener(this)
        getShowPasswordImageView()?.setOnClickListener(this)
        getShowConfirmPasswordImageView()?.setOnClickListener(this)

        setStatusHeight(getStatusSpace())
        registerEventBus()

        getTitleTextView()?.setText(R.string.msg_login_set_password)
        getTitleFunTextView()?.setText(R.string.splash_next_step)
        // A missing extra means false, which selects the first-time layout with the next-step
        // action and the tip, and hides the back arrow.
        isFromSetting=intent.getBooleanExtra("IS_FROM_SETTING",false)
        if(isFromSetting){
            getTitleFunTextView()?.visibility=View.GONE
            getTitleTextView()?.visibility=View.VISIBLE
            getBackImageView()?.visibility=View.VISIBLE
            getFirstSetTipView()?.visibility=View.GONE

        }else{
            getTitleFunTextView()?.visibility=View.VISIBLE
            getTitleTextView()?.visibility=View.GONE
            getBackImageView()?.visibility=View.GONE
            getFirstSetTipView()?.visibility=View.VISIBLE

        }

        // 定义密码的观察者
        val searchPwdWatcher=object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int){

            }

            // Recomputed after every edit, so the confirm button is enabled only while both fields
            // hold non-blank text.
            override fun afterTextChanged(s: Editable) {
                getConfirmButton()?.isEnabled = isSubmitEnabled()
            }
        }
        // 添加密码的观察者
        getInputEditText()?.addTextChangedListener(searchPwdWatcher)
        // The same watcher instance serves both fields, so an edit in either one re-evaluates the
        // button.
        getConfirmInputEditText()?.addTextChangedListener(searchPwdWatcher)

    }


    /**
     * Each branch compares v with a fresh getter result, which works because findViewById returns
     * the same view instance for the same id.
     */
    override fun onClick(v: View?) {
         // The next-step action skips setting a password and stores "user_show_set_password" as
         // false, the same as the back key does.
         if (v == getTitleFunTextView()) {
             finish()
            // 这里最好 finish 当前界面
            AppPrefs.getInstance(applicationContext).putBoolean("user_show_set_password", false)
        } else if(v==getConfirmButton()){
             submitPassword()
         }
        else if(v == getBackImageView()){
            finish()
        }else if(v == getShowPasswordImageView()){
            // When hidden, shows the text and swaps in the open-eye icon; otherwise masks the text
            // again.
            if(!isFirstPasswordVisible){
                getShowPasswordImageView()?.setImageResource(R.drawable.icon_show_psd)
                isFirstPasswordVisible=true
                //设置EditText文本为可见的
                getInputEditText()?.setTransformationMethod(HideReturnsTransformationMethod . getInstance ())
                // Puts the cursor back at the end of the text after the transformation method is
                // swapped.
                getInputEditText()?.setSelection(getInputEditText()?.text.toString().length)
            }else{
                getShowPasswordImageView()?.setImageResource(R.drawable.icon_close_psd)
                isFirstPasswordVisible=false
                //设置EditText文本为隐藏的
                getInputEditText()?.setTransformationMethod(PasswordTransformationMethod . getInstance ())
                getInputEditText()?.setSelection(getInputEditText()?.text.toString().length)
            }
        }else if(v == getShowConfirmPasswordImageView()){
            // Mirrors the first field's toggle, using its own flag and views.
            if(!isConfirmPasswordVisible){
                getShowConfirmPasswordImageView()?.setImageResource(R.drawable.icon_show_psd)
                isConfirmPasswordVisible=true
                //设置EditText文本为可见的
                getConfirmInputEditText()?.setTransformationMethod(HideReturnsTransformationMethod . getInstance ())
                getConfirmInputEditText()?.setSelection(getConfirmInputEditText()?.text.toString().length)
            }else{
                getShowConfirmPasswordImageView()?.setImageResource(R.drawable.icon_close_psd)
                isConfirmPasswordVisible=false
                //设置EditText文本为隐藏的
                getConfirmInputEditText()?.setTransformationMethod(PasswordTransformationMethod . getInstance ())
                getConfirmInputEditText()?.setSelection(getConfirmInputEditText()?.text.toString().length)
            }
        }
    }

    /**
     * EventBus needs a subscriber method on the object registered in initViews, and this handler
     * returns early while finishing or on null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusMessage(msg: EventBusMessage?) {
        if (isFinishing || msg == null) return
        msg.what
    }

    /**
     * Only the back key's ACTION_DOWN is consumed, clearing the same preference as skipping; other
     * keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            AppPrefs.getInstance(applicationContext).putBoolean("user_show_set_password", false)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Checks run in order: mismatch first, then StringUtils.isValidPassword, then length, and each
     * failure shows a toast and stops. For example, "abc12" typed in both fields fails at the
     * length step.
     */
    private fun submitPassword() {
        // Trimming drops spaces and control characters at both ends, so " abc123 " becomes
        // "abc123" before any check.
        val password = getInputEditText()?.text.toString().trim { it <= ' ' }
        val rePassword = getConfirmInputEditText()?.text.toString().trim { it <= ' ' }
        if (rePassword != password) {
            ToastUtils.showToast(applicationContext, R.string.msg_inconsistent_password)
            return
        }
        if (!StringUtils.isValidPassword(password)) {
            ToastUtils.showToast(applicationContext, R.string.msg_password_invalid)
            return
        }

        // The empty branch lets a pair where both values have at least six characters go on;
        // shorter input gets the invalid-password toast.
        if (password.length >= 6 && rePassword.length >= 6) {

        } else {
            ToastUtils.showToast(applicationContext, R.string.msg_password_invalid)

            return
        }


        // Sends the value StringUtils.md5 returns for the password, not the typed text.
        requestSetPassword(StringUtils.md5(password))
    }

    /**
     * The request is tagged with this activity, and the result is handled in the callbacks below.
     */
    private fun requestSetPassword(password: String) {
        OkGoConfig.post(ApiUrls.URL_SET_PASSWORD).tag(this)
                .params("password", password)
                .execute(object : RetvalCallback<BaseEntity>() {

                    override fun onSuccess(response: Response<BaseEntity>) {
                        val result = response.body()
                        // Only a non-null body on a screen that is not finishing counts as
                        // success; the flag is written after finish() through the application
                        // context.
                        if (result != null && !isFinishing) {
                            finish()
                            AppPrefs.getInstance(applicationContext).putBoolean("user_set_password", true)
                        }
                    }

                    // Shows the server's reterr text after the parent callback has run, unless the
                    // screen is finishing.
                    override fun onErrorInfo(retval: String, reterr: String) {
                        super.onErrorInfo(retval, reterr)
                        if (!isFinishing) {
                            ToastUtils.showToast(this@BaseSetPasswordActivity, reterr)
                        }
                    }

                    // Runs the parent handling, then shows strMsg as a toast.
                    override fun onLotusError(code: Int, strMsg: String?) {
                        super.onLotusError(code, strMsg)
                        ToastUtils.showToast(this@BaseSetPasswordActivity, strMsg)
                    }

                    // The network-error toast uses the application instance as its context and is
                    // skipped while finishing.
                    override fun onError(response: Response<BaseEntity>) {
                        super.onError(response)
                        if (!isFinishing) {
                            ToastUtils.showToast(YZBApplication.getInstance(), R.string.msg_network_bad_check_retry)
                        }
                    }
                })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_password
    }

    override fun loadData() {

    }

    /**
     * Both fields must be non-blank after trimming, so "   " in either field disables the button;
     * matching and length are checked only on submit.
     */
    private fun isSubmitEnabled(): Boolean {
        return !TextUtils.isEmpty(getInputEditText()?.text.toString().trim { it <= ' ' }) && !TextUtils.isEmpty(getConfirmInputEditText()?.text.toString().trim { it <= ' ' })
    }

}
