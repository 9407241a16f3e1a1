/*
 * Prepares a live broadcast before it starts. onCreate builds a camera preview with a
 * beauty-filter pipeline, wires the cover, title, topic, share, location and solo-mode controls,
 * and then fires the prepare, topic and network requests. Server replies and user choices all go
 * into one LivePrepareConfig, along with a few AppPrefs keys. The start button runs startLive,
 * which may first create or replace a solo call on the server. It then hands that config to
 * RecorderActivity and finishes. Camera and location permissions are checked on resume and on
 * demand, and their results come back through onRequestPermissionsResult.
 */
package com.valvivio.flavor.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.PopupWindow
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.fragment.BeautyFragment
import com.bytedance.utils.BeautyFilterManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cocosw.bottomsheet.BottomSheet
import com.ksyun.media.streamer.kit.KSYStreamer
import com.lzy.okgo.model.Response
import com.prirara.renrovia.R
import com.valvivio.flavor.adapter.data.StartLivingLabelAdapter
import com.valvivio.video.activity.RecorderActivity
import com.valvivio.video.app.YZBApplication
import com.renrovia.network.bean.TopicEntity
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.valvivio.video.bean.solo2.AnchorCallEntity2
import com.valvivio.video.bean.video.LivePrepareConfig
import com.valvivio.video.bean.video2.LivePrepareEntity
import com.valvivio.video.live.solo.CallTimer
import com.valvivio.video.live.st.beauty.utils.Accelerometer
import com.brivatix.video.mvp.activity.CoverWallDialogActivity
import com.valvivio.video.mvp.util.glide.GlideImageLoader
import com.valvivio.video.utils.DialogUtils
import com.valvivio.video.utils.LogUtils
import com.valvivio.video.utils.NetworkUtils
import com.valvivio.video.utils.ShareUtils
import com.valvivio.video.utils.ToastUtils
import com.valvivio.video.utils.UmengReporter
import com.valvivio.video.utils.rx.RxViews
import com.valvivio.video.view_new.CheckableImageButton
import app.chat.AppPrefs
import app.cover.cache.CoverWallCache
import app.net.ApiHelper
import callback.IndexCallback
import json.callback.StatusCodeCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable


import org.greenrobot.eventbus.EventBus

import java.util.Locale
import java.util.concurrent.TimeUnit

import com.chad.library.adapter.base.listener.OnItemClickListener
import android.app.Activity

/**
 * Each of these properties calls findViewById on every access. The ones declared with !! throw if
 * the current layout lacks the id, and the nullable ones give null, so none of them can be used
 * before setContentView in onCreate.
 */
private val Activity.beauty_btn: android.view.View? get() = findViewById(R.id.beauty_btn)
private val Activity.beauty_container: android.view.View get() = findViewById(R.id.beauty_container)!!
private val Activity.camera_turn_btn: android.widget.CompoundButton? get() = findViewById(R.id.camera_turn_btn)
private val Activity.change_mi_liao_price: android.view.View? get() = findViewById(R.id.change_mi_liao_price)
private val Activity.close_btn: android.view.View? get() = findViewById(R.id.close_btn)
private val Activity.gl_surface_view: android.opengl.GLSurfaceView get() = findViewById(R.id.gl_surface_view)!!
private val Activity.head_profile: android.widget.ImageView get() = findViewById(R.id.head_profile)!!
private val Activity.living_label: android.widget.TextView? get() = findViewById(R.id.living_label)
private val Activity.living_start_settings: android.view.View? get() = findViewById(R.id.living_start_settings)
private val Activity.living_title: android.widget.TextView? get() = findViewById(R.id.living_title)
private val Activity.locate_text_btn: android.widget.TextView get() = findViewById(R.id.locate_text_btn)!!
private val Activity.mi_liao_mode: android.view.View get() = findViewById(R.id.mi_liao_mode)!!
private val Activity.mi_liao_price: android.widget.TextView? get() = findViewById(R.id.mi_liao_price)
private val Activity.start_live_btn: android.widget.CompoundButton? get() = findViewById(R.id.start_live_btn)
private val Activity.try_start_mode: android.view.View get() = findViewById(R.id.try_start_mode)!!
private val Activity.we_chat: CheckableImageButton? get() = findViewById(R.id.we_chat)
private val Activity.wechat_circle: CheckableImageButton? get() = findViewById(R.id.wechat_circle)
private val Activity.wei_bo: CheckableImageButton? get() = findViewById(R.id.wei_bo)
private val Activity.qq: CheckableImageButton? get() = findViewById(R.id.qq)
private val Activity.thrower: android.view.View? get() = findViewById(R.id.thrower)
/**
 * Implements OnItemClickListener so that taps in the topic grid of the label popup come straight
 * to onItemClick in this activity.
 */
class StartLivingSettingActivity : AppCompatActivity(), OnItemClickListener {

