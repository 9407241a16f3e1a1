/*
 * Builds the personal-center tab and refreshes it once after the view is created and again on
 * every resume. Each refresh reloads the profile card, the server-driven entry list and the coin
 * and diamond balances. initView splits the entry list: entries that match known specialType codes
 * or titles are moved into fields and fixed views, and the remainder go to the list view. Taps
 * reach handleItemClick, which picks jumpH5 or jumpApp by URL scheme. jumpH5 sends the real-name
 * page through a phone-binding check, using showBindPhoneDialog and bindPhoneLauncher. The entry
 * fields and userInfo are filled asynchronously, so the click handlers that depend on them skip
 * navigation while they are null.
 */
package com.prirara.renrovia.fragment.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.flavor.activity.BindPhoneNumberActivity
import com.brivatix.ui.dialog.CustomCenterDialog
import com.brivatix.video.activity_new.MyFansGroupActivity
import com.talteren.bridge.activity.BrowserActivity
import com.talteren.bridge.activity.ExchangeActivity
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.bridge.dialog.ShareViewContent
import com.talteren.bridge.dialog.ShareViewDialog
import com.talteren.bridge.model.AssetsModel
import com.talteren.bridge.model.UserModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.utils.ShareContentUtils
import com.renrovia.common.util.LogUtil
import com.renrovia.network.bean.UserCenterListItemEntity
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.bean.WatchTaskData
import com.renrovia.network.cache.AppConfigCache
import com.renrovia.network.cache.AppResources
import com.renrovia.network.repository.hibi.UserFollowerRepository
import com.github.mzule.activityrouter.router.Routers
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.AccostActivity
import com.prirara.renrovia.activity.EditUserInfoActivity
import com.prirara.renrovia.activity.FeedbackActivity
import com.prirara.renrovia.activity.MyCouponsActivity
import com.prirara.renrovia.activity.MyGuardiansActivity
import com.prirara.renrovia.activity.MyTaskActivity
import com.prirara.renrovia.activity.NobleCenterActivity
import com.prirara.renrovia.activity.SettingActivity
import com.prirara.renrovia.activity.user.center.UserCenterActivity
import com.prirara.renrovia.databinding.FragmentMainMineBinding
import com.prirara.renrovia.fragment.BaseFragment
import analytics.UMengTracker
import repository.TaskRepository
import session.UserSession
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.net.URI

/**
 * 个人中心
 */
class MainMineFragment : BaseFragment() {
    // view binding
    private lateinit var viewBinding: FragmentMainMineBinding

    // 中心列表中的各个入口
    private var walletItem: UserCenterListItemEntity? = null
    private var taskItem: UserCenterListItemEntity? = null
    /**
     * Set by initView for specialType 13 or the title 我的收益, and opened from mineItem1 through
     * handleItemClick. Like the other entry fields it is only ever assigned, never cleared, so an
     * entry that drops out of a later list keeps its old value.
     */
    private var earningsItem: UserCenterListItemEntity? = null
    /**
     * Set by initView for specialType 3 or the title 邀请好友. The invitation image opens it only when
     * both the entry and its url are non-null.
     */
    private var inviteItem: UserCenterListItemEntity? = null

    /**
     * Holds the latest profile from loadUserInfo and is handed to the edit screen, so it is null
     * until the first load succeeds.
     */
    private var userInfo: UserInfoEntity? = null
    // 认证页地址
    private var verifiedUrl: String? = null

    /**
     * ViewModelProvider(this) scopes it to this fragment. Its loadUserInfo takes a success
     * callback and a failure callback.
     */
    private val userModel: UserModel by lazy {
        ViewModelProvider(this).get(UserModel::class.java)
    }

