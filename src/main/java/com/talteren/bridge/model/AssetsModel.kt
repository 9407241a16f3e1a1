/*
 * Loads the user's asset balances and keeps the coin and diamond counts in an MMKV store.
 * fetchAssets writes both numbers through the companion setters before posting the whole entity to
 * a LiveData shared by all instances. updateCoin and updateDiamonds write the new number to the
 * store and patch the currently held entity in place. queryHasRecharge reports through a callback
 * whether the recharge list is non-empty. The companion getters read the store and return 0 when
 * nothing was saved.
 */
package com.talteren.bridge.model

import session.UserSession
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import asset.AssetRepository
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.common.util.LogUtil
import com.renrovia.network.bean.MyAssetEntity
import com.tencent.mmkv.MMKV
import repository.RechargeRepository

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class AssetsModel : ViewModel() {

    val assetEntityResult by lazy { MyAssetEntityLiveData.getInstance() }

    /**
     * The callback receives false on failure and error as well as for an empty list, so false does
     * not prove the user never recharged.
     */
    fun queryHasRecharge(callback: ((Boolean) -> Unit)?) {
        RechargeRepository.getRechargeList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RechargeListObserver(callback))
    }

    fun fetchAssets() {
        AssetRepository.getMyAsset()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<MyAssetEntity, Any?>() {
                override fun onSuccess(t: MyAssetEntity) {
                    // ecoin is stored as the coin count and barley as the diamond count.
                    setCoin(t.ecoin)
                    setDiamonds(t.barley)
                    assetEntityResult.postValue(t)
                }

                override fun onFail(response: FailResponse<Any?>?) {
                    LogUtil.error(TAG, response?.message)
                }

                override fun onError(e: Throwable) {
                    LogUtil.error(TAG, e.message)
                }
            })
    }

    class MyAssetEntityLiveData private constructor() : LiveData<MyAssetEntity>() {

        companion object {
            private var instance: MyAssetEntityLiveData? = null

            fun getInstance(): MyAssetEntityLiveData {
                if (instance == null) {
                    synchronized(this) {
                        instance = MyAssetEntityLiveData()
                    }
                }
                return instance!!
            }
        }

        public override fun postValue(value: MyAssetEntity?) {
            super.postValue(value)
        }

        public override fun setValue(value: MyAssetEntity?) {
            super.setValue(value)
        }
    }

    fun updateCoin(coin: Long) {
        setCoin(coin)
        // getValue returns the last dispatched value, so an entity posted but not yet delivered to
        // the main thread is not seen here.
        val assetData = assetEntityResult.getValue()
        // Mutates the same object observers already hold, then reposts it so they are notified.
        assetData?.setEcoin(coin)
        LogUtil.info(TAG, "updateCoin($coin)")
        // Before any fetch has delivered an entity, only the store changes and observers are not
        // notified.
        if (assetData != null) {
            assetEntityResult.postValue(assetData)
        }
    }

    fun updateDiamonds(diamonds: Long) {
        setDiamonds(diamonds)
        val assetData = assetEntityResult.getValue()
        assetData?.setBarley(diamonds)
        LogUtil.info(TAG, "updateDiamonds($diamonds)")
        if (assetData != null) {
            assetEntityResult.postValue(assetData)
        }
    }

    companion object {
        private val TAG = AssetsModel::class.java.simpleName
        /**
         * Keys are built once when the companion initialises, so they embed the user id read at
         * that moment; with id 42 the coin key is "AssetsModel_42_COIN".
         */
        private val COIN_KEY = TAG + "_" + UserSession.getUserId() + "_" + "COIN"
        private val DIAMONDS_KEY = TAG + "_" + UserSession.getUserId() + "_" + "DIAMONDS"
        /**
         * One MMKV instance identified by the class name holds both keys.
         */
        private val store: MMKV = MMKV.mmkvWithID(TAG)

        /**
         * The setters and getters all lock on the companion object, so store reads and writes
         * through them do not interleave.
         */
        @Synchronized
        fun setCoin(coin: Long) {
            store.encode(COIN_KEY, coin)
        }

        @Synchronized
        fun setDiamonds(diamonds: Long) {
            store.encode(DIAMONDS_KEY, diamonds)
        }

        @Synchronized
        fun getCoin(): Long = store.decodeLong(COIN_KEY, 0L)

        @Synchronized
        fun getDiamonds(): Long = store.decodeLong(DIAMONDS_KEY, 0L)
    }
}
