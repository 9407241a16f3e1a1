/*
 * Sends single-field profile edits to the server and, on success, shows the new value in the view
 * that asked for it. Each update method fills one argument slot of
 * UserInfoRepository.updateUserInfoFull and leaves the others null; age range instead fills the
 * first slot of updateProfile. Each request runs on the io scheduler and its callbacks arrive on
 * the Android main thread. A per-field observer holds the target view and the text to show: on
 * success it toasts and writes that text, on a server failure it toasts the server's message, and
 * on an exception it toasts a fixed retry message. The model keeps no state of its own, and
 * everything a request needs travels inside its observer.
 */
package com.talteren.bridge.model

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.EditUserInfoItemView
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.DataEntity
import com.renrovia.network.repository.hibi.UserInfoRepository

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class EditUserInfoModel : ViewModel() {

    fun updateSignature(appCompatTextView: AppCompatTextView, value: String?) {
        // The signature goes in the seventh argument of updateUserInfoFull. Only the argument position
        // decides which field is sent.
        UserInfoRepository.updateUserInfoFull(null, null, null, null, null, null, value, null).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(SignatureUpdateObserver(appCompatTextView, value))
    }

    /**
     * The nickname goes in the sixth slot, and the same value is later written as the item's
     * subtitle.
     */
    fun updateNickname(editUserInfoItemView: EditUserInfoItemView, value: String?) {
        UserInfoRepository.updateUserInfoFull(null, null, null, null, null, value, null, null).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(NicknameUpdateObserver(editUserInfoItemView, value))
    }

    /**
     * The location goes in the fifth slot, and the value sent is also the text shown.
     */
    fun updateLocation(editUserInfoItemView: EditUserInfoItemView, value: String?) {
        UserInfoRepository.updateUserInfoFull(null, null, null, null, value, null, null, null).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(LocationUpdateObserver(editUserInfoItemView, value))
    }

    /**
     * The raw birthday string goes in the second slot, while displayText is what the item shows
     * after success, so the value sent and the value shown can differ.
     */
    fun updateBirthday(editUserInfoItemView: EditUserInfoItemView, birthday: String, displayText: String?) {
        UserInfoRepository.updateUserInfoFull(null, birthday, null, null, null, null, null, null).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(BirthdayUpdateObserver(editUserInfoItemView, displayText))
    }

    /**
     * The purpose value goes in the fourth slot, but only displayText reaches the view, so value
     * itself is never shown.
     */
    fun updatePurpose(editUserInfoItemView: EditUserInfoItemView, displayText: String?, value: String?) {
        UserInfoRepository.updateUserInfoFull(null, null, null, value, null, null, null, null).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(PurposeUpdateObserver(editUserInfoItemView, displayText))
    }

    /**
     * Age range goes through updateProfile as its first of five arguments, so its observer is
     * typed to DataEntity rather than Any.
     */
    fun updateAgeRange(editUserInfoItemView: EditUserInfoItemView, displayText: String?, value: String?) {
        UserInfoRepository.updateProfile(value, null, null, null, null).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(AgeRangeUpdateObserver(editUserInfoItemView, displayText))
    }

    /**
     * Writes straight to an AppCompatTextView's text instead of calling setSubtitle, and
     * displayText is the same signature string that was sent.
     */
    class SignatureUpdateObserver(
        val view: AppCompatTextView,
        val displayText: String?
    ) : ResponseObserver<Any, Any>() {

        /**
         * Runs on the main thread because of observeOn, so touching the view here is allowed.
         */
        override fun onSuccess(t: Any) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "个性签名修改成功")
            view.text = displayText
        }

        /**
         * When response or its message is null, the toast receives null as its text.
         */
        override fun onFail(response: FailResponse<Any>?) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
        }

        /**
         * The Throwable is dropped without logging, and the user only sees the fixed retry
         * message.
         */
        override fun onError(e: Throwable) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "个性签名修改异常，请稍后重试。")
        }
    }

    class NicknameUpdateObserver(
        val view: EditUserInfoItemView,
        val displayText: String?
    ) : ResponseObserver<Any, Any>() {

        override fun onSuccess(t: Any) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "昵称修改成功")
            view.setSubtitle(displayText)
        }

        override fun onFail(response: FailResponse<Any>?) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
        }

        override fun onError(e: Throwable) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "昵称修改异常，请稍后重试。")
        }
    }

    /**
     * The DataEntity body passed to onSuccess is ignored, and only displayText is used.
     */
    class AgeRangeUpdateObserver(
        val view: EditUserInfoItemView,
        val displayText: String?
    ) : ResponseObserver<DataEntity, Any>() {

        /**
         * Setting the subtitle only after success keeps the item showing its old value when the
         * request fails.
         */
        override fun onSuccess(t: DataEntity) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "年龄段修改成功")
            view.setSubtitle(displayText)
        }

        override fun onFail(response: FailResponse<Any>?) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
        }

        override fun onError(e: Throwable) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "年龄段修改异常，请稍后重试。")
        }
    }

    class BirthdayUpdateObserver(
        val view: EditUserInfoItemView,
        val displayText: String?
    ) : ResponseObserver<Any, Any>() {
        override fun onSuccess(t: Any) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "生日修改成功")
            view.setSubtitle(displayText)
        }

        override fun onFail(response: FailResponse<Any>?) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
        }

        override fun onError(e: Throwable) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "生日修改异常，请稍后重试。")
        }
    }

    class LocationUpdateObserver(
        val view: EditUserInfoItemView,
        val displayText: String?
    ) : ResponseObserver<Any, Any>() {

        override fun onSuccess(t: Any) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "所在地区修改成功")
            view.setSubtitle(displayText)
        }

        override fun onFail(response: FailResponse<Any>?) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
        }

        override fun onError(e: Throwable) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "所在地区修改异常，请稍后重试。")
        }
    }

    class PurposeUpdateObserver(
        val view: EditUserInfoItemView,
        val displayText: String?
    ) : ResponseObserver<Any, Any>() {

        override fun onSuccess(t: Any) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "交友目的修改成功")
            view.setSubtitle(displayText)
        }

        override fun onFail(response: FailResponse<Any>?) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
        }

        override fun onError(e: Throwable) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "交友目的修改异常，请稍后重试。")
        }
    }
}
