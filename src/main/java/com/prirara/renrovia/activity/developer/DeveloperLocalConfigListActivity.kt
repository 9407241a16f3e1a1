/*
 * Lists the stored app configuration entries, where each row opens JsonPreviewActivity with the
 * Type constant for the JSON it should show. DeveloperActivity opens this screen through start.
 * The left toolbar button closes it.
 */
package com.prirara.renrovia.activity.developer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talteren.bridge.activity.XBaseActivity
import com.prirara.renrovia.databinding.ActivityDeveloperLocalConfigListBinding

class DeveloperLocalConfigListActivity : XBaseActivity() {
    private lateinit var mViewBinding: ActivityDeveloperLocalConfigListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityDeveloperLocalConfigListBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        mViewBinding.customToolBar.setOnLeftButtonClickListener {
            finishAfterTransition()
        }

        mViewBinding.settingItemInitInfo.setOnClickListener {
            // The two rows differ only in the JsonPreviewActivity.Type they pass: one passes the
            // init info type and the other the init resources type.
            JsonPreviewActivity.start(this@DeveloperLocalConfigListActivity, JsonPreviewActivity.Type.HIBI_APP_INIT_INFO)
        }
        mViewBinding.settingItemInitResources.setOnClickListener {
            JsonPreviewActivity.start(this@DeveloperLocalConfigListActivity, JsonPreviewActivity.Type.HIBI_APP_INIT_RESOURCES)
        }
    }

    companion object {
        fun start(context: Context?) {
            // A null context does nothing and no activity is started.
            if (context != null) {
                val outIntent = Intent(context, DeveloperLocalConfigListActivity::class.java)
                context.startActivity(outIntent)
            }
        }
    }
}
