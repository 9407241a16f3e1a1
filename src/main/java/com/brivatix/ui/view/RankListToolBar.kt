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
import app.res.IdResources
import app.res.LayoutResources

/**
 * Combines a left/right toggle pair with a period radio group and reports the pair as one
 * RankType: left gives the I_ values, right gives the O_ values.
 */
class RankListToolBar constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), CompoundButton.OnCheckedChangeListener,
    RadioGroup.OnCheckedChangeListener {
    private var listener: OnRankTypeChangedListener? = null

    /**
     * The prefix follows the checked toggle (I_ for rb_left, O_ for rb_right); the suffix follows
     * the checked period button.
     */
    enum class RankType {
        I_WEEK, I_MONTH, I_YEAR, I_ALL, O_WEEK, O_MONTH, O_YEAR, O_ALL
    }

    /**
     * Reports the current selection at once, so a new listener does not wait for a user change. If
     * neither toggle or no period button is checked, nothing is reported.
     */
    fun setOnRankTypeChangedListener(listener: OnRankTypeChangedListener) {
        this.listener = listener

        val checkId = findCachedViewById<RadioGroup>(IdResources.radio_group)?.checkedRadioButtonId

        if ((findCachedViewById<AppCompatRadioButton>(IdResources.rb_left))?.isChecked == true) {
            when (checkId) {
                IdResources.rb_week -> this.listener?.onRankTypeChanged(RankType.I_WEEK)
                IdResources.rb_month -> this.listener?.onRankTypeChanged(RankType.I_MONTH)
                IdResources.rb_year -> this.listener?.onRankTypeChanged(RankType.I_YEAR)
                IdResources.rb_all -> this.listener?.onRankTypeChanged(RankType.I_ALL)
                else -> {
                }
            }
        }

        if ((findCachedViewById<AppCompatRadioButton>(IdResources.rb_right))?.isChecked == true) {
            when (checkId) {
                IdResources.rb_week -> this.listener?.onRankTypeChanged(RankType.O_WEEK)
                IdResources.rb_month -> this.listener?.onRankTypeChanged(RankType.O_MONTH)
                IdResources.rb_year -> this.listener?.onRankTypeChanged(RankType.O_YEAR)
                IdResources.rb_all -> this.listener?.onRankTypeChanged(RankType.O_ALL)
                else -> {
                }
            }
        }
    }

    /**
     * The layout is inflated into this view, so the id lookups below find its children. Only
     * rb_left is made bold here, so the left side starts out as the emphasised one.
     */
    init {
        LayoutInflater.from(context).inflate(LayoutResources.view_rank_list_tool_bar, this, true)
        (findCachedViewById<AppCompatRadioButton>(IdResources.rb_left))?.setOnCheckedChangeListener(this)
        (findCachedViewById<AppCompatRadioButton>(IdResources.rb_right))?.setOnCheckedChangeListener(this)
        (findCachedViewById<RadioGroup>(IdResources.radio_group))?.setOnCheckedChangeListener(this)
        (findCachedViewById<AppCompatRadioButton>(IdResources.rb_left))?.paint?.isFakeBoldText = true
    }

    /**
     * The two toggles are kept exclusive by hand. Unchecking the other toggle calls this method
     * again with isChecked false, and that call does nothing, so one switch sends one event.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val checkId = findCachedViewById<RadioGroup>(IdResources.radio_group)?.checkedRadioButtonId
        when (buttonView) {
            findCachedViewById<AppCompatRadioButton>(IdResources.rb_left) -> {
                if (isChecked) {
                    (findCachedViewById<AppCompatRadioButton>(IdResources.rb_left))?.paint?.isFakeBoldText = true
                    (findCachedViewById<AppCompatRadioButton>(IdResources.rb_right))?.paint?.isFakeBoldText = false
                    (findCachedViewById<AppCompatRadioButton>(IdResources.rb_right))?.isChecked = false

                    findCachedViewById<AppCompatImageView>(IdResources.iv_star_left)?.visibility = View.VISIBLE
                    findCachedViewById<AppCompatImageView>(IdResources.iv_star_right)?.visibility = View.INVISIBLE

                    // With no period button checked (checkedRadioButtonId is -1), no event is
                    // sent.
                    when (checkId) {
                        IdResources.rb_week -> listener?.onRankTypeChanged(RankType.I_WEEK)
                        IdResources.rb_month -> listener?.onRankTypeChanged(RankType.I_MONTH)
                        IdResources.rb_year -> listener?.onRankTypeChanged(RankType.I_YEAR)
                        IdResources.rb_all -> listener?.onRankTypeChanged(RankType.I_ALL)
                    }
                }
            }
            findCachedViewById<AppCompatRadioButton>(IdResources.rb_right) -> {
                if (isChecked) {
                    (findCachedViewById<AppCompatRadioButton>(IdResources.rb_left))?.paint?.isFakeBoldText = false
                    (findCachedViewById<AppCompatRadioButton>(IdResources.rb_right))?.paint?.isFakeBoldText = true

                    (findCachedViewById<AppCompatRadioButton>(IdResources.rb_left))?.isChecked = false

                    findCachedViewById<AppCompatImageView>(IdResources.iv_star_left)?.visibility = View.INVISIBLE
                    findCachedViewById<AppCompatImageView>(IdResources.iv_star_right)?.visibility = View.VISIBLE

                    when (checkId) {
                        IdResources.rb_week -> listener?.onRankTypeChanged(RankType.O_WEEK)
                        IdResources.rb_month -> listener?.onRankTypeChanged(RankType.O_MONTH)
                        IdResources.rb_year -> listener?.onRankTypeChanged(RankType.O_YEAR)
                        IdResources.rb_all -> listener?.onRankTypeChanged(RankType.O_ALL)
                    }
                }
            }
        }
    }

    /**
     * A period change is paired with whichever toggle is checked. If neither toggle is checked,
     * nothing is sent.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            IdResources.rb_week -> {
                if ((findCachedViewById<AppCompatRadioButton>(IdResources.rb_left))?.isChecked == true) {
                    listener?.onRankTypeChanged(RankType.I_WEEK)
                }
                if ((findCachedViewById<AppCompatRadioButton>(IdResources.rb_right))?.isChecked == true) {
                    listener?.onRankTypeChanged(RankType.O_WEEK)
                }
            }
            IdResources.rb_month -> {
                if ((findCachedViewById<AppCompatRadioButton>(IdResources.rb_left))?.isChecked == true) {
                    listener?.onRankTypeChanged(RankType.I_MONTH)
                }
                if ((findCachedViewById<AppCompatRadioButton>(IdResources.rb_right))?.isChecked == true) {
                    listener?.onRankTypeChanged(RankType.O_MONTH)
                }
            }
            IdResources.rb_year -> {
                if ((findCachedViewById<AppCompatRadioButton>(IdResources.rb_left))?.isChecked == true) {
                    listener?.onRankTypeChanged(RankType.I_YEAR)
                }
                if ((findCachedViewById<AppCompatRadioButton>(IdResources.rb_right))?.isChecked == true) {
                    listener?.onRankTypeChanged(RankType.O_YEAR)
                }
            }
            IdResources.rb_all -> {
                if ((findCachedViewById<AppCompatRadioButton>(IdResources.rb_left))?.isChecked == true) {
                    listener?.onRankTypeChanged(RankType.I_ALL)
                }
                if ((findCachedViewById<AppCompatRadioButton>(IdResources.rb_right))?.isChecked == true) {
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
     * A null result reads the same as a miss, so an id with no view is looked up again on every
     * call. Entries are never cleared.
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
