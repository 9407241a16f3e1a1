/*
 * Shows the signed-in user's "mine" page: a profile header, a server-supplied list of entries,
 * fixed entry rows, a bind-phone banner and a share sheet. refreshData runs three independent
 * loads (user info, the entry list and the phone-bind check) from onViewCreated, onResume and
 * onHiddenChanged when the fragment is shown again. Each of these streams uses
 * takeUntil(viewDestroyed), so results that arrive after onDestroyView are dropped. The list
 * response has its task entry removed into taskItem for mine_item_1, and the adapter gets the
 * remaining entries, whose clicks route by URL scheme to openLink or openRoute.
 */
package com.valvivio.flavor.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cocosw.bottomsheet.BottomSheet
import com.brivatix.network.bean.PersonalListInfo
import com.brivatix.network.bean.PersonalListItemEntity
import com.renrovia.network.bean.UserInfoEntity
import com.brivatix.network.enum_.UserInformationType
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.github.mzule.activityrouter.router.Routers
import com.prirara.renrovia.R
import com.valvivio.flavor.activity.BaseFuRongActivity
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.flavor.adapter.data.MainMinePersonalListAdapter
import com.valvivio.flavor.view.BindPhoneTipView
import com.prirara.renrovia.activity.NobleCenterActivity
import com.valvivio.video.activity.SettingActivity
import com.brivatix.video.activity_new.MyFansGroupActivity
import com.prirara.renrovia.activity.user.center.UserCenterActivity
import com.valvivio.video.activity_new.activity.message.UserGuardActivity
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.utils.BrowserLauncher
import com.valvivio.video.utils.DialogUtils
import com.valvivio.video.utils.FileConstants
import com.valvivio.video.utils.ShareMenuUtils
import com.valvivio.video.utils.ShareUtils
import com.valvivio.video.utils.UserHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.account.AccountApi
import app.chat.AppPrefs
import app.live.share.content.ShareParams
import app.common.StringUtils
import com.valvivio.video.utils.ToastUtils
import app.network.BaseDataObserver
import app.network.BaseObserver
import app.login.LoginCache
import app.repository.UserRepository
import java.io.File
import java.net.URI
import androidx.fragment.app.Fragment

/**
 * Each accessor below calls findViewById on the fragment's current view every time it is read. It
 * returns null when no view exists, so calls through it do nothing before onCreateView or after
 * onDestroyView.
 */
private val Fragment.bind_phone_tip_view: com.valvivio.flavor.view.BindPhoneTipView? get() = view?.findViewById(R.id.bind_phone_tip_view)
private val Fragment.iv_main_mine_setting: android.widget.ImageView? get() = view?.findViewById(R.id.iv_main_mine_setting)
private val Fragment.iv_main_mine_share: android.widget.ImageView? get() = view?.findViewById(R.id.iv_main_mine_share)
private val Fragment.mine_item_1: com.brivatix.ui.view.MineItemView? get() = view?.findViewById(R.id.mine_item_1)
private val Fragment.mine_item_2: com.brivatix.ui.view.MineItemView? get() = view?.findViewById(R.id.mine_item_2)
private val Fragment.mine_item_3: com.brivatix.ui.view.MineItemView? get() = view?.findViewById(R.id.mine_item_3)
/**
 * Unlike the other accessors, this one uses requireView() and !!, so reading it without a view
 * throws instead of returning null. Read it only while the view exists.
 */
private val Fragment.mine_item_4: com.brivatix.ui.view.MineItemView get() = requireView().findViewById<com.brivatix.ui.view.MineItemView>(R.id.mine_item_4)!!
private val Fragment.personal_information_view: com.brivatix.video.view_new.PersonalInformationView? get() = view?.findViewById(R.id.personal_information_view)
private val Fragment.recycler_view: androidx.recyclerview.widget.RecyclerView? get() = view?.findViewById(R.id.recycler_view)
private val Fragment.scroll_view: androidx.core.widget.NestedScrollView? get() = view?.findViewById(R.id.scroll_view)

