/*
 * Draws a small badge with a sex icon and, when the birthday yields an age above zero, that age as
 * text. updateSex computes the age from a yyyy-MM-dd string. It then picks the icon and one of
 * four backgrounds: a rounded shape with the age shown, or an oval with the age hidden. Children
 * are fetched through findCachedViewById, which keeps each lookup in a map.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.prirara.renrovia.R
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

class SexView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_sex, this, true)
    }

    enum class Sex {
        BOY, GIRL
    }

    /**
     * Returns whole years since the birthday, or 0 when the string is missing, unreadable or later
     * than now. One Calendar is read for today's fields and then reset to the birth date, so the
     * today reads must come first. Example: year difference 30, same month, today's day 10 before
     * birth day 20, result 29.
     */
    private fun calculateAge(birthday: String?): Int {
        val birthDate = parseBirthday(birthday)
        val todayCal = Calendar.getInstance()
        return if (birthDate == null || todayCal.before(birthDate)) {
            0
        } else {
            val yearNow = todayCal[Calendar.YEAR]
            val monthNow = todayCal[Calendar.MONTH]
            val dayOfMonthNow = todayCal[Calendar.DAY_OF_MONTH]
            todayCal.time = birthDate
            val yearBirth = todayCal[Calendar.YEAR]
            val monthBirth = todayCal[Calendar.MONTH]
            val dayOfMonthBirth = todayCal[Calendar.DAY_OF_MONTH]
            val age = yearNow - yearBirth
            // Subtract one when this year's birthday has not come yet: an earlier month, or the
            // same month with an earlier day. Calendar months are 0-based, which does not change
            // these comparisons.
            if (monthNow <= monthBirth) {
                if (monthNow != monthBirth || dayOfMonthNow < dayOfMonthBirth) {
                    age - 1
                } else {
                    age
                }
            } else {
                age
            }
        }
    }

    /**
     * An age of 0 covers infants under one year as well as missing, unreadable or future
     * birthdays, and gives the oval shape with no number.
     */
    fun updateSex(sex: SexView.Sex, birthday: String?) {
        val age = calculateAge(birthday)
        when (sex) {
            SexView.Sex.BOY -> {
                if (age > 0) {
                    findCachedViewById(R.id.cl_bg)?.let {
                        (it as ConstraintLayout).setBackgroundResource(R.drawable.shape_6264ff)
                    }
                    findCachedViewById(R.id.tv_age)?.let {
                        (it as AppCompatTextView).text = age.toString()
                    }
                    findCachedViewById(R.id.tv_age)?.let {
                        (it as AppCompatTextView).visibility = View.VISIBLE
                    }
                } else {
                    findCachedViewById(R.id.cl_bg)?.let {
                        (it as ConstraintLayout).setBackgroundResource(R.drawable.shape_6264ff_oval)
                    }
                    findCachedViewById(R.id.tv_age)?.let {
                        (it as AppCompatTextView).visibility = View.GONE
                    }
                }
                findCachedViewById(R.id.iv_sex)?.let {
                    (it as AppCompatImageView).setImageResource(R.mipmap.icon_boy)
                }
            }
            SexView.Sex.GIRL -> {
                if (age > 0) {
                    findCachedViewById(R.id.cl_bg)?.let {
                        (it as ConstraintLayout).setBackgroundResource(R.drawable.shape_ff5382)
                    }
                    findCachedViewById(R.id.tv_age)?.let {
                        (it as AppCompatTextView).text = age.toString()
                    }
                    findCachedViewById(R.id.tv_age)?.let {
                        (it as AppCompatTextView).visibility = View.VISIBLE
                    }
                } else {
                    findCachedViewById(R.id.cl_bg)?.let {
                        (it as ConstraintLayout).setBackgroundResource(R.drawable.shape_ff5382_oval)
                    }
                    findCachedViewById(R.id.tv_age)?.let {
                        (it as AppCompatTextView).visibility = View.GONE
                    }
                }
                findCachedViewById(R.id.iv_sex)?.let {
                    (it as AppCompatImageView).setImageResource(R.mipmap.icon_girl)
                }
            }
        }
    }

    private fun parseBirthday(birthday: String?): Date? {
        // parse with a ParsePosition returns null instead of throwing on text it cannot read, and
        // the catch covers other exceptions. The format is lenient by default, and any text after
        // the day is ignored.
        return if (birthday == null || birthday.isEmpty()) {
            null
        } else try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val pos = ParsePosition(0)
            sdf.parse(birthday, pos)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private var cachedViews: HashMap<Int, View?>? = null

    /**
     * Caches each child lookup; null results are stored but searched again on the next call, since
     * only non-null entries count as hits.
     */
    fun findCachedViewById(id: Int): View? {
        if (cachedViews == null) {
            cachedViews = HashMap<Int, View?>()
        }
        var view: View? = cachedViews!![id]
        if (view == null) {
            view = findViewById(id)
            cachedViews!![id] = view
        }
        return view
    }

}
