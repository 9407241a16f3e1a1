/*
 * Saves whether beauty initialisation succeeded as the beauty switch, overwriting any earlier
 * choice.
 */
package streamer

import settings.BeautySettings

/**
 * 开播前的准备：美颜初始化成功后，推流时打开美颜
 */
object StreamerPrep {

    @JvmStatic
    fun prepare(beautyReady: Boolean) {
        BeautySettings.setBeautyEnabled(beautyReady)
    }
}
