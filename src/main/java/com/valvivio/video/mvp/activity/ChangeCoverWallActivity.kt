/*
 * Lets the user manage a small wall of cover images, at most three. The covers are shown in a
 * five-column grid, new ones are picked and cropped from the gallery and uploaded, covers can be
 * deleted, and an approved cover can be shown in the large preview. The adapter's data list holds
 * all state; a CoverWall(1) item with type 1 stands for the add button and is kept at the end by
 * updateAddButton. The presenter loads, uploads and deletes covers, and hands the list back
 * through showCoverWalls.
 */
package com.valvivio.video.mvp.activity

import android.os.Build
import android.view.View
import android.view.Window
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.cover.cache.CoverWallCache
import app.feed.presenter.CoverWallPresenter
import app.module.live.cover.view.CoverWallView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.prirara.renrovia.R
import com.valvivio.video.adapter.recycler.CoverWallAdapter
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.base.mvp.AbsMvpBaseActivity
import com.valvivio.video.bean.CoverWall
import com.valvivio.video.mvp.util.glide.GlideImageEngine
import com.valvivio.video.mvp.util.glide.GlideImageLoader
import com.valvivio.video.utils.BrowserLauncher
import com.valvivio.video.utils.BrowserLauncher.BrowserParams
import com.valvivio.video.utils.LogUtils
import com.valvivio.video.utils.ShareUtils
import java.io.File
import android.app.Activity

private val Activity.detaillayout: android.view.View get() = findViewById(R.id.detaillayout)!!
private val Activity.image: android.widget.ImageView get() = findViewById(R.id.image)!!
private val Activity.recycleradd: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycleradd)!!

class ChangeCoverWallActivity : AbsMvpBaseActivity<CoverWallView, CoverWallPresenter>(), CoverWallView {

    /**
     * Backing list handed to the adapter in initView; afterwards the code reads and changes it
     * only through adapter.data.
     */
    private val coverWalls: MutableList<CoverWall> = mutableListOf();
    private var adapter: CoverWallAdapter? = null


    /**
     * Cap on real covers; the picker limit and the add-button rules are both derived from it.
     */
    private val maxCount = 3;


    override fun getLayoutId(): Int {
        return R.layout.activity_change_coverwall;
    }


    override fun beforeSetContentView() {
        super.beforeSetContentView()
        setWhiteBarColor()
    }

    override fun initData() {
        detaillayout.setOnClickListener(CoverTipClickListener)
        adapter?.addChildClickViewIds(R.id.delete)
        // Deleting goes through the item's delete child view, which was registered just above.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.delete) {
                    removeCover(position)
            }
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            if (this.adapter?.getItem(position)?.type == 1) {
                startPictureSelector();
            } else {
                LogUtils.log("ChangeAvatar", "getAuditStatus=${this.adapter?.data?.get(position)?.auditStatus}")
                if (this.adapter?.getItem(position)?.auditStatus == 1) {
                    this.adapter?.getItem(position)?.let {
                        it.cover?.let { it1 ->
                            GlideImageLoader.loadUrlRounded(image, ShareUtils.dp2px(context, 5.0f), it1)
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        adapter = CoverWallAdapter(coverWalls);
        recycleradd.layoutManager = GridLayoutManager(this, 5)
        recycleradd.adapter = adapter;
    }

    override fun onStart() {
        super.onStart()
        // Loads only while the grid is empty, so coming back to the screen does not fetch the list
        // again.
        if (adapter?.data?.size == 0) {
            loadCoverWalls();
        }
    }


    private fun startPictureSelector() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .selectionMode(2)
                .maxSelectNum(maxCount-(adapter!!.data.size-1))
                .isCompress(true)
                .synOrAsy(false)
                .isEnableCrop(true)
                .circleDimmedLayer(false)
                .withAspectRatio(1,1)
                .freeStyleCropEnabled(true)
                .hideBottomControls(true)
                .minimumCompressSize(100)
                .forResult(object :OnResultCallbackListener<LocalMedia>{
                    override fun onResult(result: MutableList<LocalMedia>) {
                        if(result.isNotEmpty()){
                            for(i in 0 until result.size){
                                // Inserts at size-1, just ahead of the trailing placeholder, so
                                // the add button stays last.
                                adapter?.data?.let { adapter?.addData(it.size-1, CoverWall(result[i].compressPath)) }
                                updateAddButton()
                                // Each compressed file is uploaded right after it is shown
                                // locally, one presenter call per picked image.
                                presenter.uploadCover(this@ChangeCoverWallActivity, File(result[i].compressPath))
                            }
                        }
                    }

                    override fun onCancel() {
                    }
                })

    }

    private fun updateAddButton() {
        LogUtils.log("addInfoOper", "addInfoOper ${adapter?.hasLocalImage()}")
        // Appends the placeholder while fewer than three items exist and adapter.hasLocalImage()
        // is false.
        if ((adapter?.data?.size ?: 0) < maxCount && adapter?.hasLocalImage() == false) {
            //加到最后
            adapter?.addData(CoverWall(1))
        }

        // With four or more items, e.g. three covers plus the placeholder, the last item is
        // removed so no add button shows once the wall is full.
        if ((adapter?.data?.size ?: 0) >= maxCount + 1 && adapter?.hasLocalImage() == true) {
            adapter?.removeAt(adapter?.data?.size!! - 1)
        }
    }


    override fun showCoverWalls(list: List<CoverWall>?) {

        // A null list keeps the current items, but the placeholder check and the preview below
        // still run.
        if (list != null) {
            adapter?.clear()
            adapter?.addData(list)
        }
        updateAddButton()

        for (wall in adapter?.data!!) {
            // Only the first active cover is loaded into the preview; the break skips the rest.
            if (wall.active) {
                wall.cover?.let { it1 ->
                    GlideImageLoader.loadUrlRounded(image, ShareUtils.dp2px(context, 5.0f), it1)
                }


                break
            }

        }

    }

    //显示封面墙
    private fun loadCoverWalls() {
        presenter.loadCoverWall()
    }

    private fun removeCover(position: Int) {
        val wall = adapter?.getItem(position)
        wall?.let {
            // The server delete is requested by id before the item leaves the grid; the grid item
            // is removed even if getItem gave null.
            presenter.deleteCover(it.id)
        }
        adapter?.removeAt(position)
        updateAddButton()
    }

    override fun returnCover() {
        TODO("Not yet implemented")
    }


    /**
     * 设置白色的bar色
     */
    fun setWhiteBarColor(){
        setStatusBarColor(R.color.white)
        setLightStatusBar()
    }

    fun setLightStatusBar() {
        // Needs API 23; replaces the decor view's UI flags with only the light status bar flag, so
        // the icons turn dark on the white bar.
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

    /**
     * Stateless object, so it holds no reference to the activity; it opens the tip page through
     * the application context with browser mode 14.
     */
    private object CoverTipClickListener : View.OnClickListener {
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
