/*
 * Shows a user's profile header: avatar and frame, nickname, an ID line with a copy action, fan
 * and follow counts, and a row of badges. The layout is inflated into this view in init. Each
 * setter looks up its child by id when called and writes to it. setUserId also stores the raw id,
 * so the copy action copies it without the "ID:" prefix. Counts and badge values are logged
 * through TabItem.log before display.
 */
package com.valvivio.video.view_new

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.TabItem
import com.prirara.renrovia.R.id
import com.brivatix.ui.view.BadgesView
import com.brivatix.ui.view.ImageLoader
import com.prirara.renrovia.R
import com.valvivio.video.utils.ShareUtils
import com.valvivio.video.utils.ToastUtils
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 个人信息控件
 */
class PersonalInformationView(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs) {

    /**
     * Holds whatever setUserId last stored, which may be null; this is what the copy action puts
     * on the clipboard.
     */
    private var userId: String? = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.view_personal_information, this, true)
        // !! makes construction fail if the layout lacks tv_user_name_copy. The listener reads
        // userId at click time, so it copies the latest value set.
        findViewById<AppCompatTextView>(id.tv_user_name_copy)!!.setOnClickListener {
            ShareUtils.copyText(context, userId)
            ToastUtils.showToast(context, "已复制")
        }
    }

    /**
     * Looked up on every access rather than cached. setAvatar loads into this same view.
     */
    val head: CircleImageView
        get() = findViewById(id.civ_avatar)
    //头像框
    val headFrame: AppCompatImageView
        get() = findViewById(id.head_frame)

    fun setFansCount(fansCount: String?) {
        TabItem.log("PersonalInformationView", "fansCount = $fansCount")
        //找到粉丝数量控件  然后显示
        findViewById<AppCompatTextView>(id.tv_fans_count)?.text = fansCount
    }

    fun setFollowCount(followCount: String?) {
        TabItem.log("PersonalInformationView", "followCount = $followCount")
        //找到关注数量控件  然后显示
        findViewById<AppCompatTextView>(id.tv_follow_count)?.text = followCount
    }

    fun setNickname(nickname: String?) {
        findViewById<AppCompatTextView>(id.tv_nickname)?.text = nickname
    }

    fun setUserId(userId: String?) {
        this.userId = userId
        // A null id is shown as "ID:null", because %s formats null that way.
        findViewById<AppCompatTextView>(id.tv_user_name)?.text = String.format("ID:%s", userId)
    }

    fun setAvatar(avatar: String?, defalt: Int) {
        ImageLoader.loadWithPlaceholder(findViewById<CircleImageView>(id.civ_avatar), avatar, defalt)
    }

    fun setBadges(
        sex: String?, birthday: String?, userLevel: String?,
        vipLevel: String?, anchorLevel: String?, nobleLevel: String?,
        richLevel: String?
    ) {
        TabItem.log("PersonalInformationView", "sex = $sex")
        TabItem.log("PersonalInformationView", "birthday = $birthday")
        TabItem.log("PersonalInformationView", "userLevel = $userLevel")
        TabItem.log("PersonalInformationView", "vipLevel = $vipLevel")
        TabItem.log("PersonalInformationView", "anchorLevel = $anchorLevel")
        TabItem.log("PersonalInformationView", "nobleLevel = $nobleLevel")
        // Each call repeats the id lookup. sex and birthday go together into setSex.
        findViewById<BadgesView>(id.badges_view)?.setSex(sex, birthday)
        findViewById<BadgesView>(id.badges_view)?.setUserLevel(userLevel)
        findViewById<BadgesView>(id.badges_view)?.setVipLevel(vipLevel)
        findViewById<BadgesView>(id.badges_view)?.setAnchorLevel(anchorLevel)
        findViewById<BadgesView>(id.badges_view)?.setNobleLevel(nobleLevel)
    }
}
