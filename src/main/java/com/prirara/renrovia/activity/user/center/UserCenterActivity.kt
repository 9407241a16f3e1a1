/*
 * Shows one user's profile page. It reads the user id and starting tab from the launch intent,
 * builds four fragments into a ViewPager2 with matching tabs, and wires the toolbar, header view
 * and bottom bar to their actions. Bottom-bar callbacks start follow, accost, gift, chat, call and
 * video-upload flows. Their results come back through ViewModel LiveData observers, which update
 * the bar or reload a fragment. The loaded profile is kept in userInfo, which is set only by
 * showUserInfo; until then, actions that read it run with null fields or do nothing.
 */
package com.prirara.renrovia.activity.user.center

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.activity.MyTagActivity
import com.lorvedor.module.livestudio.activity.UserTagActivity
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.CustomCenterDialog
import com.brivatix.video.activity_new.activity.message.AttentionActivity
import com.brivatix.video.model.UserCenterVModel
import com.brivatix.video.mvp.activity.ChangeCoverWallActivity
import com.talteren.bridge.SendGiftParams
import com.talteren.bridge.activity.BrowserActivity
import com.talteren.bridge.activity.CashInActivity
import com.talteren.bridge.activity.ExchangeActivity
import com.talteren.bridge.activity.PhotoPreviewActivity
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.activity.call.CallOutActivity
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.bridge.dialog.ChoseVideoCallDialog
import com.talteren.bridge.dialog.ShareViewContent
import com.talteren.bridge.dialog.ShareViewDialog
import com.talteren.bridge.model.AccostModel
import com.talteren.bridge.model.BlacklistModel
import com.talteren.bridge.model.CallModel
import com.talteren.bridge.model.FollowModel
import com.talteren.bridge.model.ReportModel
import com.talteren.bridge.model.TaskModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.utils.PermissionSettingUtils
import com.talteren.bridge.utils.ShareContentUtils
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.FileLocalCacheManager
import com.renrovia.common.util.ToastUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.ContributorBean
import com.renrovia.network.bean.SoloCheckEntity
import com.renrovia.network.bean.UserCertificationResultEntity
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.cache.AppConfigCache
import contributor.ContributorRepository
import com.renrovia.network.repository.hibi.GiftRepository
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.garnetro.permissionslibrary.listener.OnRequestPermissionsListener
import com.prirara.renrovia.activity.ContributionListActivity
import com.prirara.renrovia.activity.EditUserInfoActivity
import com.prirara.renrovia.activity.FansListActivity
import com.prirara.renrovia.activity.discover.publish.PublishDiscoverActivity
import com.prirara.renrovia.activity.im.IMChatActivity
import com.prirara.renrovia.databinding.ActivityUserCenterBinding
import com.prirara.renrovia.fragment.UserCenterBasicInformationFragment
import com.prirara.renrovia.fragment.UserCenterGiftFragment
import com.prirara.renrovia.fragment.UserCenterImageFragment
import com.prirara.renrovia.fragment.main.discover.discover.MainDiscoverDiscoverFragment
import com.prirara.renrovia.view.UserCenterBottomBar.BottomClickListener
import dialogs.DialogHelper
import repository.AppgwRepository
import entity.GiftItem
import io.reactivex.rxkotlin.subscribeBy
import pager.ViewPagerHelper
import permission.PermissionManager
import screen.ScreenAdapter
import com.luck.picture.lib.entity.LocalMedia
import picker.MediaPicker
import android.media.ThumbnailUtils
import android.provider.MediaStore
import session.UserSession
import analytics.UMengTracker
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.scwang.smart.refresh.layout.api.RefreshLayout
/**
 * 用户中心页
 */
class UserCenterActivity : XBaseActivity(), BottomClickListener {

