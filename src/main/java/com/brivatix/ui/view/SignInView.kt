/*
 * Runs a seven-day sign-in panel built from `SignInItemView2` cells and one sign button. `setData`
 * must be called first. It stores the list, binds each of the first seven entries to its cell with
 * `today`, registers this view as each cell's click listener and sets the button state. The button
 * signs in today's entry. Clicking a cell requests a countersign only for a status 2 entry that is
 * not today. `requestSignIn` runs the network call on the io scheduler and handles the result on
 * the main thread. On success it marks the entry signed, refreshes the cell and notifies the
 * success listener.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.databinding.ViewSignInBinding
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.SignInEntity
import com.renrovia.network.bean.SignInListEntity
import com.renrovia.network.bean.SignInRewardEntity
import com.renrovia.network.repository.hibi.ShareRepository

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class SignInView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    SignInItemView2.OnSignItem2ClickListener {

    private val binding = ViewSignInBinding.inflate(LayoutInflater.from(context), this, true)

    private var signInList: SignInListEntity? = null

    private var onSuccessListener: ((Int, ArrayList<SignInRewardEntity>) -> Unit)? = null

    init {
        binding.btnSign.setOnClickListener { onSignButtonClick() }
    }

    /**
     * Counts the entries with status 3. For example, statuses [3,3,2,1,1,1,1] give 2.
     */
    private fun getSignInCount(): Int {
        var value = 0
        signInList?.signDetailList?.forEach { signInOneDay ->
            if (3 == signInOneDay.status) {
                value++
            }
        }
        return value
    }

    private fun onSignButtonClick() {
        val today = signInList?.today ?: 1
        // A `today` outside 1..7 falls back to the day-1 cell, but the entry is still read at
        // index `today - 1`. With seven entries, `today` 9 reads index 8, gets null and sends
        // nothing. With no list loaded, `signDetailList` is null and nothing is sent either.
        val signInView = when (today) {
            1 -> binding.signInDay1
            2 -> binding.signInDay2
            3 -> binding.signInDay3
            4 -> binding.signInDay4
            5 -> binding.signInDay5
            6 -> binding.signInDay6
            7 -> binding.signInDay7
            else -> binding.signInDay1
        }
        signInList?.signDetailList?.let {
            val signEntity = it.getOrNull(today - 1)
            signEntity?.let {
                requestSignIn(signInView, signEntity)
            }
        }
    }

    private fun requestSignIn(signInView: SignInItemView2, signInEntity: SignInEntity) {
        // Sends the entry's own day, so the same call serves both today's sign-in and a
        // countersign for another day.
        ShareRepository.signIn(signInEntity.day)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ArrayList<SignInRewardEntity>, Any>() {
                // `updateButton` reads `signed` and the number of status 3 entries, which
                // `onSuccess` updates.
                override fun onFinish() {
                    super.onFinish()
                    updateButton()
                }

                override fun onException(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), "签到异常，请稍后重试。");
                }

                override fun onSuccess(t: ArrayList<SignInRewardEntity>) {
                    // Only a sign-in for today marks the list signed. A countersign for another
                    // day leaves the button state unchanged.
                    if (signInList?.today == signInEntity.day) {
                        signInList?.signed = true
                    }
                    onSuccessListener?.invoke(signInEntity.day, t)
                    // The status is set before `refresh`, so the cell shows the signed mark with
                    // animation and the count in the button label goes up by one.
                    signInEntity.status = 3
                    signInView.refresh(signInEntity)
                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                }
            })
    }

    private fun updateButton() {
        // A signed list disables the button and shows the count of status 3 days. Otherwise the
        // button stays enabled with the plain sign label.
        if (signInList?.signed == true) {
            binding.btnSign.isEnabled = false
            binding.btnSign.text = String.format("已签到%s天", getSignInCount())
        } else {
            binding.btnSign.isEnabled = true
            binding.btnSign.text = "签到"
        }
    }

    /**
     * Today's cell is excluded here and can be signed only through the button. Only status 2
     * entries trigger a request.
     */
    override fun onSignClick(signInItemView: SignInItemView2, entity: SignInEntity?) {
        entity?.let {
            if (2 == entity.status) {
                if (signInList?.today != entity.day) {
                    requestSignIn(signInItemView, entity)
                }
            }
        }
    }

    /**
     * The tip text shows `signCost` from the list.
     */
    fun setData(signInListEntity: SignInListEntity) {
        signInList = signInListEntity
        binding.tvCountersignTip.text = String.format("补签需消耗%s钻石", signInListEntity.signCost)
        val today = signInListEntity.today
        // Only indexes 0 to 6 are bound. Extra entries are ignored, and with fewer entries the
        // remaining cells keep whatever they showed before. Every cell gets `today` as its
        // position, so the status 2 hint is hidden only on the cell whose day equals today.
        signInListEntity.signDetailList?.forEachIndexed { index, signInEntity ->
            when (index) {
                0 -> {
                    binding.signInDay1.bind(today, signInEntity)
                }

                1 -> {
                    binding.signInDay2.bind(today, signInEntity)
                }

                2 -> {
                    binding.signInDay3.bind(today, signInEntity)
                }

                3 -> {
                    binding.signInDay4.bind(today, signInEntity)
                }

                4 -> {
                    binding.signInDay5.bind(today, signInEntity)
                }

                5 -> {
                    binding.signInDay6.bind(today, signInEntity)
                }

                6 -> {
                    binding.signInDay7.bind(today, signInEntity)
                }
            }
        }
        // Registered again on every call. Each call replaces the previous listener with this same
        // view.
        binding.signInDay1.setOnSignClickListener(this)
        binding.signInDay2.setOnSignClickListener(this)
        binding.signInDay3.setOnSignClickListener(this)
        binding.signInDay4.setOnSignClickListener(this)
        binding.signInDay5.setOnSignClickListener(this)
        binding.signInDay6.setOnSignClickListener(this)
        binding.signInDay7.setOnSignClickListener(this)
        updateButton()
    }

    fun setOnSignInSuccessListener(listener: (Int, ArrayList<SignInRewardEntity>) -> Unit) {
        onSuccessListener = listener
    }
}
