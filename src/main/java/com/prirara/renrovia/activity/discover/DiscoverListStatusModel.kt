/*
 * Exposes two app-wide LiveData<String> channels through a ViewModel. Every model lazily fetches
 * the singleton held in each companion, so all DiscoverListStatusModel instances share the same
 * two objects, and a value set through one reaches observers registered through any other.
 */
package com.prirara.renrovia.activity.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

class DiscoverListStatusModel : ViewModel() {
    /**
     * Lazy, so the singleton is fetched only when this property is first read.
     */
    val removeByTidLiveDataChanged by lazy { DiscoverListRemoveByTidLiveData.getInstance() }
    val removeByNameLiveDataChanged by lazy { DiscoverListRemoveByNameLiveData.getInstance() }

    /**
     * The private constructor leaves getInstance as the only way to obtain an instance.
     */
    class DiscoverListRemoveByTidLiveData private constructor(): LiveData<String>() {
        companion object {

            private var instance: DiscoverListRemoveByTidLiveData? = null

            fun getInstance(): DiscoverListRemoveByTidLiveData {
                // Returns the stored instance when it is set; otherwise creates one under the
                // companion lock, stores it, and returns it.
                return instance ?: kotlin.run {
                    synchronized(this) {
                        instance = DiscoverListRemoveByTidLiveData()
                    }
                    instance!!
                }
            }
        }

        /**
         * Widens LiveData's protected postValue and setValue to public so holders can publish;
         * postValue is for background threads, and setValue is for the main thread.
         */
        public override fun postValue(value: String?) {
            super.postValue(value)
        }

        public override fun setValue(value: String?) {
            super.setValue(value)
        }

    }

    class DiscoverListRemoveByNameLiveData private constructor() : LiveData<String>() {
        companion object {

            private var instance: DiscoverListRemoveByNameLiveData? = null

            fun getInstance(): DiscoverListRemoveByNameLiveData {
                return instance ?: kotlin.run {
                    synchronized(this) {
                        instance = DiscoverListRemoveByNameLiveData()
                    }
                    instance!!
                }
            }
        }

        public override fun postValue(value: String?) {
            super.postValue(value)
        }

        public override fun setValue(value: String?) {
            super.setValue(value)
        }
    }
}
