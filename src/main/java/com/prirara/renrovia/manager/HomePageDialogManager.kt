/*
 * Runs a chain of home-screen checks and dialogs once attach supplies the activity: a teen-mode
 * config fetch, then a registration red packet, then an activity promotion, then daily sign-in,
 * then a one-time teenager prompt. Each step starts the next from its success, failure or
 * dismissal callback, so the order is fixed. Failures in later steps skip ahead, but a failed
 * config fetch ends the chain. Per-user flags for the disturb prompt and the teenager prompt live
 * in an MMKV store keyed by user id. The disturb prompt runs only when a caller invokes
 * showDisturbDialog.
 */
package com.prirara.renrovia.manager

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.activity.BrowserActivity
import com.talteren.bridge.dialog.ActivityDialog
import com.talteren.bridge.dialog.RegisterRedPacketDialog
import com.talteren.bridge.dialog.SignInDialog2
import com.talteren.bridge.dialog.SignInRewardDialog
import com.brivatix.ui.dialog.CustomCenterDialog
import com.brivatix.video.mvp.activity.TeenagerListActivity
import com.brivatix.video.mvp.widget.TeenagersDView
import com.renrovia.common.util.LogUtil
import com.renrovia.network.bean.HomePageActiveEntity
import com.renrovia.network.bean.PublicResult
import com.renrovia.network.bean.RegisterRedPacketEntity
import com.renrovia.network.bean.SignInListEntity
import com.renrovia.network.repository.hibi.DisturbRepository
import com.renrovia.network.repository.hibi.HomePageRepository
import com.renrovia.network.repository.hibi.ShareRepository
import com.renrovia.network.repository.hibi.UserInfoRepository
import com.tencent.mmkv.MMKV
import l4.KvStore
import repository.ConfigRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import session.UserSession

class HomePageDialogManager {

    companion object {
        private val TAG: String = HomePageDialogManager::class.java.simpleName
    }

    /**
     * Set only by attach, and every chained step reads it, so attach must run before any of them.
     */
    private lateinit var mFragmentActivity: FragmentActivity

    /**
     * The activity step reports onActivityConfirmed when its dialog is shown, and onFinish when no
     * activity dialog appears.
     */
    interface HomePageListener {
        fun onFinish()
        fun onActivityConfirmed(data: HomePageActiveEntity)
    }

    private var listener: HomePageListener? = null
    /**
     * Holds the last config's teen-mode value; while it is true, showTeenagersDialog shows
     * nothing.
     */
    private var teenModel: Boolean = false

