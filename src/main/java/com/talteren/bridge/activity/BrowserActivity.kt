/*
 * Shows a web page inside a BrowserView and links that page to native features. Callers pass a
 * Serializable Params in the "EXTRA_PARAMS" extra through open, start or launch. onCreate checks
 * the params and adds query parameters, including the session id, through appendParams before
 * loading the URL. It then listens on several LiveDataBusX channels that let the page close the
 * screen, share, show a prize or open recharge. Share images are prepared on the io scheduler by
 * the companion helpers and handed back on the main thread. The page callbacks record the current
 * URL and title, which the toolbar share button reads.
 */
package com.talteren.bridge.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.view.ShareType
import com.prirara.renrovia.R
import com.talteren.bridge.databinding.ActivityBrowserBinding
import com.talteren.bridge.dialog.agentweb.webshare.WebShareContent
import com.talteren.bridge.dialog.agentweb.webshare.WebShareEntity
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.bridge.model.AssetsModel
import com.talteren.bridge.pay.RechargePayDialog
import com.talteren.bridge.utils.ShareContentUtils
import com.talteren.bridge.view.BrowserView
import com.renrovia.common.util.ActivityTracker
import com.renrovia.common.util.DensityUtil
import com.renrovia.common.util.FileLocalCacheManager
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.RouterUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.PrizeData
import screen.ScreenAdapter
import config.ConfigHolder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import qrcode.QrCodeUtils
import session.UserSession

/**
 * 内部浏览, 使用Web加载H5
 */
class BrowserActivity : XBaseActivity(), BrowserView.BrowserLoadListener {

    /**
     * Last title reported by the page; the toolbar share button uses it only when Params.title is
     * null.
     */
    private var pageTitle: String? = null
    /**
     * Updated by onUrlChanged; the toolbar share button does nothing until the page has reported
     * at least one URL.
     */
    private var currentUrl: String? = null
    /**
     * Assigned in onCreate only after the params pass validation; onCreate returns before this
     * assignment when the extra is missing or its URL is empty.
     */
    private lateinit var mParams: Params
    private lateinit var mViewBinding: ActivityBrowserBinding
    /**
     * Obtained lazily from ViewModelProvider; the only use in this class is the asset refresh in
     * onDestroy.
     */
    private val mAssetsModel: AssetsModel by lazy {
        ViewModelProvider(this).get(AssetsModel::class.java)
    }

    /**
     * Serializable so it can travel as an intent extra; a null url becomes an empty string, which
     * onCreate treats as invalid.
     */
    class Params(url: String?) : Serializable {
        var isShareable: Boolean = false
        var title: String? = null
        var url: String = url ?: ""
        /**
         * Extra query entries that appendParams adds to the URL; appendParams also writes
         * "sessionid" into this same map, so the Params object itself changes.
         */
        var params: HashMap<String, String> = hashMapOf()
        /**
         * When true, onResume reloads the page on every resume, including the first resume after
         * onCreate.
         */
        var isReloadOnResume: Boolean = false
    }

