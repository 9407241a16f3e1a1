/*
 * Describes one emoji entry from the emoji JSON, where the description, aliases and tags may be
 * null.
 */
package com.lorvedor.sdk.viewlibrary.emoji.entity

import java.io.Serializable

/**
 * Data class that represents an emoji.
 */
data class EmojiEntity(
  val emojiChar: String,
  val emoji: String,
  val description: String?,
  val aliases: ArrayList<String>?,
  val tags: ArrayList<String>?
) : Serializable {
  /**
   * The two required strings are quoted, and the nullable fields are printed as they are.
   */
  override fun toString(): String {
    return "EmojiEntity(emojiChar='$emojiChar', emoji='$emoji', description=$description, aliases=$aliases, tags=$tags)"
  }
}
