/*
 * Prepares a live broadcast: the streamer picks a cover, title, topic, location, privacy and one
 * share target, then a session is created through PusherManager and its vid, push URL and
 * StreamerParams go to the hosting activity through LiveStateListener. onViewCreated wires every
 * control and starts three loads (cover walls, topics, suggested titles). If streamer params are
 * still stored, it offers to resume, and restoreLiveState either reuses them or starts over. The
 * start button first checks that a cover exists. Fields such as shareType, permission, titles and
 * selectedTopic hold the user's choices until startLive or shareLive reads them.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.module.livestudio.util.LiveSessionHelper
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.manager.PusherManager
import com.lorvedor.evlivemodule.net.response.PrepareLiveEntity
import com.lorvedor.module.livestudio.databinding.FragmentLivePrepareBinding
import com.lorvedor.module.livestudio.dialog.BeautyDialog
import com.lorvedor.module.livestudio.dialog.BeautyDialogListener
import com.lorvedor.module.livestudio.dialog.LivePrepareTopicDialog
import com.lorvedor.module.livestudio.model.CoverWallVModel
import com.lorvedor.module.livestudio.model.LiveStudioModel
import com.lorvedor.module.livestudio.util.CoverWallHelper
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.CustomCenterDialog
import com.brivatix.ui.util.glide.GlideUtil
import com.brivatix.ui.view.LoadingDialog2
import com.brivatix.ui.view.ShareType
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.utils.ShareContentUtils
import com.talteren.network.bean.CoverWall
import com.talteren.network.bean.studio.EmptyStudioEntity
import com.renrovia.common.util.FileLocalCacheManager
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.OldLocationUtils
import com.renrovia.common.util.ToastUtil
import com.renrovia.network.bean.TopicEntity
import com.prirara.furo.pusher.AppContextHolder
import io.reactivex.disposables.Disposable
import config.ConfigHolder
import api.SupplementPayApi
import session.UserSession
import api.PrepareLiveApi
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
/**
 * 开播设置界面
 */
class LivePrepareFragment : Fragment() {

    companion object {
        /**
         * Tag for the error log written when startLive reports an exception.
         */
        private val TAG = LivePrepareFragment::class.java.simpleName

        /**
         * Takes no arguments; all state is gathered after the view is created.
         */
        fun create(): LivePrepareFragment {
            return LivePrepareFragment()
        }
    }

    /**
     * Set in onCreate from the host activity; stays null if the activity does not implement
     * LiveStateListener, and then every onLiveCreated and onStreamerParamsReady call is skipped.
     */
    private var liveStateListener: LiveStateListener? = null

    /**
     * At most one share target is held at a time, kept in step by the four share checkbox
     * handlers; null means no share option is checked. Other classes can read it but only this
     * fragment sets it.
     */
    var shareType: ShareType? = null
        private set
    /**
     * Valid only from onCreateView on; every listener and observer that touches it is registered
     * after inflation.
     */
    private lateinit var mViewBinding: FragmentLivePrepareBinding
    private var loadingDialog: LoadingDialog2? = null
    /**
     * Built at field initialisation with this fragment, so camera switching, flash mode and
     * startLive all go through the same instance.
     */
    private val pusher = PusherManager(EVBaseNetworkClient.getContext(), this)


