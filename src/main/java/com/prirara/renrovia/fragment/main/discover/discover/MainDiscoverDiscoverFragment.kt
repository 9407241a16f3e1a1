/*
 * Shows a feed of DiscoverItemEntity posts in one of four modes picked by the Type argument, with
 * pull-to-refresh and load-more both going through MainDiscoverDiscoverViewModel.loadPage, whose
 * callback either replaces or appends the adapter's data. onCreate reads the arguments and adds a
 * header for the mode to the adapter before any view exists: a follow header fed by
 * UserFollowerViewModel, or a Compose header for DISCOVER and TALK_DETAILS. onViewCreated sets up
 * the refresh layout and list, starts the first refresh, and registers forever-observers on shared
 * status LiveData so that item edits and removals by tid or by user reach the adapter;
 * onDestroyView unregisters them. Item views share DiscoverItemStatusModel, which tracks the first
 * fully visible position and voice playback, and onPause clears both.
 */
package com.prirara.renrovia.fragment.main.discover.discover

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.model.UserFollowerViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.flavor.view.FollowHeaderView
import com.brivatix.ui.view.EmptyView
import com.brivatix.ui.view.GlideRecyclerView
import com.brivatix.ui.view.RecommendUserView
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.DiscoverItemEntity
import com.renrovia.network.bean.TalkEntity
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.discover.DiscoverItemStatusModel
import com.prirara.renrovia.activity.discover.DiscoverListStatusModel
import com.prirara.renrovia.activity.discover.details.DiscoverDetailsActivity
import com.prirara.renrovia.activity.talk.TalkCenterActivity
import com.prirara.renrovia.activity.talk.details.TalkDetailsActivity
import com.prirara.renrovia.activity.user.center.UserCenterActivity
import com.prirara.renrovia.databinding.FragmentMainDiscoverDiscoverBinding
import com.prirara.renrovia.view.DiscoverListItemView
import com.chad.library.adapter.base.listener.OnItemClickListener
import entity.GiftItem
import session.UserSession
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Serves as its own refresh/load-more listener, scroll-offset listener, first-visible-item
 * listener and item click listener, so every list callback lands on this instance.
 */
