/*
 * Defines a row of user badges in which each public setter forwards its values to one child view
 * of the inflated layout and touches nothing else. The setters are independent, so they can be
 * called in any order or more than once. Their only shared state is the binding. How a value is
 * displayed is decided by the child views.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.brivatix.ui.databinding.ViewUserLabelsBinding

/**
 * 用户信息页面标识项（性别、等级）
 */
class UserLabelsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    private val binding = ViewUserLabelsBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindSexInfo(sex: String?, age: String? = null, constellation: String? = null) {
        // Every call forces the sex badge visible. Only the exact string "female" picks GIRL.
        // Null, empty or any other value, "Female" included, shows BOY.
        binding.sex.isVisible = true
        binding.sex.updateSex(
            if ("female" == sex) SexView.Sex.GIRL else SexView.Sex.BOY,
            age
        )
    }

    fun setAnchorLevel(level: String?) {
        // A null or empty level goes to setLevel with true and 0. Any other string goes to
        // setLevelUrl with false.
        if (level.isNullOrEmpty()) {
            binding.anchorLevel.setLevel(true, 0)
        } else {
            binding.anchorLevel.setLevelUrl(false, level)
        }
    }

    fun bindAgeInfo(age: String?, address: String?, asstFid: String?) {
        // age, address and asstFid are passed to the guild view unchanged.
        binding.guild.setGuildInfo(age, address, asstFid)
    }

    /**
     * Callers that hand in only the gender show it as the sex badge.
     */
    fun bindAgeInfo(gender: String?) = bindSexInfo(gender)

    fun bindFanInfo(fanName: String?, fanLevel: String?) {
        binding.honoraryTitle.setTitle(fanName, fanLevel)
    }

    fun setBadge(badge: String?) {
        binding.badge.setBadge(badge)
    }

    fun setBirthday(birthday: String?) {
        binding.constellation.setBirthday(birthday)
    }

    fun setCertificationId(certificationId: String?) {
        binding.officialCertification.setCertificationId(certificationId)
    }

    fun setNobleLevel(nobleLevel: String?) {
        binding.nobleLevel.setLevel(false, nobleLevel)
    }

    fun setUserLevel(level: String?) {
        binding.level.setUserLevel(level)
    }

    fun setVipLevel(vipLevel: String?) {
        binding.vipLevel.updateLevelText(false, vipLevel)
    }
}
