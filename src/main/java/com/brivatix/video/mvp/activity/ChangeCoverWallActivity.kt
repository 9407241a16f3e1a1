/*
 * Lets the user manage up to three cover images in a five-column grid, with an add tile (a
 * CoverWall built from 1) at the end while fewer than three covers are listed. The list comes from
 * CoverWallVModel's LiveData, which initView observes and onStart asks to load while the adapter
 * is empty. Each delivery replaces the adapter contents. Picking an image puts its path in the
 * last tile and uploads it. Deleting asks the view model to delete the cover by id and drops the
 * tile locally. Both then call updateAddPlaceholder to restore the add-tile rule, and tapping a
 * cover previews it in the large image view.
 */
package com.brivatix.video.mvp.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lorvedor.module.livestudio.model.CoverWallVModel
import com.lorvedor.module.livestudio.util.CoverWallHelper
import com.brivatix.ui.util.glide.GlideUtil
import com.brivatix.video.adapter.recycler.CoverWallAdapter
import com.brivatix.video.base.mvp.AbsMvpBaseActivity
import com.brivatix.video.mvp.presenter.CoverWallPresenter
import com.talteren.bridge.activity.BrowserActivity
import com.talteren.bridge.analytics.UMengEvent
import com.talteren.network.bean.CoverWall
import com.renrovia.common.util.LogUtil
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.ActivityChangeCoverwallBinding
import com.renrovia.common.util.DensityUtil
import picker.MediaPicker
import analytics.UMengTracker
import java.io.File

class ChangeCoverWallActivity : AbsMvpBaseActivity<Any, CoverWallPresenter>() {

    private lateinit var binding: ActivityChangeCoverwallBinding

    private var coverWallAdapter: CoverWallAdapter? = null

    private val coverWalls = arrayListOf<CoverWall>()

    /**
     * Cap on covers; updateAddPlaceholder keeps the add tile only while fewer than this many
     * entries are listed.
     */
    private val maxCount = 3

    private val coverWallVModel by lazy {
        ViewModelProvider(this).get(CoverWallVModel::class.java)
    }

    //选择图片
    private fun pickCoverImages() {
        var justChooseCount = coverWallAdapter?.data?.size ?: 0

        // Each returned image overwrites the last adapter slot, which is the add tile when one is
        // present. For example, [A, add] becomes [A, new], then updateAddPlaceholder appends a
        // fresh add tile to give [A, new, add], and the path is uploaded.
        MediaPicker.selectImages(this, 1) { result ->
            if (result == null || result.isEmpty()) {
                return@selectImages
            }
            val size: Int = result.size
            for (i in 0 until size) {
                val media = result[i]
                // A media item without a usable path ends the whole callback, so later items in
                // the same result are not added or uploaded.
                val imagePath = media.availablePath ?: return@selectImages
                coverWallAdapter?.data?.size?.let {
                    coverWallAdapter
                        ?.setData(it - 1, CoverWall(imagePath))
                }
                updateAddPlaceholder()
                coverWallVModel.uploadCover(this, File(imagePath))
            }
        }

    }

    /**
     * 如果没有首尾标志
     * 就插入首尾标志
     *
     */
    private fun updateAddPlaceholder() {
        LogUtil.log("addInfoOper", "addInfoOper ${coverWallAdapter?.hasAddItem()}")
        val currentCount = coverWallAdapter?.data?.size ?: 0
        // Appends the add tile only when fewer than maxCount entries exist and none is present,
        // e.g. two covers give [A, B, add].
        if (currentCount < maxCount) {
            coverWallAdapter?.also {
                if (!it.hasAddItem()) {
                    it.addData(CoverWall(1))
                }
            }
        }
        val checkCount = coverWallAdapter?.data?.size ?: 0
        // Drops the add tile once the list reaches maxCount + 1 entries, e.g. [A, B, C, add]
        // becomes [A, B, C]; it removes the last entry, which is where the branch above appends
        // the tile.
        if (checkCount >= maxCount + 1) {
            coverWallAdapter?.also {
                if (it.hasAddItem()) {
                    it.removeAt(it.data.size - 1)
                }
            }
        }
    }

