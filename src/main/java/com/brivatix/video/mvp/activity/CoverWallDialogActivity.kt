/*
 * Shows approved covers (auditStatus 1) in a three-column grid inside a bottom-anchored window and
 * returns the chosen cover's URL to the caller. initView sizes the window and then observes
 * CoverWallVModel. Each list replaces the adapter contents and gets an add tile, and the tile
 * whose id matches the id stored in CoverWallHelper is marked selected. Tapping a cover stores its
 * id in CoverWallHelper and finishes with RESULT_OK and the cover under the "url" extra. Tapping
 * the add tile starts ChangeCoverWallActivity and closes this activity, and a result for request
 * 1234 reloads the list.
 */
package com.brivatix.video.mvp.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lorvedor.module.livestudio.model.CoverWallVModel
import com.lorvedor.module.livestudio.util.CoverWallHelper
import com.brivatix.video.adapter.recycler.CoverWallDialogAdapter
import com.brivatix.video.base.mvp.AbsMvpBaseActivity
import com.brivatix.video.mvp.presenter.CoverWallPresenter
import com.talteren.bridge.activity.BrowserActivity
import com.talteren.network.bean.CoverWall
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.ActivityCoverwallDialogBinding

class CoverWallDialogActivity : AbsMvpBaseActivity<Any, CoverWallPresenter>() {

    private lateinit var binding: ActivityCoverwallDialogBinding

    private var coverWallAdapter: CoverWallDialogAdapter? = null

    private val coverWalls = arrayListOf<CoverWall>()

    private val coverWallVModel by lazy {
        ViewModelProvider(this).get(CoverWallVModel::class.java)
    }


    /**
     * Whatever theme is requested, AppTheme_NoActionBar is applied instead.
     */
    override fun setTheme(resid: Int) {
        super.setTheme(R.style.AppTheme_NoActionBar)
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
        coverWallAdapter?.addChildClickViewIds(R.id.delete)

        coverWallAdapter?.setOnItemClickListener { adapter, view, position ->

            val coverWall = coverWallAdapter?.getItem(position)
            if (coverWall?.type == 1) {

                // Request code 1234 is the one onActivityResult checks before reloading the list.
                startActivityForResult(Intent(this, ChangeCoverWallActivity::class.java), 1234)
                finish()

            } else {


                coverWallAdapter?.also {
                    // The selection must be set before finishWithResult, which reads the cover URL
                    // from the selected position.
                    it.setSelectedPosition(position)
                }


                val id = coverWallAdapter?.getItem(position)!!.id
                CoverWallHelper.setSelectedCoverId(id)

                finishWithResult()
            }

        }
    }

    override fun initView() {

        val window = window
        val lp = window.attributes
        lp.width = resources.displayMetrics.widthPixels  //定义宽度
        // Full screen width and half the screen height, anchored to the bottom; e.g. a 1920 px
        // tall display gives 1920 * 5 / 10 = 960 px.
        lp.height = (resources.displayMetrics.heightPixels * 5) / 10
        lp.gravity = Gravity.BOTTOM
        window.setAttributes(lp)
        window.setBackgroundDrawableResource(R.drawable.shape_top_left_right_corner_radius_8)
        // Touching outside the window closes it without setting a result, so the caller sees
        // RESULT_CANCELED.
        setFinishOnTouchOutside(true)

        coverWallAdapter = CoverWallDialogAdapter(coverWalls)

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@CoverWallDialogActivity, 3)
            adapter = coverWallAdapter
        }
        coverWallVModel.getCoverWalls().observe(this, Observer { coverWalls ->
            coverWalls?.list?.let {
                this.coverWallAdapter?.clear()

                val arrayList = arrayListOf<CoverWall>()
                // Covers with any other audit status are left out of this picker, so only approved
                // covers can be chosen.
                it.forEach {
                    if (it.auditStatus == 1) {
                        arrayList.add(it)
                    }
                }

                this.coverWallAdapter?.addData(arrayList)
            }

            // Unlike the full editor, there is no cap here: the add tile is appended whenever it
            // is missing.
            addPlaceholderIfNeeded()

            val selectedCoverId = CoverWallHelper.getSelectedCoverId()

            // Only the first tile whose id equals the stored id is selected; if none matches, the
            // adapter's selection is left unchanged.
            for ((index, coverWall) in coverWallAdapter?.data?.withIndex()!!) {

                if (coverWall.id == selectedCoverId) {
                    coverWallAdapter?.also {
                       it.setSelectedPosition(index)
                    }
                    break
                }
            }
        })

    }

    private fun addPlaceholderIfNeeded() {

        coverWallAdapter?.also {
            if (!it.hasAddItem()) {
                it.addData(CoverWall(1))
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1234) {
            loadCoverWalls()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityCoverwallDialogBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    fun setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    fun setupStatusBar() {
        setStatusBarColor(com.just.agentweb.R.color.white)
        setLightStatusBar()
    }

    override fun getContentView(): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Loads only while the grid is empty; when the adapter is still null, the null size is not
        // equal to 0 and nothing loads.
        if (coverWallAdapter?.data?.size == 0) {
            loadCoverWalls()
        }
    }

    private fun loadCoverWalls() {
        coverWallVModel.loadCoverWalls()
    }

    protected fun setStatusBarColor(@ColorRes statusColor: Int) {
        window.statusBarColor = ContextCompat.getColor(this, statusColor)
    }


    private fun finishWithResult() {

        val intent = Intent()

        // The URL is null when the selected tile has no cover, and it is still written under
        // "url".
        val coverUrl = coverWallAdapter?.let {
            val curPos = it.getSelectedPosition()
            val coverUrl = coverWallAdapter?.getItem(curPos)?.cover

            coverUrl
        }

        intent.putExtra("url", coverUrl)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
