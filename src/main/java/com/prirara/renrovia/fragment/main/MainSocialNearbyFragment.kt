/*
 * Shows a paged list of nearby social entries, fetched with the device coordinates and the current
 * filter values, inside a pull-to-refresh layout. The view setup, onResume, the permission
 * callbacks and both settings-screen launchers lead into initLayout or autoRefresh, which use
 * isSupportLocation (permission plus GPS) to show either the list or the permission prompt. A
 * refresh resets nextPage to 0 and replaces the data through updateData, while load-more continues
 * from the page number the server returned and appends through setItems. nextPage is state shared
 * by both requests, and mViewBinding must be inflated before any of these paths touch the views.
 */
package com.prirara.renrovia.fragment.main

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.CustomCenterDialog
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.LocationUtil
import com.renrovia.common.util.LoginHelper
import com.renrovia.common.util.ToastUtil
import com.renrovia.network.bean.PageEntity
import com.renrovia.network.bean.SocialEntity
import com.renrovia.network.repository.hibi.FriendRepository
import com.garnetro.permissionslibrary.listener.OnRequestPermissionsListener
import com.prirara.renrovia.databinding.FragmentMainSocialNearbyBinding
import permission.PermissionManager
import com.scwang.smart.refresh.layout.api.RefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class MainSocialNearbyFragment : MainSocialBaseFragment(), OnRefreshLoadMoreListener {

    /**
     * Filled from the last known location in initLayout and in the zero-coordinate branch of
     * onRefresh; both requests read their coordinates from LocationUtil instead.
     */
    private var location: Location? = null
    /**
     * Page index sent by onLoadMore; onRefresh sets it to 0 and every successful response
     * overwrites it with the server's next value.
     */
    private var nextPage: Int = 0
    private lateinit var mViewBinding: FragmentMainSocialNearbyBinding
    /**
     * Guards getRecyclerView, because reading the lateinit mViewBinding before onCreateView would
     * throw UninitializedPropertyAccessException.
     */
    private var viewCreated: Boolean = false

    /**
     * Launched from the location-settings dialog; whatever the result, initLayout runs again so
     * the prompt or list matches whether GPS is now on. Registered as a property initializer, so
     * registration happens before the fragment is created, as the Activity Result API requires.
     */
    private val locationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        AppLogger.debug(TAG, "mRequestLocationEnabledRegisterForActivityResult  it = $it")
        initLayout()
    }

    /**
     * Same pattern for the app settings screen opened after the permission was denied; returning
     * re-evaluates the layout.
     */
    private var permissionResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        AppLogger.debug(TAG, "mRequestLocationPermissionResultLauncher  it = $it")
        initLayout()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        AppLogger.debug(TAG, "onRefresh($refreshLayout)")
        AppLogger.debug(
            TAG,
            "mLongitude = ${LocationUtil.mLongitude}  mLatitude = ${LocationUtil.mLatitude}"
        )
        // Ending the refresh here keeps the pull-down spinner from hanging when permission or GPS
        // is missing.
        if (!isSupportLocation()) {
            refreshLayout.finishRefresh()
            return
        }

        val longitude = LocationUtil.mLongitude
        val latitude = LocationUtil.mLatitude
        // A position of exactly zero for both coordinates is treated as unknown. The refresh ends
        // without a request and only reads the last known location.
        if (longitude.compareTo(0) == 0 && latitude.compareTo(0) == 0) {
            location = LocationUtil.getLastLocation(EVBaseNetworkClient.appContext)
            refreshLayout.finishRefresh()
            return
        }

        // Requests the first page; the success handler then stores the server's next page for
        // onLoadMore.
        nextPage = 0

        FriendRepository.fetchSocialList(
            FriendRepository.FriendListType.NEARBY,
            nextPage,
            PAGE_SIZE,
            getGenderId(),
            getAgeId(),
            longitude,
            latitude
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<PageEntity<SocialEntity>, Any?>() {

                override fun onSuccess(response: PageEntity<SocialEntity>) {
                    // The server decides the next index, for example a request for page 0 might
                    // return next = 1.
                    nextPage = response.next
                    AppLogger.debug(TAG, "onRefresh size = ${response.list?.size}")
                    updateData(response.list)
                    // Load-more is enabled only after a full page: 20 items enable it, 13 or a
                    // null list disable it.
                    mViewBinding.refreshView.setEnableLoadMore((response.list?.size ?: 0) >= PAGE_SIZE)
                    mViewBinding.refreshView.finishRefresh()
                }

                // Failure and error end the refresh as unsuccessful and show the same retry toast;
                // only onError logs the cause.
                override fun onFail(failResponse: FailResponse<Any?>?) {
                    mViewBinding.refreshView.finishRefresh(false)
                    ToastUtil.show(EVBaseNetworkClient.appContext, "刷新失败，请下拉重试")
                }

                override fun onError(thr: Throwable) {
                    AppLogger.debug(TAG, "onRefresh error = $thr")
                    mViewBinding.refreshView.finishRefresh(false)
                    ToastUtil.show(EVBaseNetworkClient.appContext, "刷新失败，请下拉重试")
                }
            })
    }

    /**
     * Unlike onRefresh, this neither rechecks location support nor skips zero coordinates, and it
     * appends results instead of replacing them.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        AppLogger.debug(TAG, "onLoadMore($refreshLayout)")
        FriendRepository.fetchSocialList(
            FriendRepository.FriendListType.NEARBY,
            nextPage,
            PAGE_SIZE,
            getGenderId(),
            getAgeId(),
            LocationUtil.mLongitude,
            LocationUtil.mLatitude
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<PageEntity<SocialEntity>, Any?>() {

                override fun onSuccess(response: PageEntity<SocialEntity>) {
                    nextPage = response.next
                    val list = response.list
                    AppLogger.debug(TAG, "onLoadMore size = ${response.list?.size}")
                    // Three cases: null or empty adds nothing and stops further loads; a short
                    // page, say 7 items, is added and then stops loads; a full 20 is added and
                    // keeps loading enabled.
                    if (list == null || list.isEmpty()) {
                        mViewBinding.refreshView.finishLoadMoreWithNoMoreData()
                    } else if (PAGE_SIZE > list.size) {
                        setItems(list)
                        mViewBinding.refreshView.finishLoadMoreWithNoMoreData()
                    } else {
                        setItems(list)
                        mViewBinding.refreshView.finishLoadMore(true)
                    }
                }

                // nextPage is left unchanged on failure, so the next load-more asks for the same
                // page again.
                override fun onFail(failResponse: FailResponse<Any?>?) {
                    mViewBinding.refreshView.finishLoadMore(false)
                }

                override fun onError(thr: Throwable) {
                    mViewBinding.refreshView.finishLoadMore(false)
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.debug(TAG, "onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mViewBinding = FragmentMainSocialNearbyBinding.inflate(inflater)
        AppLogger.debug(TAG, "onCreateView")
        viewCreated = true
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppLogger.debug(TAG, "onViewCreated")

        // Load-more stays off until a refresh returns a full page, so the first request always
        // goes through onRefresh with page 0.
        mViewBinding.refreshView.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setOnRefreshLoadMoreListener(this@MainSocialNearbyFragment)
        }

        mViewBinding.btnRequestLocPerm.setOnClickListener {
            requestLocationPermission()
        }

        // Sets visibility of the prompt and list before onResume triggers the first automatic
        // refresh.
        initLayout()
    }

    override fun getRecyclerView(): RecyclerView? {
        return if (viewCreated) {
            mViewBinding.recyclerView
        } else {
            null
        }
    }

    /**
     * The prompt button shows whenever permission or GPS is missing. If permission is already
     * held, the dialog sends the user to the location settings; otherwise the runtime permission
     * request runs.
     */
    private fun requestLocationPermission() {
        AppLogger.debug(TAG, "requestLocationPermission()")
        if (LocationUtil.hasPermission(EVBaseNetworkClient.appContext)) {
            CustomCenterDialog.Builder(childFragmentManager)
                .setMessage("请到设置中开启定位功能")
                .setFirstButton("取消") { dialog -> dialog.dismiss() }
                .setSecondButton("去开启") { dialog ->
                    locationSettingsLauncher.launch(LocationUtil.locationSettingsIntent())
                    dialog.dismiss()
                }
                .build().show()
            return
        }

        // Requests fine and coarse location together under request code 0.
        PermissionManager.requestPermissions(
            0,
            arrayOf(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
            ),
            object : OnRequestPermissionsListener {

                override fun onPermissionsAuthorized(requestCode: Int, permissions: ArrayList<String>) {
                    AppLogger.debug(TAG, "请求权限通过了")
                    initLayout()
                }

                // For a denial the system will no longer prompt again, the dialog offers the app
                // settings screen, and permissionResultLauncher re-runs initLayout on return.
                override fun onPermissionsDeniedWithIgnore(requestCode: Int, lacksPermissions: ArrayList<String>) {
                    CustomCenterDialog.Builder(childFragmentManager)
                        .setMessage("请到设置中开启定位权限")
                        .setFirstButton("取消") { dialog -> dialog.dismiss() }
                        .setSecondButton("去设置") { dialog ->
                            permissionResultLauncher.launch(LoginHelper.getAppSettingsIntent(requireContext()))
                            dialog.dismiss()
                        }
                        .build().show()
                }

                // Only logs, so the permission prompt stays visible and the user can tap the
                // button again.
                override fun onPermissionsNoAuthorization(requestCode: Int, lacksPermissions: ArrayList<String>) {
                    AppLogger.debug(TAG, "onPermissionsNoAuthorization()")
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        AppLogger.debug(TAG, "onResume()")
        // Runs on every resume, including the return from either settings screen, so the list
        // reloads from page 0 each time.
        autoRefresh()
    }

    private fun autoRefresh() {
        AppLogger.debug(TAG, "autoRefreshNoAnimation()")
        // autoRefresh on the layout reaches onRefresh through the listener, which checks support
        // once more.
        if (isSupportLocation()) {
            mViewBinding.refreshView.autoRefresh()
        }
    }

    private fun initLayout() {
        AppLogger.debug(TAG, "initLayout()")
        val isSupport = isSupportLocation()
        // The permission prompt and the list are mutually exclusive: exactly one is visible.
        mViewBinding.clNoLocPerm.visibility = if (isSupport) View.GONE else View.VISIBLE
        mViewBinding.recyclerView.visibility = if (isSupport) View.VISIBLE else View.GONE
        if (isSupport) {
            location = LocationUtil.getLastLocation(EVBaseNetworkClient.appContext)
        }
    }

    /**
     * Any exception thrown by LocationUtil is printed and reported as false, so the fragment shows
     * the prompt rather than failing.
     */
    private fun isSupportLocation(): Boolean {
        AppLogger.debug(TAG, "isSupportLocation()")
        var ret = false
        try {
            val context: Context = EVBaseNetworkClient.appContext

            ret = LocationUtil.hasPermission(context) && LocationUtil.isGpsEnabled(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret
    }

    override fun onFilterChanged(key: String?, value: String?) {
        AppLogger.debug(TAG, "onFilter($key, $value)")
        // A filter change reloads from page 0 through onRefresh, which picks up the new
        // getGenderId and getAgeId values.
        mViewBinding.refreshView.autoRefresh()
    }

    companion object {
        private val TAG = MainSocialNearbyFragment::class.java.simpleName

        /**
         * Used both as the requested page size and as the threshold that decides whether more
         * pages are expected.
         */
        private const val PAGE_SIZE = 20

        fun newInstance(): MainSocialNearbyFragment {
            return MainSocialNearbyFragment()
        }
    }

    /**
     * Returns the class simple name, the same string as TAG.
     */
    override fun getPageKey(): String {
        return MainSocialNearbyFragment::class.java.simpleName
    }
}
