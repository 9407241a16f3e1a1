/*
 * A custom layout that inflates its own profile header and exposes setters that push user data
 * into the child views: avatar, nickname, ID, badge levels, fan count and follow count. Callers
 * can fill it in any order after construction, because every setter finds its child by id at call
 * time. When a text or badge child is absent from the layout, its setter changes nothing; the
 * avatar lookup throws instead.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.prirara.renrovia.R
import com.renrovia.common.util.LogUtil
import android.view.View

/**
 * Each of these extension properties walks the view tree on every access. Only the avatar getter
 * asserts non-null, so only avatar loading fails hard when its id is missing.
 */
private val View.badges_view: com.brivatix.ui.view.UserLabelsView? get() = findViewById(R.id.badges_view)
private val View.civ_avatar: android.widget.ImageView get() = findViewById(R.id.civ_avatar)!!
private val View.tv_fans_count: android.widget.TextView? get() = findViewById(R.id.tv_fans_count)
private val View.tv_follow_count: android.widget.TextView? get() = findViewById(R.id.tv_follow_count)
private val View.tv_nickname: android.widget.TextView? get() = findViewById(R.id.tv_nickname)
private val View.tv_user_name: android.widget.TextView? get() = findViewById(R.id.tv_user_name)

class PersonalInformationView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    // Attaching the inflated layout to this view is what lets the id lookups above find the
    // children.
    init {
        LayoutInflater.from(context).inflate(R.layout.view_personal_information, this, true)
    }

    fun loadAvatar(uid: String?, type: Int) {
        AvatarImageLoader.display(civ_avatar, uid, type)
    }

    fun setNickname(nickname: String?) {
        tv_nickname?.text = nickname
    }

    fun setUserId(userId: String?) {
        // A null userId shows as "ID:null", because %s formats null as the text null.
        tv_user_name?.text = String.format("ID:%s", userId)
    }

    fun setBadgeInfo(
        sex: String?,
        birthday: String?,
        userLevel: String?,
        vipLevel: String?,
        anchorLevel: String?,
        nobleLevel: String?
    ) {
        // These values are logged unconditionally, so the log shows them even when badges_view is
        // absent and nothing is displayed.
        LogUtil.log("PersonalInformationView", "sex = $sex")
        LogUtil.log("PersonalInformationView", "birthday = $birthday")
        LogUtil.log("PersonalInformationView", "userLevel = $userLevel")
        LogUtil.log("PersonalInformationView", "vipLevel = $vipLevel")
        LogUtil.log("PersonalInformationView", "anchorLevel = $anchorLevel")
        LogUtil.log("PersonalInformationView", "nobleLevel = $nobleLevel")
        // Every badge call goes through a null-safe access, so a layout without badges_view skips
        // all five silently.
        badges_view?.setSexAndBirthday(sex, birthday)
        badges_view?.setUserLevel(userLevel)
        badges_view?.setVipLevel(vipLevel)
        badges_view?.setAnchorLevel(anchorLevel)
        badges_view?.setNobleLevel(nobleLevel)
    }

    fun setFansCount(fansCount: String?) {
        LogUtil.log("PersonalInformationView", "fansCount = $fansCount")
        tv_fans_count?.text = fansCount
    }

    fun setFollowCount(followCount: String?) {
        LogUtil.log("PersonalInformationView", "followCount = $followCount")
        tv_follow_count?.text = followCount
    }
}
