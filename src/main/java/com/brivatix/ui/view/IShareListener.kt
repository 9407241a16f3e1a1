/*
 * One callback that reports which ShareType the user picked.
 */
package com.brivatix.ui.view

/**
 * 分享面板里选中了一个渠道
 */
interface IShareListener {

    fun onShareTypeSelected(shareType: ShareType)
}