    // Created in onCreate and used for preview, camera switching and pause/resume. Released in
    // onDestroy after the render manager.
    private var streamer: KSYStreamer? = null
    private var accelerometer: Accelerometer? = null
    private var faceImageFile: BottomSheet? = null
    // Created in onCreate and filled step by step: by the prepare reply (vid, URLs, permissions),
    // by the topic choice, cover choice and share choice, and finally by startRecording. The whole
    // object is passed as an extra to RecorderActivity.
    private var livePrepareConfig: LivePrepareConfig? = null
    // Beauty-filter renderer bound to the streamer and the GL surface. It supplies the fragment
    // shown by showBeautyFragment.
    private var renderManager: BeautyFilterManager? = null
    private var labelPopup: PopupWindow? = null
    private var selectedTopic: TopicEntity? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    // Set when the prepare request fails with any code other than the two handled ones. It stops
    // the network callback from turning the start button back on.
    private var liveDisqualified: Boolean = false

    private lateinit var locationManager: LocationManager
    // Index into titles of the title currently shown; advanced by the thrower button and wrapped
    // to zero at the end of the list.
    private var currentTitleIndex: Int = 0
    // Built near the end of onCreate, before the locate button listener that shows it can run.
    private lateinit var closeLocationDialog: Dialog
    // Suggested live titles from the prepare reply; empty until that reply arrives, so the thrower
    // click does nothing before then.
    private val titles: MutableList<String> = mutableListOf()

    private val prefs: AppPrefs = YZBApplication.getPrefs()
    // Price used for the solo call; read from the key the price dialog writes, with 10 when
    // nothing was saved.
    private var soloPrice: Int = AppPrefs.peekInstance().getInt("key_last_set_solo_price", 10)
    private var soloEnabled: Boolean = YZBApplication.getApp().isSoloEnabled()
    // Compared with soloPrice in startLive: when they differ, the existing solo call is cancelled
    // and a new one is created at the new price.
    private var lastSoloPrice: Int = YZBApplication.getApp().getLastSoloPrice()

    private var labelAdapter: StartLivingLabelAdapter = StartLivingLabelAdapter()

