/*
 * Top-level shape of the emoji JSON, wrapping its "emoji" array.
 */
package com.lorvedor.sdk.viewlibrary.emoji.entity

import java.io.Serializable

data class EmojiInfo(val emoji: ArrayList<EmojiEntity>? = null): Serializable
