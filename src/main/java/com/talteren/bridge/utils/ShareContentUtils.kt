package com.talteren.bridge.utils

import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.ShareType
import com.prirara.renrovia.R
import com.talteren.bridge.dialog.ShareViewContent
import com.talteren.bridge.dialog.ShareViewDialog
import com.renrovia.common.util.ToastUtil
import com.renrovia.network.bean.ShareEntity
import com.renrovia.network.cache.AppConfigCache
import com.renrovia.network.repository.hibi.ShareRepository
import config.ConfigHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
/**
 * 分享内容
 */
@StabilityInferred(parameters = 0)
object ShareContentUtils {

    /**
     * Walks the cached share entity list in order and returns the first entry whose type equals
     * the enum's type value, so later duplicates are ignored; an empty cache or no match gives
     * null.
     */
    private fun findShareEntity(shareEntityType: ShareEntity.ShareEntityType): ShareEntity? {
        val config = AppConfigCache.getShareEntities()
        for (shareEntity in config) {
            if (shareEntity.type == shareEntityType.type) {
                return shareEntity
            }
        }
        return null
    }

    /**
     * 构建分享文案
     * @param type  分享类型
     * @param name  名字（主播名字/用户名字）
     * @param title 自定义标题
     * @param roomId  房间id（录屏）
     * @param duration 录屏视频时长
     */
    private fun buildShareData(
        type: ShareEntity.ShareEntityType,
        name: String?,
        title: String?,
        roomId: String?,
        duration: String?
    ): ArrayList<String> {

        // The returned list holds either two strings (title, then content) or nothing; callers
        // test size < 2 or use getOrElse per index to supply their own defaults.
        val shareEntity = findShareEntity(type)
        val result = ArrayList<String>()
        if (shareEntity == null) { // 如果没找到分享内容则直接设置兜底字段
            // Only the activity type may use the caller's title as the fallback title; e.g.
            // activity with title "Spring" yields ["Spring", default content], while every other
            // type, or an empty title, gets the default title resource.
            if (ShareEntity.ShareEntityType.SHARE_TYPE_ACTIVITY == type && !title.isNullOrEmpty()) {
                result.add(title)
            } else {
                result.add(EVBaseNetworkClient.getApplicationContext().getString(R.string.brg_share_default_title))
            }
            result.add(EVBaseNetworkClient.getApplicationContext().getString(R.string.brg_share_default_content))
        } else {
            // Null title or description is turned into empty text so that the check below treats
            // it as missing.
            val shareTitle = shareEntity.title ?: ""
            val shareContent = shareEntity.descript ?: ""
            // When either text is blank nothing is added and the list stays empty, which callers
            // handle the same way as a missing entity.
            if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareContent)) {
                // The title fills only the ELName and ELTitle placeholders, each at every
                // occurrence; e.g. "ELName is live" with name "Ann" becomes "Ann is live", and a
                // null argument replaces its placeholder with empty text.
                val resultTitle =
                    shareTitle.replace("ELName", name ?: "")
                        .replace("ELTitle", title ?: "")
                result.add(resultTitle)

                // The content also fills ELTime from duration and ELSearchID from roomId, in
                // addition to the two title placeholders.
                val resultContent =
                    shareContent.replace("ELName", name ?: "")
                        .replace("ELTitle", title ?: "")
                        .replace("ELTime", duration ?: "")
                        .replace("ELSearchID", roomId ?: "")
                result.add(resultContent)
            }
        }
        return result
    }


    /**
     * 上报分享
     */
    private fun uploadShareRecord() {
        // The report request runs on the IO scheduler and its callbacks on the main thread, which
        // lets ShareReportObserver show a toast; the subscription is not kept, so it cannot be
        // cancelled here.
        ShareRepository.reportShare().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ShareReportObserver())
    }

    fun appendAppName(url: String): String {
        var appendUrl = url
        if (!TextUtils.isEmpty(url) && url.startsWith("http") && !url.contains("app_name")) {
            val append =
                if (url.contains("?")) "&app_name=" + ConfigHolder.appInfo?.getAppName() else "?app_name=" + ConfigHolder.appInfo?.getAppName()
            appendUrl += append
        }
        return appendUrl
    }

    /**
     * 构建分享的json
     * @return json
     */
    fun buildShareTypesJson(): String {
        // The JSON is an array of enum ordinals in this order, so the numbers depend on
        // ShareType's declaration order and change if that enum is reordered.
        val shareTypes = ArrayList<Int>()
        shareTypes.add(ShareType.QQ.ordinal)
        shareTypes.add(ShareType.QQ_ZONE.ordinal)
        shareTypes.add(ShareType.WEI_BO.ordinal)
        shareTypes.add(ShareType.WECHAT.ordinal)
        shareTypes.add(ShareType.WECHAT_MOMENTS.ordinal)
        shareTypes.add(ShareType.COPY_LINK_URL.ordinal)
        return com.renrovia.common.util.JsonUtils.toJson(shareTypes)
    }

    /**
     * 直播间分享
     */
    fun showLiveStudioShare(
        fragmentManager: FragmentManager,
        anchorNickName: String,
        anchorAvatar: String,
        shareUrl: String?
    ) {
        // This configured URL, with the app name added, is the link of the first dialog content,
        // independent of the shareUrl argument.
        val defaultShareUrl = appendAppName(AppConfigCache.getShareUrl() ?: "")
        val liveShareInfo =
            buildShareData(
                ShareEntity.ShareEntityType.SHARE_TYPE_LIVE_PROMOTION,
                anchorNickName,
                "",
                "",
                ""
            )
        var title = ""
        var content = ""
        // Fewer than two entries means no usable configured text, so the localized strings are
        // used with the anchor name formatted into the content.
        if (liveShareInfo.size < 2) {
            title = EVBaseNetworkClient.getApplicationContext()
                .getString(R.string.brg_wait_for_you)
            content = EVBaseNetworkClient.getApplicationContext()
                .getString(R.string.brg_come_here, anchorNickName)
        } else {
            title = liveShareInfo[0]
            content = liveShareInfo[1]
        }

        // Without a room URL the configured share URL is used and the title and content chosen
        // above are replaced by fixed text containing the anchor name, whatever the configuration
        // says.
        var sUrl = shareUrl
        if (shareUrl.isNullOrEmpty()) {
            sUrl = appendAppName(AppConfigCache.getShareUrl() ?: "")
            title = "我在" + anchorNickName + " 的房间聊天，快来和我一起聊天"
            content = "我正在" + anchorNickName + " 的房间聊天，来陪我一起HI!"
        }

        // Default share types are disabled; the first content uses the app logo, the configured
        // URL and the two WeChat popularize types, and the second uses the anchor avatar and the
        // room URL.
        val shareDialog = ShareViewDialog.Builder(fragmentManager)
            .disableDefaultShareTypes()
            .setShareContents(
                ShareViewContent.Companion.getWebContent(
                    title,
                    content,
                    R.drawable.app_logo,
                    defaultShareUrl,
                    ShareType.WECHAT_POPULARIZE,
                    ShareType.WECHAT_MOMENTS_POPULARIZE
                ),
                ShareViewContent.Companion.getWebContent(
                    title,
                    content,
                    anchorAvatar,
                    sUrl ?: ""
                )
            )
            .build()
        // Each of the seven platform listeners triggers the same share report, and all are set
        // before showDialog is called.
        shareDialog.setWxCircleListener { uploadShareRecord() }
            .setWxCircleSpreadListener { uploadShareRecord() }
            .setWxListener { uploadShareRecord() }
            .setWxSpreadListener { uploadShareRecord() }
            .setQqListener { uploadShareRecord() }
            .setQqZoneListener { uploadShareRecord() }
            .setWeiboListener { uploadShareRecord() }
            .showDialog()
    }

    /**
     * 分享直播间
     */
    fun shareLiveRoom(
        context: Context,
        shareThumbPath: String,
        anchorNickName: String?,
        shareUrl: String?,
        shareType: ShareType
    ) {
        // Popularize types and a missing shareUrl both use the configured URL with the app name
        // appended; otherwise the given shareUrl is used unchanged, without the app name.
        val defaultSharUrl = AppConfigCache.getShareUrl() ?: ""
        var url = ""
        if (shareType == ShareType.WECHAT_POPULARIZE
            || shareType == ShareType.WECHAT_MOMENTS_POPULARIZE
            || shareUrl.isNullOrEmpty()
        ) {
            url = appendAppName(defaultSharUrl)
        } else {
            url = shareUrl
        }

        val liveShareInfo =
            buildShareData(
                ShareEntity.ShareEntityType.SHARE_TYPE_LIVE_PROMOTION,
                anchorNickName,
                "",
                "",
                ""
            )
        // Same fallback as in showLiveStudioShare; when shareHandler is null nothing is shared.
        if (liveShareInfo.size < 2) {
            ConfigHolder.shareHandler?.shareWeb(
                context,
                context.getString(R.string.brg_wait_for_you),
                context.getString(R.string.brg_come_here, anchorNickName),
                shareThumbPath,
                url,
                shareType
            )
        } else {
            ConfigHolder.shareHandler
                ?.shareWeb(
                    context,
                    liveShareInfo[0],
                    liveShareInfo[1],
                    shareThumbPath,
                    url,
                    shareType
                )
        }
    }

    /**
     * 录屏截图分享
     */
    fun shareScreenImage(
        context: Context,
        anchorNickName: String?,
        imgPath: String,
        shareVideoUrl: String?,
        shareType: ShareType
    ) {
        // Null title and room id make the ELTitle and ELSearchID placeholders empty, and the
        // duration is always empty here.
        val liveShareInfo =
            buildShareData(
                ShareEntity.ShareEntityType.SHARE_TYPE_SCREEN_VIDEO,
                anchorNickName,
                null,
                null,
                ""
            )
        // getOrElse fills each missing index separately, so an empty list gives both default
        // strings; nothing happens when shareHandler is null.
        ConfigHolder.shareHandler?.shareImage(
            context,
            liveShareInfo.getOrElse(0) { context.getString(R.string.brg_share_default_title) },
            liveShareInfo.getOrElse(1) { context.getString(R.string.brg_share_default_content) },
            imgPath,
            shareVideoUrl,
            shareType
        )
    }

    /**
     * 录屏视频作品分享
     */
    fun shareScreenVideo(
        context: Context,
        anchorNickName: String,
        shareThumbPath: String,
        shareVideoUrl: String,
        shareType: ShareType
    ) {
        // Builds the text the same way as shareScreenImage but shares a web page whose link is the
        // video URL.
        val liveShareInfo =
            buildShareData(
                ShareEntity.ShareEntityType.SHARE_TYPE_SCREEN_VIDEO,
                anchorNickName,
                null,
                null,
                ""
            )
        ConfigHolder.shareHandler?.shareWeb(
            context,
            liveShareInfo.getOrElse(0) { context.getString(R.string.brg_share_default_title) },
            liveShareInfo.getOrElse(1) { context.getString(R.string.brg_share_default_content) },
            shareThumbPath,
            shareVideoUrl,
            shareType
        )
    }

    /**
     * 分享图片
     */
    fun shareImage(context: Context, imgPath: String, shareType: ShareType) {
        // The content names the current user, or uses empty text when there is no user info; the
        // configured share URL is passed without the app name appended.
        ConfigHolder.shareHandler?.shareImage(
            context,
            context.getString(R.string.brg_wait_for_you),
            context.getString(
                R.string.brg_come_here,
                com.talteren.bridge.utils.AppLocalConfig.getCurrentUserInfo()?.nickname ?: ""
            ),
            imgPath,
            AppConfigCache.getShareUrl(),
            shareType
        )
    }

    /**
     * 活动分享
     * @param url 链接，含有gcoin时为T币票币活动
     */
    fun showActivityShare(
        fragmentManager: FragmentManager,
        score: String?,
        url: String
    ) {
        // A URL containing "gcoin" selects the ticket share configuration instead of the activity
        // one.
        var type = ShareEntity.ShareEntityType.SHARE_TYPE_ACTIVITY
        if (url.contains("gcoin")) {
            type = ShareEntity.ShareEntityType.SHARE_TYPE_TICKET
        }
        // The score is passed as the title, so it replaces ELTitle; with no activity configuration
        // and a non-empty score, the score itself becomes the dialog title.
        val liveShareInfo =
            buildShareData(type, "", score ?: "", "", "")

        // Unlike the live studio dialog, the default share types stay enabled and no listeners are
        // set, so this share is not reported.
        val newUrl = appendAppName(url)
        val shareDialog = ShareViewDialog.Builder(fragmentManager)
            .setShareContents(
                ShareViewContent.Companion.getWebContent(
                    liveShareInfo.getOrElse(0) {
                        EVBaseNetworkClient.getApplicationContext().getString(R.string.brg_share_default_title)
                    },
                    liveShareInfo.getOrElse(1) {
                        EVBaseNetworkClient.getApplicationContext().getString(R.string.brg_share_default_content)
                    },
                    R.drawable.app_logo,
                    newUrl
                )
            )
            .build()
        shareDialog.showDialog()
    }

    /**
     * Failures and errors from the report are ignored without any feedback; only success produces
     * a visible effect.
     */
    class ShareReportObserver : ResponseObserver<Any, Any>() {
        override fun onFail(errCode: FailResponse<Any>?) {
        }

        override fun onError(e: Throwable) {
        }

        /**
         * Runs on the main thread because uploadShareRecord observes on
         * AndroidSchedulers.mainThread.
         */
        override fun onSuccess(t: Any) {
            ToastUtil.show(
                EVBaseNetworkClient.getApplicationContext(),
                "上报分享行为成功"
            )
        }
    }
}
