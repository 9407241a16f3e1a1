/*
 * Shows a recharge help screen whose back button finishes the activity and whose submit button
 * opens customer service. ScreenAdapter.adapt runs after setContentView, on the inflated layout.
 */
package com.talteren.bridge.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.talteren.bridge.databinding.ActivityCashinHelpBinding
import screen.ScreenAdapter
import config.ConfigHolder

class CashInHelpActivity : XBaseActivity() {
    private lateinit var binding: ActivityCashinHelpBinding
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CashInHelpActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCashinHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ScreenAdapter.adapt(this)
        binding.customToolBar.setOnLeftButtonClickListener { finishAfterTransition() }
        binding.submit.setOnClickListener(::onServiceClick)
    }

    private fun onServiceClick(v: View) {
        // If no followGuardianService is configured, the safe call makes the tap do nothing.
        ConfigHolder.followGuardianService?.openCustomerService(this)
    }
}
