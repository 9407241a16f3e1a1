/*
 * Asks the user to confirm an instant kill and states the target, the ranking list, the coin cost
 * and the current balance. The caller fills an InstantKillConfirmBuilder through chained setters
 * and calls build(). The dialog reads the builder only in onViewCreated, to compose the message,
 * and in onConfirmClick, to call the listener. The message is built from colored ClickableText
 * pieces via AgreementTextBuilder and applied to one TextView.
 */
package com.talteren.bridge.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.bridge.databinding.DialogInstantKillConfirmBinding
import com.renrovia.common.util.AgreementTextBuilder
import com.renrovia.common.util.ClickableText
import com.renrovia.network.repository.enums.RankContributorType

/**
 * 秒杀确认弹窗
 * 显示秒杀榜单和确认按钮
 */
class InstantKillConfirmDialog(private val builder: InstantKillConfirmBuilder) : BaseCenterDialog(builder.getFragmentManager()) {

    /**
     * For the fragment manager's restore: no target, coins or listener, so confirming only closes it.
     */
    constructor() : this(InstantKillConfirmBuilder(null))
    
    private lateinit var binding: DialogInstantKillConfirmBinding
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogInstantKillConfirmBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The text comes out as three lines: target plus list name, the cost in coins, then the
        // current coins. Values are pink and the surrounding words are dark grey.
        var textBuilder = AgreementTextBuilder()
        textBuilder.append(ClickableText("你要秒").withColor(Color.parseColor("#333333")))
        textBuilder.append(ClickableText(builder.getTargetName()).withColor(Color.parseColor("#FF5382")))
        // Each RankContributorType maps to its own label. Because this when is an expression with
        // no else branch, adding an enum value stops compilation until a label is added here.
        var name = when(builder.getRankType()){
            RankContributorType.ALL -> "总榜"
            RankContributorType.DAY -> "日榜"
            RankContributorType.WEEK -> "周榜"
            RankContributorType.MONTH -> "月榜"
            RankContributorType.YEAR -> "年榜"
            RankContributorType.ROOM-> "在线观众"
        }
       textBuilder.append(ClickableText(name).withColor(Color.parseColor("#333333")))
       textBuilder.append(ClickableText("\n"))

        textBuilder.append(ClickableText("共需").withColor(Color.parseColor("#333333")))
        textBuilder.append(ClickableText(builder.getCostCoins()).withColor(Color.parseColor("#FF5382")))
        textBuilder.append(ClickableText("金币").withColor(Color.parseColor("#333333")))
        textBuilder.append(ClickableText("\n"))
        textBuilder.append(ClickableText("你当前金币").withColor(Color.parseColor("#333333")))
        textBuilder.append(ClickableText(builder.getCurrentCoins()).withColor(Color.parseColor("#FF5382")))

        // applyTo renders all the appended pieces into tvMessage in one step.
        textBuilder.applyTo(binding.tvMessage)


        // 初始化按钮
        binding.btnLeft.setOnClickListener(this::onCancelClick)
        binding.btnRight.setOnClickListener(this::onConfirmClick)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // The dialog is dismissed before the listener runs, so the listener receives an instance
        // that is already closing.
        dismiss()
        builder.getListener()?.invoke(this)
    }

    /**
     * rankType defaults to DAY; the other fields stay null until set.
     */
    class InstantKillConfirmBuilder(private val fragmentManager: FragmentManager?) {
        private var targetName: String? = null
        private var currentCoins: String? = null
        private var costCoins:String? =null
        /**
         * The other fields start null, while rankType always has a value, so the when in
         * onViewCreated always has a case to take.
         */
        private var rankType: RankContributorType =RankContributorType.DAY
        private var listener: ((InstantKillConfirmDialog) -> Unit)? = null

        fun build(): InstantKillConfirmDialog {
            return InstantKillConfirmDialog(this)
        }

        fun getFragmentManager() = fragmentManager

        fun getTargetName() = targetName
        fun getRankType() = rankType
        fun getCurrentCoins() = currentCoins
        fun getCostCoins() = costCoins

        fun getListener() = listener

        fun setTargetName(targetName: String?): InstantKillConfirmBuilder {
            this.targetName = targetName
            return this
        }
        fun setCurrentCoins(currentCoins: String?): InstantKillConfirmBuilder {
            this.currentCoins = currentCoins
            return this
        }
        fun setCostCoins(costCoins: String?): InstantKillConfirmBuilder {
            this.costCoins = costCoins
            return this
        }

        /**
         * The listener parameter is non-nullable, so once set it cannot be cleared through this
         * builder.
         */
        fun setListener(listener: (InstantKillConfirmDialog) -> Unit): InstantKillConfirmBuilder {
            this.listener = listener
            return this
        }

        fun setRankType(rankContributorType: RankContributorType): InstantKillConfirmBuilder{
            this.rankType = rankContributorType
            return this
        }

    }
}
