/*
 * Runs a three-step profile form on a ViewPager2 that the user cannot swipe, so a page changes
 * only through calls into this activity. saveSex stores its value and moves to page 1,
 * saveAvatarAndNickname moves to page 2, and submitProfile sends every collected value through
 * UserInfoRepository. The request runs on the io scheduler and the result is handled on the main
 * thread. The toolbar back button and the system back button step back one page, and only page 0
 * leaves the screen. A successful update returns RESULT_OK and finishes the activity.
 */
package com.prirara.renrovia.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.activity.XBaseActivity
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.DataEntity
import com.renrovia.network.repository.hibi.UserInfoRepository
import com.prirara.renrovia.databinding.ActivityImprovePersonalInformationBinding
import com.prirara.renrovia.fragment.ImprovePersonalInformationFragmentStep1
import com.prirara.renrovia.fragment.ImprovePersonalInformationFragmentStep2
import com.prirara.renrovia.fragment.ImprovePersonalInformationFragmentStep3
import screen.ScreenAdapter
import pager.ViewPagerHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class ImprovePersonalInformationActivity : XBaseActivity() {

    private lateinit var mViewBinding: ActivityImprovePersonalInformationBinding

    private lateinit var mImprovePersonalInformationFragmentAdapter: ImprovePersonalInformationFragmentAdapter

    /**
     * Profile fields stay null until their step's save method runs; submitProfile passes them as
     * they stand.
     */
    private var sex: String? = null

    private var avatar: String? = null

    private var nickname: String? = null

    private var birthdayId: String? = null

    private var interestId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityImprovePersonalInformationBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)

        ScreenAdapter.adapt(this);

        mViewBinding.customToolBar.setOnLeftButtonClickListener {
            goToPreviousStep()
        }

        mImprovePersonalInformationFragmentAdapter =
            ImprovePersonalInformationFragmentAdapter(this)
        mViewBinding.viewPager.apply {
            adapter = mImprovePersonalInformationFragmentAdapter
            // With three pages, a limit of 2 keeps every step fragment alive, so the input on
            // earlier steps survives stepping back.
            offscreenPageLimit = 2
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Disables swiping only; setCurrentItem still changes pages.
            isUserInputEnabled = false

            ViewPagerHelper.disableOverScroll(this)
        }
    }

    /**
     * For example, on page 2 this moves to page 1, and on page 0 it falls through to the default
     * back handling.
     */
    private fun goToPreviousStep() {
        val currentItem = mViewBinding.viewPager.currentItem
        if (currentItem > 0) {
            mViewBinding.viewPager.setCurrentItem(currentItem - 1, true)
        } else {
            // Calls super directly because the overridden onBackPressed calls this method, so
            // calling it here would loop forever.
            super.onBackPressed()
        }
    }

    override fun onBackPressed() {
        goToPreviousStep()
    }

    public fun saveSex(sex: String) {
        this.sex = sex;
        mViewBinding.viewPager.setCurrentItem(1, true);
    }

    public fun saveAvatarAndNickname(avatar: String, nickname: String) {
        this.avatar = avatar;
        this.nickname = nickname;
        mViewBinding.viewPager.setCurrentItem(2, true);
    }

    /**
     * The birthday and interest values are stored and sent in the same call, along with the sex,
     * avatar and nickname saved earlier.
     */
    public fun submitProfile(birthdayId: String, interestId: String) {
        this.birthdayId = birthdayId;
        this.interestId = interestId;
        UserInfoRepository.updateProfile(
            birthdayId,
            this.sex,
            interestId,
            this.avatar,
            this.nickname
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<DataEntity, Any>() {
                override fun onSuccess(data: DataEntity) {
                    ToastUtil2.show(applicationContext, "更新成功")
                    // Tells the launching screen that the profile was updated before the activity
                    // closes.
                    setResult(RESULT_OK)
                    finishAfterTransition()
                }

                override fun onFailure(failResponse: FailResponse<Any>?) {
                    // Shows the server's message, which may be null when no failure response is
                    // given.
                    ToastUtil2.show(applicationContext, failResponse?.message)
                }

                override fun onError(e: Throwable) {
                    // Network or parsing errors get a fixed retry message, and the user stays on
                    // step 3.
                    ToastUtil2.show(applicationContext, "更新异常，请稍后重试。")
                }
            })

    }


    /**
     * Maps pages 0, 1 and 2 to the step 1, 2 and 3 fragments. getItemCount of 3 means ViewPager2
     * only asks for positions 0 to 2.
     */
    class ImprovePersonalInformationFragmentAdapter(fragment: FragmentActivity) :
        FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment {

            when (position) {

                0 -> {
                    return ImprovePersonalInformationFragmentStep1()
                }

                1 -> {
                    return ImprovePersonalInformationFragmentStep2()
                }

                2 -> {
                    return ImprovePersonalInformationFragmentStep3()
                }
                else -> {
                    return ImprovePersonalInformationFragmentStep1()
                }
            }

        }

    }

    companion object


}
