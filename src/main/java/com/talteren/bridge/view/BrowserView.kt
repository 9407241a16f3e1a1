/*
 * Hosts a web page inside this layout by wrapping a bridge-capable web view in AgentWeb, reporting
 * URL, progress and title changes to an optional listener, and passing lifecycle events on to the
 * web engine. browse must run first: it stores the activity and decoded URL, builds AgentWeb
 * around the prepared web view and starts the load, and goBack, reload, pauseWeb and resumeWeb do
 * nothing until it has. When the page asks for a file, its callback is parked in one of two fields
 * and a media dialog opens. The picked video, or a cancel, is then delivered through that callback
 * and the field is cleared. release tears down both web views and AgentWeb and nulls them.
 */
package com.talteren.bridge.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.dialog.MediaSelectDialog
import com.talteren.bridge.databinding.ViewBrowserBinding
import com.talteren.bridge.dialog.agentweb.WebViewJsBridge
import com.talteren.bridge.dialog.agentweb.bridgehandler.GiftBridgeHandler
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.RouterUtil
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.github.lzyzsd.jsbridge.BridgeWebViewClient

import config.ConfigHolder

import jshandler.ClosePopupHandler
import jshandler.GetLotteryTicketHandler
import jshandler.LotterySuccessHandler
import jshandler.RechargeHandler
import jshandler.ThirdPartyShareHandler
import jshandler.ThirdPartyShareSupportHandler

import picker.MediaPicker

import com.luck.picture.lib.entity.LocalMedia

import java.io.File

/**
 * Implementing LifecycleEventObserver does not register the view; a LifecycleOwner must add it as
 * an observer before pause, resume and destroy reach the web engine.
 */
class BrowserView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), LifecycleEventObserver {

    companion object {
        private val TAG = BrowserView::class.java.simpleName
    }


    /**
     * Inflating with attachToParent set to true adds the layout's children to this view;
     * binding.browser is the container that AgentWeb fills.
     */
    private val binding = ViewBrowserBinding.inflate(LayoutInflater.from(context), this, true)
    private var agentWeb: AgentWeb? = null
    /**
     * Built eagerly with every JS handler registered, so the page can call these names from its
     * first load; browse hands it to AgentWeb and release nulls it.
     */
    private var webView: CustomWebView? = CustomWebView(context).apply {
        setHorizontalFadingEdgeEnabled(false)
        setVerticalFadingEdgeEnabled(false)
        overScrollMode = OVER_SCROLL_NEVER
        // 注册js
        registerHandler("closePopup", ClosePopupHandler())
        registerHandler("thirdpartyShareSupportivePlatforms", ThirdPartyShareSupportHandler())
        registerHandler("thirdpartyShare", ThirdPartyShareHandler())
        registerHandler("sendPresents", GiftBridgeHandler())
        registerHandler("onLotterySuccess", LotterySuccessHandler())
        registerHandler("pushToRecharge", RechargeHandler())
        registerHandler("getLotteryTicket", GetLotteryTicketHandler())
    }

    private var tempWebView: WebView? = WebView(context).apply {
        setHorizontalFadingEdgeEnabled(false)
        setVerticalFadingEdgeEnabled(false)
        overScrollMode = OVER_SCROLL_NEVER
    }
    /**
     * Set by browse; until then the media dialog cannot open and navigation gets a null activity.
     */
    private var activity: FragmentActivity? = null

    // 背景是否透明（true==背景为透明）
    private var transparentBackground = false

    // Set while a media source was picked, so closing the dialog does not cancel the upload
    private var videoSelecting = false
    private val webChromeClient = BrowserWebChromeClient()
    private val webViewClient = BrowserWebViewClient()

    /**
     * ON_DESTROY runs the full release, so a host that registers this observer need not call
     * release itself.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> resumeWeb()
            Lifecycle.Event.ON_PAUSE -> pauseWeb()
            Lifecycle.Event.ON_DESTROY -> release()
            else -> {}
        }
    }

    /**
     * Detaching from the parent first keeps the destroyed view out of the layout; a null argument
     * does nothing.
     */
    private fun destroyWebView(webView: WebView?) {
        webView?.apply {
            (parent as? ViewGroup)?.removeView(this)
            // 停止加载网页
            stopLoading()
            // 关闭 js 支持
            settings.javaScriptEnabled = false
            // 清除历史记录
            clearHistory()
            // 释放资源
            clearView()
            removeAllViews()
            destroy()
        }

    }

