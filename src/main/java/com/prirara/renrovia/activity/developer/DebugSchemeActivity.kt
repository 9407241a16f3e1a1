/*
 * A developer screen that fires app route schemes through RouterUtil.navigate. Each settings row
 * is bound to a fixed scheme string, or to one built by RouterUtil.buildShareScheme, and the send
 * button routes whatever scheme the user typed. viewBinding must be inflated and set in onCreate
 * before any listener runs, because both the rows and sendScheme read through it.
 */
package com.prirara.renrovia.activity.developer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talteren.bridge.activity.XBaseActivity
import com.renrovia.common.util.RouterUtil
import com.renrovia.common.util.ToastUtil2
import com.prirara.renrovia.databinding.ActivityDebugSchemeBinding

class DebugSchemeActivity : XBaseActivity() {

    private lateinit var viewBinding: ActivityDebugSchemeBinding

    companion object Launcher {

        fun launch(context: Context?) {
            context?.startActivity(Intent(context, DebugSchemeActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityDebugSchemeBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        viewBinding.customToolBar.setOnLeftButtonClickListener { finishAfterTransition() }
        viewBinding.tvSend.setOnClickListener { sendScheme() }

        viewBinding.settingItemHomeTabHot.setOnClickListener { RouterUtil.navigate(this, "oupai://hot") }
        viewBinding.settingItemHomeTabAccost.setOnClickListener { RouterUtil.navigate(this, "oupai://accost") }
        viewBinding.settingItemHomeTabMoment.setOnClickListener { RouterUtil.navigate(this, "oupai://moment") }
        viewBinding.settingItemMomentNotification.setOnClickListener { RouterUtil.navigate(this, "oupai://moment/message") }
        viewBinding.settingItemHomeTabMessage.setOnClickListener { RouterUtil.navigate(this, "oupai://message") }
        viewBinding.settingItemSystemMessage.setOnClickListener { RouterUtil.navigate(this, "oupai://message/secretary") }
        // Rows that target a particular user, room, product, conversation or gift embed fixed
        // identifiers in the query string, so pointing them elsewhere means editing these
        // literals.
        viewBinding.settingItemUserCenter.setOnClickListener { RouterUtil.navigate(this, "oupai://user/mainpage?userNumber=10000001") }

        viewBinding.settingItemEditUserInfo.setOnClickListener { RouterUtil.navigate(this, "oupai://user/edit/userInfo") }
        viewBinding.settingItemEditCoverWall.setOnClickListener { RouterUtil.navigate(this, "oupai://user/edit/coverWall") }
        viewBinding.settingItemEditUserImage.setOnClickListener { RouterUtil.navigate(this, "oupai://user/edit/userImage") }
        viewBinding.settingItemNewFriend.setOnClickListener { RouterUtil.navigate(this, "oupai://user/newfriend") }
        viewBinding.settingItemRecharge.setOnClickListener { RouterUtil.navigate(this, "oupai://recharge") }
        // This is the same recharge feature as the row above, but reached through a different
        // path, with a product_id parameter.
        viewBinding.settingItemRechargeWithProductId.setOnClickListener { RouterUtil.navigate(this, "oupai://user/assets/easycoinpay?product_id=furo_all_ecoin_29800") }

        viewBinding.settingItemLiveStudio1.setOnClickListener { RouterUtil.navigate(this, "oupai://video?vid=zX6rugZ94nguKwa") }
        viewBinding.settingItemLiveStudio2.setOnClickListener { RouterUtil.navigate(this, "oupai://live/watch?living=1&vid=zX6rugZ94nguKwa&permission=0&extra_key_is_need_pay=0") }

        // The three share rows do not use literals; they pass a channel key to
        // RouterUtil.buildShareScheme and navigate to the scheme it returns.
        viewBinding.settingItemShareToWechat.setOnClickListener { RouterUtil.navigate(this, RouterUtil.buildShareScheme("wechatSession")) }
        viewBinding.settingItemShareToWechatTimeline.setOnClickListener { RouterUtil.navigate(this, RouterUtil.buildShareScheme("wechatTimeline")) }
        viewBinding.settingItemShareToFriends.setOnClickListener { RouterUtil.navigate(this, RouterUtil.buildShareScheme("furoFriends")) }

        viewBinding.settingItemOpenPublishDiscoverPage.setOnClickListener { RouterUtil.navigate(this, "oupai://discover/publish") }

        viewBinding.settingItemOpenImPage.setOnClickListener { RouterUtil.navigate(this, "oupai://im/single?conversation_id=1150141479") }
        viewBinding.settingItemOpenImPageWithSendGift.setOnClickListener { RouterUtil.navigate(this, "oupai://im/single?name=10000001&giftId=1114") }

        viewBinding.settingItemExchange.setOnClickListener { RouterUtil.navigate(this, "oupai://user/assets/exchange") }

        // Both URL rows pass the same https address, one to the webview/preview route and one to
        // the openURL route, so their behaviour can be compared side by side.
        viewBinding.settingItemOpenUrl.setOnClickListener { RouterUtil.navigate(this, "oupai://webview/preview?url=https://www.baidu.com") }
        viewBinding.settingItemOpenUrlByBrowser.setOnClickListener { RouterUtil.navigate(this, "oupai://openURL?url=https://www.baidu.com") }

        // Unlike every other row, this one uses the market scheme with the app's own package id
        // instead of the oupai scheme.
        viewBinding.settingItemOpenMarket.setOnClickListener { RouterUtil.navigate(this, "market://details?id=com.prirara.renrovia") }
    }

    /**
     * 发送Scheme
     */
    private fun sendScheme() {
        val schemeText = getSchemeText()

        // Only empty input is rejected. Whitespace-only input becomes empty after the trim, while
        // any other text, well formed or not, goes straight to RouterUtil.navigate.
        if (schemeText.isEmpty()) {
            ToastUtil2.show(applicationContext, "请输入合法Scheme")
            return
        }

        RouterUtil.navigate(this, schemeText)
    }

    private fun getSchemeText(): String {
        // Trimming strips leading and trailing spaces and newlines, so a scheme pasted with a
        // trailing line break still routes.
        return viewBinding.editText.text.toString().trim()
    }
}