    // Updates the locate button from permission and provider state. It needs both coarse and fine
    // location granted and at least one of the network or GPS providers on before it starts a
    // lookup; otherwise it shows the location-off label.
    private fun checkLocationPermission() {
        val location1 = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
        val location2 = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION)
        "$location1--> isNetwork: ${locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)}"
        "$location2--> isGps: ${locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)}"
        if (location1 == PackageManager.PERMISSION_GRANTED && location2 == PackageManager.PERMISSION_GRANTED) {
            val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            if (!network && !gps) {
                locate_text_btn?.text = "定位关闭"
            } else {
                requestLocation()
            }

        } else {
            locate_text_btn?.text = "定位关闭"
            // Request code 1111 is handled in onRequestPermissionsResult, which starts a lookup
            // only if every requested permission was granted.
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                    1111)
        }
    }

    // Fetches topics, drops the one titled 热门, and makes the first remaining topic the default. It
    // writes that topic into the label and the config, then fills the adapter used by the label
    // popup.
    private fun loadTopics() {
        ApiHelper.getTopicList(this, object : StatusCodeCallback<List<TopicEntity>>() {
            override fun onSuccess(response: Response<List<TopicEntity>>?) {
                val list = response?.body()
                if (list != null && list.isNotEmpty()) {
                    val topics: MutableList<TopicEntity> = mutableListOf()
                    for (item in list) {
                        if (item.title != "热门") {
                            topics.add(item)
                        }
                    }
                    // If every topic was filtered out, no default is set, but the adapter still
                    // receives the empty list.
                    if (topics.isNotEmpty()) {
                        selectedTopic = topics[0]
                        living_label?.text = "# ${topics[0].title} #"
                        livePrepareConfig?.topicId = topics[0].id
                        livePrepareConfig?.topicTitle = topics[0].title
                    }
                    // The activity registers as the adapter's item-click handler (see onItemClick below)
                    // before the data is set.
                    labelAdapter.setOnItemClickListener(this@StartLivingSettingActivity)
                    labelAdapter.setList(topics)
                }
            }
        })
    }

    // Runs the last-known-location read and the Geocoder lookup off the main thread, because
    // Geocoder lookups block. Only the label update is posted back to the UI thread.
    private fun requestLocation() {
        Thread(Runnable {
            // 存放位置信息的Location对象
            var location: Location? = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            }
            if (location != null) {
                // 反向地理编译解析
                val addressLine = resolveAddress(location)
                this@StartLivingSettingActivity.runOnUiThread(Runnable {
                    locate_text_btn.text = addressLine
                })

            }
        }).start()
    }


    // Asks the server to prepare a live session. On success it fills the config, loads titles and
    // the cover, enables the start button and binds the selected cover to the new vid. On error it
    // shows a dialog for two specific codes and disables starting for all others.
    private fun loadLivePrepare() {
        ApiHelper.livePrepare(this, false, object : StatusCodeCallback<LivePrepareEntity>() {
            @SuppressLint("CheckResult")
            override fun onSuccess(response: Response<LivePrepareEntity>?) {
                val livePrepareEntity = response?.body()
                if (livePrepareEntity != null) {
                    // The reply can arrive after the user has closed the screen; in that case
                    // nothing is written or shown.
                    if (isFinishing) {
                        return
                    }
                    livePrepareConfig?.vid = livePrepareEntity.vid
                    // The push URL is kept in prefs as well as in the config, so code outside this
                    // screen can read the latest one.
                    prefs.putString("key_latest_url_publish_publish", livePrepareEntity.pushUrl)
                    livePrepareConfig?.liveShareUrl = livePrepareEntity.shareUrl
                    livePrepareConfig?.setIsUseBestIP(false)
                    livePrepareConfig?.liveUrl = livePrepareEntity.pushUrl
                    livePrepareConfig?.bestIP = ""
                    val list = livePrepareEntity.titles
                    titles.addAll(list)
                    if (titles.size > 0) {
                        living_title?.text = titles[0]
                    }
                    livePrepareConfig?.permissionList = livePrepareEntity.permissionList
                    // Until this reply arrives, the start button has no click listener unless the
                    // network callback has set one. Both listeners require a selected, approved
                    // cover before startLive runs.
                    start_live_btn?.setOnClickListener {
                        if (CoverWallCache.hasSelectedCoverWall()) {
                            if (NetworkUtils.isNetworkAvailable(this@StartLivingSettingActivity, true)) {
                                startLive()
                            }
                        } else {
                            ToastUtils.showToastLong(this@StartLivingSettingActivity, "请选用已审核通过直播封面~")
                        }

                    }
                    // Prefers the user's selected cover, which also becomes the config thumbnail.
                    // Otherwise it only displays the default cover without setting
                    // customThumbPath.
                    val selectedCoverWall = CoverWallCache.getSelectedCoverWall()
                    if (selectedCoverWall != null && selectedCoverWall.cover != null) {
                        livePrepareConfig?.customThumbPath = selectedCoverWall.cover
                        GlideImageLoader.loadUrlRounded(head_profile, ShareUtils.dpToPx(this@StartLivingSettingActivity, 5f), selectedCoverWall.cover)
                    } else {
                        val coverWall: String? = CoverWallCache.getDefaultCoverWall()
                        if (coverWall != null) {
                            GlideImageLoader.loadUrlRounded(head_profile, ShareUtils.dpToPx(this@StartLivingSettingActivity, 5f), coverWall)
                        }
                    }
                    if (selectedCoverWall != null) {
                        // Links the selected cover to the vid from this reply. Only errors are
                        // surfaced, as a toast with the server message.
                        ApiHelper.bindCoverWall(selectedCoverWall.cover, livePrepareEntity.vid, CoverWallCache.getSelectCoverId().toString(), object : StatusCodeCallback<String>() {
                            override fun onFinish() {
                                super.onFinish()
                            }

                            override fun onSuccess(response: Response<String>) {

                            }

                            override fun onLotusError(lotusCode: Int, msg: String) {
                                super.onLotusError(lotusCode, msg)
                                ToastUtils.showToast(this@StartLivingSettingActivity, msg)
                            }
                        })
                    }
                }
            }

            override fun onLotusError(lotusCode: Int, msg: String?) {
                super.onLotusError(lotusCode, msg)
                if (isFinishing) {
                    return
                }
                // 19301 opens the bind-phone dialog and 19213 opens the generic error dialog; both
                // leave the start button as it was.
                when (lotusCode) {
                    19301 -> {
                        DialogUtils.createBindPhoneDialog(this@StartLivingSettingActivity, 3).show()
                    }
                    19213 -> {
                        DialogUtils.createErrorDialog(this@StartLivingSettingActivity).show()
                    }
                    else -> {
                        // Any other error turns the button into a disabled notice and removes its
                        // listener. The flag keeps watchNetwork's onAvailable from undoing this.
                        liveDisqualified = true
                        start_live_btn?.isChecked = false
                        start_live_btn?.text = "不具备直播资质"
                        start_live_btn?.setOnClickListener(null)
                    }
                }
            }
        })
    }

    // Final step before going live. It persists mode flags, settles the limit type and title,
    // records the camera facing, then launches RecorderActivity with the config and closes this
    // screen.
    private fun startRecording() {
        prefs.putBoolean("key_solo_in_live_checked", mi_liao_mode.isSelected)
        prefs.putBoolean("key_living_im_checked", false)
        if (mi_liao_mode.isSelected) {
            // The chosen solo price is handed to the application's badge count only when solo mode
            // is on.
            YZBApplication.getApp().setBadgeCount(soloPrice)
        }
        // The try-start toggle picks the limit type: 2 when selected, 0 otherwise.
        if (try_start_mode.isSelected) {
            livePrepareConfig?.videoLimitType = 2
        } else {
            livePrepareConfig?.videoLimitType = 0
        }
        val title = living_title?.text.toString()
        // An empty title falls back to a string resource formatted with the user's nickname. For
        // example, an audio-only config with nickname "Ann" uses live_audio_title_default with
        // "Ann", and an analytics event is reported.
        if (TextUtils.isEmpty(title)) {
            val resId = if (livePrepareConfig!!.isAudioOnly) R.string.live_audio_title_default else R.string.live_title_default
            livePrepareConfig?.liveTitle = getString(resId, prefs.nickname)
            UmengReporter.reportEvent("live_prepare_title")
        } else {
            livePrepareConfig?.liveTitle = title
        }

        // The interrupt-pay and cover flags in prefs are reset only for a new broadcast, not when
        // recording continues.
        if (!livePrepareConfig!!.isContinueRecord) {
            if (livePrepareConfig!!.videoLimitType == 7) {
                prefs.putBoolean("last_live_interrupt_pay", true)
            } else {
                prefs.putBoolean("last_live_interrupt_pay", false)
            }
            prefs.putBoolean("is_open_conver", false)
        }

        // Relies on streamer having been created in onCreate; the camera facing chosen here is
        // what the recorder starts with.
        livePrepareConfig?.setIsUseFrontCamera(streamer!!.isFrontCamera)
        livePrepareConfig?.setSendMessage(false)
        val recorderIntent = Intent(this, RecorderActivity::class.java)
        recorderIntent.putExtra("extra_live_config_bean", livePrepareConfig)
        startActivity(recorderIntent)
        // Finishing removes this screen, so pressing back in the recorder does not return to it.
        finish()
    }

    // Chooses the path to recording. If solo calls are enabled and solo mode is on with a changed
    // price (say lastSoloPrice 10, soloPrice 20), the call is recreated first. With solo calls
    // enabled otherwise, it records at once. With solo calls not enabled, requestSoloCall decides.
    private fun startLive() {
        if (soloEnabled) {
            if (mi_liao_mode.isSelected) {
                if (lastSoloPrice != soloPrice) {
                    requestSoloId()
                } else {
                    startRecording()
                }
            } else {
                startRecording()
            }
        } else {
            requestSoloCall()
        }
    }

    // Replaces the server-side solo call: it cancels the one for this vid, and only after that
    // succeeds creates a new one at soloPrice. It then stores the new id and records. A failure at
    // either step shows the server message and stays on this screen.
    private fun requestSoloId() {
        ApiHelper.cancelAnchorCall(this, livePrepareConfig?.vid, object : StatusCodeCallback<String>() {
            override fun onLotusError(lotusCode: Int, msg: String?) {
                super.onLotusError(lotusCode, msg)

                ToastUtils.showToast(this@StartLivingSettingActivity, msg)
            }

            override fun onSuccess(response: Response<String>?) {
                // Drops the old id as soon as the cancel succeeds, so a later create failure
                // leaves no stale id in prefs.
                prefs.remove("key_solo_id")
                ApiHelper.createAnchorCall(this@StartLivingSettingActivity, soloPrice, livePrepareConfig?.vid, object : StatusCodeCallback<AnchorCallEntity2>() {
                    override fun onSuccess(response: Response<AnchorCallEntity2>?) {
                        val anchorCallEntity = response?.body()
                        // Recording starts only when a body came back and the screen is still
                        // open.
                        if (anchorCallEntity != null && !isFinishing) {
                            prefs.putString("key_solo_id", anchorCallEntity.mlId.toString())
                            startRecording()
                        }
                    }

                    override fun onLotusError(lotusCode: Int, msg: String?) {
                        super.onLotusError(lotusCode, msg)
                        ToastUtils.showToast(this@StartLivingSettingActivity, msg)
                    }
                })
            }
        })
    }

    // Creates a solo call when solo mode is on. It stores the heartbeat interval and id, starts
    // the call timer with that interval and posts event 23 before recording. With solo mode off,
    // it records directly.
    private fun requestSoloCall() {
        if (mi_liao_mode.isSelected) {
            ApiHelper.createAnchorCall(this, soloPrice, livePrepareConfig?.vid, object : StatusCodeCallback<AnchorCallEntity2>() {
                override fun onSuccess(response: Response<AnchorCallEntity2>?) {
                    val anchorCallEntity = response?.body()
                    if (anchorCallEntity != null) {
                        // Any exception from these steps is printed, and recording does not start.
                        try {
                            prefs.putInt("heart_beat_interval", anchorCallEntity.heartBtInt)
                            prefs.putString("key_solo_id", anchorCallEntity.mlId.toString())
                            CallTimer.getInstance().start(anchorCallEntity.heartBtInt)
                            EventBus.getDefault().post(EventBusMessage(23))
                            startRecording()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onLotusError(lotusCode: Int, msg: String?) {
                    super.onLotusError(lotusCode, msg)
                    ToastUtils.showToast(this@StartLivingSettingActivity, msg)
                }
            })
        } else {
            startRecording()
        }
    }

    // Listens for network changes through a default NetworkRequest and mirrors them on the start
    // button. The callbacks arrive off the main thread, so each one posts its UI work with
    // runOnUiThread.
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun watchNetwork() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                runOnUiThread {
                    // A disqualified session keeps its disabled button even when the network comes
                    // back.
                    if (liveDisqualified) return@runOnUiThread
                    start_live_btn?.isChecked = true
                    start_live_btn?.text = "开始直播"
                    // This listener replaces the one set after a successful prepare and keeps its
                    // cover-wall check.
                    start_live_btn?.setOnClickListener {
                        if (CoverWallCache.hasSelectedCoverWall()) {
                            startLive()
                        } else {
                            ToastUtils.showToastLong(this@StartLivingSettingActivity, "请选用已审核通过直播封面~")
                        }
                    }
                }
            }

            // Losing the network disables the button and removes its listener; onAvailable
            // restores both.
            override fun onLost(network: Network) {
                super.onLost(network)
                runOnUiThread {
                    start_live_btn?.isChecked = false
                    start_live_btn?.text = "网络不可用"
                    start_live_btn?.setOnClickListener(null)
                }
            }

            override fun onUnavailable() {
                super.onUnavailable()
                runOnUiThread {
                    start_live_btn?.isChecked = false
                    start_live_btn?.text = "网络不可用"
                    start_live_btn?.setOnClickListener(null)
                }
            }
        }
        // Kept so that onDestroy can unregister exactly this callback.
        networkCallback = callback
        connectivityManager.requestNetwork(object : NetworkRequest.Builder() {}.build(), callback)
    }

    // Handles the two activity results this screen starts: 1234 from the cover picker and 607 from
    // the system location settings.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful cover pick refreshes the thumbnail and the config path; a cancelled
        // pick leaves both unchanged.
        if (resultCode == RESULT_OK && requestCode == 1234) {
            val selectedCoverWall = CoverWallCache.getSelectedCoverWall()
            if (selectedCoverWall != null && selectedCoverWall.cover != null) {
                GlideImageLoader.loadUrlRounded(head_profile, ShareUtils.dpToPx(this, 5f), selectedCoverWall.cover)
                livePrepareConfig?.customThumbPath = selectedCoverWall.cover
            }
        }
        // The settings result is handled whatever its result code, since the user may have
        // switched providers on or left them off.
        if (requestCode == 607) {
            checkLocationPermission()
        }
    }

    private fun setBeautyVisible(visible: Boolean) {
        beauty_container?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // Shows the beauty panel, creating its fragment from the render manager on first use and
    // reusing it by tag afterwards. Nothing happens when the render manager is null.
    private fun showBeautyFragment() {
        if (gl_surface_view != null) {
            if (renderManager != null) {
                val fm = supportFragmentManager
                val ft = fm.beginTransaction()
                ft.setCustomAnimations(R.anim.board_enter, R.anim.board_exit)
                var fragment: BeautyFragment? = fm.findFragmentByTag("tag_beauty_fragment_ru_rong") as BeautyFragment?
                if (fragment == null) {
                    fragment = renderManager!!.createFragment()
                    ft.add(R.id.beauty_container, fragment, "tag_beauty_fragment_ru_rong").show(fragment)
                    // commitNow attaches the fragment synchronously, so it is in place before the
                    // container is made visible.
                    ft.commitNow()
                } else {
                    ft.show(fragment).commitNow()
                }
                setBeautyVisible(true)
            }
        }
    }

    // Builds the full-screen topic popup once, on first use, as a 4-column grid over the shared
    // labelAdapter. Later calls only show it again.
    private fun showLabelPopup() {
        if (labelPopup == null) {
            val contentView = LayoutInflater.from(this).inflate(R.layout.popup_start_living_label_layout, null)
            labelPopup = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val lm: RecyclerView.LayoutManager = GridLayoutManager(this, 4)
            val rv = contentView.findViewById<RecyclerView>(R.id.popup_start_living_rv)!!
            rv.setHasFixedSize(true)
            rv.layoutManager = lm
            rv.adapter = labelAdapter
            val btn = contentView.findViewById<AppCompatCheckedTextView>(R.id.popup_start_living_done)!!
            // Grid taps only record selectedTopic; the label text and the config topic are updated
            // here, when the done button closes the popup.
            btn.setOnClickListener {
                labelPopup!!.dismiss()
                if (selectedTopic != null) {
                    living_label?.text = "# ${selectedTopic?.title} #"
                    livePrepareConfig?.topicId = selectedTopic!!.id
                    livePrepareConfig?.topicTitle = selectedTopic?.title
                }
            }
        }
        labelPopup?.showAtLocation(window.decorView, Gravity.NO_GRAVITY, 0, 0)
    }

    // Turns solo mode off locally and in the application, then cancels any solo call for the
    // current vid, ignoring the outcome. It dereferences livePrepareConfig, so it needs onCreate
    // to have created it.
    private fun resetSoloMode() {
        mi_liao_mode.isSelected = false
        YZBApplication.getApp().setForeground(false)
        ApiHelper.cancelAnchorCall(this, livePrepareConfig!!.vid, object : StatusCodeCallback<String>() {
            override fun onSuccess(response: Response<String>?) {

            }

            override fun onLotusError(lotusCode: Int, msg: String) {
                super.onLotusError(lotusCode, msg)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
            }
        })
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        com.gyf.immersionbar.ImmersionBar.with(this).init()
        setContentView(R.layout.activity_start_living_setting)
        // Must be set before checkLocationPermission below, which reads it at once.
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        checkLocationPermission()
        // The streamer is configured and attached to the GL surface before the render manager is
        // built on top of both.
        streamer = KSYStreamer(this)
        streamer?.setTargetResolution(3)
        streamer?.setPreviewResolution(3)
        streamer?.enableDebugLog(false)
        accelerometer = Accelerometer(this)
        faceImageFile = ShareUtils.createPhotoSheet(this, "faceImage.jpg",
                FACE_MODE_FRONT, PIC_SHOW_MODE)
        streamer?.setDisplayPreview(gl_surface_view)
        livePrepareConfig = LivePrepareConfig()
        renderManager = BeautyFilterManager(
                this,
                streamer,
                gl_surface_view)
        LogUtils.d("byte_dance", "mRenderManager初始化后-StartLivingSettingActivity!! " + AppPrefs.peekInstance().getBoolean("byte_dance_is_success", false))
        // When the stored success flag for the beauty SDK is false, the first manager is released
        // and a fresh one is built on the same streamer and surface.
        if (!AppPrefs.peekInstance().getBoolean("byte_dance_is_success", false)) {
            renderManager?.release()
            renderManager = BeautyFilterManager(this, streamer, gl_surface_view)
        }
        close_btn?.setOnClickListener {
            finish()
        }
        // Opens the cover picker with request code 1234 and the current vid; onActivityResult
        // handles the result.
        head_profile?.setOnClickListener {
            livePrepareConfig?.let {
                val intent = Intent(this, CoverWallDialogActivity::class.java)
                intent.putExtra("vid", it.vid)
                startActivityForResult(intent, 1234)
            }
        }

        camera_turn_btn?.setOnClickListener {

            // Flips the button's checked state by hand, then switches the streamer's camera.
            camera_turn_btn?.isChecked = !(camera_turn_btn?.isChecked ?: true)
            streamer?.switchCamera()
        }
        val rotate = AnimationUtils.loadAnimation(this, R.anim.rotate)
        rotate.interpolator = LinearInterpolator()
        // The thrower is made unclickable while the rotation plays and clickable again in
        // onAnimationEnd, so taps during the spin are ignored.
        rotate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                thrower?.isClickable = true
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        // Cycles through the suggested titles. With 3 titles and the index at 2, the increment
        // gives 3, which wraps to 0, so titles[0] is shown.
        thrower?.setOnClickListener {
            if (titles.isEmpty()) return@setOnClickListener
            currentTitleIndex++
            if (currentTitleIndex >= titles.size) {
                currentTitleIndex = 0
            }
            thrower?.isClickable = false
            thrower?.startAnimation(rotate)
            living_title?.text = titles[currentTitleIndex]
        }
        // Initial button state only; the network callback and a successful prepare reply keep it
        // up to date later.
        if (NetworkUtils.isNetworkAvailable(this, true)) {
            start_live_btn?.isChecked = true
            start_live_btn?.text = "开始直播"
        } else {
            start_live_btn?.isChecked = false
            start_live_btn?.text = "网络不可用"
        }
        living_label?.setOnClickListener {
            showLabelPopup()
        }
        // Each share button toggles through updateShareButtons, then reads its own new checked
        // state: checked stores its menu id in the config and prefs, unchecked stores -1 in both.
        if (TextUtils.isEmpty("YOUR_QQ_APP_ID")) {
            qq?.visibility = View.GONE
            qq?.setOnClickListener(null)
        } else {
            qq?.visibility = View.VISIBLE
            qq?.setOnClickListener {
                updateShareButtons(1)
                if ((qq as CheckableImageButton).isChecked) {
                    livePrepareConfig?.shareType = R.id.menu_share_qq
                    prefs.putInt("key_last_share_live_type", R.id.menu_share_qq)
                } else {
                    prefs.putInt("key_last_share_live_type", -1)
                    livePrepareConfig?.shareType = -1
                }
            }
        }
        if (TextUtils.isEmpty("YOUR_WEIBO_APP_KEY")) {
            wei_bo?.visibility = View.GONE
            wei_bo?.setOnClickListener(null)
        } else {
            wei_bo?.visibility = View.VISIBLE
            wei_bo?.setOnClickListener {
                updateShareButtons(4)
                if ((wei_bo as CheckableImageButton).isChecked) {
                    livePrepareConfig?.shareType = R.id.menu_share_weibo
                    prefs.putInt("key_last_share_live_type", R.id.menu_share_weibo)
                } else {
                    prefs.putInt("key_last_share_live_type", -1)
                    livePrepareConfig?.shareType = -1
                }
            }
        }
        if (TextUtils.isEmpty("YOUR_WECHAT_APP_ID")) {
            wechat_circle?.visibility = View.GONE
            we_chat?.visibility = View.GONE
            wechat_circle?.setOnClickListener(null)
            we_chat?.setOnClickListener(null)
        } else {
            wechat_circle?.visibility = View.VISIBLE
            // The moments-style share button starts checked, matching the share type set at the
            // end of onCreate.
            wechat_circle?.isChecked = true
            we_chat?.visibility = View.VISIBLE
            wechat_circle?.setOnClickListener {
                updateShareButtons(2)
                if ((wechat_circle as CheckableImageButton).isChecked) {
                    livePrepareConfig?.shareType = R.id.menu_share_weixin_circle
                    prefs.putInt("key_last_share_live_type", R.id.menu_share_weixin_circle)
                } else {
                    prefs.putInt("key_last_share_live_type", -1)
                    livePrepareConfig?.shareType = -1
                }
            }
            we_chat?.setOnClickListener {
                updateShareButtons(3)
                if ((we_chat as CheckableImageButton).isChecked) {
                    livePrepareConfig?.shareType = R.id.menu_share_weixin
                    prefs.putInt("key_last_share_live_type", R.id.menu_share_weixin)
                } else {
                    prefs.putInt("key_last_share_live_type", -1)
                    livePrepareConfig?.shareType = -1
                }
            }
        }
        // The selected state of try_start_mode is read only in startRecording, to pick the limit
        // type.
        try_start_mode?.setOnClickListener {
            try_start_mode?.isSelected = !(try_start_mode?.isSelected ?: false)
        }
        // Only the first tap in each 2000 ms window gets through. Each tap that does toggles solo
        // mode, and turning it off also cancels the server call through resetSoloMode.
        RxViews.clicks(mi_liao_mode)
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: Any) {
                        if (mi_liao_mode.isSelected) {
                            resetSoloMode()
                        } else {
                            mi_liao_mode.isSelected = true
                            YZBApplication.getApp().setForeground(true)
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }

                })
        mi_liao_price?.text = getString(R.string.solo_price_every_minute, soloPrice)
        // A chosen price becomes soloPrice and is saved under the same key that initializes
        // soloPrice next time. It also updates the badge count and the price label.
        change_mi_liao_price?.setOnClickListener {
            DialogUtils.showSetSoloPriceDialog(this, soloPrice, 0, object : IndexCallback {

                override fun onIndex(index: Int) {
                    soloPrice = index
                    AppPrefs.peekInstance().putInt("key_last_set_solo_price", index)
                    YZBApplication.getApp().setBadgeCount(index)
                    mi_liao_price?.text = getString(R.string.solo_price_every_minute, index)
                }
            })
        }
        beauty_btn?.setOnClickListener {
            showBeautyFragment()
        }
        living_start_settings?.setOnClickListener {
            setBeautyVisible(false)
        }

        // Confirmation shown before the user turns location off. Confirming only relabels the
        // button; it does not change system settings.
        val builder = AlertDialog.Builder(this)
        builder.setTitle("提示")
        builder.setMessage("关闭定位后，可能会减少直播间观看人数，确认关闭吗？")
        builder.setPositiveButton("确认") { _, _ ->
            closeLocationDialog.dismiss()
            locate_text_btn?.text = "定位关闭"
        }
        builder.setNegativeButton("取消") { _, _ ->
            closeLocationDialog.dismiss()
        }
        // The dialog is not cancelable, so back is handled here and dismisses it on key-up only.
        builder.setOnKeyListener { _, keyCode, event ->

            if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
                closeLocationDialog.dismiss()
                true
            } else {
                false
            }
        }
        builder.setCancelable(false)
        closeLocationDialog = builder.create()
        // If the label shows location off, tapping re-runs the permission and provider check. With
        // location shown but both providers off, it opens system location settings. Otherwise it
        // asks for confirmation before turning location off.
        locate_text_btn?.setOnClickListener {
            if (TextUtils.equals("定位关闭", locate_text_btn.text)) {
                checkLocationPermission()
            } else {
                val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                if (!network && !gps) {
                    val intent = Intent()
                    // 打开系统定位设置页
                    intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Result code 607 comes back to onActivityResult, which re-runs
                    // checkLocationPermission.
                    this@StartLivingSettingActivity.startActivityForResult(intent, 607)
                } else {
                    if (!closeLocationDialog.isShowing) {
                        closeLocationDialog.show()
                    }

                }
            }
        }
        // Network requests start only after every view and the config exist, since their callbacks
        // write to both.
        loadLivePrepare()
        loadTopics()
        watchNetwork()
        livePrepareConfig?.shareType = R.id.menu_share_weixin_circle
        // Starts every visit with solo mode off, which also sends a cancel request for the
        // config's vid.
        resetSoloMode()
    }

    // Unregisters the network callback so it no longer updates this activity, then releases the
    // renderer before the streamer it was built on.
    override fun onDestroy() {
        super.onDestroy()
        networkCallback?.let {
            (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
        }
        networkCallback = null
        renderManager?.release()
        streamer?.release()
    }

    // Stops sensor updates and the camera preview, and switches the streamer to dummy audio while
    // the screen is hidden; onResume reverses each step.
    override fun onPause() {
        super.onPause()
        accelerometer?.stop()
        streamer?.onPause()
        streamer?.stopCameraPreview()
        streamer?.setUseDummyAudioCapture(true)
    }

    // Code 4 comes from startCameraIfPermitted and code 1111 from checkLocationPermission. Each
    // returns early when any permission was refused.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // After a full grant it looks up the location if the network provider is on, then
            // starts the preview and records the camera facing, since onResume's earlier check had
            // failed.
            4 -> {
                for (result in grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        return
                    }
                }
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    requestLocation()
                } else {
                    locate_text_btn?.text = "定位关闭"
                }
                streamer?.startCameraPreview()
                livePrepareConfig?.setIsUseFrontCamera(streamer!!.isFrontCamera)
            }
            // Only the network provider is checked here; with just GPS on, the label shows
            // location off.
            1111 -> {
                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        return
                    }
                }
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    requestLocation()
                } else {
                    locate_text_btn?.text = "定位关闭"
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        accelerometer?.start()
        streamer?.onResume()
        streamer?.setUseDummyAudioCapture(false)
        // Preview restarts only when camera, audio and coarse location are granted; otherwise the
        // permission request runs, once per screen.
        startCameraIfPermitted()
    }

    // Toggles the share button for the given type (1 to 4) and unchecks the other three, so at
    // most one stays checked. For example, with the moments-style button checked, type 2 unchecks
    // it, and no share type remains.
    private fun updateShareButtons(checkedShareType: Int) {

        when (checkedShareType) {
            1 -> {
                qq?.isChecked = !(qq?.isChecked ?: false)
                wechat_circle?.isChecked = false
                we_chat?.isChecked = false
                wei_bo?.isChecked = false
            }
            2 -> {
                qq?.isChecked = false
                wechat_circle?.isChecked = !(wechat_circle?.isChecked ?: false)
                we_chat?.isChecked = false
                wei_bo?.isChecked = false
            }
            3 -> {
                qq?.isChecked = false
                wechat_circle?.isChecked = false
                we_chat?.isChecked = !(we_chat?.isChecked ?: false)
                wei_bo?.isChecked = false
            }
            4 -> {
                qq?.isChecked = false
                wechat_circle?.isChecked = false
                we_chat?.isChecked = false
                wei_bo?.isChecked = !(wei_bo?.isChecked ?: false)
            }

        }
    }

    // Remembers the tapped topic and highlights it; the choice is applied only when the popup's
    // done button is pressed.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        labelAdapter.getItem(position)?.let {
            selectedTopic = it
        }
        labelAdapter.setSelectedPosition(position)
    }

    // Ensures the runtime permission dialog from startCameraIfPermitted is requested at most once
    // per activity instance, however many times onResume runs.
    private var permissionRequested = false

    // Starts the preview only when camera, audio and coarse location are all granted. Otherwise it
    // asks once for a wider set of permissions, whose result comes back as code 4.
    private fun startCameraIfPermitted() {
        var permissionGranted = true
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION)
        for (per in permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, per)) {
                permissionGranted = false
                break
            }
        }
        if (permissionGranted) {
            streamer?.startCameraPreview()
            livePrepareConfig?.setIsUseFrontCamera(streamer!!.isFrontCamera)
        } else {
            // Below Android M, permissions cannot be requested at runtime, so only a toast is
            // shown.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Toast.makeText(this, "No CAMERA or AudioRecord permission, please check", Toast.LENGTH_LONG).show()
            } else if (!permissionRequested) {
                permissionRequested = true
                ActivityCompat.requestPermissions(this, arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE
                ), 4)
            }
        }
    }

    // Turns a location into a short place name. It prefers the sub-admin area of the first
    // Geocoder result, falls back to its locality, and returns 中国 when the lookup fails or yields
    // nothing. For example, a result with no sub-admin area and locality "Chengdu" returns
    // "Chengdu".
    private fun resolveAddress(location: Location): String {
        var addressLine = ""
        try {
            val geocoder = Geocoder(this, Locale.getDefault())
            val results = geocoder.getFromLocation(location.latitude, location.longitude, 1)!!
            if (results.isNotEmpty()) {
                " --> ${results[0]}"
                addressLine = if (results[0].subAdminArea != null)
                    results[0].subAdminArea
                else ""
                "addressLine --> $addressLine"
                if (addressLine == "" && results[0].locality != null) {
                    addressLine = results[0].locality
                }
            }

            // Removes any literal "null" text from the chosen name; if that leaves it empty, the
            // fallback below applies.
            addressLine = addressLine.replace("null", "", ignoreCase = false)
            "addressLine11 --> $addressLine"

        } catch (e: Exception) {
            e.printStackTrace()
            addressLine = "中国"
        }
        if (addressLine.isEmpty()) {
            addressLine = "中国"
        }
        return addressLine
    }

    // Passed to ShareUtils.createPhotoSheet in onCreate.
    companion object {
        private const val FACE_MODE_FRONT = 1
        private const val PIC_SHOW_MODE = 0
    }
}
