/*
 * Builds a toolbar that pairs two side buttons, rb_left and rb_right, with a radio group of four
 * periods, and reports each pairing to one listener as a RankType. Three paths lead to the same
 * mapping. Registering a listener reports the current state at once. Checking a side button
 * reports that side with the group's current period. Changing the period reports it with whichever
 * side is checked. The left side maps to the I_ values and the right side to the O_ values, and
 * all view access goes through findCachedViewById once init has inflated the layout.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.prirara.renrovia.R
/**
 * Both checked-change interfaces are implemented here, so the two onCheckedChanged overloads are
 * told apart only by their first parameter: CompoundButton for the side buttons, RadioGroup for
 * the period group.
 */
class RankListToolBar constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), CompoundButton.OnCheckedChangeListener,
    RadioGroup.OnCheckedChangeListener {
    /**
     * Only one listener is held, and a later registration replaces it; until one is set, every
     * report below does nothing through the safe call.
     */
    private var listener: OnRankTypeChangedListener? = null

    enum class RankType {
        I_WEEK, I_MONTH, I_YEAR, I_ALL, O_WEEK, O_MONTH, O_YEAR, O_ALL
    }

    /**
     * Reports the current selection right away, so the caller gets a first value without waiting
     * for a tap. If no period is checked, the group returns -1 and the else branches ignore it; if
     * neither side is checked, nothing is sent.
     */
    fun setOnRankTypeChangedListener(listener: OnRankTypeChangedListener) {
        this.listener = listener

        val checkId = findCachedViewById<RadioGroup>(R.id.radio_group)?.checkedRadioButtonId

        if ((findCachedViewById<AppCompatRadioButton>(R.id.rb_left))?.isChecked == true) {
            when (checkId) {
                R.id.rb_week -> this.listener?.onRankTypeChanged(RankType.I_WEEK)
                R.id.rb_month -> this.listener?.onRankTypeChanged(RankType.I_MONTH)
                R.id.rb_year -> this.listener?.onRankTypeChanged(RankType.I_YEAR)
                R.id.rb_all -> this.listener?.onRankTypeChanged(RankType.I_ALL)
                else -> {
                }
            }
        }

        if ((findCachedViewById<AppCompatRadioButton>(R.id.rb_right))?.isChecked == true) {
            when (checkId) {
                R.id.rb_week -> this.listener?.onRankTypeChanged(RankType.O_WEEK)
                R.id.rb_month -> this.listener?.onRankTypeChanged(RankType.O_MONTH)
                R.id.rb_year -> this.listener?.onRankTypeChanged(RankType.O_YEAR)
                R.id.rb_all -> this.listener?.onRankTypeChanged(RankType.O_ALL)
                else -> {
                }
            }
        }
    }

    /**
     * The layout is attached to this view, so the ids below resolve here, and the listeners can
     * only be wired after inflation. rb_left starts bold; rb_right keeps the default paint until
     * it is checked.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_rank_list_tool_bar, this, true)
        (findCachedViewById<AppCompatRadioButton>(R.id.rb_left))?.setOnCheckedChangeListener(this)
        (findCachedViewById<AppCompatRadioButton>(R.id.rb_right))?.setOnCheckedChangeListener(this)
        (findCachedViewById<RadioGroup>(R.id.radio_group))?.setOnCheckedChangeListener(this)
        (findCachedViewById<AppCompatRadioButton>(R.id.rb_left))?.paint?.isFakeBoldText = true
    }

    /**
     * Unchecking the opposite side button comes back into this method with isChecked false, and
     * the if (isChecked) guards ignore that call, so each tap reports once.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val checkId = findCachedViewById<RadioGroup>(R.id.radio_group)?.checkedRadioButtonId
        when (buttonView) {
            findCachedViewById<AppCompatRadioButton>(R.id.rb_left) -> {
                // Example: with rb_month checked in the group, checking rb_left makes it bold,
                // clears rb_right, shows the left star and reports I_MONTH.
                if (isChecked) {
                    (findCachedViewById<AppCompatRadioButton>(R.id.rb_left))?.paint?.isFakeBoldText = true
                    (findCachedViewById<AppCompatRadioButton>(R.id.rb_right))?.paint?.isFakeBoldText = false
                    (findCachedViewById<AppCompatRadioButton>(R.id.rb_right))?.isChecked = false

                    findCachedViewById<AppCompatImageView>(R.id.iv_star_left)?.visibility = View.VISIBLE
                    findCachedViewById<AppCompatImageView>(R.id.iv_star_right)?.visibility = View.INVISIBLE

                    when (checkId) {
                        R.id.rb_week -> listener?.onRankTypeChanged(RankType.I_WEEK)
                        R.id.rb_month -> listener?.onRankTypeChanged(RankType.I_MONTH)
                        R.id.rb_year -> listener?.onRankTypeChanged(RankType.I_YEAR)
                        R.id.rb_all -> listener?.onRankTypeChanged(RankType.I_ALL)
                    }
                }
            }
            findCachedViewById<AppCompatRadioButton>(R.id.rb_right) -> {
                if (isChecked) {
                    (findCachedViewById<AppCompatRadioButton>(R.id.rb_left))?.paint?.isFakeBoldText = false
                    (findCachedViewById<AppCompatRadioButton>(R.id.rb_right))?.paint?.isFakeBoldText = true

                    (findCachedViewById<AppCompatRadioButton>(R.id.rb_left))?.isChecked = false

                    findCachedViewById<AppCompatImageView>(R.id.iv_star_left)?.visibility = View.INVISIBLE
                    findCachedViewById<AppCompatImageView>(R.id.iv_star_right)?.visibility = View.VISIBLE

                    when (checkId) {
                        R.id.rb_week -> listener?.onRankTypeChanged(RankType.O_WEEK)
                        R.id.rb_month -> listener?.onRankTypeChanged(RankType.O_MONTH)
                        R.id.rb_year -> listener?.onRankTypeChanged(RankType.O_YEAR)
                        R.id.rb_all -> listener?.onRankTypeChanged(RankType.O_ALL)
                    }
                }
            }
        }
    }

    /**
     * Pairs the newly checked period with each side button that is checked; for example, rb_year
     * with rb_right checked reports O_YEAR. Any other id, such as -1 when the group is cleared,
     * matches no branch.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_week -> {
                if ((findCachedViewById<AppCompatRadioButton>(R.id.rb_left))?.isChecked == true) {
                    listener?.onRankTypeChanged(RankType.I_WEEK)
                }
                if ((findCachedViewById<AppCompatRadioButton>(R.id.rb_right))?.isChecked == true) {
                    listener?.onRankTypeChanged(RankType.O_WEEK)
                }
            }
            R.id.rb_month -> {
                if ((findCachedViewById<AppCompatRadioButton>(R.id.rb_left))?.isChecked == true) {
                    listener?.onRankTypeChanged(RankType.I_MONTH)
                }
                if ((findCachedViewById<AppCompatRadioButton>(R.id.rb_right))?.isChecked == true) {
                    listener?.onRankTypeChanged(RankType.O_MONTH)
                }
            }
            R.id.rb_year -> {
                if ((findCachedViewById<AppCompatRadioButton>(R.id.rb_left))?.isChecked == true) {
                    listener?.onRankTypeChanged(RankType.I_YEAR)
                }
                if ((findCachedViewById<AppCompatRadioButton>(R.id.rb_right))?.isChecked == true) {
                    listener?.onRankTypeChanged(RankType.O_YEAR)
                }
            }
            R.id.rb_all -> {
                if ((findCachedViewById<AppCompatRadioButton>(R.id.rb_left))?.isChecked == true) {
                    listener?.onRankTypeChanged(RankType.I_ALL)
                }
                if ((findCachedViewById<AppCompatRadioButton>(R.id.rb_right))?.isChecked == true) {
                    listener?.onRankTypeChanged(RankType.O_ALL)
                }
            }
        }
    }

    interface OnRankTypeChangedListener {
        fun onRankTypeChanged(type: RankType)
    }

    // Looks views up by id once and keeps them for later calls
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * A missing view is stored as null, but the null check runs findViewById again on every call.
     * The cache is never cleared, and because the cast is unchecked, a wrong type argument fails
     * where the result is used.
     */
    private fun <T : View?> findCachedViewById(id: Int): T {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = this.findViewById<T>(id).also { viewCache!![id] = it }
        }
        return view as T
    }
}