    /**
     * Answering with null tells WebView the chooser was cancelled; clearing both fields stops a
     * later pick or close from answering the same request again.
     */
    private fun cancelUpload() {
        uploadMessagesAboveL?.onReceiveValue(null)
        uploadMessagesAboveL = null
        uploadMessages?.onReceiveValue(null)
        uploadMessages = null
    }

    /**
     * Either choice sets videoSelecting before dismissing, so the close listener skips
     * cancelUpload and resets the flag; closing without a choice cancels the pending request.
     */
    private fun showVideoSelectDialog() {
        activity?.supportFragmentManager?.let { fm ->
            MediaSelectDialog(fm)
                .setOnCloseListener {
                    if (!videoSelecting) {
                        cancelUpload()
                    }
                    videoSelecting = false
                }
                .setListeners(
                    { basicDialog ->
                        videoSelecting = true
                        basicDialog.safeDismiss()
                        // A null capture result reaches onMediaSelected, which turns it into a
                        // cancel.
                        MediaPicker.captureVideo(activity!!) { media ->
                            onMediaSelected(media)
                            basicDialog.safeDismiss()
                        }
                    },
                    { basicDialog ->
                        videoSelecting = true
                        basicDialog.safeDismiss()
                        MediaPicker.pickVideos(activity!!) { media ->
                            if (media != null && media.size != 0) {
                                onMediaSelected(media[0])
                            } else {
                                cancelUpload()
                            }
                        }
                    },
                )
        }
    }

    /**
     * Resolves the real file path and wraps it as a file URI; when both callbacks are pending,
     * only the array callback is answered and the legacy one stays pending; an unresolved path
     * cancels.
     */
    private fun onMediaSelected(media: LocalMedia?) {
        if (media == null) {
            cancelUpload()
            return
        }
        val path = MediaPicker.getRealPath(EVBaseNetworkClient.getInstanceLazy(), media.path)
        if (path != null) {
            val uri = Uri.fromFile(File(path))
            val uris = arrayOf(uri)

            if (uploadMessagesAboveL != null) {
                uploadMessagesAboveL!!.onReceiveValue(uris)
                uploadMessagesAboveL = null
            } else if (uploadMessages != null) {
                uploadMessages?.onReceiveValue(uri)
                uploadMessages = null
            }
        } else {
            cancelUpload()
        }
    }

    private var url: String? = null
    /**
     * Legacy single-URI callback, set by the openFileChooser overloads.
     */
    private var uploadMessages: ValueCallback<Uri>? = null
    /**
     * Array callback, set by onShowFileChooser and preferred by onMediaSelected.
     */
    private var uploadMessagesAboveL: ValueCallback<Array<Uri>>? = null

    private var browserLoadListener: BrowserLoadListener? = null


    /**
     * Returns false before browse or after release, otherwise whatever AgentWeb.back reports.
     */
    fun goBack(): Boolean {
        val back = agentWeb?.back()
        LogUtil.info(TAG, "back = $back")
        return back ?: false
    }



    /**
     * Decoding first means the listener and the loader see the same string, for example "a%20b"
     * becomes "a b"; the listener hears about the URL before loading starts.
     */
    fun browse(activity: FragmentActivity, url: String) {
        this.url = Uri.decode(url)
        LogUtil.info("onBrowse", "onBrowse  mOnBrowserLoadListener = $browserLoadListener  url = $url" )
        browserLoadListener.apply {
            LogUtil.info("onBrowse", "onBrowse  mOnBrowserLoadListener = $this  mUrl = ${this@BrowserView.url}" )
           this?.onUrlChanged(this@BrowserView.url)
        }
        this.activity = activity
        val preAgentWeb = AgentWeb.with(activity)
            .setAgentWebParent(binding.browser, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            ))
            // 禁用指示器
            .closeIndicator()
            .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
            .setWebViewClient(webViewClient)
            .setWebChromeClient(webChromeClient)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setWebView(webView)
            .createAgentWeb()
            .ready()
        // The user agent is set after ready and before go, so the first request already carries
        // it; when appInfo is null, the default agent is kept.
        val appInfo = ConfigHolder.appInfo
        appInfo?.let {
            webView?.settings?.userAgentString = appInfo.getUserAgent()
        }
        agentWeb = preAgentWeb.go(this.url)

