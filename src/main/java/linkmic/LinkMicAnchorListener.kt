/*
 * Lets the anchor's queue dialog hand back the one viewer it accepted.
 */
package linkmic

/**
 * 主播的连麦排队弹窗：同意所选观众的连麦申请
 */
interface LinkMicAnchorListener {
    fun acceptLinkMicRequest(waitLinkMacUserInfo: LinkMicItem)
}
