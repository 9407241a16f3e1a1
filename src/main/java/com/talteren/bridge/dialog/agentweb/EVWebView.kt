/*
 * Hosts a JavaScript-bridge WebView inside AgentWeb, below a toolbar, and sizes the frame that
 * holds it. Callers set the loading, transparency, height and title-colour options first, then
 * call load(), which creates the WebView, attaches the page and chrome clients and opens the url;
 * registerHandlers then adds bridge handlers and reloads. When a page asks for a file, its
 * callback is stored and a video dialog opens; the chosen media returns to the page as a file Uri.
 * The title shown in the toolbar follows the page title, and lifecycle events from the host drive
 * pause, resume and teardown.
 */
package com.talteren.bridge.dialog.agentweb

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.dialog.MediaSelectDialog
import com.brivatix.ui.view.CustomToolBar
import com.talteren.bridge.databinding.ViewEvWebViewBinding
import com.talteren.bridge.view.CustomWebView
import com.renrovia.common.util.DensityUtil
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.RouterUtil
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import config.ConfigHolder
import com.luck.picture.lib.entity.LocalMedia
import picker.MediaPicker
import com.github.lzyzsd.jsbridge.BridgeHandler
import java.io.File

@Suppress("UNUSED", "UNUSED_PARAMETER")
class EVWebView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs), LifecycleEventObserver {
    /**
     * Inflated in the first init block, which runs before the later init that calls
     * setHeightPercent, so the binding already exists when the frame is resized.
     */
    private val viewBinding: ViewEvWebViewBinding

    init {
        val inflater = LayoutInflater.from(context)
        viewBinding = ViewEvWebViewBinding.inflate(inflater, this, true)
    }

    /**
     * Created once by ensureWebView and handed to AgentWeb as its WebView; registerHandlers and
     * the bridge client both depend on it, so it must exist before either is used.
     */
    var mBridgeWebView: CustomWebView? = null
    var mAgentWeb: AgentWeb? = null
    /**
     * Stays null until load runs; the video dialog and the router jumps read it, so neither works
     * before load.
     */
    private var activity: FragmentActivity? = null
    private var transparentBackground = false
    private var landscape = false
    private var loadingEnabled = false

    /** H5 文件选择回调 */
    private var uploadCallbackSingle: ValueCallback<Uri>? = null
    /** 已进入素材选择，关闭对话框时不清空回调 */
    private var fileChooserPending = false
    /**
     * Set by onShowFileChooser; deliverSelectedMedia answers it ahead of the single-Uri callback
     * when both are set.
     */
    private var uploadCallbackMulti: ValueCallback<Array<Uri>>? = null
    /**
     * An inner class, so it writes the title and the upload callbacks straight into this view.
     */
    private var chromeClient: WebChromeClient = ChromeClient()
    /**
     * After setHeightPercent this value always lies in (0, 1]: zero or negative input becomes 0.1
     * and anything above 1 becomes 1.
     */
    private var heightPercent = 0.5f
    var url = ""
        private set
    @ColorInt
    private var titleColor: Int = Color.BLACK
    var title: String? = ""
        private set

    init {
        setHeightPercent(0.5f)
    }

    private fun deliverSelectedMedia(media: LocalMedia?) {
        if (media != null) {
            val path = MediaPicker.getRealPath(EVBaseNetworkClient.getInstanceLazy(), media.getPath())
            val uri = path?.let { Uri.fromFile(File(path)) }
            uri?.let {
                val uriParam: Array<Uri> = arrayOf(uri)
                if (uploadCallbackMulti != null) {
                    uploadCallbackMulti?.onReceiveValue(uriParam)
                    uploadCallbackMulti = null
                } else if (uploadCallbackSingle != null) {
                    uploadCallbackSingle?.onReceiveValue(uri)
                    uploadCallbackSingle = null
                }
            }
            // If the real path cannot be resolved, both callbacks get null, so the page is not
            // left waiting for an answer.
            if (uri == null) clearUploadCallbacks()
        } else {
            // A null media (capture cancelled) is reported to the page as a cancelled choice.
            uploadCallbackMulti?.onReceiveValue(null)
            uploadCallbackMulti = null
            uploadCallbackSingle?.onReceiveValue(null)
            uploadCallbackSingle = null
        }
    }