  /*===========================================UI视图===========================================*/
  private lateinit var viewBinding: ActivityUserCenterBinding
  /**
   * Created once in initView and handed out as-is by MainSocialPageAdapter, so initView must run
   * before the adapter is attached; refresh and result callbacks also call into these same
   * instances.
   */
  private lateinit var basicInformationFragment: UserCenterBasicInformationFragment
  private lateinit var discoverFragment: MainDiscoverDiscoverFragment
  private lateinit var imageFragment: UserCenterImageFragment
  private lateinit var giftFragment: UserCenterGiftFragment
  private lateinit var mainSocialPageAdapter: MainSocialPageAdapter
  /**
   * Each model is created on first access through an activity-scoped ViewModelProvider, so
   * repeated reads return the same instance for this activity.
   */
  private val followModel: FollowModel by lazy { ViewModelProvider(this).get(FollowModel::class.java) }
  private val blacklistModel: BlacklistModel by lazy { ViewModelProvider(this).get(BlacklistModel::class.java) }
  private val accostModel: AccostModel by lazy { ViewModelProvider(this).get(AccostModel::class.java) }
  private val userCenterVModel: UserCenterVModel by lazy { ViewModelProvider(this).get(UserCenterVModel::class.java) }
  private val reportModel: ReportModel by lazy { ViewModelProvider(this).get(ReportModel::class.java) }
  private val taskModel: TaskModel by lazy { ViewModelProvider(this).get(TaskModel::class.java) }
  private val callModel: CallModel by lazy { ViewModelProvider(this).get(CallModel::class.java) }

  /**
   * Public, unlike the other models; onCreate binds it to the viewed user id (empty string when
   * absent), and onDestroy calls its stopVoice.
   */
  val userCenterViewModel: UserCenterViewModel by lazy { ViewModelProvider(this).get(UserCenterViewModel::class.java) }

  /*===========================================业务数据声明===========================================*/
  //发送礼物参数
  private val giftParams = SendGiftParams(GiftRepository.SceneEnum.USER_CENTER, false)

  /**
   * Null until showUserInfo runs; chat, calls, sharing, edit profile and the blacklist toggle all
   * read it, so their behaviour depends on whether a profile has been shown yet.
   */
  private var userInfo: UserInfoEntity? = null
  /**
   * Read from the EXTRA_NAME extra; null when the launcher passed no name.
   */
  private var userId: String? = null

  /**
   * 默认选中的页面位置
   */
  private var position: Int = 0

  /*===========================================生命周期===========================================*/
  override fun onCreate(savedInstanceState: Bundle?) {
    // The binding must be inflated before initView, because initView and every listener touch
    // viewBinding fields.
    super.onCreate(savedInstanceState)
    //透明状态栏
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

    viewBinding = ActivityUserCenterBinding.inflate(layoutInflater)
    setContentView(viewBinding.root)
    ScreenAdapter.adapt(this)

    //初始化参数
    userId = intent.getStringExtra("EXTRA_NAME")
    // Zero-based tab index, defaulting to 0, the basic information page.
    position = intent.getIntExtra("EXTRA_POSITION", 0)

    // Gift parameters first target the raw id; showUserInfo later replaces both fields with the
    // loaded user's name.
    giftParams.remoteName = userId
    giftParams.vid = userId

    //绑定用户ID
    userCenterViewModel.userId.value = userId ?: ""

    //初始化页面
    initView()
    //加载数据
    loadContributors()
    //关注状态
    observeFollowState()
    //拉黑状态
    observeBlacklistState()
    // After a successful accost, the local profile's accost flag becomes "0" and the bottom bar is
    // redrawn from it; if no profile is loaded yet, the safe call changes nothing and the bar gets
    // null.
    accostModel.accostSuccess.observe(this) {
      userInfo?.accost = "0"
      viewBinding.bottomBar.setUserInfo(userInfo)
    }
    //检查有没有用户任务
    taskModel.requestTask(userId)
  }

  /**
   * Stops any voice playback held by the view model when the screen is destroyed.
   */
  override fun onDestroy() {
    super.onDestroy()
    userCenterViewModel.stopVoice()
  }

