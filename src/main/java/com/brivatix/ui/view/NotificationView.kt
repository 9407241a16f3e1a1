/*
 * Shows a top banner that queues incoming notifications and plays them one at a time, sliding the
 * container down, holding it, then sliding it back up. dispatchNotification builds a
 * NotificationEntity. Classes 3, 4, 6 and 7 are queued at once, while classes 1 and 8 first look
 * up user info on an IO thread and queue the entity on the main thread. showNextNotification takes
 * the head of dataQueue unless a cycle is running, fills the views for its messageClass and starts
 * the animation. When the animation ends, the listener hides the banner, clears animating and
 * currentEntity, and calls showNextNotification again, so the queue drains in arrival order.
 */
package com.brivatix.ui.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.databinding.ViewNotificationBinding
import com.brivatix.ui.util.glide.GlideUtil
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.ToastUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.repository.hibi.UserInfoRepository
import java.io.Serializable
import java.util.LinkedList
import com.prirara.renrovia.R
import androidx.constraintlayout.widget.ConstraintLayout

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class NotificationView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
	/**
	 * Inflating with attachToRoot true makes the banner layout a child of this view.
	 */
	private val viewBinding = ViewNotificationBinding.inflate(LayoutInflater.from(context), this, true)
	
	// 通知栏高度，用于进出场动画
	private var viewHeight = 0
	
	/**
	 * Used for both the slide in and the slide out, so one full cycle lasts 500 + 5000 + 500 =
	 * 6000 ms.
	 */
	private val animDuration = 500L
	/**
	 * Set true when the animation starts and false when it ends; showNextNotification checks it so
	 * that only one banner cycle runs at a time.
	 */
	private var animating = false
	
	// 当前显示的信息
	private var currentEntity: NotificationEntity? = null
	
	// 消息队列
	private val dataQueue = LinkedList<NotificationEntity>()
	
	init {
		AppLogger.d(TAG, "measuredHeight = $measuredHeight")
		// 布局完成后记录高度
		post {
			AppLogger.d(TAG, "measuredHeight = $measuredHeight")
			viewHeight = measuredHeight
		}
		
		viewBinding.container.setOnClickListener {
			// Passes whatever entity is showing; between banners currentEntity has been cleared,
			// so the listener can receive null.
			onItemClickListener?.invoke(currentEntity)
		}
	}
	
	/**
	 * Attached to the whole AnimatorSet, so start fires once before the slide in and end fires
	 * once after the slide out.
	 */
	private val animatorListener = object : Animator.AnimatorListener {
		override fun onAnimationRepeat(animator: Animator) {
		}
		
		override fun onAnimationEnd(animator: Animator) {
			viewBinding.container.visibility = View.GONE
			animating = false
			currentEntity = null
			// animating is reset before this call, so the next queued entity is not blocked by the
			// early return.
			showNextNotification()
		}
		
		override fun onAnimationCancel(animator: Animator) {
		}
		
		override fun onAnimationStart(animator: Animator) {
			viewBinding.container.visibility = View.VISIBLE
			animating = true
		}
	}
	
	
	private fun showNextNotification() {
		// While a cycle runs, nothing is taken from the queue; the ending cycle's listener will
		// pull the next entry.
		if (animating) return
		
		// Taking next() and then remove() pops the head; since entries are added at the tail,
		// banners appear first in, first out.
		val iterator = dataQueue.iterator()
		if (iterator.hasNext()) {
			currentEntity = iterator.next()
			iterator.remove()
			when (currentEntity?.messageClass) {
				"1" -> {
					// 开播邀请
					viewBinding.apply {
						avatar.isVisible = true
						icon.isVisible = false
						action.text = "加入"
					}
					GlideUtil.loadUrl(viewBinding.avatar, currentEntity?.avatar)
					viewBinding.apply {
						title.text = "开播提醒"
						message.text = String.format("%s 邀请你去直播间", currentEntity?.nickname)
					}
				}
				
				"2" -> {
					// 密聊
				}
				
				"8" -> {
					// 私信
					viewBinding.apply {
						avatar.isVisible = true
						icon.isVisible = false
						action.text = "回复"
					}
					GlideUtil.loadUrl(viewBinding.avatar, currentEntity?.avatar)
					viewBinding.apply {
						title.text = currentEntity?.nickname
						message.text = currentEntity?.message
					}
				}
				
				"3" -> {
					// 新朋友
					viewBinding.apply {
						avatar.isVisible = false
						icon.isVisible = true
						icon.setImageResource(R.drawable.ic_custom_notification_friend)
						action.text = "查看"
						title.text = "新朋友"
						message.text = currentEntity?.description
					}
				}
				
				"4" -> {
					// 系统消息
					viewBinding.apply {
						avatar.isVisible = false
						icon.isVisible = true
						icon.setImageResource(R.drawable.ic_custom_notification_system)
						action.text = "查看"
						title.text = "系统消息"
						message.text = currentEntity?.description
					}
				}
				
				"6" -> {
					// 互动消息
					viewBinding.apply {
						avatar.isVisible = false
						icon.isVisible = true
						icon.setImageResource(R.drawable.ic_custom_notification_discover)
						action.text = "查看"
						title.text = "互动消息"
						message.text = currentEntity?.description
					}
				}
				
				"7" -> {
					// 互动消息
					viewBinding.apply {
						avatar.isVisible = false
						icon.isVisible = true
						icon.setImageResource(R.drawable.ic_custom_notification_discover)
						action.text = "查看"
						title.text = "互动消息"
						message.text = currentEntity?.description
					}
				}
			}
			
			// With a height of 120 px the container moves from -120 to 0, entering from above over
			// animDuration.
			val startAnim = ObjectAnimator.ofFloat(viewBinding.container, "translationY", -viewHeight.toFloat(), 0F)
			startAnim.duration = animDuration
			// A zero-distance animation that only holds the banner in place for 5000 ms before it
			// leaves.
			val keepAnim = ObjectAnimator.ofFloat(viewBinding.container, "translationY", 0F, 0F)
			keepAnim.duration = 5000
			val endAnim = ObjectAnimator.ofFloat(viewBinding.container, "translationY", 0F, -viewHeight.toFloat())
			endAnim.duration = animDuration
			
			val animatorSet = AnimatorSet()
			animatorSet.addListener(animatorListener)
			// The three run one after another: enter, hold, then leave back to -viewHeight.
			animatorSet.playSequentially(startAnim, keepAnim, endAnim)
			animatorSet.start()
		} else {
			// An empty queue leaves no banner current.
			currentEntity = null
		}
	}
	
	/**
	 * Carries one notification through the queue. The constructor fields come from
	 * dispatchNotification, and the mutable fields are filled from a user lookup or from the
	 * description.
	 */
	class NotificationEntity(
			val messageClass: String?,
			val title: String?,
			val description: String?,
			// 跳转的路由
			val scheme: String?) : Serializable {
		var message: String? = null
		var name: String? = null
		var imId: String? = null
		var nickname: String? = null
		var avatar: String? = null
	}
	
	// 按消息类型分发通知
	fun dispatchNotification(messageClass: String?, title: String?, description: String?, scheme: String?, message: String?) {
		// messageClass picks the path: immediate queueing, a user lookup first, a toast only, or
		// nothing for unlisted classes.
		val entity = NotificationEntity(messageClass, title, description, scheme)
		when (messageClass) {
			// 开播邀请
			"1" -> {
				// For class 1 the message argument is used as the name for the lookup. Callbacks
				// run on the main thread, which is where dataQueue and the views are touched.
				UserInfoRepository.getUserInfoByName(message)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(object : ResponseObserver<UserInfoEntity, Any>() {
							
							override fun onFinish() {
								super.onFinish()
								// Display is triggered here, not in onSuccess. If the queue is
								// empty this only clears currentEntity, and during a running cycle
								// it returns at once.
								showNextNotification()
							}
							
							override fun onFail(failResponse: FailResponse<Any>?) {
								ToastUtil2.show(EVBaseNetworkClient.getInstance(), failResponse?.message)
								AppLogger.d(TAG, "onFail = ${failResponse?.message}")
							}
							
							override fun onError(e: Throwable) {
								e.printStackTrace()
								AppLogger.d(TAG, "onOtherError = ${e.message}")
								ToastUtil2.show(EVBaseNetworkClient.getInstance(), "获取个人信息异常，请稍后重试。")
							}
							
							override fun onSuccess(t: UserInfoEntity) {
								AppLogger.d(TAG, "t.name = ${t.name}")
								AppLogger.d(TAG, "t.imUser = ${t.imUser}")
								AppLogger.d(TAG, "t.nickname = ${t.nickname}")
								AppLogger.d(TAG, "t.avatar = ${t.avatar}")
								entity.name = t.name
								entity.imId = t.imUser
								entity.nickname = t.nickname
								entity.avatar = t.avatar
								// Only a successful lookup queues the entity, so a failed lookup
								// adds no banner.
								dataQueue.add(entity)
							}
							
						})
			}
			
			// 密聊
			"2" -> ToastUtil.show(EVBaseNetworkClient.getInstance(), "密聊消息")
			
			// 新朋友
			"3" -> {
				// No lookup is needed here; if a banner is already animating, the entity waits in
				// the queue.
				this.dataQueue.add(entity)
				showNextNotification()
			}
			
			// 系统消息
			"4" -> {
				this.dataQueue.add(entity)
				showNextNotification()
			}
			
			// 互动消息
			"6" -> {
				this.dataQueue.add(entity)
				showNextNotification()
			}
			
			// 互动消息
			"7" -> {
				this.dataQueue.add(entity)
				showNextNotification()
			}
			
			// 私信
			"8" -> {
				val imId = getQueryParameter(scheme, "conversation_id")
				ToastUtil.show(EVBaseNetworkClient.getInstance(), "私信  $imId")
				AppLogger.d(TAG, "conversation_id = $imId")
				entity.message = description
				// Keeps only the text after the first colon, so "Ann:hello" becomes "hello". A
				// colon at index 0, or no colon, leaves the full description.
				val index = description?.indexOf(":", 0) ?: -1
				if (index > 0) {
					entity.message = description?.substring(index + 1)
				}
				
				// Follows the same lookup, queue and show flow as class 1, keyed by the
				// conversation id.
				UserInfoRepository.getUserInfoByImId(imId)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(object : ResponseObserver<UserInfoEntity, Any>() {
							
							override fun onFinish() {
								super.onFinish()
								showNextNotification()
							}
							
							override fun onFail(failResponse: FailResponse<Any>?) {
								ToastUtil2.show(EVBaseNetworkClient.getInstance(), failResponse?.message)
								AppLogger.d(TAG, "onFail = ${failResponse?.message}")
							}
							
							override fun onError(e: Throwable) {
								e.printStackTrace()
								AppLogger.d(TAG, "onOtherError = ${e.message}")
								ToastUtil2.show(EVBaseNetworkClient.getInstance(), "获取个人信息异常，请稍后重试。")
							}
							
							override fun onSuccess(t: UserInfoEntity) {
								entity.name = t.name
								entity.imId = t.imUser
								entity.nickname = t.nickname
								entity.avatar = t.avatar
								dataQueue.add(entity)
							}
							
						})
			}
			
			else -> {
			}
		}
	}
	
	/**
	 * Parse Uri query parameter
	 */
	private fun getQueryParameter(uri: String?, key: String): String? {
		// Uri.parse throws on a null string, and getQueryParameter throws for non-hierarchical
		// URIs such as "mailto:x"; both cases return null here.
		return try {
			val uri = Uri.parse(uri)
			uri?.getQueryParameter(key)
		} catch (e: Exception) {
			null
		}
	}
	
	/**
	 * Holds a single listener; each call to setOnItemClickListener replaces the previous one.
	 */
	private var onItemClickListener: ((entity: NotificationEntity?) -> Unit)? = null
	
	fun setOnItemClickListener(listener: (entity: NotificationEntity?) -> Unit) {
		onItemClickListener = listener
	}
	
	companion object {
		private val TAG = NotificationView::class.java.simpleName
	}
	
}
