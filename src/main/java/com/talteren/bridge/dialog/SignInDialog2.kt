/*
 * Shows a seven-day sign-in dialog whose data and callbacks come from a Builder. onViewCreated
 * binds up to seven list entries to the day item views and routes item clicks and the commit
 * button into signIn. It then sets the button state and diamond count. signIn sends the entry's
 * day to ShareRepository, then updates the entry, the list's signed flag, the item view and the
 * sign listener. The Builder's SignInListEntity is held by reference and changed in place, so
 * whoever supplied it sees the new statuses and signed flag.
 */
package com.talteren.bridge.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.BaseCenterDialog
import com.brivatix.ui.view.SignInItemView
import com.talteren.bridge.databinding.DialogSignIn2Binding
import com.talteren.bridge.model.AssetsModel
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.SignInEntity
import com.renrovia.network.bean.SignInListEntity
import com.renrovia.network.bean.SignInRewardEntity
import com.renrovia.network.repository.hibi.ShareRepository

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class SignInDialog2(
    private val builder: Builder
) : BaseCenterDialog(builder.getFragmentManager()), SignInItemView.OnSignItemClickListener {

    /**
     * The dialog keeps this builder and reads its fields through the getters each time, so it
     * never works from a copy of the list or listeners.
     */
    class Builder(private val fragmentManager: FragmentManager) {
        private var signInList: SignInListEntity? = null
        private var dismissListener: ((SignInDialog2) -> Unit)? = null
        private var signListener: ((SignInDialog2, Int, ArrayList<SignInRewardEntity>) -> Unit)? = null

        fun getFragmentManager(): FragmentManager = fragmentManager

        fun getSignInList(): SignInListEntity? = signInList

        fun getDismissListener(): ((SignInDialog2) -> Unit)? = dismissListener

        fun getSignListener(): ((SignInDialog2, Int, ArrayList<SignInRewardEntity>) -> Unit)? = signListener

        fun setSignInList(signInList: SignInListEntity): Builder {
            this.signInList = signInList
            return this
        }

        fun setDismissListener(dismissListener: (SignInDialog2) -> Unit): Builder {
            this.dismissListener = dismissListener
            return this
        }

        fun setSignListener(signListener: (SignInDialog2, Int, ArrayList<SignInRewardEntity>) -> Unit): Builder {
            this.signListener = signListener
            return this
        }

        fun build(): SignInDialog2 = SignInDialog2(this)
    }

    private lateinit var mViewBinding: DialogSignIn2Binding
    /**
     * Created on first use from initAssets or a sign-in callback, and scoped to this dialog as
     * ViewModel owner.
     */
    private val mAssetsModel: AssetsModel by lazy {
        ViewModelProvider(this).get(AssetsModel::class.java)
    }

    /**
     * Returns 0 when the list or its details are null; statuses 3, 3, 2, 1 give 2.
     */
    private fun countSignedDays(): Int {
        var count = 0
        builder.getSignInList()?.signDetailList?.forEach { item ->
            // status 3 marks a day that has been signed
            if (3 == item.status) {
                count++
            }
        }
        return count
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.mViewBinding = DialogSignIn2Binding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing list makes today 1, so the commit button aims at the first day.
        val today: Int = builder.getSignInList()?.today ?: 1
        // Only indexes 0 to 6 reach a view; extra entries are ignored, and with fewer entries the
        // remaining items stay unbound.
        builder.getSignInList()?.signDetailList?.forEachIndexed { index, signInEntity ->
            when (index) {
                0 -> mViewBinding.day1Item.bind(today, signInEntity)
                1 -> mViewBinding.day2Item.bind(today, signInEntity)
                2 -> mViewBinding.day3Item.bind(today, signInEntity)
                3 -> mViewBinding.day4Item.bind(today, signInEntity)
                4 -> mViewBinding.day5Item.bind(today, signInEntity)
                5 -> mViewBinding.day6Item.bind(today, signInEntity)
                6 -> mViewBinding.day7Item.bind(today, signInEntity)
            }
        }

        mViewBinding.day1Item.setOnSignClickListener(this)
        mViewBinding.day2Item.setOnSignClickListener(this)
        mViewBinding.day3Item.setOnSignClickListener(this)
        mViewBinding.day4Item.setOnSignClickListener(this)
        mViewBinding.day5Item.setOnSignClickListener(this)
        mViewBinding.day6Item.setOnSignClickListener(this)
        mViewBinding.day7Item.setOnSignClickListener(this)

        // Signs in today's item directly
        mViewBinding.commitButton.setOnClickListener {
            // The view and the entry are chosen separately: today 9 falls back to day1Item, but
            // getOrNull(8) finds no entry in a seven-item list, so nothing is sent; today 0 gives
            // index -1 and also sends nothing.
            val signInItemView: SignInItemView = when (today) {
                1 -> mViewBinding.day1Item
                2 -> mViewBinding.day2Item
                3 -> mViewBinding.day3Item
                4 -> mViewBinding.day4Item
                5 -> mViewBinding.day5Item
                6 -> mViewBinding.day6Item
                7 -> mViewBinding.day7Item
                else -> mViewBinding.day1Item
            }

            builder.getSignInList()?.signDetailList?.getOrNull(today - 1)?.let { signInEntity ->
                signIn(signInItemView, signInEntity)
            }
        }

        mViewBinding.closeImage.setOnClickListener {
            dismiss()
        }

        // Both calls read the binding, so they must come after onCreateView has inflated it.
        updateSignButton()
        initAssets()
    }

    private fun initAssets() {
        // Shows the cached count at once, then the observer rewrites it whenever fetchAssets
        // publishes a new result.
        mViewBinding.diamondsCountText.text = AssetsModel.getDiamonds().toString()
        mAssetsModel.assetEntityResult.observe(this, Observer {
            mViewBinding.diamondsCountText.text = AssetsModel.getDiamonds().toString()
        })
        mAssetsModel.fetchAssets()
    }

    private fun signIn(signInItemView: SignInItemView, signInEntity: SignInEntity) {
        // The request runs on the IO scheduler and results are delivered on the main thread, so
        // the callbacks below can touch views.
        ShareRepository.signIn(signInEntity.day).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ArrayList<SignInRewardEntity>, Any>() {
                // Refetches assets so the diamond count reflects any reward, and recomputes the
                // button from the possibly changed signed flag and statuses.
                override fun onFinish() {
                    super.onFinish()
                    mAssetsModel.fetchAssets()
                    updateSignButton()
                }

                override fun onSuccess(response: ArrayList<SignInRewardEntity>) {
                    // Only signing today's day marks the list signed; signing an earlier day from
                    // its item leaves the button enabled.
                    if (builder.getSignInList()?.today == signInEntity.day) {
                        builder.getSignInList()?.signed = true
                    }
                    // Changing the status in place also raises the count that countSignedDays
                    // reports when onFinish updates the button.
                    signInEntity.status = 3
                    signInItemView.refresh(signInEntity)

                    val signListener = builder.getSignListener()
                    signListener?.invoke(this@SignInDialog2, signInEntity.day, response)
                }

                override fun onException(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "签到异常，请稍后重试。")
                }

                override fun onFail(failResponse: FailResponse<Any>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), failResponse?.message)
                }
            })
    }

    /**
     * The dismiss listener, if set, runs after the base dismissal handling.
     */
    override fun onDialogDismiss() {
        super.onDialogDismiss()
        val dismissListener = builder.getDismissListener()
        dismissListener?.invoke(this)
    }

    private fun updateSignButton() {
        val signInList: SignInListEntity? = builder.getSignInList()
        // A null list counts as not signed, leaving the button enabled.
        val isSigned = signInList?.signed == true
        if (isSigned) {
            mViewBinding.commitButton.isEnabled = false
            // With three entries at status 3 the text carries the number 3.
            mViewBinding.commitButton.text = String.format("已签到%s天", countSignedDays())
        } else {
            mViewBinding.commitButton.isEnabled = true
            mViewBinding.commitButton.text = "戳一下，领福利"
        }
    }

    override fun onSignClick(signInItemView: SignInItemView, signInEntity: SignInEntity?) {
        // Only days other than today with status 2 can be signed from an item
        if (signInEntity != null && 2 == signInEntity.status) {
            val signInList = builder.getSignInList()
            // With no list the sign-in still goes ahead; otherwise today's entry is left to the
            // commit button.
            if (signInList == null || signInList.today != signInEntity.day) {
                signIn(signInItemView, signInEntity)
            }
        }
    }
}