    /**
     * Last request in the chain: it hands off to showTeenagersDialog whether the user has already
     * signed, the dialog is dismissed, or the request fails or errors.
     */
    private fun checkSign() {
        ShareRepository.signInList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<SignInListEntity, Any>() {
                override fun onSuccess(t: SignInListEntity) {
                    if (!t.signed) {
                        SignInDialog2.Builder(mFragmentActivity.supportFragmentManager)
                            .setSignInList(t)
                            .setSignListener { dialog, position, list ->
                                dialog.dismiss()
                                // Choosing a day closes the sign-in dialog and shows the reward
                                // for that position, using the list the dialog passes back.
                                SignInRewardDialog.Builder(mFragmentActivity.supportFragmentManager)
                                    .setSignInDay(position)
                                    .setRewardList(list)
                                    .create()
                                    .show()
                            }
                            .setDismissListener {
                                // Runs when the sign-in dialog closes, including after the reward
                                // path above dismisses it.
                                showTeenagersDialog()
                            }
                            .build()
                            .show()
                    } else {
                        showTeenagersDialog()
                    }
                }

                override fun onFail(response: FailResponse<Any>?) {
                    showTeenagersDialog()
                }

                override fun onError(e: Throwable) {
                    showTeenagersDialog()
                }
            })
    }

    /**
     * First step, started by attach; unlike the other requests, no subscribeOn or observeOn is
     * applied here.
     */
    private fun checkTeenagerMode() {
        ConfigRepository.getPublicResult().subscribe(object : ResponseObserver<PublicResult, Any>() {
            override fun onSuccess(t: PublicResult) {
                LogUtil.d(TAG, t.toString())
                teenModel = t.teenModel
                // In teen mode it stores a per-user KvStore flag (user 42 gives key
                // "TEENAGER_TYPE42"), opens the teenager list and finishes this activity, so no
                // later dialog runs.
                if (t.teenModel) {
                    KvStore.getInstance().putBoolean("TEENAGER_TYPE" + UserSession.getUserId(), true)
                    TeenagerListActivity.start(mFragmentActivity)
                    mFragmentActivity.finishAfterTransition()
                } else {
                    checkRegisterRedPacket(mFragmentActivity.supportFragmentManager)
                }
            }

            // A failed or errored config fetch is only logged, so no dialogs are shown at all.
            override fun onFail(response: FailResponse<Any>?) {
                LogUtil.d(TAG, response?.message)
            }

            override fun onError(e: Throwable) {
                LogUtil.d(TAG, e.message)
            }
        })
    }

    /**
     * A red packet that is already drawn (drawFlag true), or a failed request, goes straight to
     * the activity dialog and turns the disturb prompt off. An undrawn packet shows the red-packet
     * dialog and arms the disturb prompt for the next showDisturbDialog call.
     */
    private fun checkRegisterRedPacket(fragmentManager: FragmentManager) {
        UserInfoRepository.getRedPacketInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<RegisterRedPacketEntity, Any>() {
                override fun onFail(response: FailResponse<Any>?) {
                    showActivityDialog()
                    saveDisturbEnabled(false)
                }

                override fun onError(e: Throwable) {
                    showActivityDialog()
                    saveDisturbEnabled(false)
                }

                override fun onSuccess(t: RegisterRedPacketEntity) {
                    if (t.drawFlag) {
                        showActivityDialog()
                        saveDisturbEnabled(false)
                    } else {
                        showRegisterRedPacketDialog(fragmentManager, t)
                        saveDisturbEnabled(true)
                    }
                }
            })
    }

    /**
     * The chosen disturb setting is uploaded without waiting, and SilentDataObserver ignores the
     * result.
     */
    private fun reportDisturbSetting(type: Int) {
        DisturbRepository.updateDisturbSetting(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SilentDataObserver())
    }

    /**
     * Every outcome ends in checkSign, and the listener hears either onActivityConfirmed or
     * onFinish.
     */
    private fun showActivityDialog() {
        HomePageRepository.getActivityInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<HomePageActiveEntity, Any>() {
                override fun onSuccess(t: HomePageActiveEntity) {
                    LogUtil.i("hibiAppNotificationInfo", "000  " + t.title + " " + t)

                    // The dialog needs both image and icon; if either is null or empty, the step
                    // counts as finished without a dialog.
                    if (!t.image.isNullOrEmpty() && !t.icon.isNullOrEmpty()) {
                        ActivityDialog.ActivityDialogBuilder(mFragmentActivity.supportFragmentManager)
                            .setEntity(t)
                            .setShowListener {
                                listener?.onActivityConfirmed(t)
                                checkSign()
                            }
                            .setConfirmListener { dialog, config ->
                                dialog.dismiss()
                                // Confirming with no config or no url only closes the dialog.
                                config?.url?.let {
                                    BrowserActivity.launcher.open(mFragmentActivity, BrowserActivity.Params(it))
                                }
                            }.build().show()
                    } else {
                        listener?.onFinish()
                        checkSign()
                    }
                }

                override fun onFail(response: FailResponse<Any>?) {
                    listener?.onFinish()
                    checkSign()
                }

                override fun onError(e: Throwable) {
                    listener?.onFinish()
                    checkSign()
                }
            })

    }

    /**
     * Sends the current-status request to RegisterRewardObserver and shows the red-packet dialog
     * at the same time; neither waits for the other.
     */
    private fun showRegisterRedPacketDialog(fragmentManager: FragmentManager, info: RegisterRedPacketEntity) {
        UserInfoRepository.getCurrentStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RegisterRewardObserver())
        RegisterRedPacketDialog.Builder(fragmentManager)
            .setImageUrl(info.imageUrl)
            .setTitle(String.format("%s+%s", info.name, info.num))
            .setButtonText("新人奖励")
            .setDismissCallback {
                // just try show activity dialog
                showActivityDialog()
            }
            .build()
            .show()
    }

    /**
     * Shows the teenager prompt at most once per user: the stored flag defaults to true and is
     * cleared right after the prompt is shown.
     */
    private fun showTeenagersDialog() {
        if (!teenModel && isTeenModel()) {
            TeenagersDView(mFragmentActivity, mFragmentActivity).show()
            saveTeenModel(false)
        }
    }

    /**
     * Entry point: stores the activity that the lateinit field needs, then starts the chain.
     */
    fun attach(fragmentActivity: FragmentActivity) {
        this.mFragmentActivity = fragmentActivity
        checkTeenagerMode()
    }

    /**
     * Per-user key, e.g. user id 42 gives "disturb_42"; getTeenagerKey follows the same pattern.
     */
    private fun getDisturbKey(): String {
        return String.format("disturb_%s", UserSession.getUserId())
    }

    private fun getTeenagerKey(): String {
        return String.format("TeenagersMode_%s", UserSession.getUserId())
    }


    private fun saveDisturbEnabled(enable: Boolean) {
        store.encode(getDisturbKey(), enable)
    }

    /**
     * Defaults to false, so the prompt stays off until checkRegisterRedPacket sees an undrawn red
     * packet.
     */
    private fun isDisturbEnabled(): Boolean {
        return store.decodeBool(getDisturbKey(), false)
    }

    private fun saveTeenModel(enable: Boolean) {
        store.encode(getTeenagerKey(), enable)
    }

    /**
     * Defaults to true, so a user with no stored value gets the prompt once.
     */
    private fun isTeenModel(): Boolean {
        return store.decodeBool(getTeenagerKey(), true)
    }

    /**
     * Takes its own activity argument instead of mFragmentActivity, so it works without attach.
     * The flag is cleared before the dialog shows, so the prompt appears at most once per arming.
     * The first button reports 1 and the second reports 2.
     */
    fun showDisturbDialog(fragmentActivity: FragmentActivity) {
        if (isDisturbEnabled()) {
            saveDisturbEnabled(false)
            CustomCenterDialog.Builder(fragmentActivity.supportFragmentManager)
                .setTitle("是否允许接收陌生人聊天消息?")
                .setFirstButton("不允许") { dialog ->
                    reportDisturbSetting(1)
                    dialog.dismiss()
                }.setSecondButton("允许") { dialog ->
                    reportDisturbSetting(2)
                    dialog.dismiss()
                }.setCancelable2(false)
                .build()
                .show()
        }
    }

    /**
     * Declared last, but like any property it is set at construction, before any method can read
     * it.
     */
    private val store: MMKV = MMKV.mmkvWithID("HomePageDialogManager")

    /**
     * Optional; if it is never set, the listener calls in showActivityDialog are skipped.
     */
    fun setListener(listener: HomePageListener) {
        this.listener = listener
    }

}
