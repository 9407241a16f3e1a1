/*
 * Models a user profile that Gson fills from JSON. Each annotated property is bound to the key in
 * its @SerializedName, so several Kotlin names differ from their keys, such as avatar from
 * logoUrl, sex from gender and userLevel from level. The class has a no-argument constructor, so
 * the initial values shown apply to any key missing from the payload. The helper methods only read
 * fields: getShowName picks a display name, the two tag methods split the tag list by type, and
 * isBindPhone and isVip derive flags from auth and certification.
 */
package com.renrovia.network.bean

import com.talteren.network.bean.CoverWall
import com.talteren.network.response.ImTokenInfoEntity
import com.renrovia.common.util.NumberUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserInfoEntity : Serializable {
    /**
     * No method in this class reads these three level-type codes; they only name the values 1, 2
     * and 3.
     */
    companion object {
        const val LEVEL_TYPE_GROW_UP = 1//等级类型-成长等级
        const val LEVEL_TYPE_WEALTH = 2//等级类型-财富等级
        const val LEVEL_TYPE_LIVE = 3//等级类型-直播等级
    }
    @SerializedName("name")
    var name: String? = null

    @SerializedName("remarks")
    var remarks: String? = null

    @SerializedName("logoUrl")
    var avatar: String? = ""

    @SerializedName("userToken")
    var userToken: String? = null

    @SerializedName(value = "gender")
    var sex: String? = null

    @SerializedName(value = "inviteUrl")
    var inviteUrl: String? = null

    @SerializedName(value = "followed")
    var followed = false

    @SerializedName(value = "friend_count")
    var friendCount = 0

    @SerializedName(value = "living")
    var living = false

    @SerializedName(value = "online")
    var online = false

    @SerializedName(value = "blocked")
    var blocked = false

    @SerializedName(value = "nickname")
    var nickname: String? = null

    var prettyName: String? = null

    var showTagFlag = false

    /**
     * Returns prettyName when it is non-empty, otherwise name, otherwise an empty string; for
     * example, prettyName "" with name "Ann" gives "Ann", and both null give "".
     */
    fun getShowName():String{
        var name = ""
        name = if (prettyName.isNullOrEmpty()) this.name ?: "" else prettyName ?: ""
        return name
    }

    @SerializedName(value = "titleColor")
    var titleColor: String? = ""

    @SerializedName(value = "titleName")
    var titleName: String? = null

    @SerializedName(value = "level")
    var userLevel: String? = null

    @SerializedName(value = "vipLevel")
    var vipLevel: String? = null

    @SerializedName(value = "followCount")
    var followCount: String? = ""

    @SerializedName(value = "fansCount")
    var fansCount: String? = ""

    @SerializedName(value = "trendsCount")
    var trendsCount: String? = ""

    @SerializedName(value = "signature")
    var signature: String = ""

    @SerializedName(value = "sendecoin")
    var sendecoin: String = ""

    @SerializedName(value = "identity")
    var identity: String = ""

    @SerializedName(value = "accost")
    var accost: String = "1" //搭讪（默认为1）

    /**
     * When the field is null, the getter returns a fresh empty list without storing it, so items
     * added to that list are lost; callers never see null.
     */
    var auth: ArrayList<UserAuthEntity>? = null
        get() {
            return field ?: ArrayList()
        }

    @SerializedName(value = "location")
    var location: String? = null

    @SerializedName(value = "birthday")
    var birthday: String? = null

    @SerializedName(value = "tag")
    var tag: ArrayList<UserTagEntity>? = null

    @SerializedName(value = "certification")
    var certification: String? = null

    @SerializedName(value = "realNameAuthentication")
    var realNameAuthentication: Boolean = false //true 已实名，false 未实名

    @SerializedName("furong")
    var furong = false

    @SerializedName("audio_count")
    var audioCount: Int = 0 //音频数量

    @SerializedName("listStealth")
    var listStealth = false //开启列表隐身（true 开启，false关闭）

    @SerializedName("liveStealth")
    var liveStealth = false //开启直播隐身（true开启，false关闭）

    @SerializedName("social")
    var social: PerfectEntity? = null //社交账号

    @SerializedName("dislike")
    var dislike = 0

    @SerializedName("like")
    var like = 0//点赞数量

    @SerializedName("livingCount")
    var livingCount: String? = null//直播记录数量

    @SerializedName("coverWall")
    var coverWall: ArrayList<CoverWall>? = null//封面墙

    @SerializedName("imUser")
    var imUser: String? = null //IM用户id

    @SerializedName("imTokenInfo")
    var imTokenInfo: ImTokenInfoEntity? = null //IM用户签名

    @SerializedName("avatarCerting")
    var avatarCerting = false //头像审核中

    @SerializedName("registerTime")
    var registerTime = 0L //注册时间

    @SerializedName("shareUrl")
    var shareUrl: String? = null  //分享链接

    @SerializedName("guildTag")
    var guildTag: UserGuildTagEntity? = null//工会标签

    @SerializedName("fansGroupLevel")
    var fansGroupLevel: String? = null  // 粉丝团等级

    @SerializedName("fansGroupName")
    var fansGroupName: String? = null // 粉丝团名称

    @SerializedName("fansGroupType")
    var fansGroupType: String? = null // 粉丝团类型

    @SerializedName("voiceSignature")
    var voiceSignature: String? = null //语音签名

    @SerializedName("voiceSignaturePraiseNum")
    var voiceSignaturePraiseNum: String? = null //点赞数

    @SerializedName("voiceSignatureIsPraise")
    var voiceSignatureIsPraise: Boolean = false //当前用户是否点赞

    @SerializedName("acLocation")
    var acLocation: String? = null //地址

    @SerializedName("imagesCount")
    var imagesCount: String? = null //插画数量

    @SerializedName("anchorLevel")
    var anchorLevel: String? = null //主播等级

    @SerializedName("nicknameCreting")
    var nicknameCreting = false //昵称审核中

    @SerializedName("nobleLevel")
    var nobleLevel: String? = null

    @SerializedName("userBadge")
    var userBadge = 0

    @SerializedName("userPendant")
    var userPendant = 0

    /**
     * 根据标签类型获取标签
     * */
    fun getTagByType(type: Int): ArrayList<UserTagEntity> {
        val selectTags = ArrayList<UserTagEntity>()
        tag?.forEach { tag ->
            if (type == tag.type) {
                selectTags.add(tag)
            }
        }
        return selectTags
    }

    /**
     * The complement of getTagByType: it keeps every tag whose type differs from the argument, and
     * it also returns an empty list when tag is null.
     */
    fun getTagExcludeType(type: Int): ArrayList<UserTagEntity> {
        val selectTags = ArrayList<UserTagEntity>()
        tag?.forEach { tag ->
            if (type != tag.type)
                selectTags.add(tag)
        }
        return selectTags
    }

    /**
     * Returns true only when some auth entry has type "phone" and a non-empty token; the auth
     * getter never yields null, so the false fallback is not reached.
     */
    fun isBindPhone(): Boolean {
       return auth?.any {
            "phone" == it.type && it.token.isNullOrEmpty().not()
        } ?: false
    }

    /**
     * Any certification value that parses to a positive integer counts as VIP, with 0 passed as
     * the fallback; for example, "2" gives true and "0" gives false.
     */
    fun isVip(): Boolean {
        return NumberUtils.parseInt(certification, 0) > 0
    }
}
