/*
 * Bottom-sheet style activity for choosing which approved cover a video uses. Only covers with
 * auditStatus 1 are listed, in a three-column grid, followed by a placeholder that opens
 * ChangeCoverWallActivity. Tapping a real cover marks it selected, asks the presenter to update
 * the cover for vid and stores the id in CoverWallCache. returnCover later sends the selected
 * cover's URL back to the caller and closes. Each load saves the list to CoverWallCache and
 * restores the selection from the cached id.
 */
package com.valvivio.video.mvp.activity

import android.content.Intent
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.cover.cache.CoverWallCache
import app.feed.presenter.CoverWallPresenter
import app.module.live.cover.view.CoverWallView
import com.prirara.renrovia.R
import com.valvivio.video.adapter.recycler.CoverWallDialogAdapter
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.base.mvp.AbsMvpBaseActivity
import com.valvivio.video.bean.CoverWall
import com.valvivio.video.utils.BrowserLauncher
import com.valvivio.video.utils.BrowserLauncher.BrowserParams
import android.app.Activity

private val Activity.detaillayout: android.view.View get() = findViewById(R.id.detaillayout)!!
private val Activity.recycleradd: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycleradd)!!

class CoverWallDialogActivity : AbsMvpBaseActivity<CoverWallView, CoverWallPresenter>(), CoverWallView {

    private val coverWalls: MutableList<CoverWall> = mutableListOf()
    private var adapter: CoverWallDialogAdapter? = null
    /**
     * Video id read from the "vid" intent extra in initView; it may end up null.
     */
    private var vid: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_coverwall_dialog;
    }



    override fun beforeSetContentView() {
        super.beforeSetContentView()
        setWhiteBarColor()
    }


    override fun initData() {
        detaillayout.setOnClickListener(DialogCoverTipClickListener)
        adapter?.addChildClickViewIds(R.id.delete);
        adapter?.setOnItemClickListener { adapter, view, position ->
            if (this.adapter?.getItem(position)?.type == 1) {
                // Request code 1234 makes onActivityResult reload the list after the cover-wall
                // editor returns.
                startActivityForResult(Intent(this, ChangeCoverWallActivity::class.java), 1234)
            } else {
                this.adapter?.selectedPosition = position
                presenter.updateCover(vid, this.adapter?.getItem(position)!!.id)
                // Caching the id lets showCoverWalls restore this selection on the next load.
                CoverWallCache.saveSelectCoverId(this.adapter?.getItem(position)!!.id)
            }
        }
    }



    override fun initView() {
        vid = intent?.getStringExtra("vid")
        val dm: DisplayMetrics = resources.displayMetrics
        val dialogWindow: Window = window
        val lp : WindowManager.LayoutParams = dialogWindow.attributes
        lp.width = (dm.widthPixels)
        // Dialog takes the full width and half the screen height, e.g. 2000 px tall gives
        // 2000*5/10 = 1000 px, anchored to the bottom.
        lp.height = (dm.heightPixels)*5/10
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
        window.setBackgroundDrawableResource(R.drawable.shape_top_left_right_corner_radius_8)
        setFinishOnTouchOutside(true)
        adapter = CoverWallDialogAdapter(coverWalls);
        recycleradd.layoutManager = GridLayoutManager(this, 3)
        recycleradd.adapter = adapter;
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads whatever the result code, since covers may have been added or deleted in the
        // editor.
        if(requestCode == 1234){
            loadCoverWalls()
        }
    }

    override fun onStart() {
        super.onStart()
        if (adapter?.data?.size == 0) {
            loadCoverWalls();
        }
    }

    override fun returnCover() {
        val intent = Intent()
        // Falls back to position 0 only when the adapter itself is null; -1 is the value of
        // Activity.RESULT_OK.
        intent.putExtra("url", adapter?.getItem(adapter?.selectedPosition ?: 0)?.cover)
        setResult(-1, intent)
        finish()
    }

    override fun showCoverWalls(list: List<CoverWall>?) {
        if (list != null) {
            adapter?.clear()
            val newList = mutableListOf<CoverWall>()
            list.forEach {
                // Covers that are not approved are dropped, so only auditStatus 1 covers can be
                // chosen.
                if(it.auditStatus == 1){
                    newList.add(it)
                }
            }
            adapter?.addData(newList)
        }
        addPlaceholderCover()
        // The saved list includes the placeholder added just above.
        CoverWallCache.saveCoverWallList(adapter?.data!!)
        val selectCoverId = CoverWallCache.getSelectCoverId()
        for ((index, wall) in adapter?.data?.withIndex()!!) {
            // If no item matches the cached id, selectedPosition keeps its previous value.
            if(wall.id == selectCoverId){
                adapter?.selectedPosition = index
                break
            }

        }
    }


    private fun loadCoverWalls() {
        presenter.loadCoverWall()
    }

    private fun addPlaceholderCover() {
        // The placeholder is added only when adapter.hasLocalImage() is false; unlike the editor
        // screen, there is no cap on count.
        if (adapter?.hasLocalImage() == false) {
            //加到最后
            adapter?.addData(CoverWall(1))
        }
    }


    /**
     * 设置白色的bar色
     */
    fun setWhiteBarColor(){
        setStatusBarColor(R.color.white)
        setLightStatusBar()
    }

    fun setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= 23) {
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    protected fun setStatusBarColor(@ColorRes colorId:Int){
        if (Build.VERSION.SDK_INT >= 21) {
            val window: Window = window
            window.statusBarColor = ContextCompat.getColor(this, colorId)

        }
    }

    override fun setTheme(resid: Int) {
        // Ignores the requested theme and always applies AppTheme_NoActionBar.
        super.setTheme(R.style.AppTheme_NoActionBar)
    }

    private object DialogCoverTipClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val application = YZBApplication.getInstance()
            val params = BrowserParams.create()
            params.setTitle("什么样的封面更吸引人")
            params.setMode(14)
            params.setUrl(CoverWallCache.getOverwallInfoUrl())
            BrowserLauncher.start(application, params)
        }
    }

}
