package com.lorvedor.sdk.viewlibrary.view

/**
 * A red envelope shown on [RedEnvelopesView]: htp "1" one from a gift, "2" one from the anchor
 */
class RedEnvelopeInfo(
    val id: String? = null,
    val htp: String? = null,
    val userAvatar: String? = null,
    val amount: String? = null,
)

/**
 * A popular red envelope: its code, the coins in it and the seconds before it can be opened
 */
class HotRedEnvelopeInfo(
    val code: String? = null,
    val coin: Int? = null,
    val duration: Int? = null,
)

interface OnRedEnvelopeClickListener {
    fun onRedEnvelopeClick(redEnvelopeInfo: RedEnvelopeInfo)
}

interface OnHotRedEnvelopeClickListener {
    fun onHotRedEnvelopeClick(hotRedEnvelopeInfo: HotRedEnvelopeInfo, countdown: Long)

    fun onCountdownTick(countdown: Long)
}
