/*
 * Holds the chosen IRTC engine in a lazily created single instance.
 */
package rtc

import h3.IRTC

/**
 * 当前使用的 RTC 引擎（开播时按房间配置选声网或 TRTC）
 */
class RtcManager private constructor() {

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls still create one
         * manager.
         */
        private val instance = lazy { RtcManager() }

        @JvmStatic
        fun getInstance(): RtcManager = instance.value
    }

    private var engine: IRTC? = null

    /**
     * Returns null until setEngine has been called.
     */
    fun getEngine(): IRTC? = engine

    fun setEngine(engine: IRTC) {
        this.engine = engine
    }
}