class MainMineFragment : BaseFragment(), OnItemClickListener,
    BindPhoneTipView.OnBindPhoneClickListener {
    // Despite the name, this holds the bind-phone dialog. showDialog creates it on its first call
    // and shows the same instance on later calls.
    private var shareDialog: Dialog? = null

    /**
     * 实名认证的url
     */
    private var certificationUrl: String? = null

    // Re-read from the "key_param_phone_bind" pref each time openLink or openCertification runs.
    // In openLink, "1" and "0" choose different branches.
    private var phoneBindFlag: String? = null

    // Looked up once, when the fragment is constructed, using the application context.
    private val userPrefs: AppPrefs = AppPrefs.getInstance(YZBApplication.getApp())

    /**
     * 个人界面的列表
     */
    private val personalListAdapter: MainMinePersonalListAdapter = MainMinePersonalListAdapter()

    // Built once in onCreate and shown by the share icon in the page header.
    private var shareSheet: BottomSheet? = null

    // Set by loadPersonalList to the entry it removes from the list. It stays null until a
    // response contains that entry, so mine_item_1 clicks before then do nothing. It also keeps
    // its old value when a later response lacks the entry.
    private var taskItem: PersonalListItemEntity? = null

    // The share-sheet listener compares the `which` value it receives with this id to detect the
    // copy-URL option.
    private val shareCopyUrlId: Int = R.id.menu_share_copy_url

    // onDestroyView emits on this subject, which ends every stream that uses takeUntil on it. A
    // PublishSubject does not replay, so streams subscribed for a newly created view are not ended
    // by an earlier emission.
    private val viewDestroyed: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Selected share item.
     */
    protected var selectedShareIndex: Int = 0

    // The three loads run in parallel with no ordering between them. A newly created view usually
    // triggers this twice: once from onViewCreated and again from onResume.
    fun refreshData() {
        loadUserInfo()
        loadPersonalList()
        checkBindPhone()
    }

    private fun checkBindPhone() {
        // Reads the current user on the io scheduler and emits true when any of the user's auth
        // entries has type "phone". The UI is updated on the main thread.
        Observable
            .just("").subscribeOn(Schedulers.io())
            .map { YZBApplication.getCurrentUser() }
            .map<Boolean> { user ->
                var hasBound = false
                // A null auth list leaves hasBound false, so the banner is shown.
                user.auth?.forEach {
                    if ("phone" == it.type) {
                        hasBound = true
                    }
                }
                hasBound
            }
            .observeOn(AndroidSchedulers.mainThread())
            .takeUntil(viewDestroyed)
            .subscribeBy(
                onNext = {
                    if (it) {
                        bind_phone_tip_view?.hide()
                    } else {
                        bind_phone_tip_view?.show()
                    }
                },
                onError = {
                    it.printStackTrace()
                },
                onComplete = {
                })
    }

    // The sheet is built once per fragment instance, with the host activity as its context.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val shareSheetBuilder = ShareMenuUtils.createShareSheet(activity)
        shareSheetBuilder.grid()
        shareSheetBuilder.title(R.string.share)
        shareSheetBuilder.listener(DialogInterface.OnClickListener { dialog, which ->
            selectedShareIndex = which

            // User fields are read when an option is clicked, so the share reflects the user who
            // is signed in at that moment.
            val userNickname = YZBApplication.getCurrentUser().nickname
            val userLogo = YZBApplication.getCurrentUser().logourl

            val userInfoItem = YZBApplication.getCurrentUser().share_url
            val shareTitle = arrayListOf<String>()
            // The first entry is a personal-page title formatted with the nickname. The second is
            // fixed promotional text.
            shareTitle.add(String.format("%s的个人主页", userNickname))
            shareTitle.add("我在芙蓉～快来关注我，一起玩耍，不见不散～")
            val shareUrl = ShareMenuUtils.appendAppName(userInfoItem)

            // The copy-URL option only copies the link to the clipboard and returns, without
            // opening any share target.
            val isShareCopyUrl = selectedShareIndex == shareCopyUrlId
            if (isShareCopyUrl) {
                ShareUtils.copyToClipboard(YZBApplication.getApp(), shareUrl)
                return@OnClickListener
            }

            val recommendTitle = shareTitle[0]
            val recommendContent = shareTitle[1]
            // Every other option passes the two texts, the link and the logo URL on to the share
            // flow.
            shareUserInfo(recommendTitle, recommendContent, shareUrl, userLogo)
        })
        shareSheet = shareSheetBuilder.build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_main_mine, container, false)
    }

    // With show/hide fragment transactions onResume is not called again, so the page is refreshed
    // here when the fragment becomes visible.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshData()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the list is attached, so the scroll view, not the list, holds focus when the
        // first data arrives.
        configureFocus()

        recycler_view?.setHasFixedSize(true)
        recycler_view?.layoutManager = LinearLayoutManager(YZBApplication.getApp())
        recycler_view?.adapter = personalListAdapter
        // Clicks are handled by onItemClick, which looks up the entry by position in this adapter.
        personalListAdapter.setOnItemClickListener(this)

        iv_main_mine_share?.setOnClickListener {
            shareSheet?.show()
        }

        iv_main_mine_setting?.setOnClickListener {
            startActivity(Intent(YZBApplication.getApp(), SettingActivity::class.java))
        }

        // 跳个人主页
        personal_information_view?.setOnClickListener {
            // The user id from LoginCache is passed to UserCenterActivity under "EXTRA_NAME".
            val loginCache = LoginCache.getInstance(YZBApplication.getApp())
            val userId = loginCache.getName()
            val intent = Intent(activity, UserCenterActivity::class.java)
                .putExtra("EXTRA_NAME", userId)
            startActivity(intent)
        }


        //跳转到我的任务
        mine_item_1?.setOnClickListener {
            // Does nothing while taskItem is null or its url is null. Otherwise it opens the link
            // with a fixed title in place of the entry's own title.
            taskItem?.let { taskInfo ->
                val title = taskInfo.title
                val specialType = taskInfo.getSpecialType()
                val isShare = taskInfo.isShare
                val url = taskInfo.url
                if (url != null) {
                    openLink(url, "我的任务", specialType, isShare)
                }
            }
        }

        // 跳转到贵族中心
        mine_item_2?.setOnClickListener {
            startActivity(Intent(activity, NobleCenterActivity::class.java))
        }

        // 跳转到我的守护
        mine_item_3?.setOnClickListener {
            startActivity(Intent(activity, UserGuardActivity::class.java))
        }

        // 跳转到我的粉丝团
        if (TextUtils.isEmpty(userPrefs.getString("key_fans_club_control"))) {
            mine_item_4.visibility = View.GONE
        } else {
            mine_item_4.visibility = View.VISIBLE
            mine_item_4?.setOnClickListener {
                startActivity(Intent(activity, MyFansGroupActivity::class.java))
            }
        }

        // Loads data before the banner listener is set. Banner visibility is applied later on the
        // main thread, so the order does not drop any click.
        refreshData()
        bind_phone_tip_view?.setIBindPhoneTipViewBindClickListener(this)
    }

    // Gives focus to the outer scroll view and keeps the list from taking it. Nested scrolling is
    // turned off so the list scrolls together with the NestedScrollView instead of on its own.
    private fun configureFocus() {
        scroll_view?.isFocusable = true
        scroll_view?.isFocusableInTouchMode = true
        scroll_view?.requestFocus()

        recycler_view?.isFocusable = false
        recycler_view?.isNestedScrollingEnabled = false
    }

    /**
     * 通过路由打开页面
     */
    private fun openRoute(url: String, title: String?) {
        // Routers.resolve returns null when no route matches the url, and in that case nothing is
        // opened.
        val intent = Routers.resolve(activity, url)
        if (intent != null) {
            intent.putExtra("extra_title", title)
            startActivity(intent)
        }
    }

    // When the title equals the attestation string, two prefs choose the path. With flag "1" and a
    // non-empty certification url, the browser opens; with flag "0", the bind-phone dialog is
    // shown; anything else falls to openCertification. Example: flag "1" with an empty
    // certification url ends in openCertification, which re-reads the empty url and opens nothing.
    // In every branch the page opened is the url argument; certificationUrl only decides whether
    // it opens.
    private fun openLink(url: String, title: String?, specialType: Int?, share: Boolean) {

        if (title == getString(R.string.attestation_name)) {
            phoneBindFlag =
                userPrefs.getString("key_param_phone_bind")
            certificationUrl =
                userPrefs.getString("key_param_certifacation_url")

            if (!phoneBindFlag.isNullOrEmpty() && phoneBindFlag == "1" && !certificationUrl.isNullOrEmpty()) {
                //已绑定手机号跳转到认证页面
                activity?.let {
                    BrowserLauncher.BrowserParams.create().apply {
                        this.url = url
                        this.isShare = share
                        this.type = 14
                        this.title = title
                    }.also { params ->
                        BrowserLauncher.open(it, params)
                    }
                }
            } else if (!phoneBindFlag.isNullOrEmpty() && phoneBindFlag == "0") {
                showDialog(url)
            } else {
                openCertification(url, share, title)
            }
        } else {
            activity?.let {
                BrowserLauncher.BrowserParams.create().apply {
                    this.url = url
                    this.isShare = share
                    this.type = 14
                    // This branch needs a non-null specialType; a null value throws
                    // NullPointerException.
                    this.specialType = specialType!!
                    this.title = title
                }.also { params ->
                    BrowserLauncher.open(it, params)
                }
            }
        }
    }

    private fun showDialog(url: String) {

        if (shareDialog == null) {
            // The url is given to the dialog only when it is first created.
            shareDialog = DialogUtils.createBindPhoneDialog(activity, 111, url)
        }
        shareDialog?.show()
    }

    // Assumes the host is HomeTabActivity; any other host throws ClassCastException.
    override fun onBindClick() {
        (activity as HomeTabActivity).startBindNewPhone(false)
    }

    private fun loadUserInfo() {
        val loginCache = LoginCache.getInstance(YZBApplication.getApp())
        val userId = loginCache.getName()

        // Requests the full profile for the id stored in LoginCache. A server failure shows the
        // server's message, and an exception shows a fixed retry message.
        AccountApi.getUserInfo(YZBApplication.getApp(), userId, UserInformationType.ALL)
            .takeUntil(viewDestroyed)
            .subscribe(
                object : BaseDataObserver<UserInfoEntity, Any>(YZBApplication.getApp()) {

                    override fun handleData(data: UserInfoEntity) {
                        bindUserInfo(data)
                    }

                    override fun handleFail(result: FailResponse<Any>?) {
                        ToastUtils.show(
                            YZBApplication.getApp(),
                            result?.message
                        )
                    }

                    override fun handleException(e: Throwable) {
                        e.printStackTrace()
                        ToastUtils.show(
                            YZBApplication.getApp(),
                            "获取个人信息异常，请稍后重试。"
                        )
                    }
                }
            )
    }

    override fun onDestroyView() {
        // Emits before super.onDestroyView so pending loads are cancelled before the view is torn
        // down.
        viewDestroyed.onNext(Unit)
        super.onDestroyView()
    }

    private fun bindUserInfo(userInfo: UserInfoEntity) {
        personal_information_view?.updateAvatar(userInfo.avatar, userInfo.avatarCerting)
        personal_information_view?.setNickname(userInfo.nickname, true)
        // The badge icon comes from a pref keyed by the badge value; for example, badge 5 reads
        // "badge_icon_5".
        val badgeIcon = YZBApplication.getPrefs().getString("badge_icon_" + userInfo.userBadge)
        personal_information_view?.updateUserInfo(
            userInfo.sex, userInfo.birthday, null, null, null,
            userInfo.userLevel,
            userInfo.vipLevel,
            userInfo.anchorLevel,
            userInfo.nobleLevel,
            badgeIcon, null, null, null, null
        )
        personal_information_view?.userId = userInfo.name
        personal_information_view?.setFansCount(userInfo.fansCount)
        personal_information_view?.setFollowCount(userInfo.followCount)

        val pendantId = userInfo.userPendant
        // A positive pendant id is used directly as a pref key; for example, 12 reads key "12". A
        // missing or empty value, or an id of 0 or less, clears the avatar frame.
        if (pendantId > 0) {
            val pendantUrl = AppPrefs.peekInstance()
                .getString(pendantId.toString(), "")

            personal_information_view?.setAvatarFrame(if (TextUtils.isEmpty(pendantUrl)) null else pendantUrl)
        } else {
            personal_information_view?.setAvatarFrame(null)
        }
    }

    /**
     * 加载个人中心的列表
     */
    private fun loadPersonalList() {
        UserRepository.getPersonalList(YZBApplication.getApp())
            .takeUntil(viewDestroyed)
            .subscribe(object : BaseObserver<PersonalListInfo, Any>(YZBApplication.getApp()) {
                override fun handleFail(result: FailResponse<Any>?) {
                    ToastUtils.show(YZBApplication.getApp(), result?.message)
                }

                override fun handleData(baseResponse: BaseResponse<PersonalListInfo>) {
                    val unreadCount = baseResponse.data?.unread
                    val list = baseResponse.data?.personalList
                    // A taskStatus that is null or not a number defaults to 3. Status 1 marks the
                    // row finished and 2 marks it in progress. Any other value clears both flags.
                    val type = StringUtils.parseIntOrDefault(baseResponse.data?.taskStatus, 3)
                    when (type) {
                        1 -> mine_item_1?.setFinished(true)
                        2 -> mine_item_1?.setInProgress(true)
                        else -> {
                            mine_item_1?.setInProgress(false)
                            mine_item_1?.setFinished(false)
                        }
                    }
                    // Finds the first entry whose id is "107" or whose title is "任务系统". It stores
                    // that entry in taskItem, removes it from the list so it is not repeated in
                    // the adapter, shows mine_item_1 and stops searching. With no match, taskItem
                    // and the row's visibility stay as they were.
                    list?.iterator()?.let { iterator ->
                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            if ("107" == item.id || "任务系统" == item.title) {
                                taskItem = item
                                iterator.remove()
                                mine_item_1?.visibility = View.VISIBLE
                                break
                            }
                        }
                    }
                    // The list is passed on even when the response carries none.
                    personalListAdapter.setList(list)
                }

                override fun handleException(e: Throwable) {
                    e.printStackTrace()
                    ToastUtils.show(
                        YZBApplication.getApp(),
                        "请求异常，请稍后重试。"
                    )
                }
            })
    }

    // Entries with a null or empty url, or a url that URI cannot parse, are ignored. An http or
    // https url goes to openLink and an "oupai" url goes to openRoute. Any other scheme, including
    // a url with no scheme such as "abc", does nothing.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val listItemEntity = personalListAdapter.getItem(position)
        listItemEntity?.let { item ->
            if (item.url?.isEmpty() != false) return

            val resultUrl = try {
                URI(item.url)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: return

            when (resultUrl.scheme) {
                "http", "https" -> openLink(item.url!!, item.title, item.getSpecialType(), item.isShare)
                "oupai" -> openRoute(item.url!!, item.title)
                else -> {

                }
            }
        }
    }

    private fun openCertification(url: String, share: Boolean, title: String?) {
        // Reads both prefs again, but only a non-empty certification url lets the page open.
        certificationUrl = userPrefs.getString("key_param_certifacation_url")
        phoneBindFlag = userPrefs.getString("key_param_phone_bind")
        if (!certificationUrl.isNullOrEmpty()) {
            activity?.let {
                BrowserLauncher.BrowserParams.create().apply {
                    this.url = url
                    this.isShare = share
                    this.type = 14
                    this.title = title
                }.also { params ->
                    BrowserLauncher.open(it, params)
                }
            }
        }
    }

    private fun shareUserInfo(
        recommendTitle: String,
        recommendContent: String,
        userInfoItem: String,
        userLogo: String
    ) {
        // Assumes the host is BaseFuRongActivity. The loading indicator is dismissed on both
        // completion and error.
        val loading = (activity as BaseFuRongActivity).appLoading
        loading.show()
        Observable
            .just("")
            .subscribeOn(Schedulers.io())
            .map { ShareUtils.resolveLogoPath(userLogo) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    var logoPath = it

                    if (TextUtils.isEmpty(logoPath)) {
                        // When no logo path can be resolved, the share falls back to the logo file
                        // stored in the activity's files directory.
                        logoPath = activity!!.filesDir.toString() +
                                File.separator + FileConstants.logoFileName
                    }

                    val params =
                        ShareParams(recommendTitle, recommendContent, userInfoItem, logoPath)
                    ShareUtils.shareTo(
                        activity,
                        selectedShareIndex,
                        params,
                        "video"
                    )
                },

                onError = {
                    it.printStackTrace()
                    loading.dismiss()
                },

                onComplete = {
                    loading.dismiss()
                }
            )
    }

    companion object {
        /**
         * Takes no arguments; all data is loaded after the view is created.
         */
        fun newInstance() = MainMineFragment()
    }

}
