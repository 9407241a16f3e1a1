/*
 * Shows a three-column grid of interest tags loaded through UserTagViewModel and lets the user
 * pick between three and five of them, then submits only the tags whose state changed. Callers
 * launch it through createSplashIntent or createSetIntent, and the "from" extra decides the
 * header, how Back behaves and how the screen closes after saving. The splash variant is shown
 * only once per user id, and a flag in an MMKV store records that it has been shown. After a
 * successful submit, the selected names are posted to a LiveDataBusX channel. The settings variant
 * also returns them to its caller, which reads them with parseResult.
 */
package com.lorvedor.module.livestudio.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.adapter.InterestLabelAdapter
import com.lorvedor.module.livestudio.databinding.ActivityInterestLabelBinding
import com.lorvedor.module.livestudio.model.UserTagViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.UserTagEntity
import com.renrovia.network.bean.UserTagIdStatusListParameter
import com.renrovia.network.bean.UserTagOperateParameter
import com.tencent.mmkv.MMKV
import screen.ScreenAdapter
import session.UserSession

class InterestLabelActivity : XBaseActivity() {

    /**
     * Stays at the splash default until initView reads the "from" extra, and it picks between
     * close() and submitResult() after saving.
     */
    private var fromType: String = FROM_TYPE_SPLASH
    private lateinit var mAdapter: InterestLabelAdapter
    private lateinit var mViewBinding: ActivityInterestLabelBinding

    /**
     * Only the click listener enforces this upper bound, while the lower bound of 3 lives in
     * updateConfirmButton.
     */
    private val maxSelectable = 5

    //使用Kotlin委托属性
    private val mUserTagViewModel by lazy {
        ViewModelProvider(this)[UserTagViewModel::class.java]
    }

    private fun getViewModel() = mUserTagViewModel

    companion object {
        private val TAG = InterestLabelActivity::class.java.simpleName
        private const val FROM_TYPE_SPLASH = "FROM_TYPE_SPLASH"
        private const val FROM_TYPE_SET = "FROM_TYPE_SET"

        fun createSplashIntent(context: Context): Intent {
            val intent = Intent(context, InterestLabelActivity::class.java)
            intent.putExtra("from", FROM_TYPE_SPLASH)
            return intent
        }

        fun createSetIntent(context: Context): Intent {
            val intent = Intent(context, InterestLabelActivity::class.java)
            intent.putExtra("from", FROM_TYPE_SET)
            return intent
        }

        /**
         * Yields null for the splash variant, for skip and for the toolbar back, because those
         * paths call finish() without setResult and so the result is not RESULT_OK.
         */
        fun parseResult(activityResult: ActivityResult): java.util.ArrayList<String>? {
            if (activityResult.resultCode == Activity.RESULT_OK) {
                val data = activityResult.data
                if (data != null) {
                    val stringArrayListExtra = data.getStringArrayListExtra("resultList")
                    if (stringArrayListExtra != null) {
                        return stringArrayListExtra
                    }
                }
            }
            return null
        }
    }


    private fun initListeners() {
        mViewBinding.skip.setOnClickListener {
            close()
        }

        mViewBinding.submit.setOnClickListener {
            saveSelection()
        }

        // Toggles the model's selected flag and swaps the icon of the visible cell directly
        // without notifying the adapter. Tapping a selected tag always deselects it. With five
        // already selected, tapping a sixth only shows a toast.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.data[position] as UserTagEntity
            if (item.selected == 1) {
                item.selected = 0
                (mAdapter.getViewByPosition(position, R.id.ck_img) as ImageView).setImageResource(R.drawable.interest_label_love_n)
            } else {
                if (countSelected() < maxSelectable) {
                    item.selected = 1
                    (mAdapter.getViewByPosition(position, R.id.ck_img) as ImageView).setImageResource(R.drawable.interest_label_love_p)
                } else {
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(),
                        "最多设置${maxSelectable}个标签"
                    )
                }
            }
            // Runs after every tap, including a rejected one, so the button always reflects the
            // current count.
            updateConfirmButton()
        }
    }

    private fun countSelected(): Int {
        var count = 0
        mAdapter.data.forEach {
            if (it.selected == 1) {
                count++
            }
        }
        return count
    }

    /**
     * Collects only entries flagged isChanged, each as type, id and selected state. If nothing
     * changed, no request is sent and the screen closes as if the save had succeeded. Otherwise
     * the outcome arrives later through the tagSubmitted observer set up in initView.
     */
    private fun saveSelection() {
        val updateInfoList = ArrayList<UserTagIdStatusListParameter>()
        mAdapter.data.forEach {
            if (it.isChanged) {
                updateInfoList.add(UserTagIdStatusListParameter(it.type, it.id, it.selected))
            }
        }
        if (updateInfoList.size == 0) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "保存成功")
            if (fromType == FROM_TYPE_SPLASH) {
                close()
            } else {
                submitResult()
            }
        } else {
            val updateEntity = UserTagOperateParameter("0", updateInfoList)
            getViewModel().submitTag(this, JsonUtils.toJson(updateEntity))
        }


    }

