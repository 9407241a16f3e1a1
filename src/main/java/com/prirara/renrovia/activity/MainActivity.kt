package com.prirara.renrovia.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brivatix.flavor.view.BottomNavigationView
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.annotation.EVCallMessageReceiver
import com.lorvedor.sdk.im.annotation.EVIMUnreadMessageCountChanged
import com.lorvedor.sdk.im.bean.CallEntity
import com.renrovia.common.util.AppLogger
import com.renrovia.network.bean.HomePageActiveEntity
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.activity.call.CallInActivity
import com.prirara.renrovia.databinding.ActivityMainBinding
import com.prirara.renrovia.fragment.main.MainLiveFragment
import com.prirara.renrovia.fragment.main.MainMessageFragment
import com.prirara.renrovia.fragment.main.MainMineFragment
import com.prirara.renrovia.fragment.main.MainSocialFragment
import com.prirara.renrovia.fragment.main.discover.MainDiscoverFragment
import com.prirara.renrovia.manager.HomePageDialogManager
import com.prirara.renrovia.service.LifeService

/**
 * 首页：五个 Tab（0 交友、1 直播、2 发现、3 消息、4 我的），由底部导航切换 ViewPager2
 */
class MainActivity : XBaseActivity(), BottomNavigationView.OnTabSelectListener,
    BottomNavigationView.OnTabDoubleClickListener, HomePageDialogManager.HomePageListener {

    companion object {
        private val TAG = MainActivity::class.java.simpleName

        private const val EXTRA_TAB = "tab"

        /**
         * @param tab 要打开的 Tab，0..4；-1 表示保持当前 Tab
         */
        fun start(context: Context, tab: Int = -1) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(EXTRA_TAB, tab)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var mViewBinding: ActivityMainBinding

    private val socialFragment = MainSocialFragment.create()
    private val liveFragment = MainLiveFragment.create()
    private val discoverFragment = MainDiscoverFragment.newInstance()
    private val messageFragment = MainMessageFragment.create()
    private val mineFragment = MainMineFragment.newInstance()

    private val homePageDialogManager = HomePageDialogManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)

        mViewBinding.viewPager.apply {
            adapter = MainPagerAdapter(this@MainActivity)
            offscreenPageLimit = 4
            // 只由底部导航切换
            isUserInputEnabled = false
        }
        mViewBinding.bottomNavigationView.setIBottomNavigationTabDoubleClickListener(this)
        mViewBinding.bottomNavigationView.setOnTabSelectListener(this)
        selectTab(intent)

        homePageDialogManager.setListener(this)
        homePageDialogManager.attach(this)
        LifeService.start(applicationContext)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        selectTab(intent)
    }

    override fun onResume() {
        super.onResume()
        refreshUnreadMessageCount()
    }

    override fun onDestroy() {
        LifeService.stop(applicationContext)
        super.onDestroy()
    }

    private fun selectTab(intent: Intent?) {
        val tab = intent?.getIntExtra(EXTRA_TAB, -1) ?: -1
        AppLogger.log(TAG, "selectTab($tab)")
        if (tab in 0..4) {
            mViewBinding.bottomNavigationView.selectTab(tab)
        }
    }

    override fun onTabSelected(index: Int) {
        mViewBinding.viewPager.setCurrentItem(index, false)
    }

    override fun onTabDoubleClick(index: Int) {
        if (2 == index) {
            discoverFragment.refreshDiscoverIfSelected()
        }
    }

    override fun onFinish() {
        socialFragment.hideActivityCover()
    }

    override fun onActivityConfirmed(data: HomePageActiveEntity) {
        socialFragment.showActivityCover(data)
    }

    /**
     * 消息页可见时弹出首页的陌生人消息设置弹框
     */
    fun showHomeDialogs() {
        homePageDialogManager.showDisturbDialog(this)
    }

    /**
     * 重新统计未读消息，结果由 [onUnreadMessageCountChanged] 收到
     */
    fun refreshUnreadMessageCount() {
        EVIMClient.getInstance().getChatManager().refreshUnreadMessageCount()
    }

    @EVIMUnreadMessageCountChanged
    fun onUnreadMessageCountChanged(count: Int?) {
        mViewBinding.bottomNavigationView.showUnreadMessageCount(count ?: 0)
    }

    /**
     * 收到呼叫（type 1）时打开来电页
     */
    @EVCallMessageReceiver
    fun onCallMessage(entity: CallEntity) {
        if ("1" == entity.type) {
            CallInActivity.start(this, entity.callType, entity.name, entity.channelId)
        }
    }

    inner class MainPagerAdapter(activity: MainActivity) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = 5

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> socialFragment
                1 -> liveFragment
                2 -> discoverFragment
                3 -> messageFragment
                else -> mineFragment
            }
        }
    }
}
