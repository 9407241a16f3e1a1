/*
 * A profile header that inflates its layout into itself, then is filled by callers through
 * updateAvatar, updateUserInfo, setNickname, the count setters and the userId property. The
 * isSelfMode flag does two jobs: its setter decides whether the arrow or the receive-award text is
 * visible, and the whole-view click listener reads it at tap time to choose between the editor and
 * the user center. The avatar always opens the user center. The copy button copies whatever userId
 * holds when tapped, so userId should be set before the view is shown.
 */
package com.brivatix.video.view_new

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2
import com.prirara.renrovia.databinding.ViewPersonalInformationBinding
import com.valvivio.video.chat_new.ClipboardUtil

class PersonalInformationView : ConstraintLayout {
    /**
     * Attached to this view on inflate; property initializers run before the constructor body, so
     * the binding exists when the copy listener is set up.
     */
    private val binding: ViewPersonalInformationBinding =
        ViewPersonalInformationBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.tvUserNameCopy.setOnClickListener {
            // Copies the raw userId, not the "ID:"-prefixed label text.
            ClipboardUtil.copyText(context, userId)
            ToastUtil2.show(context, "已复制")
        }
    }

    fun updateAvatar(avatarUrl: String?, isAutenticated: Boolean) {
        binding.avatarView.setAvatar(avatarUrl)
        binding.avatarView.setVerified(isAutenticated)
    }

    fun updateUserInfo(
        gender: String?,
        birthday: String?,
        ageGroup: String?,
        titleName: String?,
        titleImageUrl: String?,
        userLevel: String?,
        vipLevel: String?,
        anchorLevel: String?,
        nobleLevel: String?,
        userBadgeUrl: String?,
        certification: String?,
        guardName: String?,
        guardPicUrl: String?,
        userLevelImageUrl: String?
    ) {
        // Only some arguments are logged; title, badge, guard and level-image values are not.
        LogUtil.debug("PersonalInformationView", "sex = $gender")
        LogUtil.debug("PersonalInformationView", "birthday = $birthday")
        LogUtil.debug("PersonalInformationView", "ageGroup = $ageGroup")
        LogUtil.debug("PersonalInformationView", "userLevel = $userLevel")
        LogUtil.debug("PersonalInformationView", "vipLevel = $vipLevel")
        LogUtil.debug("PersonalInformationView", "anchorLevel = $anchorLevel")
        LogUtil.debug("PersonalInformationView", "nobleLevel = $nobleLevel")
        LogUtil.debug("PersonalInformationView", "certificationId = $certification")
        // birthday goes both here and to setBirthday below, and ageGroup is used only here.
        binding.userLabelsView.bindSexInfo(gender, birthday, ageGroup)
        binding.userLabelsView.setUserLevel(userLevel)
        binding.userLabelsView.bindFanInfo(titleName, titleImageUrl)
        binding.userLabelsView.setVipLevel(vipLevel)
        binding.userLabelsView.setAnchorLevel(anchorLevel)
        binding.userLabelsView.setNobleLevel(nobleLevel)
        binding.userLabelsView.setBadge(userBadgeUrl)
        binding.userLabelsView.setCertificationId(certification)
        binding.userLabelsView.setBirthday(birthday)
        // Despite its name, bindAgeInfo receives the guard name, guard picture and level image,
        // not ageGroup.
        binding.userLabelsView.bindAgeInfo(guardName, guardPicUrl, userLevelImageUrl)
    }

    fun setClickActions(enterUserCenter: () -> Unit, enterEditor: () -> Unit) {
        binding.avatarView.setOnClickListener {
            enterUserCenter()
        }
        // isSelfMode is read at click time, so changing it later redirects taps without calling
        // setClickActions again; taps on the avatar are consumed by its own listener.
        setOnClickListener {
            if (isSelfMode) {
                enterEditor()
            } else {
                enterUserCenter()
            }
        }
    }

    /**
     * The initial false does not run the setter, so the arrow and award text keep their layout
     * visibility until the first assignment; afterwards exactly one of them is visible.
     */
    var isSelfMode: Boolean = false
        set(value) {
            field = value
            if (value) {
                binding.ivArrow.visibility = View.GONE
                binding.tvReceiveAward.visibility = View.VISIBLE
            } else {
                binding.ivArrow.visibility = View.VISIBLE
                binding.tvReceiveAward.visibility = View.GONE
            }
        }

    /**
     * As with isSelfMode, the initial value skips the setter, so tvUserName keeps its layout text
     * until assigned. Setting "1234" shows "ID:1234", and setting null shows "ID:null" because %s
     * formats null that way.
     */
    var userId: String? = ""
        set(value) {
            field = value
            binding.tvUserName.text = String.format("ID:%s", value)
        }

    fun setFansCount(fansCountString: String?) {
        LogUtil.debug("PersonalInformationView", "fansCount = $fansCountString")
        binding.tvFansCount.text = fansCountString
    }

    fun setFollowCount(followCount: String?) {
        LogUtil.debug("PersonalInformationView", "followCount = $followCount")
        binding.tvFollowCount.text = followCount
    }

    fun setNickname(nickname: String?, isMine: Boolean) {
        binding.tvNickname.run {
            text = nickname
        }
    }

    fun setAvatarFrame(frameUrl: String?) {
        binding.avatarView.setCustomFrame(frameUrl)
    }
}
