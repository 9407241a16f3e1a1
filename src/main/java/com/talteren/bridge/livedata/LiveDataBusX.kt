/*
 * One process-wide bus comes from the companion's get or getInstance. with and getOrCreateChannel
 * return the same LiveData for a given name every time.
 */
package com.talteren.bridge.livedata

import androidx.lifecycle.MutableLiveData

/**
 * 按名字分频道的 LiveData 事件总线：同名频道只创建一次，发送方与订阅方拿到同一个 LiveData
 */
class LiveDataBusX private constructor() {

    private val channels = HashMap<String, MutableLiveData<Any?>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> getOrCreateChannel(name: String, type: Class<T>): MutableLiveData<T> {
        // type only fixes T and the cast is unchecked, so every user of one name must agree on its
        // value type.
        return channels.getOrPut(name) { MutableLiveData() } as MutableLiveData<T>
    }

    fun <T> with(name: String, type: Class<T>): MutableLiveData<T> = getOrCreateChannel(name, type)

    companion object {
        private val bus = LiveDataBusX()

        @JvmStatic
        fun getInstance(): LiveDataBusX = bus

        @JvmStatic
        fun get(): LiveDataBusX = bus
    }
}