  /**
   * 编辑个人信息回调
   */
  private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    //判断是否信息有修改
    if (EditUserInfoActivity.isUserInfoChanged(result)) {
      // The basic information fragment is reloaded only when the edit screen reports a change, so
      // cancelling an edit costs no request.
      ToastUtil.show(applicationContext, "修改了用户信息，刷新页面")
      basicInformationFragment.loadUserInfo()
    }
  }

  /*===========================================初始化===========================================*/
  /**
   * 初始化页面
   */
  private fun initView() {
    // 初始化UI - 初始化Fragment
    basicInformationFragment = UserCenterBasicInformationFragment.newInstance(userId)
    // The shared discover fragment is created in its USER_CENTER mode, scoped to this user id.
    discoverFragment = MainDiscoverDiscoverFragment.create(MainDiscoverDiscoverFragment.Type.USER_CENTER, this.userId)
    imageFragment = UserCenterImageFragment.newInstance(userId)
    giftFragment = UserCenterGiftFragment.newInstance(userId)

    // 初始化UI - 初始化刷新
    viewBinding.refreshView.setEnableRefresh(true)
    // Only pull-down refresh is enabled; it goes through onRefresh, which reloads every section.
    viewBinding.refreshView.setEnableLoadMore(false)
    viewBinding.refreshView.setEnableAutoLoadMore(false)
    viewBinding.refreshView.setOnRefreshListener { refreshLayout -> onRefresh(refreshLayout) }

    // 初始化UI - 初始化工具栏
    viewBinding.appBar.bindToolbars(viewBinding.collapsingToolbarLayout, viewBinding.toolbar)
    // The back button uses finishAfterTransition so a shared-element exit transition can play.
    viewBinding.toolbar.setOnBackClickListener { finishAfterTransition() }
    viewBinding.toolbar.setOnReportClickListener { reportUser() }
    viewBinding.toolbar.setOnBlacklistClickListener { toggleBlacklist() }
    // Report mode is switched on exactly when the viewed id equals the signed-in user's name, i.e.
    // on one's own profile.
    viewBinding.toolbar.setReportMode(UserSession.currentName() == userId)

    // The tab layout receives lifecycle events of this activity.
    lifecycle.addObserver(viewBinding.tabLayout)

    // 初始化UI - 初始化ViewPager
    mainSocialPageAdapter = MainSocialPageAdapter(this)
    val viewPager2 = viewBinding.viewPager
    viewPager2.adapter = mainSocialPageAdapter
    // With four pages, a limit of 3 keeps every page attached: from page 0, pages 1 to 3 are all
    // within three steps, so switching tabs never recreates a fragment.
    viewPager2.offscreenPageLimit = 3
    viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
    viewPager2.isUserInputEnabled = true

    ViewPagerHelper.configure(viewPager2)

    // The start page is set before TabLayoutMediator attaches, so the mediator selects the
    // matching tab when it builds the tabs.
    viewBinding.viewPager.currentItem = position

    // 初始化UI - 初始化TabLayout
    TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager, true) { tab, position -> setTabTitle(tab, position) }.attach()

    viewBinding.basicInformationView.setCoverEditClickListener { startActivity(Intent(this, ChangeCoverWallActivity::class.java)) }
    // Passes the tapped view to the preview so the photo can animate from it.
    viewBinding.basicInformationView.setAvatarClickListener { view: View, url: String? -> PhotoPreviewActivity.startSinglePreview(this, view, url) }
    viewBinding.basicInformationView.setEnterLiveStudioClickListener { liveId: String? ->
      ToastUtil.show(EVBaseNetworkClient.applicationContext, "进入房间")
      LiveStudioManager.openUserLiveStudio(this, liveId)
    }
    viewBinding.basicInformationView.setFansClickListener { FansListActivity.Launcher.start(this, userId) }
    viewBinding.basicInformationView.setFollowClickListener { startActivity(Intent(this, AttentionActivity::class.java).putExtra("extra_user_id", userId)) }
    viewBinding.basicInformationView.setImpressionLabelClickListener {
      // The signed-in user opens their own tag screen; for anyone else the viewed id is passed to
      // the user tag screen.
      if (userId == UserSession.currentName()) {
        MyTagActivity.start(this)
      } else {
        UserTagActivity.start(this, userId)
      }
    }
    viewBinding.basicInformationView.setContributeClickListener { userId: String? -> ContributionListActivity.launch(this, userId) }
    // This activity implements BottomClickListener, so every bottom-bar tap lands in the on*
    // overrides below.
    viewBinding.bottomBar.setBottomClickListener(this)

    // Fires after uploadMedia's upload succeeds and reloads the image fragment so the new entry
    // appears.
    userCenterVModel.successLiveData.observe(this) {
      ToastUtil.show(EVBaseNetworkClient.applicationContext, "上传成功")
      imageFragment.loadImages()
    }
  }

  /*===========================================监听===========================================*/
  /**
   * 关注状态变化监听
   */
  private fun observeFollowState() {
    // Follow results can concern any user, so only those whose id matches this page update the bar
    // state and reload the profile.
    followModel.followResult.observe(this) { head ->
      AppLogger.debug(TAG, "${head.userId} - ${head.followed}")
      if (head.userId == userId) {
        viewBinding.bottomBar.setFollowState(head.followed)
        basicInformationFragment.loadUserInfo()
      }
    }
  }

  /*===========================================业务-公共===========================================*/
  private fun loadContributors() {
    // Fetches the top contributors on the IO thread and draws up to three avatars on the main
    // thread; it also runs on every pull-down refresh.
    ContributorRepository.getContributors(userId)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : ResponseObserver<ContributorBean, Any>() {
        override fun onSuccess(head: ContributorBean) {
          // Only indexes 0 to 2 fill avatar slots: a list of five fills slots 0, 1 and 2 and skips
          // the rest, while a list of two leaves slot 2 as it was.
          head.users?.list?.forEachIndexed { index, value ->
            when (index) {
              0 -> viewBinding.basicInformationView.showAvatarSlot(0, value.user?.logoUrl)
              1 -> viewBinding.basicInformationView.showAvatarSlot(1, value.user?.logoUrl)
              2 -> viewBinding.basicInformationView.showAvatarSlot(2, value.user?.logoUrl)
              else -> {}
            }
          }
        }

        override fun onFailure(response: FailResponse<Any>?) {

        }

        override fun onError(e: Throwable) {

        }
      })
  }

  /**
   * Disables the root layout and shows a one-button dialog; any dismissal, including the button,
   * finishes the activity.
   */
  fun showLoggedOffDialog() {
    viewBinding.rootLayout.isEnabled = false
    CustomCenterDialog.Builder(supportFragmentManager).setTitle("用户已注销").setSecondButton("确定") { dialog: CustomCenterDialog ->
      dialog.dismiss()
    }.setDismissListener { finishAfterTransition() }.build().show()
  }

  /**
   * Passes the current profile, which may be null before showUserInfo; the result returns through
   * editLauncher.
   */
  override fun onEditProfile() {
    val intent = EditUserInfoActivity.createIntent(this, userInfo)
    editLauncher.launch(intent)
  }

  /*===========================================业务-关于底部条===========================================*/
  /**
   * 点击送礼物
   *
   * @param id
   */
  override fun onGift(id: String?) {
    // After a send, the gift list is reloaded with true, then the animation shows the signed-in
    // sender's avatar and names; it is skipped when no local user info is stored.
    GiftDialog.Builder(supportFragmentManager).setSendGiftParams(giftParams).setOnSendCallback { giftsBean: GiftItem, amount: Int ->
      giftFragment.loadGifts(true)
      val userInfo = AppLocalConfig.getCurrentUserInfo() ?: return@setOnSendCallback
      viewBinding.giftNumberAnimationView.show(null, false, userInfo.avatar, userInfo.name, userInfo.nickname, giftsBean.id, amount)
    }.build().show()
  }

  /**
   * 发布动态
   */
  override fun onPostDynamic() {
    // The launcher checks authorization itself before opening the publish screen.
    PublishDiscoverActivity.Launcher.checkAuthAndStart(this)
  }

  /**
   * Chat opens only when the IM account, name and avatar are all present; before any profile is
   * shown, userInfo is null and the tap only records the analytics event.
   */
  override fun onSendMessage(id: String?) {
    UMengTracker.track(UMengEvent.homepage_message)
    val imUser = userInfo?.imUser
    val name = userInfo?.name
    val avatar = userInfo?.avatar
    if (imUser != null && name != null && avatar != null) {
      IMChatActivity.start(this, imUser, name, avatar)
    }
  }

  override fun onHookup(id: String?) {
    UMengTracker.track(UMengEvent.homepage_hit_on)
    // The outcome arrives through accostSuccess, observed in onCreate.
    accostModel.accost(this, id)
  }

  override fun onUnfollow(id: String?) {
    AppLogger.debug(TAG, "onUserCenterUnfollowClick($id)")
    // The result comes back through followResult, handled in observeFollowState.
    followModel.unfollow(id)
  }

  override fun onFollow(targetId: String?) {
    AppLogger.debug(TAG, "onUserCenterAddFollowClick($targetId)")
    //添加关注
    followModel.follow(targetId)
  }

  override fun onUploadVideo() {
    // Checks real-name certification before allowing an upload; only a certified user reaches the
    // video picker.
    AppgwRepository.checkCertification().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : ResponseObserver<UserCertificationResultEntity, Any>() {
      override fun onFailure(response: FailResponse<Any>?) {
        // The server message is shown first, then the error code picks the follow-up.
        ToastUtil2.show(EVBaseNetworkClient.applicationContext, response?.message)

        // A missing phone number only shows a toast, while a pending review and any other code
        // both open the same real-name dialog.
        when (response?.code) {
          "E_USER_PHONE_NOT_EXISTS" -> {
            ToastUtil.show(EVBaseNetworkClient.applicationContext, "显示绑定手机号")
          }

          "E_REAL_NAME_AUTHENTICATION_WAITING" -> {
            //正在审核
            DialogHelper.realNameDialog(this@UserCenterActivity).show()
          }

          else -> {
            //未认证
            DialogHelper.realNameDialog(this@UserCenterActivity).show()
          }
        }
      }

      override fun onSuccess(entity: UserCertificationResultEntity?) {
        if (entity?.isCert == true) {
          // Only the first picked video is uploaded; a null or empty selection does nothing.
          MediaPicker.pickVideos(this@UserCenterActivity) { list -> list?.firstOrNull()?.let { uploadMedia(it) } }
        } else {
          //未认证
          DialogHelper.realNameDialog(this@UserCenterActivity).show()
        }
      }

      override fun onException(e: Throwable) {
        ToastUtil2.show(EVBaseNetworkClient.applicationContext, "检查权限异常，请稍后重试。")
      }
    })
  }

  override fun onReport(id: String?) {
    UMengTracker.track(UMengEvent.homepage_call)
    // Camera and microphone must both be granted before the call-type dialog is shown.
    PermissionManager.request(0, arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), object : OnRequestPermissionsListener {
      override fun onPermissionsAuthorized(requestCode: Int, list: ArrayList<String>) {
        // Shown when the call check reports too little balance; one button opens exchange of call
        // cards, the other the recharge screen.
        val onSoloCheckRechargeListener: () -> Unit = {
          CustomCenterDialog.Builder(supportFragmentManager).setTitle("余额不足").setMessage("余额不足，您可通过做任务或充值继续通话")
            //设置底部按钮
            .setFirstButton("兑换通话卡") { dialog: CustomCenterDialog ->

              ExchangeActivity.start(this@UserCenterActivity)
              dialog.dismiss()
            }.setSecondButton("去充值") { dialog: CustomCenterDialog ->

              CashInActivity.startWithProduct(this@UserCenterActivity)
              dialog.dismiss()
            }.build().show()
        }
        val onSoloCheckFailListener: () -> Unit = {}
        //实名认证
        val onSoloCheckPassFailListener: () -> Unit = {
          CustomCenterDialog.Builder(supportFragmentManager).setTitle("实名认证").setMessage("您还没有实名认证").setFirstButton("关闭") { dialog: CustomCenterDialog -> dialog.dismiss() }.setSecondButton("去认证") { dialog: CustomCenterDialog ->
            BrowserActivity.open(this@UserCenterActivity, BrowserActivity.Params(AppConfigCache.getRealNameAuthUrl()))
            dialog.dismiss()
          }.build().show()
        }

        // The positive button starts a video call with type 1 and the negative one an audio call
        // with type 2; a passed check opens CallOutActivity with the same type and the profile's
        // name, nickname and avatar.
        ChoseVideoCallDialog.Builder(supportFragmentManager).setText(userId).setPositiveListener {
          UMengTracker.track(UMengEvent.homepage_call_video)
          callModel.checkCall(applicationContext, 1, userId, { entity: SoloCheckEntity -> CallOutActivity.Companion.start(this@UserCenterActivity, 1, entity, userInfo?.name, userInfo?.nickname, userInfo?.avatar) }, onSoloCheckFailListener, onSoloCheckRechargeListener, onSoloCheckPassFailListener)
        }.setNegativeListener {
          UMengTracker.track(UMengEvent.homepage_call_audio)
          callModel.checkCall(applicationContext, 2, userId, { entity: SoloCheckEntity -> CallOutActivity.Companion.start(this@UserCenterActivity, 2, entity, userInfo?.name, userInfo?.nickname, userInfo?.avatar) }, onSoloCheckFailListener, onSoloCheckRechargeListener, onSoloCheckPassFailListener)
        }.build().show()
      }

      override fun onPermissionsDeniedWithIgnore(requestCode: Int, list: ArrayList<String>) {
        // Permanently denied permissions lead to a dialog pointing the user to the system
        // settings.
        PermissionSettingUtils.showOpenCallPermissionDialog(supportFragmentManager, list)
      }

      override fun onPermissionsNoAuthorization(requestCode: Int, list: ArrayList<String>) {/*未授权*/
      }
    })
  }

  /*===========================================业务-刷新===========================================*/
  /**
   * 页面刷新回调
   *
   * @param refreshLayout
   */
  private fun onRefresh(refreshLayout: RefreshLayout) {
    //刷新贡献榜
    loadContributors()
    // Each fragment reloads its own data; these calls come after the contributor request has only
    // been started.
    basicInformationFragment.loadUserInfo()
    imageFragment.loadImages()
    giftFragment.loadGifts()
    // Refresh ends right away, without waiting for the contributor request started above.
    viewBinding.refreshView.finishRefresh()
  }

  /*===========================================工具方法===========================================*/
  /** 举报操作  */
  private fun reportUser() {
    UMengTracker.track(UMengEvent.homepage_report)
    // The report dialog is keyed by the viewed user id.
    reportModel.showUserReportDialog(userId, supportFragmentManager)
  }

  /**
   * 分享个人主页
   */
  private fun shareHomepage() {
    // The share listener is registered only in showUserInfo, after userInfo is set, so these
    // values come from the shown profile; missing avatar or share URL become empty strings.
    val name = userInfo?.nickname
    val logoUrl = userInfo?.avatar ?: ""
    val shareUrl = userInfo?.shareUrl ?: ""
    val title = String.format("%s的个人主页", name)

    // The app name is appended to the shared link before it is placed into the web share content.
    val content = ShareContentUtils.appendAppName(shareUrl)

    ShareViewDialog.Builder(supportFragmentManager).setShareContents(ShareViewContent.getWebContent(title, "我在芙蓉～快来关注我，一起玩耍，不见不散～", logoUrl, content)).build().show()
  }

  /**
   * 生成视频封面并上传
   */
  private fun uploadMedia(media: LocalMedia) {
    // Resolves the picked media to a file path; the upload in onNext runs only when this is not
    // null.
    val videoPath = MediaPicker.getRealPath(EVBaseNetworkClient.applicationContext, media.path)
    // The single emitted item only triggers the map on the IO thread, where the thumbnail is
    // created and written.
    val value = Observable.just("").subscribeOn(Schedulers.io()).map { _: String ->
      val bitmap = ThumbnailUtils.createVideoThumbnail(videoPath ?: "", MediaStore.Images.Thumbnails.MINI_KIND)
      var stream: OutputStream? = null
      // On an exception nothing is emitted and the error goes to onError, so onNext does not
      // run.
      var path = ""
      try {
        // The thumbnail goes to a cache file named video_img as JPEG at quality 80; the emitted
        // value is this file's path.
        path = FileLocalCacheManager.getFilePath(EVBaseNetworkClient.applicationContext, "video_img", FileLocalCacheManager.FileFormat.JPG)
        stream = BufferedOutputStream(FileOutputStream(path))
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 80, stream)
        stream.flush()
        stream.close()
        bitmap?.recycle()
      } catch (e: Exception) {
        e.printStackTrace()
        throw e
      } finally {
        stream?.close()
      }
      path
    }.observeOn(AndroidSchedulers.mainThread())
    // On the main thread, the thumbnail file and the video file are uploaded together; success is
    // reported through successLiveData, observed in initView.
    value.subscribeBy(onError = {}, onComplete = {}, onNext = {

      AppLogger.debug(TAG, "filePath = $it")
      ToastUtil.show(EVBaseNetworkClient.applicationContext, "filePath = $it")

      if (videoPath != null) {
        userCenterVModel.uploadOssCustom(this, File(it), File(videoPath))
      }
    })
  }

  /**
   * 拉黑
   */
  private fun toggleBlacklist() {
    UMengTracker.track(UMengEvent.homepage_block)
    // A null profile counts as not blocked, so the add branch is shown.
    if (userInfo?.blocked == true) {

      CustomCenterDialog.Builder(supportFragmentManager).setTitle("提示").setMessage("您已将其拉黑，是否需要解除拉黑？").setFirstButton("再想想") { dialog ->
        dialog.dismiss()
      }.setSecondButton("解除拉黑") { dialog ->
        dialog.dismiss()
        // Each choice only sends the request; the blocked flag changes when blackResult reports
        // back.
        blacklistModel.removeFromBlacklist(userId)
      }.build().show()

    } else {

      CustomCenterDialog.Builder(supportFragmentManager).setTitle("提示").setMessage("确定拉黑后，将不会看到Ta的任何消息").setFirstButton("再想想") { dialog ->
        dialog.dismiss()
      }.setSecondButton("确定拉黑") { dialog ->
        dialog.dismiss()
        blacklistModel.addToBlacklist(userId)
      }.build().show()
    }
  }

  /**
   * 黑名单状态变化监听
   */
  private fun observeBlacklistState() {
    // Results for other users are ignored; a match updates the cached blocked flag, so the next
    // toolbar tap offers the other action.
    blacklistModel.blackResult.observe(this) { head ->
      AppLogger.debug(TAG, "${head.username} - ${head.blacklisted}")
      if (head.username == userId) {
        userInfo?.blocked = head.blacklisted
      }
    }
  }

  /**
   * @param user
   */
  fun showUserInfo(user: UserInfoEntity) {
    // Stored first so that the share listener registered next and every later bottom-bar action
    // read this profile.
    userInfo = user

    viewBinding.toolbar.setOnShareClickListener { shareHomepage() }
    //刷新基本信息
    viewBinding.basicInformationView.showUserInfo(user)

    viewBinding.bottomBar.setUserInfo(user)

    //绑定ViewPager2
    viewBinding.bottomBar.bindViewPager(viewBinding.viewPager)

    // From here on, gifts target the loaded user's name instead of the raw id from the intent.
    giftParams.remoteName = user.name
    giftParams.vid = user.name
    giftParams.remoteNickname = user.nickname
    giftParams.remoteAvatar = user.avatar
  }

  /*===========================================业务-关于导航===========================================*/

  inner class MainSocialPageAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    /**
     * Returns the prebuilt instances rather than new fragments, so the activity keeps direct
     * references to each page; with four items, the else branch is only a fallback.
     */
    override fun createFragment(position: Int): Fragment {
      return when (position) {
        0 -> basicInformationFragment
        1 -> discoverFragment
        2 -> imageFragment
        3 -> giftFragment
        else -> basicInformationFragment
      }
    }

    /**
     * Fixed at four pages: information, discover, images and gifts, in tab order.
     */
    override fun getItemCount(): Int {
      return 4
    }
  }

  private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
    // Titles follow the adapter's page order, 0 to 3.
    tab.setText(when (position) {
      0 -> "资料"
      1 -> "动态"
      2 -> "形象展示"
      3 -> "礼物"
      4 -> "老动态"
      else -> ""
    })
  }

  companion object {
    /**
     * Log tag for AppLogger.debug calls in this activity.
     */
    private val TAG = UserCenterActivity::class.simpleName

    /*===========================================静态===========================================*/
    @JvmStatic
    fun start(context: Context?, name: String? = UserSession.currentName()) {
      // With no name given, the signed-in user's own profile opens on the first tab.
      context?.startActivity(Intent(context, UserCenterActivity::class.java).putExtra("EXTRA_NAME", name))
    }

    /**
     * 启动并选中指定位置
     *
     * @param context 上下文
     * @param name 用户ID
     * @param position 从0开始
     */
    fun startAtPosition(context: Context?, name: String?, position: Int) {
      // position is a zero-based tab index, read back in onCreate as EXTRA_POSITION.
      context?.startActivity(Intent(context, UserCenterActivity::class.java).putExtra("EXTRA_NAME", name).putExtra("EXTRA_POSITION", position))
    }
  }
}
