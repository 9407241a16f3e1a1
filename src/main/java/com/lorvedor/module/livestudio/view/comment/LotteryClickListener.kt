package com.lorvedor.module.livestudio.view.comment

/**
 * Tapping a lottery line of the comment list: the room's lottery page opens for this vid.
 */
interface LotteryClickListener {
    fun showWebDialogVid()
}

/**
 * Tapping a recharge line of the comment list: the recharge page of the line's link opens.
 */
interface RechargeClickListener {
    fun showWebDialogLink()
}