    /**
     * refreshAssets observes its assetEntityResult. The displayed numbers are read from the static
     * AssetsModel getters, not from the emitted value.
     */
    private val assetsModel by lazy {
        ViewModelProvider(this).get(AssetsModel::class.java)
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created. showBindPhoneDialog launches it, and the result is delivered
     * to onBindPhoneResult.
     */
    private val bindPhoneLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onBindPhoneResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.i(TAG, "onCreate()")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        LogUtil.i(TAG, "onCreateView()")
        // viewBinding is lateinit and first assigned here, so every method that touches it must
        // run after onCreateView.
        viewBinding = FragmentMainMineBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onPause() {
        super.onPause()
        LogUtil.i(TAG, "onPause()")
    }

    override fun onResume() {
        super.onResume()
        LogUtil.i(TAG, "onResume()")
        // Reloads on each resume so that changes made in screens opened from this tab show on
        // return. On the first show this follows the refresh in onViewCreated, so both sets of
        // requests fire.
        refreshPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.i(TAG, "onViewCreated()")

        viewBinding.shareImage.setOnClickListener {
            // If there is no current user, the nickname is null and is interpolated as the text
            // "null" in the share title. The avatar and url fall back to empty strings.
            val nickname = AppLocalConfig.getCurrentUserInfo()?.nickname
            val thumb = AppLocalConfig.getCurrentUserInfo()?.avatar ?: ""
            val url = AppLocalConfig.getCurrentUserInfo()?.shareUrl

            val shareContents = arrayListOf(
                "${nickname}的个人主页",
                "我在芙蓉～快来关注我，一起玩耍，不见不散～",
            )
            val shareContent = ShareViewContent.getWebContent(shareContents[0], shareContents[1], thumb, ShareContentUtils.appendAppName(url ?: ""))
            ShareViewDialog.Builder(childFragmentManager)
                .setShareContents(shareContent)
                .build()
                .show()
        }
        // 设置跳转
        viewBinding.settingImage.setOnClickListener {
            SettingActivity.start(activity)
        }
        // 基本信息
        viewBinding.personalInformationView.setClickActions(
            {
                UserCenterActivity.start(activity)
            },
            {
                UMengTracker.onEvent(UMengEvent.profile_edit)
                // userInfo may still be null here if loadUserInfo has not returned yet.
                startActivity(EditUserInfoActivity.createIntent(activity, userInfo))
            })
        viewBinding.mineTopItemViewBalance.setOnClickListener {
            // The balance tile follows the server entry (specialType 12 or 账户充值), so a tap does
            // nothing until initView has stored it.
            walletItem?.let { handleItemClick(it) }
        }
        viewBinding.mineTopItemViewTask.setOnClickListener {
            // Opens a fixed screen whatever the list data contains.
            MyTaskActivity.start(activity)
        }
        // 我的收益
        viewBinding.mineItem1.setOnClickListener {
            // The analytics event is sent even when earningsItem is still null.
            earningsItem?.apply { handleItemClick(this) }
            UMengTracker.onEvent(UMengEvent.UMENG_task)
        }
        // 贵族中心
        viewBinding.mineItem2.setOnClickListener {
            NobleCenterActivity.start(activity)
            UMengTracker.onEvent(UMengEvent.UMENG_noble)
        }
        // 我的守护
        viewBinding.mineItem3.setOnClickListener {
            MyGuardiansActivity.start(activity)
            UMengTracker.onEvent(UMengEvent.UMENG_my_guard)
        }
        viewBinding.mineItem4.setOnClickListener {
            startActivity(Intent(activity,MyFansGroupActivity::class.java))
            UMengTracker.onEvent(UMengEvent.UMENG_my_fansclub)
        }
        // 邀请好友
        viewBinding.invitationImage.setOnClickListener {
            UMengTracker.onEvent(UMengEvent.invite_friends)
            inviteItem?.apply {
                url?.let { url ->
                    jumpH5(url, title, specialType, isShare)
                }
            }
        }
        // Receives only the entries that initView left in the list after moving the others to
        // dedicated views.
        viewBinding.mainMineListView.setOnItemClickListener {
            handleItemClick(it)
        }

        refreshPage()
    }

    private fun onBindPhoneResult(activityResult: ActivityResult) {
        when (activityResult.resultCode) {
            Activity.RESULT_OK -> {
                // 刚刚绑定手机
            }
        }
    }

    /**
     * Shows the cached values at once, then updates them on each emission. Observers are removed
     * first so that repeated refreshPage calls do not pile up duplicate observers on the same
     * LiveData.
     */
    private fun refreshAssets() {
        viewBinding.mineTopItemViewBalance.setSubtitle(AssetsModel.getCoin())
        viewBinding.mineTopItemViewTask.setSubtitle(AssetsModel.getDiamonds())
        assetsModel.assetEntityResult.removeObservers(viewLifecycleOwner)
        assetsModel.assetEntityResult.observe(viewLifecycleOwner) {
            viewBinding.mineTopItemViewBalance.setSubtitle(AssetsModel.getCoin())
            viewBinding.mineTopItemViewTask.setSubtitle(AssetsModel.getDiamonds())
        }
        assetsModel.fetchAssets()
    }

    /**
     * Sends two independent requests. Each is fetched on the io scheduler and delivered on the
     * main thread, so initView and the self-mode flag touch views on the main thread. A failed
     * list request is ignored, and the previous entries stay in place.
     */
    private fun loadMineData() {
        UserFollowerRepository.instance.getUserCenterList().subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe(object : ResponseObserver<ArrayList<UserCenterListItemEntity>, Any>() {
            override fun onSuccess(t: ArrayList<UserCenterListItemEntity>) {
                initView(t)
            }

            override fun onFail(response: FailResponse<Any>?) {
            }

            override fun onError(e: Throwable) {
            }

        })
        TaskRepository.loadWatchTask().subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe(object : ResponseObserver<WatchTaskData, Any>() {
            override fun onSuccess(data: WatchTaskData) {
                LogUtil.d(TAG, data.toString())
                // Only the status string "2" turns self mode on; any other value, including null,
                // turns it off.
                val isSetSelf = "2" == data.completeInfoTaskStatus
                viewBinding.personalInformationView.isSelfMode = isSetSelf
            }

            override fun onFail(response: FailResponse<Any>?) {
                LogUtil.i(TAG, response?.message)
            }

            override fun onError(e: Throwable) {
                LogUtil.i(TAG, e.message)
            }

        })
    }

    // 个人资料卡片
    private fun loadUserInfo() {
        val userId = UserSession.getUserId()
        // The failure callback is empty, so on error the card keeps whatever it showed before.
        userModel.loadUserInfo(userId, {
            userInfo = it
            bindUserInfo(it)
        }, { })
    }

    // 个人中心列表
    private fun initView(list: ArrayList<UserCenterListItemEntity>?) {
        //列表数据
        if (list == null) return
        // These flags are written in doOnNext on the io thread and read in onNext on the main
        // thread. observeOn delivers the item only after doOnNext has finished, so every flag is
        // set before it is read.
        var isShowMineItem1 = false//我的收益
        var isShowMineItem2 = false//贵族中心
        var isShowMineItem3 = false//我的守护
        var isShowMineItem4 = false//粉丝团
        var isShowInvitation = false
        // The same ArrayList is edited in place through iterator.remove. For example, the list [12
        // wallet, 14 noble, coupon] sets walletItem, shows mineItem2 and passes [coupon] to the
        // list view.
        val m = Observable.just(list).subscribeOn(Schedulers.io()).doOnNext { entities ->
            val iterator = entities.iterator()
            while (iterator.hasNext()) {
                val entity = iterator.next()
                // Each branch tests either specialType or the exact title, and the first branch
                // that matches wins. A duplicate match overwrites the earlier field value and is
                // removed too. Entries that match no branch stay in the list.
                when {
                    12 == entity.specialType || "账户充值" == entity.title -> {
                        walletItem = entity
                        iterator.remove()
                    }
                    7 == entity.specialType || "任务系统" == entity.title -> {
                        taskItem = entity
                        iterator.remove()
                    }
                    13 == entity.specialType || "我的收益" == entity.title -> {
                        earningsItem = entity
                        iterator.remove()
                        isShowMineItem1 = true
                    }
                    14 == entity.specialType || "贵族" == entity.title -> {
                        iterator.remove()
                        isShowMineItem2 = true
                    }
                    4 == entity.specialType || "守护" == entity.title -> {
                        iterator.remove()
                        isShowMineItem3 = true
                    }
                    15 == entity.specialType || "粉丝团" == entity.title -> {
                        iterator.remove()
                        isShowMineItem4 = true
                    }
                    3 == entity.specialType || "邀请好友" == entity.title -> {
                        iterator.remove()
                        inviteItem = entity
                        isShowInvitation = true
                    }
                }
            }
        }.observeOn(AndroidSchedulers.mainThread())

        // Errors are swallowed, so on failure the fixed items keep their previous visibility.
        m.subscribeBy(onError = {}, onComplete = { }, onNext = { result ->
            viewBinding.mineItem1.visibility = if (isShowMineItem1) View.VISIBLE else View.GONE
            viewBinding.mineItem2.visibility = if (isShowMineItem2) View.VISIBLE else View.GONE
            viewBinding.mineItem3.visibility = if (isShowMineItem3) View.VISIBLE else View.GONE
            viewBinding.mineItem4.visibility = if (isShowMineItem4) View.VISIBLE else View.GONE
            viewBinding.invitationImage.visibility = if (isShowInvitation) View.VISIBLE else View.GONE
            viewBinding.mainMineListView.setData(result)

        })
    }

    private fun handleItemClick(entity: UserCenterListItemEntity) {
        val url = entity.url
        val title = entity.title
        val routerType = entity.specialType
        val isShare = entity.isShare
        if (url.isNullOrEmpty()) return

        val uri = try {
            URI(url)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return

        when (uri.scheme) {
            "http", "https" -> {
                jumpH5(url, title, routerType, isShare)
            }
            "oupai" -> {
                jumpApp(url, title)
            }
        }
    }

    private fun jumpApp(url: String, title: String?) {
        LogUtil.d(TAG, "jumpApp($url, $title)")
        // Matches the whole string exactly, so a query string or a trailing slash falls through to
        // the router branch.
        when (url) {
            "oupai://user/accost" -> {
                AccostActivity.launch(activity)
            }
            "oupai://user/coupon" -> {
                MyCouponsActivity.start(activity)
            }
            "oupai://user/feedback" -> {
                FeedbackActivity.start(activity)
            }
            "oupai://user/assets/exchange" -> {
                ExchangeActivity.start(context)
            }
            else -> {
                // The safe call means that when Routers.resolve returns null, nothing opens. A
                // resolved intent carries the entry title as extra_title.
                Routers.resolve(activity, url)?.apply {
                    this.putExtra("extra_title", title)
                    startActivity(this)
                }
            }
        }
    }

    // 跳转到H5页面
    private fun jumpH5(url: String, title: String?, routerType: Int, isShare: Boolean) {
        LogUtil.d(TAG, "jumpH5($url, $title, $routerType, $isShare)")
        val params = BrowserActivity.Params(url).apply {
            isShareable = isShare
        }
        // 认证页
        if (title == getString(R.string.attestation_name)) {
            verifiedUrl = AppConfigCache.getRealNameAuthUrl()
            // The configured auth URL only gates this branch. The page actually opened is the
            // entry's own url, with its share flag.
            if (AppLocalConfig.isPhoneBound() && !TextUtils.isEmpty(verifiedUrl)) {
                BrowserActivity.open(activity, params)
            } else if (!AppLocalConfig.isPhoneBound()) {
                showBindPhoneDialog(url)
            } else {
                BrowserActivity.open(activity, BrowserActivity.Params(AppConfigCache.getRealNameAuthUrl()))
            }
            UMengTracker.onEvent(UMengEvent.UMENG_verified)
        } else {
            // 任务系统
            if (7 == routerType || "任务系统" == title) {
                // The test is the same one initView uses for its task branch: specialType 7 or the
                // title. Task pages reload on resume and get a fixed title.
                params.isReloadOnResume = true
                params.title = "我的任务"
                BrowserActivity.open(activity, params)
            } else {
                BrowserActivity.open(activity, params)
            }
            // Analytics for these entries depend on exact title matches and are sent after the
            // page has been opened.
            if (title == "装饰商城") {
                UMengTracker.onEvent(UMengEvent.UMENG_decoration_Mall)
            }
            if (title == "我的登记") {
                UMengTracker.onEvent(UMengEvent.UMENG_level)
            }
        }
    }

    // 刷新
    private fun refreshPage() {
        LogUtil.i(TAG, "refreshPage()")
        // The three loads run independently, and none of them waits for another.
        loadUserInfo()
        loadMineData()
        refreshAssets()
    }

    private fun showBindPhoneDialog(url: String) {
        CustomCenterDialog.Builder(childFragmentManager)
            .setTitle("绑定手机号")
            .setMessage("请完善手机信息")
            .setFirstButton("取消") {
                it.dismiss()
            }
            .setSecondButton("去绑定") {
                it.dismiss()
                val intent = BindPhoneNumberActivity.createIntent(requireActivity())
                // Launched through the registered launcher so that the result comes back to
                // onBindPhoneResult.
                bindPhoneLauncher.launch(intent)
            }
            .build()
            .show()
    }

    private fun bindUserInfo(userInfoEntity: UserInfoEntity) {
        viewBinding.personalInformationView.updateAvatar(userInfoEntity.avatar, userInfoEntity.avatarCerting)
        viewBinding.personalInformationView.setNickname(userInfoEntity.nickname, userInfoEntity.nicknameCreting)
        val userBadge = AppResources.getUiItem(userInfoEntity.userBadge).url
        viewBinding.personalInformationView.updateUserInfo(
            gender = userInfoEntity.sex,
            birthday = userInfoEntity.birthday,
            ageGroup = userInfoEntity.social?.ageGroup,
            titleName = userInfoEntity.titleName,
            titleImageUrl = userInfoEntity.titleColor,
            userLevel = userInfoEntity.userLevel,
            vipLevel = userInfoEntity.vipLevel,
            anchorLevel = userInfoEntity.anchorLevel,
            nobleLevel = userInfoEntity.nobleLevel,
            userBadgeUrl = userBadge,
            certification = userInfoEntity.certification,
            guardName = userInfoEntity.guildTag?.name,
            guardPicUrl = userInfoEntity.guildTag?.type,
            userLevelImageUrl = userInfoEntity.guildTag?.level
        )
        viewBinding.personalInformationView.userId = userInfoEntity.getShowName()
        viewBinding.personalInformationView.setFansCount(userInfoEntity.fansCount)
        viewBinding.personalInformationView.setFollowCount(userInfoEntity.followCount)
        // 头像框
        if (userInfoEntity.userPendant > 0) {
            val frameUrl = AppResources.getUiItem(userInfoEntity.userPendant).url
            LogUtil.i(TAG, "userInfoEntity.userPendant = " + userInfoEntity.userPendant + "  url = " + frameUrl)
            viewBinding.personalInformationView.setAvatarFrame(frameUrl)
        } else {
            viewBinding.personalInformationView.setAvatarFrame(null)
        }
    }

    companion object {

        private val TAG = MainMineFragment::class.java.simpleName

        /**
         * Returns a plain instance with no arguments bundle; all of the fragment's data is loaded
         * after its view is created.
         */
        fun newInstance(): MainMineFragment {
            return MainMineFragment()
        }
    }
}
