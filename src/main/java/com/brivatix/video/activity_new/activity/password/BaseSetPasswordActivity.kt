/*
 * A two-field password-setting screen. Both inputs are trimmed, compared, validated and sent to
 * AppgwRepository.initPassword on an IO thread, and the reply is handled on the main thread. A
 * true result stores true in PasswordCache and closes the screen. The boolean intent extra
 * IS_FROM_SETTING decides which header controls appear. initViews wires every click to onClick,
 * registers this activity with EventBus and attaches one shared TextWatcher, so the confirm button
 * is enabled only while both fields hold non-blank text.
 */
package com.brivatix.video.activity_new.activity.password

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

import com.brivatix.video.activity_new.base.BaseInjectActivity
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.cache.PasswordCache
import com.prirara.renrovia.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import repository.AppgwRepository

/**
 * BaseSetPasswordActivity
 *
 * 设置密码页面
 */
open class BaseSetPasswordActivity: BaseInjectActivity(),
    View.OnClickListener {

    companion object

    /**
     * Set once in initViews from the intent extra. It only selects which header views are visible.
     */
    private var isFromSetting = false
    /**
     * Tracks whether the first field shows plain text. onClick flips it together with the eye icon
     * and the transformation method, so the three stay in step.
     */
    private var passwordVisible = false
    private var confirmPasswordVisible = false
    /**
     * Each of these getters calls findViewById on every access rather than caching the view. Each
     * one is null-safe, so callers use ?. throughout.
     */
    val confirmBtn: Button? get() = findViewById(R.id.confirm_btn)
    val passwordInput: EditText? get() = findViewById(R.id.et_input)
    val confirmPasswordInput: EditText? get() = findViewById(R.id.et_input_agagin)
    val firstSetPsdTv: TextView? get() = findViewById(R.id.first_set_psd_tv)
    val ivCommonBack: AppCompatImageView? get() = findViewById(R.id.iv_common_back)
    val showConfirmPasswordIcon: ImageView? get() = findViewById(R.id.show_confirm_password_iv)
    val showPasswordIcon: ImageView? get() = findViewById(R.id.show_password_iv)
    val tvCommonTitle: AppCompatTextView? get() = findViewById(R.id.tv_common_title)
    val tvTitleFun: AppCompatTextView? get() = findViewById(R.id.tv_title_fun)
    val statusVS: Space? get() = findViewById(R.id.v_status_space)

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_password
    }

    override fun initData2() {
    }

    override fun initViews() {
        confirmBtn?.setOnClickListener(this)
        tvTitleFun?.setOnClickListener(this)
        ivCommonBack?.setOnClickListener(this)
        showPasswordIcon?.setOnClickListener(this)
        showConfirmPasswordIcon?.setOnClickListener(this)
        setStatusHeight(statusVS)
        registerEventBus()
        tvCommonTitle?.setText(R.string.msg_login_set_password)
        tvTitleFun?.setText(R.string.splash_next_step)
        // A missing extra reads as false, which gives the first-time layout.
        isFromSetting = intent.getBooleanExtra("IS_FROM_SETTING", false)
        // The settings entry shows the title and back arrow and hides the next-step text and the
        // first-set hint. The else branch shows exactly the opposite set.
        if (isFromSetting) {
            tvTitleFun?.visibility = View.GONE
            tvCommonTitle?.visibility = View.VISIBLE
            ivCommonBack?.visibility = View.VISIBLE
            firstSetPsdTv?.visibility = View.GONE
        }else{
            tvTitleFun?.visibility = View.VISIBLE
            tvCommonTitle?.visibility = View.GONE
            ivCommonBack?.visibility = View.GONE
            firstSetPsdTv?.visibility = View.VISIBLE
        }
        // A single watcher instance is added to both fields. An edit in either field recomputes
        // the button state from both of them.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(editable: Editable) {
                confirmBtn?.isEnabled = checkInputFilled()
            }
        }
        passwordInput
            ?.addTextChangedListener(textWatcher)
        confirmPasswordInput
            ?.addTextChangedListener(textWatcher)
    }

    override fun onClick(v: View?) {
        // The next-step text closes the screen without calling confirmPsd, so no password is sent
        // on this path.
        if (v == tvTitleFun) {
            this@BaseSetPasswordActivity.finish()
        } else if (v == confirmBtn) {
            confirmPsd()
        } else if (v == ivCommonBack) {
            finish()
        } else if (v ==  showPasswordIcon) {
            // The eye icon toggles between HideReturnsTransformationMethod, which shows plain
            // text, and PasswordTransformationMethod, which masks it. The cursor is then moved to
            // the end so typing continues after the last character.
            if (!passwordVisible) {
                // 显示密码
                showPasswordIcon?.setImageResource(R.drawable.icon_show_psd)
                passwordVisible = true
                passwordInput?.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                // 移动光标到文本末尾
                passwordInput
                    ?.setSelection(passwordInput?.getText().toString().length)
            } else {
                // 隐藏密码
                showPasswordIcon?.setImageResource(R.drawable.icon_close_psd)
                passwordVisible = false
                passwordInput?.setTransformationMethod(PasswordTransformationMethod.getInstance())
                // 移动光标到文本末尾
                passwordInput
                    ?.setSelection(passwordInput?.getText().toString().length)
            }
        } else if (v ==  showConfirmPasswordIcon) {
            // Same toggle as the first field, but it uses its own flag and views, so each field's
            // visibility is independent.
            if (!confirmPasswordVisible) {
                // 显示密码
                showConfirmPasswordIcon?.setImageResource(R.drawable.icon_show_psd)
                confirmPasswordVisible = true
                confirmPasswordInput?.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                // 移动光标到文本末尾
                confirmPasswordInput
                    ?.setSelection(confirmPasswordInput?.getText().toString().length)
            } else {
                // 隐藏密码
                showConfirmPasswordIcon?.setImageResource(R.drawable.icon_close_psd)
                confirmPasswordVisible = false
                confirmPasswordInput?.setTransformationMethod(PasswordTransformationMethod.getInstance())
                // 移动光标到文本末尾
                confirmPasswordInput
                    ?.setSelection(confirmPasswordInput?.getText().toString().length)
            }
        }
    }

    /**
     * 密码校验
     */
    private fun confirmPsd() {
        // trim { it <= ' ' } strips leading and trailing characters at or below space, including
        // control characters. For example, "  abc123\t" becomes "abc123".
        val passwordOne = passwordInput?.getText().toString().trim { it <= ' ' }
        val passwordTwo = confirmPasswordInput?.getText().toString().trim { it <= ' ' }
        // The checks run in a fixed order: mismatch first, then NumberUtils.isValidPassword, then
        // the minimum length of 6. Only the first failing check shows its toast. Example: "abc12"
        // in both fields passes the match check, and if it also passes the format check, its
        // length of 5 still gets the format-error toast.
        if (passwordTwo != passwordOne) {
            ToastUtil2.showToast(applicationContext, "两次密码输入不一致")
            return
        }
        if (!NumberUtils.isValidPassword(passwordOne)) {
            ToastUtil2.showToast(applicationContext, "密码格式错误")
            return
        }
        if (passwordOne.length < 6 || passwordTwo.length < 6) {
            ToastUtil2.showToast(applicationContext, "密码格式错误")
            return
        }
        // Only passwordOne is sent. At this point it equals passwordTwo.
        setPassword(passwordOne)
    }

    /**
     * Returns true only when both trimmed values are non-empty. A field holding only spaces counts
     * as empty and keeps the button disabled.
     */
    private fun checkInputFilled(): Boolean {
        val passwordOne: String = passwordInput?.getText().toString().trim { it <= ' ' }
        if (!TextUtils.isEmpty(passwordOne)) {
            val passwordTwo: String = confirmPasswordInput?.getText().toString().trim { it <= ' ' }
            if (!TextUtils.isEmpty(passwordTwo)) {
                return true
            }
        }
        return false
    }

    private fun setPassword(password: String) {
        // Work subscribes on Schedulers.io and results are observed on the main thread, so the
        // toasts and finish run on the UI thread. On error the stack trace is printed and a
        // network toast is shown only if the activity is not already finishing. onNext with
        // isSuccess sets PasswordCache to true before finishing. Otherwise the response's message
        // is toasted and the screen stays open.
        AppgwRepository.initPassword(password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    if (!isFinishing) {
                        ToastUtil2.showToast(applicationContext, "网络异常，请检查网络后重试")
                    }
                },
                onComplete = {
                },
                onNext = {
                    if (it.isSuccess) {
                        PasswordCache.set(true)
                        if (!isFinishing) {
                            finish()
                        }
                    }else {
                        ToastUtil2.showToast(applicationContext, it.message)
                    }
                }
            )
    }

    /**
     * Delivered on the main thread after registerEventBus in initViews. It returns early when the
     * activity is finishing or the message is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusMessage(message : EventBusMessage?){
        if (isFinishing) {
            return
        }
        if (message == null) {
            return
        }
        message.what
    }

    /**
     * A back-key ACTION_DOWN closes the screen and returns true, which consumes the event. All
     * other keys and actions fall through to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this@BaseSetPasswordActivity.finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
