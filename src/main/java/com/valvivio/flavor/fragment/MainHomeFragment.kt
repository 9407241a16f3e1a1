/*
 * Builds a two-page home screen in a ViewPager with a tab strip, plus a list/grid toggle, a search
 * button and a start-live button. The toggle's checked state becomes a span count of 2 or 1. That
 * count is saved in shared preferences under KEY_SPAN_COUNT, restored when the view is created,
 * and passed to adapter item 1. The start-live popup offers live or publish, and either choice
 * first asks the server for live authorization in checkLiveAuth. checkLiveAuth then opens a
 * certification web page, shows a certification dialog, or calls handleLiveAction.
 * handleLiveAction requests permissions, records the camera and audio results in shared fields,
 * and opens the next screen only when both were granted.
 */
package com.valvivio.flavor.fragment

import com.valvivio.flavor.activity.StartLivingSettingActivity
import com.valvivio.video.activity_new.activity.userInfo.PulishDynamicActivity
import com.valvivio.video.mvp.activity.ShootVideoActivity
import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatImageButton
import androidx.viewpager.widget.ViewPager
import com.prirara.renrovia.R.id as ViewIds
import com.brivatix.ui.view.FuRongTabLayout
import com.google.android.material.tabs.TabLayout
import com.prirara.renrovia.R
import com.valvivio.flavor.adapter.page.MainCommonPagerAdapter
import com.valvivio.video.activity.WebViewActivity
import com.brivatix.video.activity_new.SearchActivity
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.video2.LiveAuth
import com.valvivio.video.utils.DialogUtils
import com.valvivio.video.utils.ToastUtils
import com.valvivio.video.utils.permission.PermissionRequester2
import com.valvivio.video.utils.permission.PermissionResult
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import json.callback.StatusCodeCallback
import popup.StartLivePopup
import app.chat.AppPrefs
import app.net.ApiHelper

class MainHomeFragment : BaseFragment() {
    /**
     * Shared by both permission flows in handleLiveAction: the per-result consumer writes these
     * flags and the completion action reads them.
     */
    private var cameraGranted = false
    private var audioGranted = false
    /**
     * Replaced only when it is null or not showing, so repeated denials never stack a second tips
     * dialog over a visible one.
     */
    private var permissionDialog: Dialog? = null
    /**
     * Created on first need and reused for every later publish attempt by an uncertified user.
     */
    private var certificationDialog: Dialog? = null
    private lateinit var pagerAdapter: MainCommonPagerAdapter
    private var containerView: ViewGroup? = null
    /**
     * Preferences file named after the package; in this class it holds only KEY_SPAN_COUNT.
     */
    private val    preferences = YZBApplication.getApp().getSharedPreferences(YZBApplication.getApp().getPackageName(), Context.MODE_PRIVATE)
    /**
     * Built on the first start-live click and kept, so later clicks reuse the same popup and
     * listener.
     */
    var startLivePopup: StartLivePopup? = null

    /**
     * Calls hideGuide only if adapter item 0 is a MainHomeHotFragment; otherwise the safe cast
     * yields null and nothing happens.
     */
    private fun pauseHotFragment() {
        (pagerAdapter.getItem(0) as? MainHomeHotFragment)?.hideGuide()
    }

    private fun resumeHotFragment() {
        (pagerAdapter.getItem(0) as? MainHomeHotFragment)?.showGuide()
    }

    /**
     * Returns 2 only when the toggle exists and is checked. It returns 1 when the toggle is
     * unchecked, missing, or the view is not created yet.
     */
    fun getSpanCount(): Int = if (view?.findViewById<CheckBox>(ViewIds.ib_switch_list_mode)?.isChecked == true) 2 else 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate, before any view exists, so the lateinit adapter is ready for
        // onViewCreated and for the pause and hide callbacks. The titles list is parallel to the
        // fragments list: follow at index 0, the hot list at index 1.
        pagerAdapter = MainCommonPagerAdapter(childFragmentManager).apply {
            fragments = arrayListOf(MainFollowFollowFragment.newInstance(), MainHomeHotFragment.newInstance())
            titles = arrayListOf(getString(R.string.follow), getString(R.string.timeline_item_title_now))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        containerView = container
        return inflater.inflate(R.layout.fragment_main_home, container, false)
    }

