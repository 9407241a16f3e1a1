/*
 * Opens the H5 link of a tapped banner item in a bottom web dialog hosted by the given fragment
 * manager, doing nothing when the item carries no link.
 */
package com.lorvedor.module.livestudio.view

import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.bean.studio.LiveActivityEntity
import com.youth.banner.listener.OnBannerListener

class BannerClickListener(val fragmentManager: FragmentManager) : OnBannerListener<LiveActivityEntity> {
    override fun OnBannerClick(data: LiveActivityEntity?, position: Int) {
        // A null item or a null link becomes an empty string, which the check below skips, so no
        // dialog opens.
        data?.h5.orEmpty().also { url ->
            if (!TextUtils.isEmpty(url)) {
                WebViewBottomDialog.Builder(fragmentManager)
                        .setUrl(url)
                        .setHeightPercent(0.8f)
                        .build().show()
            }
        }
    }

}