    /**
     * Toasts from startLive's failure callbacks use this context rather than the fragment's own
     * context.
     */
    private val appContext: Context = AppContextHolder.getContext()
    /**
     * Read by startLive; it starts PUBLIC and changes only through the privacy checkbox.
     */
    private var permission = LivePermission.PUBLIC
    /**
     * Filled by fetchPrepareData; while it is empty, refreshSlogan falls back to a slogan built
     * from the nickname.
     */
    private val titles = ArrayList<String>() //推荐标题
    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first use in
     * onViewCreated or onStartClick.
     */
    private val coverWallModel: CoverWallVModel by lazy { ViewModelProvider(this)[CoverWallVModel::class.java] }
    private val liveStudioModel: LiveStudioModel by lazy { ViewModelProvider(this)[LiveStudioModel::class.java] }
    /**
     * Its listener is removed from the location manager in onDestroy.
     */
    private val locationUtils = OldLocationUtils(EVBaseNetworkClient.getContext())


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null instead of throwing when the activity does not implement the
        // interface.
        liveStateListener = activity as? LiveStateListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentLivePrepareBinding.inflate(inflater)
        return mViewBinding.root
    }


    /**
     * 恢复播流
     */
    private fun restoreLiveState() {
        // Asks the server whether this user is still live. Only when the server says living and
        // its vid equals the stored vid are the stored push URL and params handed on; every other
        // case, including a failure or exception, starts a new session. Example: stored vid "a"
        // and server vid "a" means reuse; server vid "b" means startLive.
        SupplementPayApi.checkLiveStatus(UserSession.getUserId())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<EmptyStudioEntity, Any>() {
                override fun onSuccess(t: EmptyStudioEntity) {
                    // Inside apply, vid and pushUrl refer to the stored StreamerParams, not to the
                    // server response.
                    LiveSessionHelper.getStreamerParams()?.apply {
                        if (t.living && t.vid == vid) {
                            liveStateListener?.onLiveCreated(vid, pushUrl)
                            liveStateListener?.onStreamerParamsReady(this)
                        } else {
                            startLive()
                        }
                    } ?: kotlin.run {
                        startLive()
                    }
                }

                override fun onFail(response: FailResponse<Any>) {
                    startLive()
                }

                override fun onException(e: Throwable) {
                    e.printStackTrace()
                    startLive()
                }
            })


    }

    override fun onResume() {
        super.onResume()
        // Runs every time the page returns to the foreground, so a cover chosen while the page was
        // hidden shows up here.
        CoverWallHelper.getSelectedCover()?.apply {
            GlideUtil.loadUrl(mViewBinding.ivCover, cover ?: "")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The location updates that loadLocation asked the providers for end with this page.
        locationUtils.locationManager.removeUpdates(locationUtils.locationListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here, so loadingDialog is null before the view exists; callers use ?. for that
        // reason.
        loadingDialog = LoadingDialog2(requireContext())

        // Registers the listener before turning the switch on, so location loading starts when the
        // page opens.
        initLocationSwitch()
        mViewBinding.cbSwitchCamera.setOnClickListener(::onSwitchCameraClick)
        mViewBinding.cbFlashLight.setOnCheckedChangeListener(::onMirrorChecked)
        mViewBinding.ivClose.setOnClickListener(::onCloseClick)
        mViewBinding.btnBeauty.setOnClickListener(::onBeautyClick)
        mViewBinding.cbPreviewMode.setOnCheckedChangeListener(::onPrivacyChecked)
        mViewBinding.btnStartLive.setOnClickListener(::onStartClick)


        coverWallModel.loadCoverWalls()
        // Keeps only covers whose auditStatus is 1. A cover already selected wins; otherwise the
        // first kept cover becomes the selection; otherwise the local cover is shown. Example:
        // statuses [0, 1, 1] with nothing selected selects the second cover.
        coverWallModel.getCoverWalls().observe(viewLifecycleOwner) {
            val list = mutableListOf<CoverWall>()
            it?.list?.forEach { cover ->
                if (cover.auditStatus == 1) {
                    list.add(cover)
                }
            }
            if (CoverWallHelper.isCoverSelected()) {
                GlideUtil.loadUrl(mViewBinding.ivCover, CoverWallHelper.getSelectedCover()?.cover ?: "")
            } else if (list.size > 0) {
                CoverWallHelper.setSelectedCoverId(list[0].id)
                GlideUtil.loadUrl(mViewBinding.ivCover, CoverWallHelper.getSelectedCover()?.cover ?: "")
            } else {
                CoverWallHelper.getLocalCover()?.apply {
                    GlideUtil.loadUrl(mViewBinding.ivCover, this)
                }
            }

        }
        //处理异常退出补流问题
        if (LiveSessionHelper.getStreamerParams() != null) {
            CustomCenterDialog.Builder(childFragmentManager)
                .setMessage("检测到您上次直播异常退出，是否续播？")
                .setFirstButton("取消") {
                    it.dismiss()
                }
                .setSecondButton("续播") {
                    it.dismiss()
                    restoreLiveState()
                }
                .build().show()
        }

        mViewBinding.ivCover.setOnClickListener(::onMoreClick)

        //初始化分享控件
        initShareSwitches()

        mViewBinding.ivRandomTitle.setOnClickListener(::onRefreshClick)
        // The title box gets its text only when this request succeeds or fails; on an exception
        // nothing is set.
        fetchPrepareData()

        //初始化标题
        mViewBinding.tvCate.setOnClickListener(::onTopicClick)
        // The result arrives through topicsData below; until then topics is empty and onTopicClick
        // does nothing.
        liveStudioModel.fetchTopics()
        liveStudioModel.topicsData.observe(viewLifecycleOwner) { topics1 ->
            topics1.filter { !(it.title == "热门" && it.id == 0L) }.let {
                topics.clear()
                topics.addAll(it)
                selectedTopic = it.firstOrNull()
                selectedTopic?.also {
                    mViewBinding.tvCate.text = "#%s#".format(selectedTopic?.title)
                    mViewBinding.tvCate.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 刷新标题
     */
    private fun refreshSlogan() {
        // Empty titles give a slogan built from the nickname, or from 主播 when no user info is
        // available.
        if (titles.isEmpty()) {
            val nickName = AppLocalConfig.getCurrentUserInfo()?.nickname ?: "主播"
            (
                    "%s带你身临其境，不容错过".format(nickName)).also {
                mViewBinding.tvLiveTitle.text = it
            }
        } else {
            // random() can pick the same title again on the next tap.
            mViewBinding.tvLiveTitle.text = titles.random()
        }

    }

    private fun initLocationSwitch() {
        mViewBinding.cbLocation.setOnCheckedChangeListener(::onLocationChecked)
        // Setting isChecked fires the listener only if the state actually changes, so this starts
        // a location load when the switch was unchecked in the layout.
        mViewBinding.cbLocation.isChecked = true
    }

    private fun onLocationChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // Each callback writes the label only while the switch is still checked, so a result
            // that arrives late does not replace 定位关闭 after the user turns location off.
            locationUtils.loadLocation(object : OldLocationUtils.LoadLocationCallback {

                override fun onLocationLoaded(lat: Double, lon: Double) {

                }

                override fun onAddressLoaded(address: String) {
                    if (mViewBinding.cbLocation.isChecked) {
                        mViewBinding.cbLocation.text = address ?: "中国";
                    }
                }

                override fun onStart() {
                    if (mViewBinding.cbLocation.isChecked) {
                        mViewBinding.cbLocation.text = "定位中";
                    }
                }

                override fun onFinish() {
                }

                override fun onFailed() {
                    if (mViewBinding.cbLocation.isChecked) {
                        mViewBinding.cbLocation.text = "中国";
                    }
                }
            })
        } else {
            mViewBinding.cbLocation.text = "定位关闭";
        }
    }

    /**
     * 初始化分享控件
     */
    private fun initShareSwitches() {
        mViewBinding.cbShareQq.setOnCheckedChangeListener(::onQqChecked)
        mViewBinding.cbShareWechatDiscover.setOnCheckedChangeListener(::onMomentsChecked)
        mViewBinding.cbShareWechat.setOnCheckedChangeListener(::onWechatChecked)
        mViewBinding.cbShareSina.setOnCheckedChangeListener(::onWeiboChecked)
        // Checking this box runs onMomentsChecked, which makes WECHAT_MOMENTS the default share
        // target and unchecks the other three boxes.
        mViewBinding.cbShareWechatDiscover.isChecked = true
    }

    /**
     * The four share handlers keep at most one box checked. shareType is assigned before the other
     * boxes are unchecked, so their unchecked callbacks see a different type and leave it alone.
     * Example: checking QQ sets QQ, then unchecking Moments runs onMomentsChecked(false), which
     * finds QQ and does nothing.
     */
    private fun onQqChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            shareType = ShareType.QQ
            mViewBinding.cbShareWechatDiscover.isChecked = false
            mViewBinding.cbShareWechat.isChecked = false
            mViewBinding.cbShareSina.isChecked = false
        } else if (shareType == ShareType.QQ) {
            shareType = null
        }
    }

    private fun onMomentsChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            shareType = ShareType.WECHAT_MOMENTS
            mViewBinding.cbShareQq.isChecked = false
            mViewBinding.cbShareWechat.isChecked = false
            mViewBinding.cbShareSina.isChecked = false
        } else if (shareType == ShareType.WECHAT_MOMENTS) {
            shareType = null
        }
    }

    private fun onWechatChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            shareType = ShareType.WECHAT
            mViewBinding.cbShareQq.isChecked = false
            mViewBinding.cbShareWechatDiscover.isChecked = false
            mViewBinding.cbShareSina.isChecked = false
        } else if (shareType == ShareType.WECHAT) {
            shareType = null
        }
    }

    private fun onWeiboChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            shareType = ShareType.WEI_BO
            mViewBinding.cbShareQq.isChecked = false
            mViewBinding.cbShareWechatDiscover.isChecked = false
            mViewBinding.cbShareWechat.isChecked = false
        } else if (shareType == ShareType.WEI_BO) {
            shareType = null
        }
    }

    private val topics = ArrayList<TopicEntity>()
    /**
     * Set to the first filtered topic when topics load, then replaced by whatever the topic dialog
     * returns.
     */
    private var selectedTopic: TopicEntity? = null //默认选择第一个

    private fun onTopicClick(view: View) {
        // Does nothing until topics have loaded, or when the filter left none.
        if (topics.isEmpty()) return
        LivePrepareTopicDialog(childFragmentManager, topics, selectedTopic) {
            selectedTopic = it
            selectedTopic?.also {
                mViewBinding.tvCate.text = "#%s#".format(selectedTopic?.title)
                mViewBinding.tvCate.visibility = View.VISIBLE
            }
        }.show()
    }

    private fun onStartClick(view: View) {
        // The loading dialog stays up until the cover check answers. With at least one cover
        // startLive runs; otherwise the user is asked to upload one.
        loadingDialog?.showWithMessage("开播准备...")
        coverWallModel.checkCoverWallsExist {
            loadingDialog?.dismiss()
            if (it) {
                startLive()
            } else {
                CustomCenterDialog.Builder(childFragmentManager)
                    .setMessage("请先上传直播封面~")
                    .setFirstButton("取消") {
                        it.dismiss()
                    }
                    .setSecondButton("去上传") {
                        it.dismiss()
                        // When followGuardianService is null the dialog closes and nothing opens.
                        ConfigHolder.followGuardianService?.openCoverUpload(requireContext())
                    }
                    .build().show()
            }
        }
    }

    private fun startLive() {
        // The title is read from the screen at call time, so it is whatever refreshSlogan or the
        // user last set.
        pusher.startLive(
            mViewBinding.tvLiveTitle.text.toString(), permission, "0",
            null, null, true, false,
            { vid, pushUrl, playUrl, chatUrl ->
                if (vid.isNullOrEmpty()) return@startLive
                if (pushUrl.isNullOrEmpty()) return@startLive
                if (!playUrl.isNullOrEmpty() && !chatUrl.isNullOrEmpty()) {
                    // Links the chosen cover to the new vid; id 0 is passed when no cover is
                    // selected.
                    if (CoverWallHelper.isCoverSelected()) {
                        CoverWallHelper.getSelectedCover()?.let {
                            coverWallModel.selectCover(it.id, vid) { }
                        }
                    } else {
                        coverWallModel.selectCover(0, vid) {}
                    }
                    // Bundles the four URLs so the activity receives them in one object after
                    // onLiveCreated.
                    val params = StreamerParams(vid, pushUrl, playUrl, chatUrl)
                    liveStateListener?.onLiveCreated(vid, pushUrl)
                    liveStateListener?.onStreamerParamsReady(params)
                }
            },
            {
                // The failure value is shown directly in the toast text.
                ToastUtil.show(
                    appContext,
                    "开播失败：$it"
                )
            },
            {
                it.printStackTrace()
                ToastUtil.show(
                    appContext,
                    "开播异常，请稍后重试。"
                )
                // Unlike the failure path, exceptions are also logged under TAG with their
                // message.
                LogUtil.error(
                    TAG,
                    "开播异常:" + it.message
                )
            })
    }

    private fun onCloseClick(view: View) {
        activity?.finish()
    }

    private fun onBeautyClick(view: View) {
        showBeautyDialog()
    }

    private fun onPrivacyChecked(buttonView: CompoundButton, isChecked: Boolean) {
        // Checked means PRIVATE; the value is used the next time startLive runs.
        permission = if (isChecked) {
            LivePermission.PRIVATE
        } else {
            LivePermission.PUBLIC
        }
    }

    private fun onSwitchCameraClick(view: View) {
        pusher.switchCamera()
    }

    private fun onMirrorChecked(buttonView: CompoundButton, isChecked: Boolean) {
        // The flash-light checkbox state goes straight to setFlashMode.
        pusher.setFlashMode(isChecked)
    }

    private fun onMoreClick(view: View) {
        // When followGuardianService is null the tap does nothing; a cover chosen elsewhere is
        // picked up again in onResume.
        ConfigHolder.followGuardianService?.openCoverWall(requireContext())
    }

    private fun onRefreshClick(view: View) {
        refreshSlogan()
    }



    /**
     * 加载封面数据
     */
    private fun loadCoverImage(emitter: ObservableEmitter<String>) {
        // Caches the user's avatar and emits the cached file's path as the share image. It runs on
        // the io scheduler because shareLive subscribes there.
        val imgfile = FileLocalCacheManager.cacheImage(
            EVBaseNetworkClient.getContext(),
            UserSession.getAvatarUrl()
        )
        emitter.onNext(imgfile)
        emitter.onComplete()
    }


    private fun showBeautyDialog() {
        // The whole prepare layout is hidden while the beauty dialog is showing and made visible
        // again when it closes.
        BeautyDialog.BeautyDialogBuilder(childFragmentManager)
            .setListener(object : BeautyDialogListener {
                override fun onDismiss() {
                    mViewBinding.root.visibility = View.VISIBLE
                }

                override fun onShow() {
                    mViewBinding.root.visibility = View.GONE

                }
            })
            .build()
            .show()
    }

    /**
     * 初始化参数，获取推荐标题等
     */
    private fun fetchPrepareData() {
        // A null titles list leaves earlier titles in place. Success and failure both refresh the
        // slogan, so the title box always gets text.
        PrepareLiveApi.getPrepareInfo(false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<PrepareLiveEntity, Any>() {
                override fun onSuccess(t: PrepareLiveEntity) {
                    t.titles?.apply {
                        titles.clear()
                        titles.addAll(this)
                    }
                    refreshSlogan()
                }

                override fun onFail(response: FailResponse<Any>) {
                    refreshSlogan()
                }

                override fun onException(e: Throwable) {
                }

            })
    }

    /**
     * 分享
     */
    fun shareLive(shareUrl: String?) {

        // Public entry point for sharing a live room. The avatar is cached on an io thread and the
        // share runs on the main thread with the current shareType.
        Observable.create<String> { emitter -> loadCoverImage(emitter) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onNext(imgUrl: String) {
                    // With no share option checked, shareType is null and the share is skipped.
                    val type = shareType ?: return
                    // Uses the cached image path, the current nickname (which may be null) and the
                    // given URL for the share.
                    ShareContentUtils.shareLiveRoom(
                        requireActivity(),
                        imgUrl, AppLocalConfig.getCurrentUserInfo()?.nickname,
                        shareUrl, type
                    )
                }

                override fun onError(e: Throwable) {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                }


            })
    }

}
