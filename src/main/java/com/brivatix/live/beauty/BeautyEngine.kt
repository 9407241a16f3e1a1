/*
 * A lazy singleton holding the current frame processor, which BeautyManager sets once its engine
 * initializes.
 */
package com.brivatix.live.beauty

/**
 * 当前的美颜处理器；没有设置时推流器直接用原始纹理
 */
class BeautyEngine private constructor() {

    companion object {
        private val instance = lazy { BeautyEngine() }

        @JvmStatic
        fun getInstance(): BeautyEngine = instance.value
    }

    var processor: BeautyProcessor? = null
}