        // Exposes WebViewJsBridge to the page's JavaScript as the global object webViewJs.
        agentWeb?.jsInterfaceHolder?.addJavaObject("webViewJs", WebViewJsBridge())

        // 将agentWeb 设置成透明背景
        if (transparentBackground) {
            // Both the web view and its parent layout are cleared, so no opaque layer shows behind
            // the page.
            val webView = agentWeb?.webCreator?.webView
            setViewTransparent(webView)
            setViewTransparent(agentWeb?.webCreator?.webParentLayout)

        }
    }

    /**
     * After this, agentWeb and webView are null, so later lifecycle, back and reload calls are
     * no-ops; a second call finds both null and only empties the container.
     */
    fun release() {
        destroyWebView(agentWeb?.webCreator?.webView)
        destroyWebView(webView)
        agentWeb?.clearWebCache()
        agentWeb?.webLifeCycle?.onDestroy()
        agentWeb?.destroy()
        agentWeb = null
        webView = null
        binding.browser.removeAllViews()
        System.gc();
    }

    fun pauseWeb() {
        agentWeb?.webLifeCycle?.onPause()
    }

    fun resumeWeb() {
        agentWeb?.webLifeCycle?.onResume()
    }

    fun reload() {
        agentWeb?.webCreator?.webView?.reload()
    }

    /**
     * 将View设置为透明
     */
    private fun setViewTransparent(view: View?) {
        view?.setBackgroundColor(Color.TRANSPARENT)
        view?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Set this before browse, otherwise the initial URL is not reported.
     */
    fun setOnBrowserLoadListener(listener: BrowserLoadListener) {
        this.browserLoadListener = listener
    }


    /**
     * Page start, page finish and non-matching URL loads go to BridgeWebViewClient so the JS
     * bridge sees its own traffic; property initialisers run in order, so webView is already built
     * when this client is created at the webChromeClient/webViewClient fields.
     */
    inner class BrowserWebViewClient : WebViewClient() {
        private val bridgeClient = BridgeWebViewClient(webView)

        @RequiresApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            LogUtil.info(
                TAG,
                "onReceivedError:${error?.description} code:${error?.errorCode}, url: ${request?.url}"
            )
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            LogUtil.debug(TAG, "shouldOverrideUrlLoading($view, $url)")
            browserLoadListener?.onUrlChanged(url)
            return if (url?.contains("oupai") == true) {
                RouterUtil.navigate(activity, url)
                true
            } else {
                bridgeClient.shouldOverrideUrlLoading(view, url)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
            // A null request turns into the text "null", which does not match the route check and
            // goes to the bridge client.
            val url = request?.url.toString().trim()
            LogUtil.debug(TAG, "shouldOverrideUrlLoading($view, $request)  url = $url")
            browserLoadListener?.onUrlChanged(url)

            return if (url.contains("oupai")) {
                RouterUtil.navigate(activity, url)
                true
            } else {
                bridgeClient.shouldOverrideUrlLoading(view, url)
            }
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
        }

        override fun onPageFinished(view: WebView, url: String?) {
            bridgeClient.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            bridgeClient.onPageStarted(view, url, favicon)
        }

    }

    /**
     * Progress and title are passed to the listener; each file-chooser entry point stores its
     * callback and opens the media dialog.
     */
    inner class BrowserWebChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            browserLoadListener?.onProgressChanged(newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            super.onReceivedTitle(view, title)
            browserLoadListener?.onTitleReceived(title)
        }

        /**
         * Legacy entry points fill uploadMessages; onMediaSelected answers it only when no array
         * callback is pending.
         */
        override fun openFileChooser(uploadMsg: ValueCallback<Uri>?) {
            uploadMessages = uploadMsg
            showVideoSelectDialog()
        }

        override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
            uploadMessages = uploadMsg
            showVideoSelectDialog()
        }


        /**
         * Returning true tells WebView this code will answer filePathCallback, which happens
         * through onMediaSelected or cancelUpload.
         */
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: android.webkit.WebChromeClient.FileChooserParams?
        ): Boolean {
            uploadMessagesAboveL = filePathCallback
            showVideoSelectDialog()
            return true
        }

    }

    /**
     * Receives the page's URL changes, load progress and titles; every call site checks for a
     * missing listener.
     */
    interface BrowserLoadListener {
        fun onUrlChanged(url: String?)
        fun onProgressChanged(progress: Int)
        fun onTitleReceived(title: String?)


    }
}
