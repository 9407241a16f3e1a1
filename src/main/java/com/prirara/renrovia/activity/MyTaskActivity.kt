/*
 * Hosts a MyTaskFragment under a toolbar whose left button closes the screen with the exit
 * transition.
 */
package com.prirara.renrovia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.fragment.MyTaskFragment
import com.prirara.renrovia.databinding.ActivityMyTaskBinding

class MyTaskActivity : XBaseActivity() {
    companion object Launcher {
        /**
         * 启动
         */
        fun start(context: Context?) {
            // Does nothing when context is null.
            context?.run {
                val intent = Intent(this, MyTaskActivity::class.java)
                startActivity(intent)
            }

        }
    }

    private lateinit var binding: ActivityMyTaskBinding
    /**
     * A new instance is built with every activity instance but is only added when there is no
     * saved state; after recreation the restored fragment is shown instead.
     */
    private val fragment: MyTaskFragment = MyTaskFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // create view
        binding = ActivityMyTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolBar.setOnLeftButtonClickListener {
            finishAfterTransition()
        }
        // Adds the fragment into frameLayout on first creation; a restored one is reused.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.frameLayout.id, fragment)
                .commit()
        }
    }
}
