package com.brivatix.live.beauty

/**
 * 美颜处理：在推流器的 GL 环境里建立、处理一帧纹理（返回处理后的纹理 id）、销毁
 */
interface BeautyProcessor {

    fun onCreate()

    fun process(textureId: Int, width: Int, height: Int): Int

    fun onDestroy()
}
