/*
 * Renders a follow/unfollow toggle for one user. It is styled from XML attributes, which are read
 * before the layout is inflated and then copied onto the inner views. Callers call bind() to set
 * the user and the starting state. After that, a click anywhere on the button runs follow() or
 * unfollow(), depending on the current flag. Each request disables the button, hides both state
 * views and shows a loading indicator. Its callback then restores the right state view and
 * re-enables the button in onFinish. The following flag changes only on a successful response
 * whose data flag is true.
 */
package com.valvivio.flavor.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.net.ApiHelper
import com.prirara.renrovia.R.styleable
import com.lzy.okgo.model.Response
import com.prirara.renrovia.R
import com.renrovia.network.bean.DataEntity
import json.callback.StatusCodeCallback

private val View.cl_followed_view: androidx.constraintlayout.widget.ConstraintLayout? get() = findViewById(R.id.cl_followed_view)
private val View.cl_un_follow_view: androidx.constraintlayout.widget.ConstraintLayout? get() = findViewById(R.id.cl_un_follow_view)
private val View.iv_start_icon: android.widget.ImageView? get() = findViewById(R.id.iv_start_icon)
private val View.loading_view: com.brivatix.ui.view.LoadingView? get() = findViewById(R.id.loading_view)

class FollowButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private var followedText : String? = null
    // This stays nullable in its declaration, but once loadStyleAttributes has read the attributes
    // it always holds a value, since a missing colour gets a default.
    private var followedTextColor : Int? = null
    private var followedBackground : Drawable? = null
    private var startIcon : Drawable? = null
    private var unFollowText : String? = null
    private var unFollowTextColor : Int? = null
    private var unFollowBackground : Drawable? = null
    private var userId: String? = null
    private var following = false

    init {
        // The attributes must be loaded first, because the steps below copy them onto the inflated
        // views.
        loadStyleAttributes(context, attrs)

        // attachToRoot is true, so the returned view is this button itself, and the lookups below
        // search its own children.
        val containerView = LayoutInflater.from(context).inflate(R.layout.view_follow_button, this, true)

        unFollowBackground?.let {
            containerView?.tv_un_follow?.background = it
        }

        unFollowText?.let {
            containerView?.tv_un_follow?.text = it
        }

        unFollowTextColor?.let {
            containerView?.tv_un_follow?.setTextColor(it)
        }

        followedBackground?.let {
            containerView?.tv_followed?.background = it
        }

        startIcon?.let {
            // The icon takes the button's own visibility, since containerView is this view.
            containerView?.iv_start_icon?.visibility = containerView.visibility
            containerView?.iv_start_icon?.setImageDrawable(it)
        }

        followedText?.let {
            containerView?.tv_followed?.text = it
        }

        followedTextColor?.let {
            containerView?.tv_followed?.setTextColor(it)
        }

        // Clicking toggles the follow state of the bound user
        setOnClickListener {
            // following is false until bind() is called, so a click on an unbound button starts a
            // follow request.
            if (following) {
                unfollow()
            } else {
                follow()
            }
        }
    }

    private fun loadStyleAttributes(context: Context?, attrs: AttributeSet?) {
        context?.let {
            val typedArray = it.obtainStyledAttributes(attrs, styleable.FollowButton)
            typedArray?.let { typedArray ->
                // Indices into the FollowButton styleable
                followedBackground = typedArray.getDrawable(0)
                startIcon = typedArray.getDrawable(1)
                followedText = typedArray.getString(2)
                // When the colour is missing from XML, it falls back to white.
                followedTextColor = typedArray.getColor(3, Color.parseColor("#FFFFFF"))

                unFollowBackground = typedArray.getDrawable(4)
                unFollowText = typedArray.getString(5)
                unFollowTextColor = typedArray.getColor(6, Color.parseColor("#FFFFFF"))
                // The TypedArray is recycled once all seven values have been read, and it must not
                // be read after this call.
                typedArray.recycle()
            }
        }
    }

    // Shows exactly one of the two state views. userId is stored as given, even when it is null,
    // and is later passed to both requests.
    fun bind(userId: String?, following: Boolean) {
        this.userId = userId
        this.following = following
        if (following) {
            cl_un_follow_view?.visibility = View.GONE
            cl_followed_view?.visibility = View.VISIBLE
        } else {
            cl_un_follow_view?.visibility = View.VISIBLE
            cl_followed_view?.visibility = View.GONE
        }
        startIcon?.let {
            iv_start_icon?.visibility = visibility
            iv_start_icon?.setImageDrawable(it)
        }
    }

    private fun follow() {
        // A disabled view does not perform clicks, so a second request cannot start while this one
        // is pending.
        isEnabled = false
        loading_view?.visibility = View.VISIBLE
        cl_un_follow_view?.visibility = View.GONE
        cl_followed_view?.visibility = View.GONE
        ApiHelper.submitVideoMeta(this, userId, "", object : StatusCodeCallback<DataEntity>() {
            override fun onFinish() {
                super.onFinish()
                loading_view?.visibility = View.GONE
                isEnabled = true
            }

            override fun onLotusError(code: Int, message: String) {
                super.onLotusError(code, message)
                // On error the unfollowed view returns, since following was never changed.
                cl_un_follow_view?.visibility = View.VISIBLE
                cl_followed_view?.visibility = View.GONE
            }

            override fun onSuccess(response: Response<DataEntity?>) {
                val dataEntity = response.body()
                // The state flips only when a body is present and its data flag is true; otherwise
                // the unfollowed view comes back.
                if (dataEntity != null && dataEntity.data) {
                    following = true
                    cl_un_follow_view?.visibility = View.GONE
                    cl_followed_view?.visibility = View.VISIBLE
                } else {
                    // cl_followed_view stays gone here, as it was hidden before the request
                    // started.
                    cl_un_follow_view?.visibility = View.VISIBLE
                }
            }
        })
    }

    // Mirrors follow(), with the same locking and loading steps, but it goes through
    // submitNamedVideo and swaps the roles of the two state views.
    private fun unfollow() {
        isEnabled = false
        loading_view?.visibility = View.VISIBLE
        cl_un_follow_view?.visibility = View.GONE
        cl_followed_view?.visibility = View.GONE
        ApiHelper.submitNamedVideo(this, userId, "", object : StatusCodeCallback<DataEntity>() {
            override fun onFinish() {
                super.onFinish()
                loading_view?.visibility = View.GONE
                isEnabled = true
            }

            override fun onLotusError(code: Int, message: String) {
                super.onLotusError(code, message)
                // An error leaves following true, so the followed view is shown again.
                cl_un_follow_view?.visibility = View.GONE
                cl_followed_view?.visibility = View.VISIBLE
            }

            override fun onSuccess(response: Response<DataEntity?>) {
                val dataEntity = response.body()
                // As in follow(), the flag flips only for a non-null body whose data is true. For
                // example, data false keeps following true and shows the followed view again.
                if (dataEntity != null && dataEntity.data) {
                    following = false
                    cl_un_follow_view?.visibility = View.VISIBLE
                    cl_followed_view?.visibility = View.GONE
                } else {
                    cl_followed_view?.visibility = View.VISIBLE
                }
            }
        })
    }
}
