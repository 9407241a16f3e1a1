/*
 * Shows a web page inside a bottom dialog, configured by a nested Builder that holds the URL,
 * query parameters, height, toolbar and loading options. onCreateView sizes the web view and
 * styles its toolbar from the builder. onViewCreated then appends the parameters to the URL, loads
 * the page, registers named JavaScript bridge handlers, and observes LiveDataBusX channels that
 * use the same names. Values arriving on those channels close the dialog, start a share, show a
 * prize dialog or open a recharge dialog. Sharing prepares an image on an IO thread and hands its
 * path to a share call on the main thread, dropping the result if the dialog is no longer added.
 */
package com.talteren.bridge.dialog.agentweb

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.dialog.BaseBottomDialog
import com.brivatix.ui.view.ShareType
import com.prirara.renrovia.R
import com.talteren.bridge.databinding.DialogWebViewBottomBinding
import com.talteren.bridge.dialog.agentweb.bridgehandler.GiftBridgeHandler
import com.talteren.bridge.dialog.agentweb.webshare.WebShareContent
import com.talteren.bridge.dialog.agentweb.webshare.WebShareEntity
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.bridge.pay.RechargePayDialog
import com.talteren.bridge.utils.ShareContentUtils
import com.talteren.bridge.utils.UrlConfig
import com.renrovia.common.util.DensityUtil
import com.renrovia.common.util.FileLocalCacheManager
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.PrizeData
import config.ConfigHolder
import io.reactivex.disposables.Disposable
import java.net.HttpURLConnection
import java.net.URL
import jshandler.ClosePopupHandler
import jshandler.GetLotteryTicketHandler
import jshandler.LotterySuccessHandler
import jshandler.RechargeHandler
import jshandler.ThirdPartyShareHandler
import jshandler.ThirdPartyShareSupportHandler
import qrcode.QrCodeUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observer
import session.UserSession

/**
 * Instances come from Builder.build() through the private constructor, or from the no-argument
 * constructor, which wraps an empty Builder whose FragmentManager is null; that manager is what
 * BaseBottomDialog receives.
 */
