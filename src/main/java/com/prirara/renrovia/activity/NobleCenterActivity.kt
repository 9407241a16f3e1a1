/*
 * Hosts a NobleCenterFragment, optionally opened at a given noble level. startWithLevel puts the
 * level into the intent, and onCreate reads it back, using -1 to mean that no level was given. The
 * fragment is then built with that level and added only on first creation.
 */
package com.prirara.renrovia.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.fragment.NobleCenterFragment
import com.prirara.renrovia.databinding.ActivityNobleCenterBinding
import screen.ScreenAdapter

class NobleCenterActivity : XBaseActivity() {
    companion object Launcher {
        fun start(activity: Activity?) {
            activity?.run {
                val intent = Intent(this, NobleCenterActivity::class.java)
                startActivity(intent)
            }

        }

        fun startWithLevel(activity: Activity?, level: Int) {
            activity?.run {
                val intent = Intent(this, NobleCenterActivity::class.java)
                    .putExtra("EXTRA_NOBLE_LEVEL", level)
                startActivity(intent)
            }
        }
    }

    private lateinit var binding: ActivityNobleCenterBinding

    private var level: Int? = null
    private lateinit var fragment: NobleCenterFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout extend under the status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // create view
        binding = ActivityNobleCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 设置屏幕适配
        ScreenAdapter.adapt(this)

        // For example, startWithLevel(a, 3) gives 3, while start gives the default -1, which
        // becomes null. An explicit -1 is also turned into null.
        val level = intent.getIntExtra("EXTRA_NOBLE_LEVEL", -1)
        this.level = if (-1 == level) {
            null
        } else {
            level
        }
        // Built on every onCreate, but after recreation only the restored fragment is attached and
        // this one goes unused.
        fragment = NobleCenterFragment.create(false, this.level)

        // config toolBar
        binding.toolBar.setOnLeftButtonClickListener {
            finishAfterTransition()
        }

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.fragmentLayout.id, fragment)
                .commit()
        }
    }
}
