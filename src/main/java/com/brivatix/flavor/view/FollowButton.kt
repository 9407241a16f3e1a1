/*
 * Shows a follow control that switches between an unfollowed layout and a followed layout and
 * sends the change to the server on tap. Attributes style the two text views once in init.
 * setFollowState sets the target id and picks the layout, and a tap sends whatever targetId was
 * last set, null if none. During a request the view is disabled and shows a loading view with both
 * layouts hidden. The callbacks then restore one layout, and onFinish hides the loading view and
 * re-enables the control.
 */
package com.brivatix.flavor.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import api.UserApi
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.network.bean.DataEntity
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.ViewFollowButtonBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class FollowButton(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding = ViewFollowButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The click handler reads this to choose between follow and unfollow. Only setFollowState or a
     * successful response whose data is true changes it.
     */
    private var followed = false
    private var targetId: String? = null

    /**
     * As init applies them, the following values style tvUnFollow and the follow values style
     * tvFollowed.
     */
    private var followingBackground: Drawable? = null
    private var followingText: String? = null
    @ColorInt
    private var followingTextColor: Int? = null

    private var followBackground: Drawable? = null
    private var followIcon: Drawable? = null
    private var followText: String? = null
    @ColorInt
    private var followTextColor: Int? = null

    init {
        readStyledAttributes(context, attrs)
        followingBackground?.let {
            binding.tvUnFollow.background = it
        }
        followingText?.let {
            binding.tvUnFollow.text = it
        }
        followingTextColor?.let {
            binding.tvUnFollow.setTextColor(it)
        }

        followBackground?.let {
            binding.tvFollowed.background = it
        }
        followIcon?.let {
            binding.ivStartIcon.visibility = visibility
            binding.ivStartIcon.setImageDrawable(it)
        }
        followText?.let {
            binding.tvFollowed.text = it
        }
        followTextColor?.let {
            binding.tvFollowed.setTextColor(it)
        }

        // A disabled view gets no clicks, so while a request keeps isEnabled false a second tap
        // cannot start another request.
        setOnClickListener {
            if (followed) unfollow() else follow()
        }
    }

    private fun readStyledAttributes(context: Context?, attrs: AttributeSet?) {
        context?.obtainStyledAttributes(attrs, R.styleable.FollowButton)?.let {
            followingBackground = it.getDrawable(R.styleable.FollowButton_following_background)
            followingText = it.getString(R.styleable.FollowButton_following_text)
            // getColor has a white default here, so both color fields are non-null after this
            // method and init always sets both text colors.
            followingTextColor =
                it.getColor(R.styleable.FollowButton_following_text_color, Color.parseColor("#FFFFFF"))
            followBackground = it.getDrawable(R.styleable.FollowButton_follow_background)
            followIcon = it.getDrawable(R.styleable.FollowButton_follow_icon)
            followText = it.getString(R.styleable.FollowButton_follow_text)
            followTextColor =
                it.getColor(R.styleable.FollowButton_follow_text_color, Color.parseColor("#FFFFFF"))
            it.recycle()
        }
    }

    /**
     * Changes state and layout without any network call; the icon step repeats the one in init.
     */
    fun setFollowState(targetId: String?, followed: Boolean) {
        this.targetId = targetId
        this.followed = followed
        if (followed) {
            binding.clUnFollowView.visibility = View.GONE
            binding.clFollowedView.visibility = View.VISIBLE

        } else {
            binding.clUnFollowView.visibility = View.VISIBLE
            binding.clFollowedView.visibility = View.GONE
        }

        followIcon?.let {
            binding.ivStartIcon.visibility = visibility
            binding.ivStartIcon.setImageDrawable(it)
        }
    }

    private fun follow() {
        // Disabling comes first so repeat taps are blocked until onFinish re-enables the view.
        isEnabled = false
        binding.loadingView.visibility = View.VISIBLE
        binding.clUnFollowView.visibility = View.GONE
        binding.clFollowedView.visibility = View.GONE

        // subscribeOn io keeps the request off the main thread, and observeOn mainThread lets the
        // callbacks change views.
        UserApi.follow(targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<DataEntity, Any>() {
                override fun onSuccess(t: DataEntity) {
                    // The state flips only when the response data is true; otherwise the unfollowed
                    // look returns.
                    if (t.data) {
                        followed = true
                        binding.clUnFollowView.visibility = View.GONE
                        binding.clFollowedView.visibility = View.VISIBLE
                    } else {
                        binding.clUnFollowView.visibility = View.VISIBLE
                    }
                }

                // On error or failure, followed stays false and the unfollowed look returns.
                override fun onError(e: Throwable) {
                    binding.clUnFollowView.visibility = View.VISIBLE
                    binding.clFollowedView.visibility = View.GONE
                }

                override fun onFail(response: FailResponse<Any>?) {
                    binding.clUnFollowView.visibility = View.VISIBLE
                    binding.clFollowedView.visibility = View.GONE
                }

                // Ends the loading state that follow started and makes the view clickable again.
                override fun onFinish() {
                    super.onFinish()
                    binding.loadingView.visibility = View.GONE
                    isEnabled = true
                }
            })
    }

    /**
     * Mirrors follow in the other direction. On error, failure or a false result, followed stays
     * true and the followed look returns.
     */
    private fun unfollow() {
        isEnabled = false
        binding.loadingView.visibility = View.VISIBLE
        binding.clUnFollowView.visibility = View.GONE
        binding.clFollowedView.visibility = View.GONE

        UserApi.unfollow(targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<DataEntity, Any>() {
                override fun onSuccess(t: DataEntity) {
                    // The state flips only when the response data is true; otherwise the followed
                    // look returns.
                    if (t.data) {
                        followed = false
                        binding.clUnFollowView.visibility = View.VISIBLE
                        binding.clFollowedView.visibility = View.GONE
                    } else {
                        binding.clFollowedView.visibility = View.VISIBLE
                    }
                }

                override fun onError(e: Throwable) {
                    binding.clUnFollowView.visibility = View.GONE
                    binding.clFollowedView.visibility = View.VISIBLE
                }

                override fun onFail(response: FailResponse<Any>?) {
                    binding.clUnFollowView.visibility = View.GONE
                    binding.clFollowedView.visibility = View.VISIBLE
                }

                // Ends the loading state that unfollow started and makes the view clickable again.
                override fun onFinish() {
                    super.onFinish()
                    binding.loadingView.visibility = View.GONE
                    isEnabled = true
                }
            })
    }
}
