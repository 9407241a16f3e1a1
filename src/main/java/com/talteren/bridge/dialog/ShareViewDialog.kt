/*
 * Shows a bottom sheet of share channels and, when one is tapped, shares the matching
 * ShareViewContent through ConfigHolder.shareHandler. A Builder collects the channel list and the
 * contents before build(). onCreate makes the loading dialog, and onViewCreated hands the channels
 * to the share view, falling back to six defaults. A tap first runs that channel's optional
 * callback, then picks content for the channel. It then either copies the link, or turns a
 * resource or network image into a local file on an io thread before sharing. Dismissing the
 * loading dialog also dismisses this sheet.
 */
package com.talteren.bridge.dialog

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.dialog.BaseBottomDialog
import com.brivatix.ui.view.IShareListener
import com.brivatix.ui.view.LoadingDialog2
import com.brivatix.ui.view.ShareType
import com.talteren.bridge.databinding.DialogShareViewBinding
import com.valvivio.video.chat_new.ClipboardUtil
import com.renrovia.common.util.FileLocalCacheManager
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2
import config.ConfigHolder
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

//分享view dialog
@StabilityInferred(parameters = 0)
class ShareViewDialog(private val builder: Builder) :
    BaseBottomDialog(builder.fragmentManager) {
    /**
     * Created in onCreate, so it exists before onViewCreated attaches its dismiss listener. It is
     * shown only while an image is being prepared.
     */
    lateinit var loading: LoadingDialog2
    private var disposable: Disposable? = null
    private lateinit var mViewBinding: DialogShareViewBinding

    /**
     * Per-channel callbacks, called with this dialog on each tap of their channel before content
     * lookup, so they run even when no content matches. Each stays null until its setter below is
     * called.
     */
    private var wxListener: ((ShareViewDialog) -> Unit)? = null
    private var wxSpreadListener: ((ShareViewDialog) -> Unit)? = null
    private var wxCircleListener: ((ShareViewDialog) -> Unit)? = null
    private var wxCircleSpreadListener: ((ShareViewDialog) -> Unit)? = null
    private var qqListener: ((ShareViewDialog) -> Unit)? = null
    private var qqZoneListener: ((ShareViewDialog) -> Unit)? = null
    private var weiboListener: ((ShareViewDialog) -> Unit)? = null
    private var copyLinkListener: ((ShareViewDialog) -> Unit)? = null

    /**
     * The caller must first put a local path in imgUrlOrFilePath for types 1 and 2. isShareImg
     * chooses shareImage over shareWeb, and with no shareHandler configured the safe call does
     * nothing.
     */
    private fun shareContent(shareType: ShareType?, shareViewContent: ShareViewContent) {
        if (shareViewContent.isShareImg) {
            ConfigHolder.shareHandler?.shareImage(
                activity,
                shareViewContent.title,
                shareViewContent.content,
                shareViewContent.imgUrlOrFilePath,
                shareViewContent.webUrl,
                shareType
            )
        } else {
            ConfigHolder.shareHandler?.shareWeb(
                activity,
                shareViewContent.title,
                shareViewContent.content,
                shareViewContent.imgUrlOrFilePath,
                shareViewContent.webUrl,
                shareType
            )

        }
    }

    /**
     * Stops delivery from the most recent image-preparation subscription, so its callbacks no
     * longer run after the dialog is dismissed.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // LoadingDialog2 needs a Context, so it is made once the fragment is attached rather than
        // in a field initializer.
        loading = LoadingDialog2(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogShareViewBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.shareView.setIShareListener(shareListener)
        // The defaults are written back into the builder only when no channels were set and
        // defaults were not disabled. For example, a builder that never had setShareTypes called
        // gets the six default channels, while one with disableDefaultShareTypes() and no channels
        // passes nothing to the share view.
        if ((builder.getShareTypes() == null || builder.getShareTypes()!!.isEmpty()) && !builder
                .isDefaultShareTypesDisabled()
        ) {
            builder.useDefaultShareTypes()
        }
        if (builder.getShareTypes() != null) {
            mViewBinding.shareView.setShareTypes(*builder.getShareTypes()!!)
        }
        //加载框关闭时一并关闭分享框
        loading.setOnDismissListener {
            dismissDialog()
        }
    }

    /**
     * Holds the channel list and the contents that the dialog reads when its view is created and
     * on each tap. Each setter replaces the previous array instead of appending to it.
     */
    class Builder(val fragmentManager: FragmentManager) {
        fun getShareTypes(): Array<out ShareType>? {
            return shareTypes
        }

        fun getShareContents(): Array<out ShareViewContent>? {
            return shareContents
        }

        private var shareTypes: Array<out ShareType>? = null
        private var shareContents: Array<out ShareViewContent>? = null
        /**
         * Only blocks the fallback in onViewCreated; it has no effect once setShareTypes has been
         * called with at least one channel.
         */
        private var defaultTypesDisabled = false

        fun build(): ShareViewDialog {
            return ShareViewDialog(this)
        }

        fun setShareTypes(vararg mShareType: ShareType): Builder {
            this.shareTypes = mShareType
            return this
        }

        fun disableDefaultShareTypes(): Builder {
            this.defaultTypesDisabled = true
            return this
        }

        /**
         * Also clears the disable flag, so after this call the sheet shows exactly these six
         * channels.
         */
        fun useDefaultShareTypes(): Builder {
            this.defaultTypesDisabled = false
            setShareTypes(
                ShareType.WECHAT,
                ShareType.WECHAT_MOMENTS,
                ShareType.QQ,
                ShareType.QQ_ZONE,
                ShareType.WEI_BO,
                ShareType.COPY_LINK_URL
            )
            return this
        }

        fun isDefaultShareTypesDisabled(): Boolean {
            return defaultTypesDisabled
        }

        fun setShareContents(vararg mShareViewContent: ShareViewContent): Builder {
            this.shareContents = mShareViewContent
            return this
        }
    }

    /**
     * Runs on each channel tap. WECHAT_POPULARIZE and WECHAT_MOMENTS_POPULARIZE have callbacks
     * here but are not in the default set, so they appear only when setShareTypes lists them.
     */
    private val shareListener: IShareListener = object : IShareListener {
        override fun onShareTypeSelected(shareType: ShareType) {
            when (shareType) {
                ShareType.WECHAT -> wxListener?.invoke(this@ShareViewDialog)

                ShareType.WECHAT_POPULARIZE -> wxSpreadListener?.invoke(this@ShareViewDialog)

                ShareType.WECHAT_MOMENTS -> wxCircleListener?.invoke(this@ShareViewDialog)

                ShareType.WECHAT_MOMENTS_POPULARIZE -> wxCircleSpreadListener?.invoke(this@ShareViewDialog)

                ShareType.QQ -> qqListener?.invoke(this@ShareViewDialog)

                ShareType.QQ_ZONE -> qqZoneListener?.invoke(this@ShareViewDialog)

                ShareType.WEI_BO -> weiboListener?.invoke(this@ShareViewDialog)

                ShareType.COPY_LINK_URL -> copyLinkListener?.invoke(this@ShareViewDialog)

                else -> {}
            }
            val content = findContentByShareType(shareType)
            // There is no content for this channel and no fallback content, so the callback above
            // has run but nothing is shared.
            if (content == null) {
                return
            }
            if (shareType == ShareType.COPY_LINK_URL) {//复制链接
                // Copies the content's webUrl, which the image factory leaves null, then closes
                // the sheet without calling shareHandler.
                ClipboardUtil.copyText(EVBaseNetworkClient.applicationContext, content.webUrl)
                ToastUtil2.showToast(
                    EVBaseNetworkClient.applicationContext,
                    "已复制"
                )
                dismissDialog()
                return
            }
            // A content whose imgType is still 0, such as one built with the constructor alone,
            // matches no branch, so nothing is shared.
            when (content.imgType) {
                //1 本地资源图片，2 http链接的图片，先转成文件再分享
                1, 2 -> {
                    // The preparation runs on an io thread and its results arrive on the main
                    // thread, where the loading dialog and the toasts are touched.
                    Observable.create(ObservableOnSubscribe<String> { emitter ->
                        if (content.imgType == 2) { //http链接的图片
                            // If this cache step returns an empty string, onNext treats it as a
                            // failure.
                            val imgPath = FileLocalCacheManager.cacheImageNamed(
                                EVBaseNetworkClient.applicationContext,
                                content.imgUrlOrFilePath,
                                null
                            )
                            emitter.onNext(imgPath)
                        } else { //本地资源图片
                            // imgResources is non-null here when the content came from the
                            // resource factory, the only factory that sets type 1.
                            val bitmap = BitmapFactory.decodeResource(
                                EVBaseNetworkClient.applicationContext.getResources(),
                                content.imgResources!!
                            )
                            val sd = EVBaseNetworkClient.applicationContext
                            val imgPath = FileLocalCacheManager.saveBitmap(sd, null, bitmap)
                            emitter.onNext(imgPath)
                        }
                        emitter.onComplete()
                    })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<String> {
                            override fun onSubscribe(d: Disposable) {
                                // Only the latest subscription is kept for onDismiss() to dispose.
                                disposable = d
                                loading.showMessage("处理中...")
                            }

                            override fun onNext(path: String) {
                                if (path != "") {
                                    // This changes the builder's content object in place. Because
                                    // imgType is left unchanged, a later tap on the same content
                                    // runs preparation again with this local path, not the
                                    // original value.
                                    content.imgUrlOrFilePath = path
                                    shareContent(shareType, content)
                                } else {
                                    ToastUtil2.showToast(
                                        EVBaseNetworkClient.applicationContext,
                                        "未获取到图片"
                                    )
                                }
                            }

                            override fun onComplete() {
                                // Dismissing the loading dialog fires the listener set in
                                // onViewCreated, which closes the share sheet as well.
                                loading.dismiss()
                            }

                            // Anything thrown inside the create block arrives here instead of at
                            // onComplete, so the loading dialog must be dismissed here too.
                            override fun onError(e: Throwable) {
                                LogUtil.d("ShareViewDialog", e.toString())
                                ToastUtil2.showToast(
                                    EVBaseNetworkClient.applicationContext,
                                    "未获取到图片"
                                )
                                loading.dismiss()
                            }
                        })
                }

                //文件类型的图片
                3 -> {
                    // File paths are shared directly with no loading dialog, so the sheet stays
                    // open after this share.
                    shareContent(shareType, content)
                }
            }
        }
    }

    //优先使用指定了该渠道的内容，没有则使用未指定渠道的内容
    private fun findContentByShareType(shareType: ShareType): ShareViewContent? {
        // Makes two passes over the contents. The first content that lists this channel wins;
        // otherwise the first one with no channels is used. With A (shareTypes [QQ]) and B
        // (shareTypes null), QQ gives A and WECHAT gives B; without B, WECHAT gives null.
        var targetContent: ShareViewContent? = null
        var defaultContent: ShareViewContent? = null
        if (builder.getShareContents() != null) {
            for (content in builder.getShareContents()!!) {
                if (content.shareTypes?.contains(shareType) == true) {
                    targetContent = content
                    break
                }
            }
            for (content in builder.getShareContents()!!) {
                // An empty array counts as unspecified, the same as null; this is what a factory
                // call with no channels produces.
                if (content.shareTypes == null || content.shareTypes!!.size == 0) {
                    defaultContent = content
                    break
                }
            }
        }
        val content = if (targetContent != null) targetContent else defaultContent
        LogUtil.d(
            "getShareViewContentByShareType",
            content.toString() + "   " + builder.getShareContents()?.size
        )
        return content
    }

    /**
     * Each setter returns this for chaining and replaces any earlier callback for its channel. The
     * setters can be called after build(), since the callbacks are read only when a channel is
     * tapped.
     */
    fun setWxListener(wxListener: (ShareViewDialog) -> Unit): ShareViewDialog {
        this.wxListener = wxListener
        return this
    }

    fun setWxSpreadListener(wxSpreadListener: (ShareViewDialog) -> Unit): ShareViewDialog {
        this.wxSpreadListener = wxSpreadListener
        return this
    }

    fun setWxCircleListener(wxCircleListener: (ShareViewDialog) -> Unit): ShareViewDialog {
        this.wxCircleListener = wxCircleListener
        return this
    }

    fun setWxCircleSpreadListener(wxCircleSpreadListener: (ShareViewDialog) -> Unit): ShareViewDialog {
        this.wxCircleSpreadListener = wxCircleSpreadListener
        return this
    }

    fun setQqListener(qqListener: (ShareViewDialog) -> Unit): ShareViewDialog {
        this.qqListener = qqListener
        return this
    }

    fun setQqZoneListener(qqZoneListener: (ShareViewDialog) -> Unit): ShareViewDialog {
        this.qqZoneListener = qqZoneListener
        return this
    }

    fun setWeiboListener(weiboListener: (ShareViewDialog) -> Unit): ShareViewDialog {
        this.weiboListener = weiboListener
        return this
    }

    fun setCopyLinkListener(copyLinkListener: (ShareViewDialog) -> Unit): ShareViewDialog {
        this.copyLinkListener = copyLinkListener
        return this
    }
}
