/*
 * Base for live-studio fragments. Subclasses supply initData and releaseResources, and they
 * receive studio data changes through onStudioEntityChanged. onCreate runs initData before it
 * subscribes to the studio LiveData with observeForever. onDestroy runs releaseResources before it
 * unsubscribes, so the subscription covers the create-to-destroy window. Subclasses share the
 * lazily created, fragment-scoped view models and the mutable params objects.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.lorvedor.evlivemodule.net.model.MicModel
import com.lorvedor.module.livestudio.model.LiveStudioModel
import com.lorvedor.module.livestudio.model.StudioDanmakuModel
import com.talteren.bridge.LiveStudioParams
import com.talteren.bridge.SendGiftParams
import com.talteren.network.bean.studio.StudioEntity
import com.renrovia.network.repository.hibi.GiftRepository

import com.prirara.furo.pusher.AppContextHolder

abstract class BaseStudioFragment : Fragment(), StudioUpdateListener {

    /**
     * Created on first access and scoped to this fragment, so each fragment instance gets its own
     * model; in this class, onCreate's subscription is that first access.
     */
    protected val liveStudioModel: LiveStudioModel by lazy {
        ViewModelProvider(this).get(LiveStudioModel::class.java)
    }

    private val micModel: MicModel by lazy {
        ViewModelProvider(this).get(MicModel::class.java)
    }

    protected val studioDanmakuModel: StudioDanmakuModel by lazy {
        ViewModelProvider(this).get(StudioDanmakuModel::class.java)
    }

    /**
     * One instance is kept so that the same object given to observeForever can be removed again in
     * onDestroy.
     */
    private val studioEntityChangedObserver = StudioEntityChangedObserver()

    /**
     * Read when the fragment object is constructed, before any lifecycle callback, so it does not
     * depend on the fragment being attached.
     */
    protected val appContext: Context = AppContextHolder.getContext()

    /**
     * Returned by getLiveStudioParams and updated by subclasses; for example, BaseWatcherFragment
     * sets isLiving from its status polling.
     */
    protected var liveStudioParamsInternal = LiveStudioParams()

    protected var sendGiftParams = SendGiftParams(GiftRepository.SceneEnum.LIVE_STUDIO, false)

    inner class StudioEntityChangedObserver : Observer<StudioEntity> {
        override fun onChanged(t: StudioEntity) {
            onStudioEntityChanged(t)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        initData()
        // observeForever is not tied to the fragment lifecycle, so changes arrive even while the
        // fragment is stopped; without the removal in onDestroy, the observer would keep calling
        // into a destroyed fragment.
        liveStudioModel.studioData.observeForever(studioEntityChangedObserver)
    }

    override fun onDestroy() {
        // Subclass cleanup runs while the observer is still registered; the subscription is then
        // dropped before the framework's own teardown.
        releaseResources()
        liveStudioModel.studioData.removeObserver(studioEntityChangedObserver)
        super.onDestroy()
    }

    abstract fun initData()

    abstract fun releaseResources()

    open fun getLiveStudioParams(): LiveStudioParams {
        return liveStudioParamsInternal
    }

    open fun onStudioEntityChanged(studioEntity: StudioEntity) {
    }

    /**
     * A call without isRefresh passes true to loadStudio.
     */
    fun refreshLiveStudioInfo(vid: String, isRefresh: Boolean = true) {
        liveStudioModel.loadStudio(vid, isRefresh)
    }

    override fun onResume() {
        super.onResume()
    }
}
