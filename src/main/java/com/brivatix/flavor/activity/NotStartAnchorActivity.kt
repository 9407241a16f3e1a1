/*
 * Shows a two-column grid of FollowUserEntity items passed in through the "not_start_anchor"
 * intent extra. Tapping an item opens UserCenterActivity for that item's name. The status bar is
 * set to white with dark icons, and the layout extends underneath it.
 */
package com.brivatix.flavor.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brivatix.flavor.adapter.data.NotStartLiveAnchorAdapter
import com.talteren.bridge.activity.XBaseActivity
import com.renrovia.network.bean.FollowUserEntity
import com.prirara.renrovia.activity.user.center.UserCenterActivity
import com.prirara.renrovia.databinding.ActivityNotStartAnchorBinding
import com.chad.library.adapter.base.listener.OnItemClickListener
class NotStartAnchorActivity : XBaseActivity(),OnItemClickListener{

    private val adapter = NotStartLiveAnchorAdapter()
    private lateinit var viewBinding: ActivityNotStartAnchorBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = Color.WHITE

        // LIGHT_STATUS_BAR makes the status bar icons dark so they stay visible on white.
        // LAYOUT_FULLSCREEN lets the content draw beneath the status bar.
        window.decorView.systemUiVisibility =
            SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        viewBinding = ActivityNotStartAnchorBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // This is null when the intent lacks the extra. The result goes to setList unchanged.
        val notStartAnchor = intent?.getParcelableArrayListExtra<FollowUserEntity?>("not_start_anchor")
        viewBinding.recyclerView.setHasFixedSize(true)
        viewBinding.recyclerView.layoutManager = GridLayoutManager(this,2)
        adapter.setOnItemClickListener(this)
        viewBinding.recyclerView.adapter = adapter
        adapter.setList(notStartAnchor)
        viewBinding.backImageView.setOnClickListener {
            onCloseClick(it)
        }

    }
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // this.adapter is used because the callback's adapter parameter shadows the field, and
        // only the field has the typed getItem.
        val item = this.adapter.getItem(position)
        // Only the name is passed, under "EXTRA_NAME". No id or other field goes with it.
        startActivity(Intent(this,UserCenterActivity::class.java).putExtra("EXTRA_NAME", item.name))
    }


    private fun onCloseClick(view: View) {
        finish()
    }

}
