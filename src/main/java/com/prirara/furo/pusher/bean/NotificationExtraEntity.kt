/*
 * Push notification extras whose fields carry Gson serialized names. Two values are derived from
 * these fields or from the JSON in customContent: pathUrl, the route to open, and name.
 */
package com.prirara.furo.pusher.bean

import com.renrovia.common.util.JsonUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NotificationExtraEntity : Serializable {

    /**
     * 当前推送消息的ID
     */
    @SerializedName("_ALIYUN_NOTIFICATION_ID_")
    val aliyunNotificationId: String? = null

    @SerializedName("_ALIYUN_NOTIFICATION_PRIORITY_")
    val aliyunNotificationPriority: String? = null

    @SerializedName("app_id")
    var appId: String? = null
        private set

    @SerializedName("app_show")
    val appShow: Boolean = false

    @SerializedName("app_source_id")
    val appSourceId: String? = null

    @SerializedName("custom_content")
    val customContent: String? = null

    @SerializedName("description")
    val description: String? = null

    @SerializedName("messageClass")
    val messageClass: String? = null

    @SerializedName("notification_basic_style")
    val notificationBasicStyle: String? = null

    @SerializedName("notification_builder_id")
    val notificationBuilderId: String? = null

    @SerializedName("open_type")
    val openType: String? = null

    @SerializedName("path")
    val path: String? = null

    @SerializedName("pkg_content")
    val pkgContent: String? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("type")
    val type: String? = null

    @SerializedName("url")
    val url: String? = null


    val pathUrl: String?
        @Suppress("MemberVisibilityCanBePrivate")
        get() {
            // path is used whenever it is non-null, even if empty. Only a null path falls back to
            // the path parsed from customContent, and when both are null the result is null.
            var pathUrl = path ?: JsonUtils.fromJson(customContent, NotificationCustomContentEntity::class.java)?.path

            pathUrl?.let {
                pathUrl = if (it.isEmpty()) {
                    "oupai://hot"
                }
                else if (it.startsWith("http")) {
                    String.format("oupai://webview/preview?url=%s", it)
                }
                else {
                    it
                }
            }

            return pathUrl
        }

    val name: String? @Suppress("MemberVisibilityCanBePrivate") get() {
        // Any exception thrown while parsing customContent is caught and yields null instead of
        // propagating.
        return try {
            JsonUtils.fromJson(customContent, NotificationCustomContentEntity::class.java)?.username
        } catch (e : Exception){
             null
        }
    }
}