class WebViewBottomDialog private constructor(
    private val builder: Builder
) : BaseBottomDialog(builder.fragmentManager) {
    /**
     * Assigned in onCreateView; onViewCreated and onDestroy read it, so both depend on
     * onCreateView having run first.
     */
    private lateinit var mViewBinding: DialogWebViewBottomBinding

    companion object {
        /**
         * Writes an empty string to the closePopup channel, the same channel that onViewCreated
         * observes to dismiss the dialog; that observer ignores the payload, so the write itself
         * is what it sees.
         */
        fun clearClosePopup() {
            LiveDataBusX.getInstance()
                .getOrCreateChannel("closePopup", String::class.java).value = ""
        }
    }

    /**
     * Parses the JSON sent on the thirdpartyShare channel and returns silently if it parses to
     * null or carries no data. content.type then picks the image source: the user's cached image,
     * the bundled app logo, or a downloaded poster with a QR code drawn onto it.
     */
    private fun handleShareData(json: String) {
        val entity = JsonUtils.fromJson(json, WebShareEntity::class.java) ?: return
        val content = entity.data ?: return
        // With platform 6 the link is only copied to the clipboard, and content.type is never
        // consulted.
        if (entity.platform == 6) {
            DensityUtil.copyToClipboard(activity as Activity, content.link)
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "复制成功")
            return
        }
        when (content.type) {
            WebShareContent.TYPE_LINK -> {
                // The user's image URL is cached to a local file on the IO scheduler; the value
                // emitted, which is what the share call receives as its image, is whatever
                // cacheImage returns.
                val session = UserSession.UserInfo.imageUrl()
                Observable.create<String> { emitter ->
                    emitter.onNext(
                        FileLocalCacheManager.cacheImage(
                            EVBaseNetworkClient.getInstanceLazy(), session
                        )
                    )
                    emitter.onComplete()
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<String> {
                        override fun onNext(imgUrl: String) {
                            // The result arrives asynchronously and may land after the dialog is
                            // dismissed; without this check, requireActivity() would throw once
                            // the fragment is detached.
                            if (!isAdded) return
                            // shareHandler is nullable; when it is null the safe call does nothing
                            // and the user gets no feedback.
                            ConfigHolder.shareHandler?.share(
                                requireActivity(),
                                content.title.orEmpty(),
                                content.detail.orEmpty(),
                                imgUrl,
                                content.link.orEmpty(),
                                entity.shareType
                            )
                        }

                        override fun onComplete() {}

                        // Errors from caching are swallowed here, so a failed cache produces
                        // neither a share nor a message.
                        override fun onError(e: Throwable) {}

                        // The Disposable is not kept, so the chain runs to completion even after
                        // the dialog closes; the isAdded check in onNext is what stops a late
                        // result.
                        override fun onSubscribe(d: Disposable) {}
                    })
            }

            WebShareContent.TYPE_SHARE_LOGO_ICON -> { // 平台的app_logo,没有二维码
                // Decoding runs on the thread that called handleShareData; only saving the bitmap
                // is moved to the IO scheduler.
                val bitmap = BitmapFactory.decodeResource(resources, R.drawable.app_logo)
                Observable.create<String> { emitter ->
                    emitter.onNext(
                        FileLocalCacheManager.saveBitmap(
                            EVBaseNetworkClient.getInstanceLazy(), "app_logo", bitmap
                        )
                    )
                    emitter.onComplete()
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<String> {
                        override fun onNext(imgUrl: String) {
                            if (!isAdded) return
                            ConfigHolder.shareHandler?.share(
                                requireActivity(),
                                content.title.orEmpty(),
                                content.detail.orEmpty(),
                                imgUrl,
                                content.link.orEmpty(),
                                entity.shareType
                            )
                        }

                        override fun onComplete() {}

                        override fun onError(e: Throwable) {}

                        override fun onSubscribe(d: Disposable) {}
                    })
            }

            else -> { // 平台的app_logo_posters,加二维码
                // Downloads content.posterUrl, decodes it, draws a QR code for content.link into a
                // square region of it, saves the result and emits the saved path.
                Observable.create<String> { emitter ->
                    //生成原始bitmap
                    val url = URL(content.posterUrl)
                    val conn = url.openConnection() as HttpURLConnection
                    // The finally block disconnects even if connecting or decoding throws, and use
                    // closes the input stream first.
                    val bmp = try {
                        conn.doInput = true
                        conn.connect()
                        conn.inputStream.use { BitmapFactory.decodeStream(it) }
                    } finally {
                        conn.disconnect()
                    }
                    if (bmp != null && (bmp.width > 0 || bmp.height > 0)) {
                        // The QR side is 34% of the poster width and is used for both sides, so
                        // the region is square. Example: for a 1000×1600 poster, width = 340, left
                        // = 336, top = (1600 × 0.62880564).toInt() = 1006, giving Rect(336, 1006,
                        // 676, 1346).
                        val width = (bmp.width * 0.34f).toInt()
                        val left = (bmp.width * 0.33666667f).toInt()
                        val top = (bmp.height * 0.62880564f).toInt()
                        //生成二维码
                        val qr = QrCodeUtils.createQrBitmap(content.link, width, width)
                        val target = QrCodeUtils.composite(
                            bmp,
                            qr,
                            Rect(left, top, left + width, top + width)
                        )
                        var path = FileLocalCacheManager.saveBitmap(
                            EVBaseNetworkClient.getInstanceLazy(),
                            "app_logo_posters", target
                        )
                        // Only the path string goes downstream, and the file is already written,
                        // so the three bitmaps can be recycled right after the emission.
                        emitter.onNext(path)
                        bmp.recycle()
                        qr.recycle()
                        target.recycle()
                        emitter.onComplete()
                    }
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<String> {
                        override fun onNext(imgUrl: String) {
                            if (!isAdded) return
                            // Unlike the other two branches, this one shares only the image
                            // through ShareContentUtils; the title, detail and link are not passed
                            // on.
                            shareToPlatform(entity.shareType, imgUrl)
                        }

                        override fun onComplete() {}

                        // Exceptions thrown inside Observable.create, such as a malformed URL, a
                        // network failure or a failed save, are routed here and shown as a toast
                        // on the main thread.
                        override fun onError(e: Throwable) {
                            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "分享失败")
                        }

                        override fun onSubscribe(d: Disposable) {}
                    })
            }
        }
    }

    constructor() : this(Builder(null))

    /**
     * Makes sure sessionid is among the parameters, then appends each parameter verbatim as
     * key=value in HashMap iteration order, which is unspecified. If the URL has no query, the
     * first pair gets "?" and the rest get "&"; otherwise every pair gets "&". Example: "h/p" with
     * {a=1, sessionid=S} gives "h/p?a=1&sessionid=S" or "h/p?sessionid=S&a=1". Any exception makes
     * it return null.
     */
    private fun buildUrlWithParams(): String? {
        var finalUrl = builder.url
        try {
            val uri = Uri.parse(builder.url)
            // Writes into builder.params, so the parameter persists; a later call finds the key
            // and keeps the first session id.
            if (!builder.params.containsKey("sessionid")) {
                builder.putParam("sessionid", UserSession.UserInfo.sessionId())
            }
            if (uri.queryParameterNames.isNullOrEmpty()) {
                var i = 0
                for (key in builder.params.keys) {
                    var paramStr = ""
                    if (i == 0) {
                        paramStr = String.format("?%s=%s", key, builder.params[key])
                    } else {
                        paramStr = String.format("&%s=%s", key, builder.params[key])
                    }
                    finalUrl += paramStr
                    i++
                }
            } else {
                for (key in builder.params.keys) {
                    val paramStr = String.format("&%s=%s", key, builder.params[key])
                    finalUrl += paramStr
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finalUrl = null
        }
        return finalUrl
    }

    /**
     * specialType values 5 and 10 only call applyBarColor with white and leave the white toolbar
     * set in onCreateView. Values 6 to 9 and every other value, including the default -1, also get
     * a coloured toolbar background, a white back icon and a white title.
     */
    private fun applyToolBarStyle(specialType: Int) {
        LogUtil.d("specialType", "specialType=$specialType")
        when (specialType) {
            5 -> applyBarColor(R.color.white)
            6 -> {
                applyBarColor(R.color.brg_web_title_bar_6)
                mViewBinding.webView.customToolBar.setLeftButtonImg(R.drawable.ic_tool_bar_back_white)
                mViewBinding.webView.customToolBar.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.brg_web_title_bar_6
                    )
                )
                mViewBinding.webView.setTitleColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }

            7 -> {
                applyBarColor(R.color.brg_web_title_bar_7)
                mViewBinding.webView.customToolBar.setLeftButtonImg(R.drawable.ic_tool_bar_back_white)
                mViewBinding.webView.customToolBar.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.brg_web_title_bar_7
                    )
                )
                mViewBinding.webView.setTitleColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }

            8 -> {
                applyBarColor(R.color.brg_web_title_bar_8)
                mViewBinding.webView.customToolBar.setLeftButtonImg(R.drawable.ic_tool_bar_back_white)
                mViewBinding.webView.customToolBar.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.brg_web_title_bar_8
                    )
                )
                mViewBinding.webView.setTitleColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }

            9 -> {
                applyBarColor(R.color.brg_web_title_bar_9)
                mViewBinding.webView.customToolBar.setLeftButtonImg(R.drawable.ic_tool_bar_back_white)
                mViewBinding.webView.customToolBar.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.brg_web_title_bar_9
                    )
                )
                mViewBinding.webView.setTitleColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }

            10 -> applyBarColor(R.color.white)

            else -> {
                applyBarColor(R.color.brg_web_title_bar_n)
                mViewBinding.webView.customToolBar.setLeftButtonImg(R.drawable.ic_tool_bar_back_white)
                mViewBinding.webView.customToolBar.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.brg_web_title_bar_n
                    )
                )
                mViewBinding.webView.setTitleColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }
        }
    }

    /**
     * Each height option reaches the web view only when the builder set it. Share and toolbar
     * styling are set up here, before onViewCreated loads the page.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogWebViewBottomBinding.inflate(inflater)
        builder.heightPercent?.let { percent ->
            mViewBinding.webView.setHeightPercent(percent)
        }
        builder.heightDp?.let { heightDp ->
            mViewBinding.webView.setHeightDp(heightDp)
        }
        builder.heightPixels?.let { heightPixels ->
            mViewBinding.webView.setHeightPixels(heightPixels)
        }

        if (builder.toolBarVisible) {
            mViewBinding.webView.customToolBar.visibility = View.VISIBLE
            mViewBinding.webView.customToolBar.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            mViewBinding.webView.customToolBar.setOnLeftButtonClickListener {
                dismissDialog()
            }
        } else {
            mViewBinding.webView.customToolBar.visibility = View.GONE
        }
        if (builder.shareEnabled) {
            // Share works independently of toolbar visibility. It reads the web view's current url
            // and title at click time, so it shares whatever page is showing then, and does
            // nothing while url is null.
            mViewBinding.webView.customToolBar.rightTextView.text = "分享"
            mViewBinding.webView.customToolBar.setOnRightTextViewEnable(true)
            mViewBinding.webView.customToolBar.setOnRightTextClickListener {
                val url = mViewBinding.webView.url
                if (url != null) {
                    ShareContentUtils.showActivityShare(
                        parentFragmentManager, mViewBinding.webView.title, url
                    )
                }
            }
        }
        // Styling needs both a visible toolbar and a heightPercent of exactly 1f; a heightPercent
        // that was never set is null and does not match.
        if (builder.toolBarVisible && builder.heightPercent == 1f) {
            applyToolBarStyle(builder.specialType)
        }
        return mViewBinding.root
    }

    /**
     * The window fills the whole screen and is anchored to the bottom with a transparent
     * background, so the area around the web view is part of this dialog. That is why taps on
     * contentLayout can dismiss it.
     */
    override fun applyWindowParams(window: Window) {
        val windowParams = window.attributes
        windowParams.gravity = Gravity.BOTTOM
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = windowParams
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun getDimAmount(): Float? {
        // Zero keeps the screen behind the dialog undimmed.
        return 0f
    }

    override fun onDestroy() {
        // Tears down the web view's agent before the fragment's own destruction; this relies on
        // the binding assigned in onCreateView.
        mViewBinding.webView.destroyAgent()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering the web view as a lifecycle observer lets it follow the dialog's lifecycle
        // events.
        lifecycle.addObserver(mViewBinding.webView)

        // Taps on contentLayout close the dialog through dismiss(), while the other close paths
        // here use dismissDialog().
        mViewBinding.contentLayout.setOnClickListener {
            dismiss()
        }

        val finalUrl = buildUrlWithParams()
        val url = UrlConfig.getBaseUrl()
        LogUtil.i(url, "context = $context  activity = $activity  finalUrl = $finalUrl")
        // A null or empty URL shows a toast and dismisses, but the channel observers below are
        // still registered in that case.
        if (finalUrl.isNullOrEmpty()) {
            ToastUtil2.show(context?.applicationContext, "url为空")
            dismiss()
        } else {
            // The bridge names registered here are the same strings as the LiveDataBusX channels
            // observed below.
            mViewBinding.webView.ensureWebView(requireActivity())
                .setLoadingEnabled(builder.loadingEnabled)
                .setFullScreen(builder.fullScreen)
                .load(requireActivity(), finalUrl)
                .registerHandlers(
                    "closePopup" to ClosePopupHandler(),
                    "thirdpartyShareSupportivePlatforms" to ThirdPartyShareSupportHandler(),
                    "thirdpartyShare" to ThirdPartyShareHandler(),
                    "sendPresents" to GiftBridgeHandler(),
                    "onLotterySuccess" to LotterySuccessHandler(),
                    "pushToRecharge" to RechargeHandler(),
                    "getLotteryTicket" to GetLotteryTicketHandler()
                )
        }
        mViewBinding.webView.customToolBar.setOnLeftButtonClickListener {
            dismissDialog()
        }
        // Observers are bound to this dialog's lifecycle, so they are removed when it is
        // destroyed. closePopup and getLotteryTicket both just close the dialog.
        LiveDataBusX.getInstance().getOrCreateChannel("closePopup", String::class.java)
            .observe(this) {
                dismissDialog()
            }
        LiveDataBusX.getInstance().getOrCreateChannel("thirdpartyShare", String::class.java)
            .observe(this) {
                handleShareData(it)
            }
        LiveDataBusX.getInstance().getOrCreateChannel("onLotterySuccess", String::class.java)
            .observe(this) {
                // A payload that does not parse into PrizeData is ignored, and a null
                // prizeDialogHandler also shows nothing.
                val data = JsonUtils.fromJson(it, PrizeData::class.java)
                data?.let { data ->
                    ConfigHolder.prizeDialogHandler?.show(parentFragmentManager, data)
                }
            }
        LiveDataBusX.getInstance().getOrCreateChannel("getLotteryTicket", String::class.java)
            .observe(this) {
                dismissDialog()
            }
        LiveDataBusX.getInstance().getOrCreateChannel("pushToRecharge", String::class.java)
            .observe(this) {
                // The payload is ignored; each value opens a new RechargePayDialog on the parent
                // fragment manager.
                RechargePayDialog(parentFragmentManager).showDialog()
            }
    }

    /**
     * Only url, heightPercent, fullScreen and params have public setters here; heightDp,
     * heightPixels, toolBarVisible, shareEnabled, loadingEnabled and specialType keep their
     * defaults.
     */
    class Builder(
        fragmentManager: FragmentManager?
    ) {
        /**
         * A null value is stored as "", so the URL gets "key=", and a repeated key overwrites the
         * earlier value.
         */
        fun putParam(key: String, value: String?): Builder {
            if (value == null) {
                params[key] = ""
            } else {
                params[key] = value
            }
            return this
        }

        fun build(): WebViewBottomDialog {
            return WebViewBottomDialog(this)
        }

        fun setHeightPercent(heightPercent: Float): Builder {
            this.heightPercent = heightPercent
            return this
        }

        fun setUrl(url: String): Builder {
            this.url = url
            return this
        }

        fun enableFullScreen(): Builder {
            this.fullScreen = true
            return this
        }

        /**
         * Null when the dialog is created through its no-argument constructor.
         */
        val fragmentManager: FragmentManager? = fragmentManager
        var url: String? = null
            private set
        /**
         * Mutable and public; buildUrlWithParams adds sessionid to it when the key is missing.
         */
        val params: HashMap<String, String> = HashMap()
        var heightPercent: Float? = null
            private set
        var heightDp: Int? = null
            private set
        var heightPixels: Int? = null
            private set
        var toolBarVisible: Boolean = false
            private set
        var shareEnabled: Boolean = false
            private set
        var fullScreen: Boolean = false
            private set
        var loadingEnabled: Boolean = false
            private set
        /**
         * The default -1 falls into the else branch of applyToolBarStyle.
         */
        var specialType: Int = -1
            private set
    }

    private fun applyBarColor(@ColorRes colorId: Int) {
    }


    /**
     * A null imgUrl is ignored; otherwise only the image is handed to ShareContentUtils with the
     * given ShareType.
     */
    fun shareToPlatform(type: ShareType, imgUrl: String?) {
        if (imgUrl != null) {
            ShareContentUtils.shareImage(requireContext(), imgUrl, type)
        }
    }
}
