package com.lorvedor.module.livestudio.view

import android.app.Dialog
import android.content.Context
import com.lorvedor.module.livestudio.databinding.DialogLiveFightSeatNewBinding
import com.prirara.renrovia.R
import com.talteren.network.bean.SingleSeatInfoEntity

/**
 * 抢座: who holds the room's seat and the coins it takes to take it over; "抢" hands the seat back
 * to the chair view, which checks and sends the grab.
 */
class FightSeatDialog(context: Context) : Dialog(context, R.style.NoTitle_Dialog) {

    private val binding = DialogLiveFightSeatNewBinding.inflate(layoutInflater)

    fun show(context: Context, inOwnRoom: Boolean, seatInfo: SingleSeatInfoEntity, onFight: (SingleSeatInfoEntity) -> Unit) {
        setContentView(binding.root)
        if (seatInfo.isLive_stealth) {
            binding.avatarView.setAvatar(R.drawable.ic_stealth_avatar)
        } else {
            binding.avatarView.setAvatar(seatInfo.logourl)
        }
        binding.nameText.text = seatInfo.nickname ?: seatInfo.name
        binding.moneyText.text = seatInfo.next_ecoin.toString()
        binding.tipText.text = context.getString(if (inOwnRoom) R.string.cant_fight_seat_in_your_room else R.string.fight_seat_tip)
        binding.closeIcon.setOnClickListener { dismiss() }
        binding.fightText.setOnClickListener {
            dismiss()
            onFight(seatInfo)
        }
        show()
    }
}
