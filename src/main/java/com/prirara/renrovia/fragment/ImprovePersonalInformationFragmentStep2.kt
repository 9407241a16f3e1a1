/*
 * Collects an avatar URL and a nickname for a profile step. It first fills them from the stored
 * profile and falls back to random picks from an image list and a nickname list. Each of the three
 * RxJava requests runs on the io scheduler and delivers on the main thread. Each writes into the
 * avatarUrl and nickname fields and recomputes the next button's enabled state in its onFinish.
 * The next click sends the avatar together with whatever text the nickname field currently holds.
 */
package com.prirara.renrovia.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.util.glide.GlideUtil
import com.talteren.network.bean.PageBean
import com.renrovia.network.bean.TypeImageInfo
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.bean.UserPerfectEntity
import com.renrovia.network.repository.hibi.UserInfoRepository
import com.prirara.renrovia.activity.ImprovePersonalInformationActivity
import com.prirara.renrovia.databinding.FragmentImprovePersonalInformationStep2Binding
import kotlin.random.Random
import typeimage.TypeImageApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class ImprovePersonalInformationFragmentStep2 : Fragment() {
    private lateinit var viewBinding: FragmentImprovePersonalInformationStep2Binding

    private var avatarUrl: String? = null
    /**
     * Holds the last stored or fetched nickname, not text the user types, and it is the value
     * updateSubmitEnabled checks.
     */
    private var nickname: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentImprovePersonalInformationStep2Binding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored profile is requested as soon as the view exists, so the fields are prefilled
        // before any user action.
        loadUserInfo()

        // Tapping the avatar and tapping the refresh icon both request a new random avatar.
        viewBinding.sivAvatar.setOnClickListener {
            loadRandomAvatar()
        }
        viewBinding.ivRefreshAvatar.setOnClickListener {
            loadRandomAvatar()
        }
        viewBinding.tvRefresh.setOnClickListener {
            loadRandomNickname()
        }

        viewBinding.btnNextStep.setOnClickListener {
            // Nothing is sent until an avatar exists; the nickname sent is what the field holds,
            // typed or fetched.
            avatarUrl?.let { avatar ->
                viewBinding.etNickname.text?.toString()?.let { name ->
                    (activity as? ImprovePersonalInformationActivity)?.saveAvatarAndNickname(
                        avatar,
                        name
                    )
                }
            }
        }
    }

    private fun loadUserInfo() {
        UserInfoRepository.getUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<UserInfoEntity, Any>() {
                // Without a stored profile, fall back to a random avatar and nickname
                override fun onFail(response: FailResponse<Any>?) {
                    // When the profile request fails, both values are replaced by random picks,
                    // and their own requests recompute the button when they finish.
                    loadRandomAvatar()
                    loadRandomNickname()
                }

                override fun onFinish() {
                    super.onFinish()
                    // This recomputation sees only values already set, and any random request
                    // started above updates the button again when it finishes.
                    updateSubmitEnabled()
                }

                override fun onError(e: Throwable) {
                    loadRandomAvatar()
                    loadRandomNickname()
                }

                override fun onSuccess(t: UserInfoEntity) {
                    avatarUrl = t.avatar
                    // The stored URL is shown even when it is empty, and the random request below
                    // then replaces it.
                    GlideUtil.loadUrl(viewBinding.sivAvatar, avatarUrl)
                    if (avatarUrl.isNullOrEmpty()) {
                        loadRandomAvatar()
                    }

                    nickname = t.nickname
                    // The stored nickname overwrites anything already typed in the field.
                    viewBinding.etNickname.setText(nickname)
                    if (nickname.isNullOrEmpty()) {
                        loadRandomNickname()
                    }
                }
            })
    }

    private fun loadRandomAvatar() {
        // Fetches one page of type images and keeps a single entry chosen at random.
        TypeImageApi.getTypeImages(0, 100)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ResponseObserver<PageBean<TypeImageInfo>, Any>() {
                override fun onFinish() {
                    super.onFinish()
                    updateSubmitEnabled()
                }

                // On a failure or an error, the previous avatarUrl and image are kept.
                override fun onFail(response: FailResponse<Any>?) {
                }

                override fun onError(e: Throwable) {
                }

                override fun onSuccess(t: PageBean<TypeImageInfo>) {
                    // A null or empty list gives a null avatarUrl, which clears the image and
                    // disables the button at finish, and a list of three entries picks each one
                    // with equal chance.
                    avatarUrl = t.list?.randomOrNull(Random)?.avatarUrl
                    GlideUtil.loadUrl(viewBinding.sivAvatar, avatarUrl)
                }
            })
    }

    private fun loadRandomNickname() {
        // Fetches the nickname candidates, and the chosen entry's key becomes the nickname.
        UserInfoRepository.getUserPerfectList(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ArrayList<UserPerfectEntity>, Any>() {
                override fun onFail(response: FailResponse<Any>?) {
                }

                override fun onFinish() {
                    super.onFinish()
                    updateSubmitEnabled()
                }

                override fun onError(e: Throwable) {
                }

                override fun onSuccess(t: ArrayList<UserPerfectEntity>) {
                    // random() throws on an empty list, so an empty result keeps the previous
                    // nickname.
                    if (t.isEmpty()) return
                    nickname = t.random(Random).key
                    viewBinding.etNickname.setText(nickname)
                }
            })
    }

    private fun updateSubmitEnabled() {
        // Both fields must be non-empty, so an avatar with a null nickname leaves the button
        // disabled.
        viewBinding.btnNextStep.isEnabled = !avatarUrl.isNullOrEmpty() && !nickname.isNullOrEmpty()
    }
}
