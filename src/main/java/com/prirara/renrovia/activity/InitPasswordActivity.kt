/*
 * Collects a new password twice, checks it locally and sends it to the server, closing the page
 * once the server accepts it. When the page is started through getSplashIntent, a flag kept in an
 * MMKV store makes it appear at most once: the first such launch sets the flag, and later ones
 * finish at once. The confirm button runs validateInput, which calls submitPassword only after
 * every local check passes. The agreement text is built onto the same checkbox that validateInput
 * reads first.
 */
package com.prirara.renrovia.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.activity.BrowserActivity
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.utils.UrlConfig
import com.renrovia.common.util.AgreementTextBuilder
import com.renrovia.common.util.ClickableText
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.CheckPasswordEntity
import com.prirara.renrovia.databinding.ActivityInitPasswordBinding
import com.tencent.mmkv.MMKV
import screen.ScreenAdapter
import s3.ViewShaker
import repository.AppgwRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class InitPasswordActivity : XBaseActivity() {

    /**
     * Shakes whichever password field was left empty.
     */
    private val errorHighlighter: ViewShaker = ViewShaker(EVBaseNetworkClient.getInstanceLazy())
    private lateinit var binding: ActivityInitPasswordBinding
    /**
     * Named MMKV store that holds the splash flag on disk, so the once-only rule still holds after
     * the app restarts.
     */
    private val store = MMKV.mmkvWithID("InitPasswordActivity")

    companion object {
        // Marks the intent with the "SPLASH" origin, the only value onCreate treats as a once-only
        // launch.
        fun getSplashIntent(activity: Activity): Intent {
            return Intent(activity, InitPasswordActivity::class.java).putExtra("from", "SPLASH")
        }
    }


    @Synchronized
    fun isSplashShown(): Boolean {
        return store.decodeBool("IS_SPLASH_SHOWED", false)
    }

    @Synchronized
    fun setSplashShown(shown: Boolean) {
        store.encode("IS_SPLASH_SHOWED", shown)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launches without the "SPLASH" extra skip this block, so they always show the page and
        // never read or write the flag.
        if ("SPLASH" == intent.getStringExtra("from")) {
            if (isSplashShown()) {
                //已经展示过，直接关闭该页面
                finishAfterTransition()
                return
            }
            // The flag is stored before the layout is built, so the next splash launch is skipped
            // even if the user leaves this one at once.
            setSplashShown(true)
        }
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        binding = ActivityInitPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ScreenAdapter.adapt(this)

        binding.closeButton.setOnClickListener { finishAfterTransition() }
        binding.stepText.setOnClickListener { finishAfterTransition() }
        binding.confirmButton.setOnClickListener { validateInput() }

        setupAgreementText()

    }

    /**
     * The checks run in a fixed order and stop at the first failure, each with its own toast:
     * agreement accepted, first field filled, second field filled, fields equal, length at least
     * 6. For example, "abc12" typed twice passes the equality check and then fails on its length
     * of 5.
     */
    private fun validateInput() {
        if (!binding.confirmCheckBox.isChecked) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "请阅读并同意协议")
            return
        }

        val password = binding.passwordEditText.getInputText()
        if (password.isEmpty()) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "请输入密码")
            errorHighlighter.shake(binding.passwordEditText)
            return
        }

        val passwordConfirm = binding.passwordEditTextConfirm.getInputText()
        if (passwordConfirm.isEmpty()) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "请输入密码")
            errorHighlighter.shake(binding.passwordEditTextConfirm)
            return
        }

        // Equality is tested before length, so a short pair that does not match reports the
        // mismatch.
        if (password != passwordConfirm) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "两次输入不一致")
            return
        }

        if (6 > password.length) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "密码长度不少于6位")
            return
        }

        submitPassword(password)

    }

    /**
     * Builds the checkbox label from three segments in order: a black lead-in, then the two
     * agreement titles in accent colour, each opening its page in BrowserActivity when tapped.
     */
    private fun setupAgreementText() {
        val builder = AgreementTextBuilder()
        builder.append(
            ClickableText("已阅读并同意")
                .textColor(Color.parseColor("#000000"))
        )
        builder.append(
            ClickableText("《用户注册协议》")
                .textColor(Color.parseColor("#FF296C"))
                .onClick { openUserAgreementPage() },
        )
        builder.append(
            ClickableText("《用户隐私协议》")
                .textColor(Color.parseColor("#FF296C"))
                .onClick { openPrivacyPage() },
        )
        builder.applyTo(binding.confirmCheckBox)
    }

    private fun openUserAgreementPage() {
        BrowserActivity.launcher.start(this, BrowserActivity.Params(UrlConfig.userAgreementUrl()))
    }

    private fun openPrivacyPage() {
        BrowserActivity.launcher.start(this, BrowserActivity.Params(UrlConfig.privacyPolicyUrl()))
    }

    private fun submitPassword(pwd: String) {
        // The request runs on the IO scheduler and its results arrive on the main thread, where
        // the toasts and finishAfterTransition run. loadingDialog is handed to the observer.
        AppgwRepository.setPassword(pwd).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<CheckPasswordEntity, Any>(loadingDialog) {
                override fun onSuccess(t: CheckPasswordEntity?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "设置成功")
                    finishAfterTransition()
                }

                // On a failure reply the page stays open so the user can try again. The toast
                // shows the response message, which may be null.
                override fun onFailure(response: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                }

                override fun onException(error: Throwable) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "设置密码异常，请稍后重试。")
                }
            })
    }

}
