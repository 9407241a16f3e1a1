package com.brivatix.ui.view

/**
 * 直播间飘屏 [LiveStudioLoudspeakerView] 的点击回调
 */
interface OnLoudspeakerClickListener {

    /** 抽奖飘屏：去抽奖所在的直播间 */
    fun onLotteryClick(vid: String?)

    /** 游戏飘屏：进入游戏中心 */
    fun onLoudspeakerEnterGameCenter()

    /** 礼物、热度卡等飘屏：去对应的直播间 */
    fun onRoomClick(roomVid: String?)
}
