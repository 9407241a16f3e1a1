/*
 * Hosts a two-page pager of trends and rank pages, whose action button either checks authorization
 * or opens search, depending on the current page. onCreate builds the adapter once, onViewCreated
 * wires the tab layout, pager and button, and onTabSelected swaps the button icon to match. On
 * page 0 the button calls requestLiveAuth(4), which asks the server for the user's certification
 * state. When that state passes, startLiveFlow requests camera, audio and coarse-location
 * permissions and, on completion, opens the matching activity or a permission tip dialog. Both
 * dialogs live in fields, and onDestroyView dismisses and clears them.
 */
package com.valvivio.flavor.fragment

import com.valvivio.flavor.activity.StartLivingSettingActivity
import com.valvivio.video.mvp.activity.ShootVideoActivity
import com.valvivio.video.activity_new.activity.userInfo.PulishDynamicActivity
import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import json.callback.StatusCodeCallback
import app.net.ApiHelper
import app.chat.AppPrefs
import com.brivatix.ui.view.FuRongFollowTabLayout
import com.google.android.material.tabs.TabLayout
import com.lzy.okgo.model.Response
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

class MainFollowFragment : BaseFragment(), FuRongFollowTabLayout.TabSelectedListener {

    /**
     * Assigned in onCreate, which runs before onViewCreated hands it to the pager.
     */
    private lateinit var pagerAdapter: MainCommonPagerAdapter
    /**
     * Written per permission by startLiveFlow's result callback and read once the request
     * completes.
     */
    private var cameraGranted = false
    private var audioGranted = false
    /**
     * Replaced on each denied completion unless the current dialog is still showing.
     */
    private var permissionTipDialog: Dialog? = null
    /**
     * Built lazily on first need and reused afterwards.
     */
    private var liveTipDialog: Dialog? = null


    /**
     * type 1 is the live flow and 4 the publish-dynamic flow; the server result decides between
     * permission requests and certification prompts.
     */
    private fun requestLiveAuth(type: Int) {
        ApiHelper.getLiveAuth(this, type, object : StatusCodeCallback<LiveAuth>() {
            // After the default handling, the server's message is shown as a toast.
            override fun onLotusError(errorCode: Int, errorMsg: String?) {
                super.onLotusError(errorCode, errorMsg)
                ToastUtils.show(context, errorMsg)
            }

            override fun onSuccess(response: Response<LiveAuth>?) {
                // A null response or body falls through to the failure toast below.
                val auth = response?.body()
                if (auth != null) {
                    // Only certification 2 proceeds to permission requests; every other value
                    // takes the not-certified branch.
                    when (auth.certification) {
                        //通過
                        2 -> {
                            when (type) {
                                1 -> {
                                    // Type 1 forwards qualification so startLiveFlow can choose
                                    // between live setup and the auth page; type 4 keeps the
                                    // default -1.
                                    startLiveFlow(1, auth.qualification)
                                }
                                4 -> {
                                    startLiveFlow(4)
                                }
                            }
                        }
                        else -> {
                            when (type) {
                                1 -> {
                                    // Opens the URL stored under "anchor_authentication" with the
                                    // session id appended, so a stored URL U becomes
                                    // U?sessionid=S. If no URL is stored, nothing happens.
                                    val authenticationUrl = AppPrefs.peekInstance().getString("anchor_authentication", "")
                                    if (!authenticationUrl.isNullOrEmpty()) {
                                        val url = authenticationUrl + "?sessionid=" + YZBApplication.getStoredString()
                                        val intent = Intent(activity, WebViewActivity::class.java)
                                        intent.putExtra("extra_title", "直播认证")
                                        intent.putExtra("extra_key_url", url)
                                        startActivity(intent)
                                    }
                                }
                                4 -> {
                                    // If the dialog is already showing it is dismissed first, so
                                    // the dialog always ends up showing once.
                                    if (liveTipDialog == null) {
                                        liveTipDialog = DialogUtils.createFlavorCertificationDialog(activity)
                                    }
                                    if (liveTipDialog!!.isShowing) {
                                        liveTipDialog?.dismiss()
                                    }
                                    liveTipDialog?.show()
                                }
                            }
                        }
                    }
                } else {
                    // Shown when the call succeeds but yields no LiveAuth body.
                    ToastUtils.show(context, context?.getString(R.string.permission_fail_hint))
                }
            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The child fragment manager keeps the pages nested in this fragment. Titles are added in
        // the same order as fragments: index 0 is trends, index 1 is rank.
        val fragmentManager = childFragmentManager
        pagerAdapter = MainCommonPagerAdapter(fragmentManager)
        val fragments = ArrayList<Fragment>()
        fragments.add(MainTrendFragment.create())
        fragments.add(MainFollowRankListFragment.newInstance())
        val titles = ArrayList<String>()
        titles.add(getString(R.string.trends))
        titles.add(getString(R.string.rank))
        pagerAdapter.fragments = fragments
        pagerAdapter.titles = titles
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_follow, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tab layout observes this fragment's view lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(view.findViewById<FuRongFollowTabLayout>(R.id.furong_tab_layout)!!)
        // The same view id is looked up both as TabLayout and as FuRongFollowTabLayout. Linking
        // the tabs before the adapter is set lets the tab layout fill its tabs when the adapter is
        // assigned on the next line.
        view.findViewById<TabLayout>(R.id.furong_tab_layout)?.setupWithViewPager(view.findViewById(R.id.view_pager))
        view.findViewById<ViewPager>(R.id.view_pager)?.adapter = pagerAdapter
        // Tab selections arrive in onTabSelected, which keeps the button icon in step with the
        // page.
        view.findViewById<FuRongFollowTabLayout>(R.id.furong_tab_layout)?.setOnTabSelectedListener(this)
        view.findViewById<AppCompatImageButton>(R.id.ib_search)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Despite its name, ibSearch holds the pager. Page 0 (trends) leads to the publish
                // flow, and any other page opens search.
                val ibSearch = view.findViewById<ViewPager>(R.id.view_pager)
                if (ibSearch!!.currentItem == 0) {
                    requestLiveAuth(4)
                } else {
                    startActivity(Intent(activity, SearchActivity::class.java))
                }
            }
        })
    }