    override fun beforeSetContent() {
        super.beforeSetContent()

        setupStatusBar()

    }

    override fun initData() {
        binding.detailLayout.setOnClickListener {

            BrowserActivity.open(
                this,
                BrowserActivity.Params(CoverWallHelper.getCoverWallHelpUrl())
            )

        }
        // Taps on a tile's delete view are routed to deleteCover with that tile's position.
        coverWallAdapter?.addChildClickViewIds(R.id.delete)
        coverWallAdapter?.setOnItemChildClickListener { adapter, view, position ->

            if (view.id == R.id.delete) {
                deleteCover(position)
            }
        }
        coverWallAdapter?.setOnItemClickListener { adapter, view, position ->

            val coverWall = coverWallAdapter?.getItem(position)
            // Type 1 is the add tile and opens the picker; any other tile is previewed in
            // binding.imageView with 5dp corners.
            if (coverWall?.type == 1) {
                pickCoverImages()
            } else {

                val item = coverWallAdapter?.data?.getOrNull(position)
                LogUtil.log("ChangeAvatar", "getAuditStatus=${item?.auditStatus}")

                val imageView = binding.imageView

                val curCoverWall = coverWallAdapter?.getItem(position)
                val cover = curCoverWall?.cover

                // A tile without a cover URL leaves the current preview unchanged.
                if (cover != null) {
                    GlideUtil.loadUrlWithRadius(imageView, DensityUtil.dp2px(getActivityContext(), 5f), cover)
                }
            }
        }
    }

    override fun initView() {

        coverWallAdapter = CoverWallAdapter(coverWalls)
        binding.recyclerAdd.apply {
            layoutManager = GridLayoutManager(this@ChangeCoverWallActivity, 5)
            adapter = coverWallAdapter
        }

        UMengTracker.onEvent(UMengEvent.UMENG_cover_wall)
        // Each delivery clears and refills the adapter and re-applies the add-tile rule, then
        // previews the first cover marked active, if that cover has a URL.
        coverWallVModel.getCoverWalls().observe(this, Observer { coverWalls ->

            coverWallAdapter?.clear()
            coverWallAdapter?.setList(coverWalls?.list)
            updateAddPlaceholder()

            coverWallAdapter?.data!!.find { coverWall -> coverWall.active }?.cover?.let { cover ->

                with(binding.imageView) {
                    GlideUtil.loadUrlWithRadius(
                        this, DensityUtil.dp2px(
                            getActivityContext(), 5f
                        ), cover
                    )
                }

            }

        })

    }


    /**
     * The binding is inflated before super.onCreate so that any use of it during that call, such
     * as getContentView, finds it set; reading an unset lateinit property throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityChangeCoverwallBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    fun setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * White status bar with dark icons; the dark-icon flag is applied only on API 23 and later.
     */
    fun setupStatusBar() {
        setStatusBarColor(com.just.agentweb.R.color.white)
        setLightStatusBar()
    }

    override fun getContentView(): View {
        return binding.root
    }

    protected fun setStatusBarColor(@ColorRes statusColor: Int) {
        window.statusBarColor = ContextCompat.getColor(this, statusColor)
    }

    override fun onStart() {
        super.onStart()
        // Loads only while the grid is empty, so returning to the activity after a list has
        // arrived does not refetch; before initView creates the adapter, the null size is not
        // equal to 0 and nothing loads.
        if (coverWallAdapter?.data?.size == 0) {
            this.loadCoverWalls()
        }
    }

    private fun loadCoverWalls() {
        coverWallVModel.loadCoverWalls()
    }

    /**
     * The tile is read before the local removal, so the position still points at the tapped cover;
     * its id is sent to the view model as a string.
     */
    private fun deleteCover(position: Int) {
        val coverWall = coverWallAdapter?.getItem(position)
        coverWall?.let {
            coverWallVModel.deleteCover("${it.id}")
        }
        coverWallAdapter?.removeAt(position)
        updateAddPlaceholder()
    }
}