    /**
     * A null view is ignored.
     */
    private fun setViewTransparent(view: View?) {
        view?.setBackgroundColor(Color.TRANSPARENT)
        view?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * JavaScript is turned off first so the page cannot run script while history and child views
     * are cleared; destroy comes last because the WebView must not be used after it.
     */
    private fun destroyWebView(webView: WebView?) {
        webView?.getSettings()?.setJavaScriptEnabled(false)
        webView?.clearHistory()
        webView?.clearView()
        webView?.removeAllViews()
        webView?.destroy()
    }

    /** 清空上传文件回调 */
    private fun clearUploadCallbacks() {
        // Each callback gets null before it is dropped, because WebView expects every file-chooser
        // request to be answered, even when nothing was chosen.
        uploadCallbackMulti?.onReceiveValue(null)
        uploadCallbackMulti = null
        uploadCallbackSingle?.onReceiveValue(null)
        uploadCallbackSingle = null
    }

    /** 视频选择 */
    private fun showVideoSelect() {
        // The dialog opens only once load has set the activity.
        activity?.supportFragmentManager?.let { fragmentManager ->
            MediaSelectDialog(fragmentManager)
                .setOnCloseListener {
                    // When the user picks an option, the flag is set before safeDismiss, so this
                    // listener keeps the callbacks for the picker if it runs on that dismissal.
                    // Any other close cancels the request, and the flag is reset either way.
                    if (!fileChooserPending) {
                        clearUploadCallbacks()
                    }
                    fileChooserPending = false
                }
                .setListeners({ dialog ->
                    fileChooserPending = true
                    dialog.safeDismiss()
                    MediaPicker.captureVideo(activity!!) { media ->
                        deliverSelectedMedia(media)
                        dialog.safeDismiss()
                    }
                }, { dialog ->
                    fileChooserPending = true
                    dialog.safeDismiss()
                    MediaPicker.pickVideos(activity!!) { mediaList ->
                        if (mediaList.isNullOrEmpty()) {
                            clearUploadCallbacks()
                        } else {
                            deliverSelectedMedia(mediaList[0])
                        }
                    }
                })
        }
    }

    /**
     * ensureWebView has to run before the builder, because setWebView passes in mBridgeWebView.
     * loadingEnabled and transparentBackground are read only here, so their setters must be called
     * before load.
     */
    fun load(activity: FragmentActivity, url: String): EVWebView {
        LogUtil.info(TAG, "访问：$url")
        this.url = url
        this.activity = activity
        ensureWebView(activity)
        mAgentWeb = AgentWeb.with(activity)
            .setAgentWebParent(viewBinding.frameLayoutWeb, LinearLayout.LayoutParams(-1, -1))
            .apply { if (!loadingEnabled) closeIndicator() }
            .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
            .setWebViewClient(getWebViewClient())
            .setWebChromeClient(chromeClient)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setWebView(mBridgeWebView)
            .createAgentWeb()
            .ready()
            .go(url)

        // Makes a WebViewJsBridge instance reachable from page scripts under the name webViewJs.
        mAgentWeb?.jsInterfaceHolder?.addJavaObject("webViewJs", WebViewJsBridge())
        // The user agent is replaced only when app info is available; otherwise the WebView keeps
        // its default.
        val configHolder = ConfigHolder.appInfo
        if (configHolder != null) {
            mBridgeWebView?.settings?.setUserAgentString(configHolder.getUserAgent())
        }

        // 透明背景
        if (transparentBackground) {
            val view = mAgentWeb?.getWebCreator()?.getWebView()
            setViewTransparent(view)

            val frame = mAgentWeb?.getWebCreator()?.getWebParentLayout()
            setViewTransparent(frame)
        }
        val webView = mAgentWeb?.getWebCreator()?.getWebView()
        webView?.loadUrl(url)
        return this
    }

    /**
     * Only the first call creates the WebView, so later calls keep the same instance and its
     * registered handlers. It accepts third-party cookies and renders in a software layer.
     */
    fun ensureWebView(activity: FragmentActivity) = apply {
        if (mBridgeWebView == null) {
            mBridgeWebView = CustomWebView(activity)
            CookieManager.getInstance().setAcceptThirdPartyCookies(mBridgeWebView, true)
            mBridgeWebView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    /**
     * Takes effect only after the host adds this view as a lifecycle observer; ON_DESTROY tears
     * everything down.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> resumeWeb()
            Lifecycle.Event.ON_PAUSE -> pauseWeb()
            Lifecycle.Event.ON_DESTROY -> destroyAgent()
            else -> {}
        }
    }

    /**
     * The WebViews are torn down first, then the cache is cleared and AgentWeb's lifecycle and
     * instance are destroyed.
     */
    fun destroyAgent() {
        val webView = mAgentWeb?.getWebCreator()?.getWebView()
        destroyWebView(webView)
        destroyWebView(mBridgeWebView)
        mAgentWeb?.clearWebCache()
        mAgentWeb?.getWebLifeCycle()?.onDestroy()
        mAgentWeb?.destroy()
    }

    /**
     * Handlers are registered only on a WebView that already exists, so call this after load. The
     * url is then reloaded so that the page starts with the handlers in place.
     */
    fun registerHandlers(vararg params: Pair<String, BridgeHandler>) {
        params.forEach { (method, handler) ->
            mBridgeWebView?.registerHandler(method, handler)
        }
        val webView = mAgentWeb?.getWebCreator()?.getWebView()
        webView?.loadUrl(url)
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: density 1.5 and 45 dp give 67.5 + 0.5
     * = 68.
     */
    fun setHeightDp(dp: Int) {
        val density: Float = context.getResources().getDisplayMetrics().density
        val height = (density * dp + 0.5f).toInt()
        val layoutParams = viewBinding.frameLayout.getLayoutParams()
        layoutParams.height = height
        viewBinding.frameLayout.setLayoutParams(layoutParams)
    }

    /**
     * With a 2000 px screen, 0.5 gives 1000 px, -0.2 is clamped to 0.1 and gives 200 px, and 1.3
     * is clamped to 1, which sets the height to -1 (MATCH_PARENT).
     */
    fun setHeightPercent(percent: Float) {
        if (0f >= percent) {
            heightPercent = 0.1f
        } else if (1f < percent) {
            heightPercent = 1f
        } else {
            heightPercent = percent
        }
        val screenHeight: Int = DensityUtil.getScreenHeight(EVBaseNetworkClient.getInstanceLazy())
        val layoutParams = viewBinding.frameLayout.getLayoutParams()
        if (heightPercent >= 1f) {
            layoutParams.height = -1
        } else {
            layoutParams.height = (heightPercent * screenHeight).toInt()
        }
        viewBinding.frameLayout.setLayoutParams(layoutParams)
    }

    /**
     * Takes raw pixels, so layout constants such as -1 for MATCH_PARENT are also accepted.
     */
    fun setHeightPixels(height: Int) {
        val layoutParams = viewBinding.frameLayout.getLayoutParams()
        layoutParams.height = height
        viewBinding.frameLayout.setLayoutParams(layoutParams)
    }

    private fun getWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            /**
             * Wraps mBridgeWebView as it is when the client is built; load calls ensureWebView
             * before building the client, so the view is set by then.
             */
            private val bridgeClient = BridgeWebViewClient(mBridgeWebView)

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                LogUtil.info(
                    TAG,
                    "onReceivedError:" + error?.description + " code:" + error?.errorCode + ", url: " + request?.url
                )
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                LogUtil.debug(TAG, "1 url = $url")
                // Urls containing "oupai" go to RouterUtil and are consumed here. All other urls
                // go to the bridge client, which handles the bridge's own message urls.
                return if (url != null && url.contains("oupai")) {
                    val jump = RouterUtil.jump(activity, url)
                    LogUtil.info("TAG", "1 jump = " + jump + "  ->  " + url)
                    true
                } else {
                    bridgeClient.shouldOverrideUrlLoading(view, url)
                }
            }

            /**
             * Same routing as the String overload, for WebViews that pass a WebResourceRequest.
             */
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest?
            ): Boolean {
                val url: String? = request?.url?.toString()
                LogUtil.debug(TAG, "2 url = $url")
                if (url != null && url.contains("oupai")) {
                    val jump = RouterUtil.jump(activity, url)
                    LogUtil.info("TAG", "2 jump = " + jump + "  ->  " + url)
                    return true
                } else {
                    return bridgeClient.shouldOverrideUrlLoading(view, url)
                }
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
            }

            /**
             * Page start and finish events are passed to the bridge client instead of the default
             * handler, so the bridge can handle its own work on page load.
             */
            override fun onPageFinished(view: WebView, url: String?) {
                bridgeClient.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                bridgeClient.onPageStarted(view, url, favicon)
            }
        }
    }