//        FROM_TYPE_SPLASH 启动页由本地存储决定显示几次。
//        FROM_TYPE_SET 添加兴趣标签 可无限次显示弹窗。

    private fun initView() {
        // A splash launch checks the per-user flag first and finishes at once if it is set, before
        // the adapter, listeners or observers exist.
        val from = intent?.getStringExtra("from")
        if (FROM_TYPE_SPLASH == from && isSplashShown()) {
            LogUtil.log(TAG, "启动时已经显示过，不再显示了。")
            finishAfterTransition()
            return
        }
        // Set on first display, so a later splash launch for the same user exits early whether
        // this one ends by saving or by skipping.
        setSplashShown(true)

        AppLocalConfig.instance.dismissInterestLabel(UserSession.UserInfo.getUserId() ?: "")

        // If "from" is missing, fromType keeps the splash default, but neither branch runs and the
        // views keep whatever visibility the layout gives them.
        intent?.let {
            it.getStringExtra("from")?.let { s ->
                fromType = s
                if (s == FROM_TYPE_SPLASH) {
                    mViewBinding.fromLogin.visibility = View.VISIBLE
                    mViewBinding.customToolBar.visibility = View.GONE
                } else {
                    mViewBinding.fromLogin.visibility = View.GONE
                    mViewBinding.customToolBar.visibility = View.VISIBLE
                    mViewBinding.customToolBar.setTitle("兴趣标签")
                    // Leaves without setting a result, so parseResult returns null for this exit.
                    mViewBinding.customToolBar.setOnLeftButtonClickListener { finish() }
                }
            }
        }

        mViewBinding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        mAdapter = InterestLabelAdapter()
        mViewBinding.recyclerView.adapter = mAdapter
        initListeners()

        getViewModel().loadTagCount(this)
        // Each emission replaces the grid contents with the interest list, so a null list leaves
        // it empty. Tags already selected by the server count toward the minimum of three.
        getViewModel().tagCountData.observe(this) {
            mAdapter.clear()
            it.interest?.let { interest -> mAdapter.addData(interest) }
            updateConfirmButton()
        }

        // False emissions are ignored. For selected tags A and B, the posted value is "A B " with
        // a trailing space.
        getViewModel().tagSubmitted.observe(this) {
            if (it) {
                if (fromType == FROM_TYPE_SPLASH) {
                    close()
                } else {
                    submitResult()
                }

                var result2 = ""
                mAdapter.data.forEach {
                    if (it.selected == 1) {
                        result2 += it.name + " "
                    }
                }
                LiveDataBusX.getInstance().getOrCreateChannel<String>("INTEREST_LABEL_CONTENT", String::class.java).value = result2
            }
        }
    }

    /**
     * 返回选中的标签名称并关闭页面
     */
    private fun submitResult() {
        val list = java.util.ArrayList<String>()
        mAdapter.data.forEach {
            if (1 == it.selected) {
                // A null name becomes an empty string, so the list size always equals the selected
                // count.
                list.add(it.name ?: "")
            }
        }

        // Reuses the launching intent as the result, so it also carries the "from" extra.
        intent.putExtra("resultList", list)
        setResult(RESULT_OK, intent)
       finishAfterTransition()
    }


    private fun updateConfirmButton() {
        val selectedCount = countSelected()
        // Two selections keep the button disabled with a hint, and three to five enable it.
        if (selectedCount >= 3) {
            mViewBinding.submit.text = "确定"
            mViewBinding.submit.isEnabled = true
        } else {
            mViewBinding.submit.text = "至少选择3个标签"
            mViewBinding.submit.isEnabled = false
        }
    }


    /**
     * The key is "IS_SPLASH_SHOWED" followed by the user id, so a null id gives the suffix "null"
     * and all users without an id share one flag.
     */
    @Synchronized
    private fun isSplashShown(): Boolean {
        return settings.decodeBool("IS_SPLASH_SHOWED" + UserSession.UserInfo.getUserId(), false)
    }


    @Synchronized
    private fun setSplashShown(isShow: Boolean) {
        settings.encode("IS_SPLASH_SHOWED" + UserSession.UserInfo.getUserId(), isShow)
    }


    /**
     * In the splash variant the toolbar is hidden and Back does nothing, so the user can leave
     * only through skip or submit.
     */
    override fun onBackPressed() {
        if (mViewBinding.customToolBar.visibility == View.VISIBLE) {
            super.onBackPressed()
        }
    }

    /**
     * Initialized during construction, before onCreate, so isSplashShown can read it in initView.
     */
    private val settings: MMKV = MMKV.mmkvWithID("InterestLabelActivity")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityInterestLabelBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        ScreenAdapter.adapt(this)

        initView()
    }

    private fun close() {
        finish()
    }

}