    /**
     * Page 0 shows the publish icon and page 1 the search icon, matching the click routing above;
     * other positions leave the icon unchanged.
     */
    override fun onTabSelected(position: Int) {
        when (position) {
            0 -> {
                view?.findViewById<AppCompatImageButton>(R.id.ib_search)?.setImageResource(R.mipmap.fu_trend_publish_btn_bg)
            }
            1 -> {
                view?.findViewById<AppCompatImageButton>(R.id.ib_search)?.setImageResource(R.mipmap.ic_home_tab_search_white)
            }
        }
    }

    // type: 1 start live, 3 shoot short video, 4 publish dynamic
    private fun startLiveFlow(type: Int, qualification: Int = -1) {
        // A detached fragment has no activity, so no request is made.
        if (activity == null) {
            return
        }
        // The callbacks are a consumer for each permission result, an error consumer, and a
        // completion Action that decides what to open.
        PermissionRequester2(activity!!)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(Consumer<PermissionResult> { permissionResult ->
                    permissionResult?.let {
                        // CAMERA writes cameraGranted and RECORD_AUDIO writes audioGranted; the
                        // ACCESS_COARSE_LOCATION result writes neither.
                        if (it.permission == Manifest.permission.CAMERA) {
                            cameraGranted = it.isGranted
                        } else if (it.permission == Manifest.permission.RECORD_AUDIO) {
                            audioGranted = it.isGranted
                        }
                    }
                }, ErrorIgnoringConsumer, Action {
                    // Only camera and audio are required; the location result is never checked.
                    if (cameraGranted && audioGranted) {
                        // Saved as true only when both required permissions are granted.
                        AppPrefs.peekInstance().putBoolean("key_show_live_tip", true)
                        when (type) {
                            1 -> {
                                // Only qualification 2 opens live setup. Any other value,
                                // including the default -1, goes to the auth page, built the same
                                // way as in requestLiveAuth.
                                if (qualification == 2) {
                                    val startLive = Intent(activity!!, StartLivingSettingActivity::class.java)
                                    startActivity(startLive)
                                } else {
                                    val authenticationUrl = AppPrefs.peekInstance().getString("anchor_authentication", "")
                                    if (!authenticationUrl.isNullOrEmpty()) {
                                        val url = authenticationUrl + "?sessionid=" + YZBApplication.getStoredString()
                                        val intent = Intent(activity, WebViewActivity::class.java)
                                        intent.putExtra("extra_title", "直播认证")
                                        intent.putExtra("extra_key_url", url)
                                        startActivity(intent)
                                    }
                                }
                            }
                            4 -> {
                                startActivity(Intent(activity!!, PulishDynamicActivity::class.java))
                            }
                            3 -> {
                                val intent = Intent(activity!!, ShootVideoActivity::class.java)
                                startActivity(intent)
                            }
                            else -> {
                            }
                        }
                    } else {
                        // Lists the denied permissions: both denied gives camera and audio joined
                        // by a comma, otherwise only the single one denied. The else branch means
                        // audio was granted and camera was not.
                        val isPermissionGranted: String = when {
                            !audioGranted && !cameraGranted -> activity!!.getString(R.string.permission_camera) + "," + activity!!.getString(R.string.permission_audio)
                            !audioGranted -> activity!!.getString(R.string.permission_audio)
                            else -> activity!!.getString(R.string.permission_camera)
                        }

                        // If a tip dialog is already showing, it is left alone and no second
                        // dialog is stacked on it.
                        if (permissionTipDialog != null && permissionTipDialog!!.isShowing) {
                            return@Action
                        }
                        //拒绝
                        permissionTipDialog = DialogUtils.createPermissionTipsDialog(activity, String.format(activity!!.getString(R.string.permission_audio_desc), isPermissionGranted))
                        permissionTipDialog!!.show()
                    }
                })
    }

    override fun onDestroyView() {
        // Both dialogs are dismissed and cleared before the view goes away, so the next view
        // builds fresh ones.
        permissionTipDialog?.dismiss()
        permissionTipDialog = null
        liveTipDialog?.dismiss()
        liveTipDialog = null
        super.onDestroyView()
    }

    /**
     * Error handler for the permission request; it discards the throwable, so failures show
     * nothing.
     */
    private object ErrorIgnoringConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(t: Throwable) {
        }
    }

    companion object {
        /**
         * Returns a new fragment with no arguments; all setup happens in onCreate and
         * onViewCreated.
         */
        fun create(): MainFollowFragment {
            return MainFollowFragment()
        }
    }

}
