/*
 * Shows the guard rules or the fan rules as a list inside a bottom-sheet window, with two tab
 * labels to switch between them. onCreate runs initWindow before initView, because initWindow
 * creates the binding that initView uses. The starting tab comes from the "guard_or_fan" intent
 * extra. Each tab click restyles both labels, stores the choice in guardOrFan and calls
 * refreshTabs, which asks the view model for the matching rules. Both LiveData observers replace
 * the adapter contents, so whichever source emits last fills the list.
 */
package com.brivatix.video.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.module.livestudio.adapter.GuardIntroAdapter
import com.lorvedor.module.livestudio.model.GuardLevelIntroVModel
import com.talteren.bridge.activity.XBaseActivity
import com.renrovia.network.bean.RulesContentEntity
import com.renrovia.network.cache.AppConfigCache
import com.prirara.renrovia.databinding.ActivityGuardLevelIntroBinding

open class GuardLevelIntroActivity : XBaseActivity() {

    private lateinit var binding: ActivityGuardLevelIntroBinding
    private var adapter = GuardIntroAdapter()
    private val vModel by lazy {
        ViewModelProvider(this)[GuardLevelIntroVModel::class.java]
    }
    // true shows the guard rules, false the fan rules
    private var guardOrFan: Boolean = false

    /**
     * Bolds the chosen label in color_3 and sets the other to normal weight in color_9; it only
     * restyles and loads nothing.
     */
    private fun highlightTab(selected: TextView, unselected: TextView) {
        selected.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        unselected.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        selected.setTextColor(ContextCompat.getColor(this, com.prirara.renrovia.R.color.color_3))
        unselected.setTextColor(ContextCompat.getColor(this, com.prirara.renrovia.R.color.color_9))
    }

    private fun initView() {
        guardOrFan = intent.getBooleanExtra("guard_or_fan", false)
        // Only the fan label is hidden here; the starting tab still comes from the intent extra.
        if (!AppConfigCache.isFanTabEnabled()) {
            binding.tvFanDesc.visibility = View.GONE
        }

        binding.tvGuardDesc.setOnClickListener {
            highlightTab(binding.tvGuardDesc, binding.tvFanDesc)
            guardOrFan = true
            refreshTabs()
        }

        binding.tvFanDesc.setOnClickListener {
            highlightTab(binding.tvFanDesc, binding.tvGuardDesc)
            guardOrFan = false
            refreshTabs()
        }
        binding.ivCommonBack.setOnClickListener { finish() }
        binding.refreshLv.layoutManager = LinearLayoutManager(this)
        binding.refreshLv.adapter = adapter

        // Clears before adding so the list never mixes two rule sets; a response with null content
        // leaves the list empty.
        val guardObserver = Observer<RulesContentEntity> {
            adapter.clear()
            it.content?.let { content -> adapter.addData(content) }
        }

        val introObserver = Observer<RulesContentEntity> {
            adapter.clear()
            it.content?.let { content -> adapter.addData(content) }
        }

        vModel.guardRules.observe(this, guardObserver)
        vModel.introRules.observe(this, introObserver)

        // Runs after both observers are registered, so the first response reaches the adapter.
        refreshTabs()
    }

    private fun refreshTabs() {
        if (guardOrFan) {
            highlightTab(binding.tvGuardDesc, binding.tvFanDesc)
            vModel.loadGuardRules()
        } else {
            highlightTab(binding.tvFanDesc, binding.tvGuardDesc)
            vModel.loadIntroRules()
        }
    }



    // Shows the activity as a bottom sheet: full width, 70% of the screen height
    private fun initWindow() {
       // The binding is assigned here, so initView must not run before this method.
       binding = ActivityGuardLevelIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val params = window.attributes
        val displayMetrics = resources.displayMetrics
        params.width = displayMetrics.widthPixels
        // For example, a 2400 px tall display gives 2400 * 7 / 10 = 1680 px.
        params.height = displayMetrics.heightPixels * 7 / 10
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        window.setBackgroundDrawableResource(com.prirara.renrovia.R.drawable.shape_top_left_right_corner_radius_8)
        // A tap outside the shortened window closes the activity.
        setFinishOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindow()
        initView()
    }
}