    /**
     * Returns silently when the JSON does not parse or has no data. Platform 6 is checked before
     * the content type, so it always copies the link. Otherwise TYPE_LINK and TYPE_SHARE_LOGO_ICON
     * each have their own branch, and every other type falls through to the poster path.
     */
    private fun handleShare(json: String) {
        val shareEntity = JsonUtils.fromJson(json, WebShareEntity::class.java) ?: return
        val content = shareEntity.data ?: return
        if (shareEntity.platform == 6) {
            // 复制到剪贴板
            DensityUtil.copyToClipboard(this, content.link)
            // The toast uses the context from EVBaseNetworkClient.getInstanceLazy(), not the
            // activity.
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "复制成功")
        } else if (content.type == WebShareContent.TYPE_LINK) {
            // Link shares use the current user's avatar as the thumbnail, cached to a local file
            // on the io scheduler before the share handler runs.
            val avatar = UserSession.UserInfo.imageUrl()
            // An exception thrown inside the create lambda reaches onError, which logs it and
            // shows the failure toast.
            Observable.create<String> { emitter -> emitCachedImage(avatar, emitter) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onNext(imgUrl: String) {
                        // The share handler is nullable; when none is configured the share is
                        // dropped without feedback. A null title, detail or link is passed as an
                        // empty string.
                        ConfigHolder.shareHandler?.share(
                            this@BrowserActivity,
                            content.title ?: "",
                            content.detail ?: "",
                            imgUrl,
                            content.link ?: "",
                            shareEntity.shareType
                        )
                    }

                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        LogUtil.debug(TAG, "share image error: ${e.message}")
                        ToastUtil2.show(applicationContext, "分享失败")
                    }

                    override fun onSubscribe(d: Disposable) {}
                })
        } else if (content.type == WebShareContent.TYPE_SHARE_LOGO_ICON) {
            // The logo is decoded on the calling thread; only the file write runs on the io
            // scheduler.
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.app_logo)
            Observable.create<String> { emitter -> saveLogoImage(bitmap, emitter) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onNext(imgUrl: String) {
                        ConfigHolder.shareHandler?.share(
                            this@BrowserActivity,
                            content.title ?: "",
                            content.detail ?: "",
                            imgUrl,
                            content.link ?: "",
                            shareEntity.shareType
                        )
                    }

                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        LogUtil.debug(TAG, "share image error: ${e.message}")
                        ToastUtil2.show(applicationContext, "分享失败")
                    }

                    override fun onSubscribe(d: Disposable) {}
                })
        } else {
            // Any other content type gets a poster with a QR code composited onto it, and the
            // resulting file goes to shareToPlatform instead of the configured share handler.
            Observable.create<String> { emitter -> buildPosterImage(content, emitter) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onNext(imgUrl: String) {
                        shareToPlatform(shareEntity.shareType, imgUrl)
                    }

                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        LogUtil.debug(TAG, "buildPosterImage error: ${e.message}")
                        ToastUtil2.show(applicationContext, "分享失败")
                    }

                    override fun onSubscribe(d: Disposable) {}
                })
        }
    }

    /**
     * A null image path is ignored.
     */
    fun shareToPlatform(type: ShareType, imgPath: String?) {
        if (imgPath != null) {
            ShareContentUtils.shareImage(this, imgPath, type)
        }
    }

    private fun appendParams(url: String): String? {
        val decodeUrl = Uri.decode(url)
        var appendUrl: String? = null
        try {
            var newLink: String = decodeUrl
            val uri = Uri.parse(newLink)
            if (!mParams.params.containsKey("sessionid")) {
                mParams.params["sessionid"] = UserSession.UserInfo.sessionId() ?: ""
            }
            val queryParameterNames = uri.queryParameterNames
            // Without an existing query, the first entry gets "?" and the later entries get "&".
            // Entries come out in HashMap iteration order.
            if (queryParameterNames == null || queryParameterNames.isEmpty()) {
                var index = 0
                for (param in mParams.params.entries) {
                    val stringBuilder = if (index == 0) {
                        "?${param.key}=${param.value}"
                    } else {
                        "&${param.key}=${param.value}"
                    }
                    newLink += stringBuilder
                    index++
                }
            } else {
                for (param in mParams.params.entries) {
                    val stringBuilder = "&${param.key}=${param.value}"
                    newLink += stringBuilder
                }
            }
            appendUrl = newLink
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return appendUrl
    }

    /**
     * Stored for the toolbar share button.
     */
    override fun onUrlChanged(url: String?) {
        LogUtil.debug(TAG, "shouldOverrideUrlLoading($url)")
        currentUrl = url
    }

    override fun onTitleReceived(title: String?) {
        LogUtil.debug(TAG, "onBrowserReceivedTitle($title)")
        pageTitle = title
        // 如果参数里传入了title，则以参数里传递的为准
        if (mParams.title.isNullOrEmpty()) {
            mViewBinding.customToolBar.setTitle(title)
        }
    }

    /**
     * Back first steps through the web history and closes the screen only when BrowserView reports
     * it cannot go back. The toolbar's left button is routed here too.
     */
    override fun onBackPressed() {
        if (!mViewBinding.browserView.goBack()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fullscreen layout flag lets the content draw under the status bar.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        mViewBinding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        ScreenAdapter.adapt(this)
        // 追踪
        ActivityTracker.track(TAG, this)
        // A missing extra, an extra of the wrong type or an empty URL closes the screen at once.
        val params = intent.getSerializableExtra("EXTRA_PARAMS") as? Params
        // 检测参数有效性
        if (params == null || params.url.isEmpty()) {
            finishAfterTransition()
            return
        }
        this.mParams = params
        mViewBinding.customToolBar.setOnLeftButtonClickListener {
            onBackPressed()
        }
        val rightTextView = mViewBinding.customToolBar.rightTextView
        rightTextView.visibility = if (this.mParams.isShareable) View.VISIBLE else View.GONE
        mViewBinding.customToolBar.setOnRightTextClickListener {
            // Needs a current URL and a title (Params.title, then pageTitle); the click is ignored
            // if either is missing.
            val link = currentUrl ?: return@setOnRightTextClickListener
            val title = mParams.title ?: pageTitle ?: return@setOnRightTextClickListener
            ShareContentUtils.showActivityShare(supportFragmentManager, title, link)
        }
        mViewBinding.customToolBar.setTitle(this.mParams.title)
        // BrowserView observes the activity lifecycle.
        lifecycle.addObserver(mViewBinding.browserView)
        // The listener is registered before browse so that early callbacks from the first load
        // reach this activity.
        mViewBinding.browserView.setOnBrowserLoadListener(this)
        val url = appendParams(this.mParams.url)
        if (url.isNullOrEmpty()) {
            ToastUtil2.show(applicationContext, "url为空")
            finishAfterTransition()
            return
        }
        mViewBinding.browserView.browse(this@BrowserActivity, url)
        // Every channel is observed with this activity as lifecycle owner. The closePopup and
        // getLotteryTicket events both close the screen and ignore their payload.
        val closePopupChannel =
            LiveDataBusX.getInstance().getOrCreateChannel("closePopup", String::class.java)
        closePopupChannel.observe(this) { finishAfterTransition() }
        val webShareChannel =
            LiveDataBusX.getInstance().getOrCreateChannel(
                "thirdpartyShare",
                String::class.java
            )
        webShareChannel.observe(this) { handleShare(it) }
        val prizeChannel =
            LiveDataBusX.getInstance().getOrCreateChannel("onLotterySuccess", String::class.java)
        // The payload is parsed as PrizeData; an unparsable payload is ignored, and the dialog
        // appears only when a prize handler is configured.
        prizeChannel.observe(this) {
            val prizeData = JsonUtils.fromJson(it, PrizeData::class.java)
            if (prizeData != null) {
                val prizeResultDialog = ConfigHolder.prizeDialogHandler
                prizeResultDialog?.show(supportFragmentManager, prizeData)
            }
        }
        val letteryTicket = LiveDataBusX.getInstance().getOrCreateChannel("getLotteryTicket", String::class.java)
        letteryTicket.observe(this){
            finishAfterTransition()
        }
        val pushToRecharge = LiveDataBusX.getInstance().getOrCreateChannel("pushToRecharge", String::class.java)
        pushToRecharge.observe(this){
            // Each pushToRecharge event opens a new RechargePayDialog.
            RechargePayDialog(supportFragmentManager).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Asks AssetsModel to fetch assets as the screen is destroyed.
        mAssetsModel.fetchAssets()
    }

    override fun onResume() {
        super.onResume()
        if (mParams.isReloadOnResume) {
            mViewBinding.browserView.reload()
        }
    }

    override fun onProgressChanged(newProgress: Int) {
        LogUtil.debug(TAG, "onBrowserLoadProgressChanged($newProgress)")
    }

    companion object {
        private val TAG = BrowserActivity::class.simpleName

        @JvmStatic
        fun open(context: Context?, params: Params) {
            // URLs containing "oupai" go to RouterUtil.openUrl instead of this activity. With a
            // null context the safe call skips startActivity, but RouterUtil still receives the
            // null.
            if (params.url.contains("oupai")) {
                RouterUtil.openUrl(context, params.url)
            } else {
                context?.startActivity(
                    Intent(context, BrowserActivity::class.java).putExtra(
                        "EXTRA_PARAMS",
                        params
                    )
                )
            }
        }

        /**
         * start and launch are aliases that only forward to open.
         */
        @JvmStatic
        fun start(context: Context?, params: Params) = open(context, params)

        @JvmStatic
        fun launch(context: Context?, params: Params) = open(context, params)

        /**
         * Returns the companion object itself.
         */
        val launcher: Companion
            get() = this

        /**
         * Runs on the io scheduler and downloads the poster with a blocking connection; the
         * finally block disconnects even when the decode throws.
         */
        private fun buildPosterImage(
            content: WebShareContent,
            emitter: ObservableEmitter<String>
        ) {
            val url = URL(content.posterUrl)
            val urlConnection = url.openConnection() as HttpURLConnection
            val bitmap = try {
                urlConnection.apply {
                    doInput = true
                    connect()
                }
                val inputStream = urlConnection.inputStream
                inputStream.use { BitmapFactory.decodeStream(it) }
            } finally {
                urlConnection.disconnect()
            }
            if (bitmap != null && (bitmap.width > 0 || bitmap.height > 0)) {
                // The QR square and its offsets scale with the poster. A 1000x1600 poster gives a
                // width of 340, a left offset of 336 (from 336.67) and a top offset of 1006 (from
                // 1006.09), so the QR code lands in Rect(336, 1006, 676, 1346).
                val qrCodeWidth = (bitmap.width * 0.34f).toInt()
                val qrCodeMarginHorizontal = (bitmap.width * 0.33666667f).toInt()
                val qrCodeMarginVertical = (bitmap.height * 0.62880564f).toInt()
                val qrBitmap =
                    QrCodeUtils.createQrBitmap(content.link, qrCodeWidth, qrCodeWidth)
                val resultBitmap = QrCodeUtils.composite(
                    bitmap, qrBitmap, Rect(
                        qrCodeMarginHorizontal,
                        qrCodeMarginVertical,
                        qrCodeMarginHorizontal + qrCodeWidth,
                        qrCodeMarginVertical + qrCodeWidth
                    )
                )
                // The composited bitmap is saved under "app_logo_posters". All three bitmaps are
                // recycled after onNext, since the file has already been written.
                val imgPath = FileLocalCacheManager.saveBitmap(
                    EVBaseNetworkClient.getInstanceLazy(), "app_logo_posters", resultBitmap
                )
                emitter.onNext(imgPath)
                bitmap.recycle()
                qrBitmap.recycle()
                resultBitmap.recycle()
                emitter.onComplete()
            }
        }

        /**
         * Caches the avatar through FileLocalCacheManager; the avatar URL may be null and is
         * passed on unchanged.
         */
        private fun emitCachedImage(avatar: String?, emitter: ObservableEmitter<String>) {
            val imgPath = FileLocalCacheManager.cacheImage(EVBaseNetworkClient.getInstanceLazy(), avatar)
            emitter.onNext(imgPath)
            emitter.onComplete()
        }

        private fun saveLogoImage(bitmap: Bitmap, emitter: ObservableEmitter<String>) {
            // Saves the logo under "app_logo" and emits the resulting path.
            val imgPath = FileLocalCacheManager.saveBitmap(EVBaseNetworkClient.getInstanceLazy(), "app_logo", bitmap)
            emitter.onNext(imgPath)
            emitter.onComplete()
        }
    }
}