    override fun onHiddenChanged(hidden: Boolean)
    {
        super.onHiddenChanged(hidden)
        ("onHiddenChanged(" + hidden + ")")
        if (hidden)
        {
            pauseHotFragment()
        }
        else
        {
            // When the fragment becomes visible again, the guide is restored only in two-column
            // mode; in one-column mode it stays hidden.
            if (2 == getSpanCount())
            {
                resumeHotFragment()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        pauseHotFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The double-bang throws if the layout lacks the tab strip, so the layout must contain it.
        // Registering it with the view lifecycle ties the tab strip to this view's lifetime, not
        // to the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(view.findViewById<FuRongTabLayout>(ViewIds.furong_tab_layout)!!)
        view.findViewById<FuRongTabLayout>(ViewIds.furong_tab_layout)?.apply {
            setupWithViewPager(view.findViewById<ViewPager>(ViewIds.view_pager))
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The list-mode toggle is hidden on the first tab and visible on every other
                    // tab.
                    view.findViewById<CheckBox>(ViewIds.ib_switch_list_mode)?.visibility = if (tab?.position == 0) View.GONE else View.VISIBLE
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })

        }
        view.findViewById<ViewPager>(ViewIds.view_pager)?.adapter = pagerAdapter
        // Opens on index 1, the second tab, so the screen starts on the hot list.
        view.findViewById<ViewPager>(ViewIds.view_pager)!!.setCurrentItem(1)
        view.findViewById<CheckBox>(ViewIds.ib_switch_list_mode)?.apply {
            // Both listener arguments are ignored; the count is re-read through getSpanCount,
            // saved, and passed to adapter item 1 if that item is a MainHomeHotFragment.
            setOnCheckedChangeListener { _, _ ->
                val spanCount = getSpanCount()
                preferences.edit().putInt("KEY_SPAN_COUNT", spanCount).apply()
                (pagerAdapter.getItem(1) as? MainHomeHotFragment)?.changeSpanCount(spanCount)
            }
        }
        view.findViewById<AppCompatImageButton>(ViewIds.ib_search)?.apply {
            setOnClickListener {
                startActivity(Intent(activity, SearchActivity::class.java))
            }
        }
        view.findViewById<AppCompatImageButton>(ViewIds.ib_start_live)!!.setOnClickListener {
            // On the first click the popup is created and shown at once. On later clicks the check
            // below shows it again only if it is not already visible.
            if (startLivePopup == null) {
                startLivePopup = StartLivePopup(context!!).apply {
                    setListener(object : StartLivePopup.Listener {
                        override fun onLive() {
                            checkLiveAuth(1)
                            startLivePopup?.dismiss()
                        }

                        override fun onPublish() {
                            checkLiveAuth(4)
                            startLivePopup?.dismiss()
                        }
                    })
                }?.apply {
                    showAt(view.findViewById<AppCompatImageButton>(ViewIds.ib_start_live)!!)
                }
            }
            if (startLivePopup?.isShowing == false) {
                startLivePopup?.showAt(view.findViewById<AppCompatImageButton>(ViewIds.ib_start_live)!!)
            }
        }
        // The listener above is already attached, so restoring the state can trigger it. A saved 2
        // checks the box, which fires the listener, re-saves 2 and sends 2 to the hot page. A
        // saved 1 or a missing key leaves the box unchecked, so no callback fires.
        val spanCount = preferences.getInt("KEY_SPAN_COUNT", 1)
        view.findViewById<CheckBox>(ViewIds.ib_switch_list_mode)?.isChecked = 2 == spanCount

    }


    /**
     * Action 1 means live and 4 means publish. Only certification == 2 reaches handleLiveAction,
     * and only the live path passes qualification. A null response body shows the
     * permission-failure toast.
     */
    private fun checkLiveAuth(action: Int) {
        ApiHelper.getLiveAuth(this, action, object : StatusCodeCallback<LiveAuth>() {
            override fun onLotusError(errorCode: Int, errorMsg: String?) {
                super.onLotusError(errorCode, errorMsg)
                // The server's error message is shown to the user as-is.
                ToastUtils.showToast(context, errorMsg)
            }

            override fun onSuccess(response: com.lzy.okgo.model.Response<LiveAuth>?) {
                val liveAuth = response?.body()

                if (liveAuth != null) {
                    if (liveAuth.certification == 2) {
                        if (action == 1) {
                            handleLiveAction(1, liveAuth.qualification)
                        } else if (action == 4) {
                            handleLiveAction(4)
                        }
                    } else {
                        when (action) {
                            1 -> {
                                // The certification page opens only when the stored URL is
                                // non-empty; otherwise the click does nothing. The session id is
                                // appended as a query parameter.
                                val anchorCertificationUrl = AppPrefs.peekInstance().getString("anchor_authentication", "")
                                if (anchorCertificationUrl != null && anchorCertificationUrl.isNotEmpty()) {
                                    val url = anchorCertificationUrl + "?sessionid=" + YZBApplication.getStoredString()
                                    val intent = Intent(activity, WebViewActivity::class.java).apply {
                                        putExtra("extra_title", "直播认证")
                                        putExtra("extra_key_url", url)
                                    }
                                    startActivity(intent)
                                }
                            }
                            4 -> {
                                if (certificationDialog == null) {
                                    certificationDialog = DialogUtils.createFlavorCertificationDialog(activity)
                                }
                                // An already-showing dialog is dismissed and shown again, so every
                                // publish attempt re-presents it.
                                if (certificationDialog!!.isShowing) {
                                    certificationDialog?.dismiss()
                                }
                                certificationDialog?.show()
                            }
                        }
                    }
                }  else
                {
                    ToastUtils.showToast(context, context?.getString(R.string.permission_fail_hint))
                }
            }
        })
    }