    val customToolBar: CustomToolBar
        get() =
            viewBinding.customToolBar

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun pauseWeb() {
        mAgentWeb?.getWebLifeCycle()?.onPause()
    }

    fun resumeWeb() {
        mAgentWeb?.getWebLifeCycle()?.onResume()
    }

    fun setTitleColor(@ColorInt color: Int) {
        this.titleColor = color
    }

    /** 是否显示页面加载进度条 */
    fun setLoadingEnabled(enabled: Boolean): EVWebView = apply { loadingEnabled = enabled }

    /**
     * Passing false leaves the current height unchanged.
     */
    fun setFullScreen(fullScreen: Boolean): EVWebView = apply { if (fullScreen) setHeightPercent(1f) }

    fun setLandscape(landscape: Boolean): EVWebView {
        this.landscape = landscape
        return this
    }

    fun setTransparentBackground(transparent: Boolean): EVWebView {
        this.transparentBackground = transparent
        return this
    }

    inner class ChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            super.onReceivedTitle(view, title)
            // The title is stored and shown using the current titleColor, so setTitleColor only
            // affects titles received after it is called.
            this@EVWebView.title = title
            customToolBar.setTitle(this@EVWebView.title, titleColor)
        }

        /**
         * Every file-chooser entry point stores its callback and opens the same video dialog.
         */
        override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
            uploadCallbackSingle = uploadMsg
            showVideoSelect()
        }

        override fun onShowFileChooser(
            webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: android.webkit.WebChromeClient.FileChooserParams?,
        ): Boolean {
            uploadCallbackMulti = filePathCallback
            showVideoSelect()
            // Returning true tells WebView that this code will answer the callback later.
            return true
        }

        override fun openFileChooser(uploadMsg: ValueCallback<Uri>?) {
            uploadCallbackSingle = uploadMsg
            showVideoSelect()
        }
    }

    companion object {
        private val TAG = EVWebView::class.java.simpleName
    }
}
