/*
 * Hosts a LiveStudioFragment for the stream id passed in "EXTRA_LIVE_VID", along with an optional
 * compensation price difference. If a fragment is already in frame_layout, for example after
 * recreation, it is reused; otherwise a new one is added. When the fragment implements
 * StudioUpdateListener, it is told about the studio opening in onCreate and closing in onDestroy.
 * The base-class hooks for studio params and the minimize button delegate to that fragment and to
 * the view binding.
 */
package com.lorvedor.module.livestudio.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.databinding.ActivityLiveStudioWatcherBinding
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioFragment
import com.lorvedor.module.livestudio.view.GameMinimizeFloatButton
import com.talteren.bridge.LiveStudioParams
import com.lorvedor.module.livestudio.fragment.studio.StudioUpdateListener

/**
 * 直播间观看页，承载 LiveStudioFragment
 */
class LiveStudioWatcherActivity : BaseWatcherActivity() {

    private var compensationPriceDifference: String? = null
    private lateinit var mVid: String
    private lateinit var mViewBinding: ActivityLiveStudioWatcherBinding

    private var liveStudioFragment: LiveStudioFragment? = null


    override fun initView() {

    }

    override fun releaseResources() {


    }

    /**
     * Returns null until the fragment has been found or created in onCreate.
     */
    override fun getLiveStudioParams(): LiveStudioParams? {
        return this.liveStudioFragment?.getLiveStudioParams()
    }

    override fun getMinimizeButton(): GameMinimizeFloatButton {
       return mViewBinding.gameMinimizeFloatButton
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityLiveStudioWatcherBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)


        // Without a stream id the activity finishes and returns before any fragment is looked up
        // or added.
        mVid = intent.getStringExtra("EXTRA_LIVE_VID") ?: kotlin.run { finish();return }

        compensationPriceDifference = intent.getStringExtra("EXTRA_COMPENSATION_PRICE_DIFFERENCE")

        // Looking the fragment up by container id keeps a restored instance instead of adding a
        // duplicate.
        liveStudioFragment = this.supportFragmentManager.findFragmentById(R.id.frame_layout) as? LiveStudioFragment
        if (liveStudioFragment == null) {
            liveStudioFragment = LiveStudioFragment.newInstance(mVid, compensationPriceDifference)
            this.supportFragmentManager.beginTransaction()
                .add(R.id.frame_layout, this.liveStudioFragment!!)
                .commit()
        }

        (this.liveStudioFragment as? StudioUpdateListener)?.onStudioOpen(mVid)

    }

    /**
     * Handles nothing beyond the superclass, so the current fragment and mVid stay unchanged.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

    }

    override fun onDestroy() {
        (this.liveStudioFragment as? StudioUpdateListener)?.onStudioClose(mVid)
        super.onDestroy()
    }

    companion object{
        fun start(activity: Activity,vid:String){
            activity.startActivity(
                Intent(activity, LiveStudioWatcherActivity::class.java)
                    .putExtra("EXTRA_LIVE_VID", vid)
            )
        }

        /**
         * A null priceDifference puts a null extra, which the fragment receives the same way as a
         * start() launch. With doAnimation, the new screen enters with activity_center_in and the
         * caller gets no exit animation.
         */
        fun startWithCompensation(
            activity: Activity,
            vid: String,
            priceDifference: String?, doAnimation:Boolean
        ){
            val intent = Intent(
                activity,
                LiveStudioWatcherActivity::class.java
            )
            intent.putExtra("EXTRA_LIVE_VID", vid)
            intent.putExtra(
                "EXTRA_COMPENSATION_PRICE_DIFFERENCE",
                priceDifference
            )
            activity.startActivity(intent)
            if(doAnimation){
                activity.overridePendingTransition(
                    R.anim.activity_center_in,
                    0
                )
            }

        }

    }


}