    // action 1 starts a live broadcast, 3 shoots a video, 4 publishes a dynamic post
    private fun handleLiveAction(action: Int, qualification: Int = -1) {
        // Stops early if the fragment is detached, because every branch below needs the activity.
        activity ?: return
        when (action) {
            1 -> {
                when {
                    // Any qualification other than 2, including the default -1, sends the user to
                    // the certification page instead of the permission request.
                    qualification != 2 -> {
                        val anchorCertificationUrl = AppPrefs.peekInstance().getString("anchor_authentication", "")
                        if (anchorCertificationUrl != null && anchorCertificationUrl.isNotEmpty()) {
                            val url = anchorCertificationUrl + "?sessionid=" + YZBApplication.getStoredString()
                            val intent = Intent(activity, WebViewActivity::class.java).apply {
                                putExtra("extra_title", "直播认证")
                                putExtra("extra_key_url", url)
                            }
                            startActivity(intent)
                        }
                    }
                    else -> {
                        // Camera, audio and coarse location are requested, but only the camera and
                        // audio results are recorded. The location result never blocks starting
                        // the live screen.
                        PermissionRequester2(activity!!).permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION)
                            .subscribe(Consumer<PermissionResult> { t ->
                                t?.apply {
                                    if (permission == Manifest.permission.CAMERA) {
                                        cameraGranted = granted
                                    } else if (permission == Manifest.permission.RECORD_AUDIO) {
                                        audioGranted = granted
                                    }
                                }
                            }, LiveSettingPermissionErrorConsumer, Action {
                                if (cameraGranted && audioGranted) {
                                    // The live-tip flag is set before the settings screen opens.
                                    AppPrefs.peekInstance().putBoolean("key_show_live_tip", true)
                                    startActivity(Intent(activity!!, StartLivingSettingActivity::class.java))
                                } else {
                                    // The dialog names whatever is missing. If audio was granted,
                                    // only camera is named; if camera was granted, only audio. If
                                    // both were denied, the camera and audio strings are joined by
                                    // a comma and formatted into permission_audio_desc.
                                    val desc = when {
                                        audioGranted -> activity!!.getString(R.string.permission_camera)
                                        cameraGranted -> activity!!.getString(R.string.permission_audio)
                                        else -> "${activity!!.getString(R.string.permission_camera)},${activity!!.getString(R.string.permission_audio)}"
                                    }
                                    if (permissionDialog == null || permissionDialog?.isShowing == false) {
                                        permissionDialog = DialogUtils.createPermissionTipsDialog(activity, String.format(activity!!.getString(R.string.permission_audio_desc), desc))
                                        permissionDialog!!.show()
                                    }
                                }

                            })
                    }
                }
            }

            // Opens the video shooting screen directly, with no authorization or permission step.
            3 -> {
                startActivity(Intent(activity!!, ShootVideoActivity::class.java))
            }

            4 -> {
                // Uses the same permission flow as going live, but on success it opens the
                // dynamic-publishing screen and does not set the live-tip flag.
                PermissionRequester2(activity!!).permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(Consumer<PermissionResult> { t ->
                        t?.apply {
                            if (permission == Manifest.permission.CAMERA) {
                                cameraGranted = granted
                            } else if (permission == Manifest.permission.RECORD_AUDIO) {
                                audioGranted = granted
                            }
                        }
                    }, PublishPermissionErrorConsumer, Action {
                        if (cameraGranted && audioGranted) {
                            startActivity(Intent(activity!!, PulishDynamicActivity::class.java))
                        } else {
                            val desc = when {
                                audioGranted -> activity!!.getString(R.string.permission_camera)
                                cameraGranted -> activity!!.getString(R.string.permission_audio)
                                else -> "${activity!!.getString(R.string.permission_camera)},${activity!!.getString(R.string.permission_audio)}"
                            }
                            if (permissionDialog == null || permissionDialog?.isShowing == false) {
                                permissionDialog = DialogUtils.createPermissionTipsDialog(activity, String.format(activity!!.getString(R.string.permission_audio_desc), desc))
                                permissionDialog!!.show()
                            }
                        }

                    })

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all of its setup comes from onCreate and
         * onViewCreated.
         */
        fun newInstance(): MainHomeFragment = MainHomeFragment()
    }


    /**
     * Ignores errors. Under RxJava an error ends the stream without running the completion action,
     * so neither a screen nor a tips dialog appears.
     */
    private object PublishPermissionErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
        }

    }

    /**
     * Ignores errors on the live path. As with publishing, a failed request ends quietly with no
     * navigation and no dialog.
     */
    private object LiveSettingPermissionErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
        }

    }
}