class MainDiscoverDiscoverFragment : Fragment(),
    OnRefreshLoadMoreListener,
    GlideRecyclerView.OnVerticalScrollOffsetListener,
    GlideRecyclerView.OnFirstItemChangedListener,
    OnItemClickListener {

    companion object{

        /**
         * Only a fragment built here is sure to carry ARG_TYPE. onCreate keeps DISCOVER when there
         * are no arguments at all, but a bundle without ARG_TYPE makes its cast fail. Name and
         * talkId may be null and are passed on as they are.
         */
        fun create(type: Type, name: String? = null, talkId: String?  = null): MainDiscoverDiscoverFragment {
            return MainDiscoverDiscoverFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("ARG_TYPE", type)
                    putString("ARG_NAME", name)
                    putString("ARG_TALK_ID", talkId)
                }
            }
        }
    }



    /**
     * Type picks the header in onCreate, decides whether onRefresh also loads talks (DISCOVER
     * only), and is passed to every loadPage call. USER_CENTER also sets the item view's flag and
     * finishes the host activity after the other-user dialog succeeds.
     */
    enum class Type{
        DISCOVER,
        FOLLOW,
        USER_CENTER,
        TALK_DETAILS
    }


    /**
     * Both are passed to every loadPage call. talkId also feeds the TALK_DETAILS header.
     */
    private var name:String? = null
    private var talkId:String? = null

    private lateinit var binding:FragmentMainDiscoverDiscoverBinding

    private var type : Type = Type.DISCOVER

    /**
     * Created with the fragment rather than with its view, so headers added in onCreate are
     * already in place when onViewCreated attaches the adapter to the list.
     */
    private val adapter = DiscoverAdapter()

    /**
     * ViewModelProvider(this) scopes each of these models to this fragment, so the item views,
     * observers and dialogs here all use the same instances.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(MainDiscoverDiscoverViewModel::class.java)
    }

    private val itemStatusModel by lazy {
        ViewModelProvider(this).get(DiscoverItemStatusModel::class.java)
    }

    private val listStatusModel by lazy {
        ViewModelProvider(this).get(DiscoverListStatusModel::class.java)
    }

    private val followerViewModel: UserFollowerViewModel by lazy {
        ViewModelProvider(this)[UserFollowerViewModel::class.java]
    }


    /**
     * Forwards each changed entity to viewModel.update, which applies it to this fragment's
     * adapter.
     */
    inner class DiscoverItemEntityLiveDataChangedObserver : Observer<DiscoverItemEntity>{

        override fun onChanged(t: DiscoverItemEntity) {
            LogUtil.log("DiscoverItemEntityLiveDataChangedObserver", "t = $t")
            viewModel.update(adapter,t)
        }
    }

    inner class RemoveByNameLiveDataChangedObserver : Observer<String>{

        override fun onChanged(t: String) {
            LogUtil.log("RemoveByNameLiveDataChangedObserver", "onChanged($t)")
            viewModel.removeItemsByUser(adapter, t)
        }
    }

    inner class RemoveByTidLiveDataChangedObserver : Observer<String>{

        override fun onChanged(t: String) {
            LogUtil.log("RemoveByTidLiveDataChangedObserver", "onChanged($t)")
            viewModel.removeItemsByTid(adapter, t)
        }
    }

    /**
     * These are kept in fields so that onDestroyView removes the same instances that onViewCreated
     * registered with observeForever; a new instance would not match.
     */
    private val itemEntityObserver = DiscoverItemEntityLiveDataChangedObserver()

    private val removeByNameObserver = RemoveByNameLiveDataChangedObserver()

    private val removeByTidObserver = RemoveByTidLiveDataChangedObserver()

    /**
     * Both follower lists are loaded in every mode, though only the FOLLOW header observes them.
     * loadPage is called with true here and its result replaces the list through setList; a null
     * result leaves the current items in place.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        followerViewModel.loadFollowList(0, 100)
        followerViewModel.loadRecommendUsers(0, 20) {}
        viewModel.loadPage(type,true,name,talkId,refreshLayout){
            it?.let { adapter.setList(it) }
        }
        if(type == Type.DISCOVER){
            viewModel.loadTalks()
        }
    }


    /**
     * autoRefresh goes through the listener set in onViewCreated, so the list is reloaded through
     * onRefresh.
     */
    fun scrollToTop(){
        binding.recyclerView.smoothScrollToPosition(0)
        binding.refreshView.autoRefresh()
    }


    /**
     * With RELATIVE_TO_SELF, 2f starts the button two of its own widths to the right, and it
     * slides into place over 500 ms; hideAnimation runs the same path in reverse.
     */
    private val showAnimation =
        TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 2f,
        TranslateAnimation.RELATIVE_TO_SELF, 0f,
        TranslateAnimation.RELATIVE_TO_SELF, 0f,
        TranslateAnimation.RELATIVE_TO_SELF, 0f).apply {
            duration = 500
            repeatCount = 0
            repeatMode = TranslateAnimation.RESTART
        }

    private val hideAnimation =
        TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.RELATIVE_TO_SELF, 2f,
            TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0f).apply {
            duration = 500
            repeatCount = 0
            repeatMode = TranslateAnimation.RESTART
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing or non-Type ARG_TYPE makes this cast throw.
            type = it.getSerializable("ARG_TYPE") as Type
            name = it.getString("ARG_NAME")
            talkId  = it.getString("ARG_TALK_ID")
        }


        // Headers go in at index 0 before any data arrives. USER_CENTER adds none, so its header
        // count stays zero.
        when(type){
            Type.FOLLOW ->{
                val header = FollowHeaderView(requireContext())
                // The callback reads binding, so it only works once onCreateView has inflated the
                // view.
                header.autoRefreshNoAnimation = object: FollowHeaderView.AutoRefreshCallback{
                    override fun onAutoRefresh() {
                        binding.refreshView.autoRefresh()
                    }
                }
                adapter.addHeaderView(header, 0)

                // Observed with the fragment as owner, not viewLifecycleOwner, so these updates
                // keep reaching the header until the fragment itself is destroyed.
                followerViewModel.followList.observe(this@MainDiscoverDiscoverFragment){
                    header.setFollowList(it.list)
                }

                followerViewModel.recommendUsers.observe(this@MainDiscoverDiscoverFragment){
                    // Each recommended user becomes a RecommendUser, with the user's name used as
                    // uid.
                    val list = ArrayList<RecommendUserView.RecommendUser>()
                    it.forEach {
                        val item = RecommendUserView.RecommendUser()
                        item.uid = it.name
                        item.avatar = it.avatar
                        item.nickname = it.nickname
                        val liveEntity = it.live
                        // Only users with a live entity get a LivingInfo. Others go into
                        // the list without one.
                        if (liveEntity != null){
                            val live = RecommendUserView.LivingInfo()
                            live.id = liveEntity.vid

                            live.perm = liveEntity.perm

                            live.watchingCount = liveEntity.watchingCount

                            live.cover = liveEntity.cover

                            item.living = live

                        }
                        list.add(item)
                    }

                    header.setRecommendUserList(list)

                }

            }
            Type.DISCOVER ->{
                // The talk header opens the talk center or a talk's details, using the id of the
                // clicked item.
                val header = ComposeView(requireContext()).apply {
                    setContent {
                        talk(onTalkCenterListener = {
                            TalkCenterActivity.start(activity)
                        }, onTalkItemListener = {
                            TalkDetailsActivity.launcher.start(activity,it.id)
                        })
                    }
                }
                adapter.addHeaderView(header, 0)
            }
            Type.TALK_DETAILS->{
                val header = ComposeView(requireContext()).apply {
                    setContent {
                        talkDetailsTopView(talkId = talkId)
                    }
                }
                adapter.addHeaderView(header, 0)
            }
            else->{}
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMainDiscoverDiscoverBinding.inflate(inflater)

        return binding.root
    }

    /**
     * This is the only place the forever-observers come off. A recreated view registers them again
     * in onViewCreated, so each one stays registered once.
     */
    override fun onDestroyView() {
        super.onDestroyView()


        itemStatusModel.discoverItemEntityLiveDataChanged.removeObserver(itemEntityObserver)
        listStatusModel.removeByNameLiveDataChanged.removeObserver(removeByNameObserver)
        listStatusModel.removeByTidLiveDataChanged.removeObserver(removeByTidObserver)
    }

    /**
     * Stopping playback and setting currentId to -1, which matches no adapter position, clears the
     * playing and current state before the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        itemStatusModel.stopVoicePlay()
        itemStatusModel.currentId.value = -1
    }

    override fun onResume() {
        super.onResume()
        binding.recyclerView.resumeRequests()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the adapter is attached so the list receives this fragment's view
        // lifecycle events.
        viewLifecycleOwner.lifecycle.addObserver(binding.recyclerView)

        binding.refreshView.setEnableRefresh(true)
        // Load-more starts disabled; pages after the first come only through onLoadMore.
        binding.refreshView.setEnableLoadMore(false)
        binding.refreshView.setOnRefreshLoadMoreListener(this)

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(EVBaseNetworkClient.instanceLazy)
            adapter = this@MainDiscoverDiscoverFragment.adapter
            setOnVerticalScrollOffsetListener(this@MainDiscoverDiscoverFragment)
            setOnLinearLayoutFirstCompletelyVisibleItemChangedListener(this@MainDiscoverDiscoverFragment)
        }

        // Starts the first load: this calls onRefresh on this fragment.
        binding.refreshView.autoRefresh()

        adapter.setOnItemClickListener(this)

        // observeForever ignores lifecycle, so each removal or edit set on these models is applied
        // even while paused, until onDestroyView removes the observers.
        itemStatusModel.discoverItemEntityLiveDataChanged.observeForever(itemEntityObserver)
        listStatusModel.removeByNameLiveDataChanged.observeForever(removeByNameObserver)
        listStatusModel.removeByTidLiveDataChanged.observeForever(removeByTidObserver)

        binding.fbtnScrollTop.setOnClickListener {
            scrollToTop()
        }
    }


    /**
     * getItemOrNull gives null for a position outside the data, and then nothing is opened.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        this.adapter.getItemOrNull(position)?.let {
            DiscoverDetailsActivity.start(activity,it.tid)
        }
    }

    /**
     * The raw adapter position, headers included, is stored. convert also passes
     * holder.adapterPosition to the item views, so both use the same numbering. With one header,
     * position 3 is logged as final 2.
     */
    override fun onFirstCompletelyVisibleItemChanged(position: Int) {
        LogUtil.log("FirstCompletelyVisibleItem","FirstCompletelyVisibleItem position = $position  final = ${position - adapter.headerLayoutCount}")
        itemStatusModel.currentId.value = position
    }

    /**
     * Only a TalkDetailsActivity host gets the toolbar alpha update; playback stops whatever the
     * host is.
     */
    override fun onTalkPositionChanged(position: Int){
        (activity as? TalkDetailsActivity)?.updateToolBarAlpha(position)
        itemStatusModel.stopVoicePlay()
    }

    /**
     * Called by the list through OnVerticalScrollOffsetListener; hideFloatingButton is its
     * counterpart.
     */
    override fun showFloatingButton() {
        binding.fbtnScrollTop.visibility = View.VISIBLE
        binding.fbtnScrollTop.startAnimation(showAnimation)
    }

    override fun hideFloatingButton() {
        binding.fbtnScrollTop.visibility = View.GONE
        binding.fbtnScrollTop.startAnimation(hideAnimation)
    }

    /**
     * false asks for a following page, and its items are appended with addData rather than
     * replacing the list.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadPage(type,false,name,talkId,refreshLayout){
            it?.let { adapter.addData(it) }
        }
    }


    /**
     * isUseEmpty makes the adapter show the EmptyView when it has no data.
     */
    inner class DiscoverAdapter : BaseQuickAdapter<DiscoverItemEntity, BaseViewHolder>(R.layout.item_discover_list){
        init {
            isUseEmpty = true

            setEmptyView(EmptyView(EVBaseNetworkClient.instanceLazy,
                R.mipmap.furong_trend_empty,
                "暂无动态哦"))
        }

        override fun convert(holder: BaseViewHolder, item: DiscoverItemEntity) {
            // Nothing is bound when the layout lacks discover_list_item_view.
            holder.getViewOrNull<DiscoverListItemView>(R.id.discover_list_item_view)?.let {
                it.setData(holder.adapterPosition,this@MainDiscoverDiscoverFragment,itemStatusModel,item,type == Type.USER_CENTER)

                it.setOnAvatarClickListener {
                    UserCenterActivity.start(activity,item.userInfo?.name)
                }

                // Own posts get the delete dialog, which removes every item with this tid. Other
                // users' posts get a dialog whose success removes all of that user's items, and on
                // a user center list also finishes the host activity.
                it.setOnMoreClickListener {
                    // Own posts get the delete dialog, which removes every item with this tid.
                    // Other users' posts get a dialog whose success removes all of that user's
                    // items, and on a user center list also finishes the host activity.
                    if (UserSession.getUserName() == item.userInfo?.name){
                        viewModel.showSelfMoreDialog(activity!!,item.tid){
                            // Setting this value reaches removeByTidObserver, which removes every
                            // item with this tid from the adapter.
                            listStatusModel.removeByTidLiveDataChanged.setValue(item.tid)
                            ToastUtil2.show(EVBaseNetworkClient.instanceLazy,"删除成功")
                        }
                    }else{
                        viewModel.showMoreDialog(activity!!,item.userInfo?.name,item.tid){
                            if (type == Type.USER_CENTER) {
                                activity!!.finishAfterTransition()
                            }
                            // Reaches removeByNameObserver, which drops all of this user's items.
                            // It is still set after finishAfterTransition has been called.
                            listStatusModel.removeByNameLiveDataChanged.setValue(item.userInfo?.name)
                        }
                    }
                }


                it.setOnVoiceClickListener(object : DiscoverListItemView.OnVoiceClickListener{
                    override fun onClick() {
                        // A tap toggles playback by position. If this row is not the one playing,
                        // its voice starts and becomes the playing one; tapping the playing row
                        // stops it.
                        if ( holder.adapterPosition != itemStatusModel.playingPosition.value) {
                            ToastUtil.show(EVBaseNetworkClient.instanceLazy,"播放语音：${item.voice}")
                            itemStatusModel.voicePlayStart(holder.adapterPosition, item.voice)
                        } else {
                            ToastUtil.show(EVBaseNetworkClient.instanceLazy,"停止播放")
                            itemStatusModel.stopVoicePlay()
                        }
                    }
                })

                it.setIDiscoverTopicClickListener(object: DiscoverListItemView.OnTopicClickListener{
                    override fun onTopicClick(talkEntity: TalkEntity) {
                        TalkDetailsActivity.launcher.start(activity,talkEntity.id)
                    }
                })

                // The third argument true is what sets this apart from the item click in
                // onItemClick, which opens the same post without it.
                it.setOnMessageClickListener {
                    DiscoverDetailsActivity.start(activity,item.tid,true)
                }
                // The sender's details start from UserSession and are replaced by AppLocalConfig's
                // current user when there is one; a null nickname there becomes an empty string.
                // The gift id and count are then shown through giftNumberAnimationView.
                it.setOnGiftClickListener { giftEntity: GiftItem, num: Int ->
                    var avatar = UserSession.getAvatar()
                    var name = UserSession.getUserName()
                    var nickname = ""
                    AppLocalConfig.getCurrentUserInfo()?.let { user->
                        avatar = user.avatar
                        name = user.name
                        nickname = user.nickname?: ""
                    }
                    binding.giftNumberAnimationView.show(
                        null,
                        false,
                        avatar,
                        name,
                        nickname,
                        giftEntity.id,
                        num
                    )
                }

            }

        }
    }
}
