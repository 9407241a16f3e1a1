/*
 * Reads the bundled emoji JSON asset on an IO thread, parses it with Gson into EmojiInfo, and
 * passes its emoji list to the callback on the main thread. The onError handler is empty, so a
 * failed read or parse never reaches the callback.
 */
package com.lorvedor.sdk.viewlibrary.emoji

import android.content.Context
import com.lorvedor.sdk.viewlibrary.emoji.entity.EmojiEntity
import com.lorvedor.sdk.viewlibrary.emoji.entity.EmojiInfo
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.InputStreamReader

object EmojiManager {

  /**
   * 加载Emoji表情
   */
  fun loadEmoji(context: Context, emoji: (ArrayList<EmojiEntity>?) -> Unit) {
    val infoLoader: (String) -> EmojiInfo = {
      val open = context.applicationContext.assets.open("evemoji/evemoji.json") // 获取json数据
      if (null == open) {
        EmojiInfo()
      } else {
        val inputStreamReader = InputStreamReader(open)
        val bufferedReader = BufferedReader(inputStreamReader)
        val builder = StringBuilder()
        var line: String?
        do {
          line = bufferedReader.readLine()
          // Lines are joined with no separator and blank lines are dropped, which leaves the JSON
          // content intact.
          if (!line.isNullOrEmpty()) {
            builder.append(line)
          }
        } while (line != null)
        open.close()
        bufferedReader.close()
        inputStreamReader.close()
        Gson().fromJson(builder.toString(), EmojiInfo::class.java)
      }
    }

    // The empty string only starts the chain once so the loader runs off the main thread, and the
    // loader ignores its value.
    val ob = Observable
      .just("")
      .subscribeOn(Schedulers.io())
      .map(infoLoader)
      .observeOn(AndroidSchedulers.mainThread())

    ob.subscribeBy({ /* onError */ }, { /* onComplete */ }) {
      // The list can be null if the JSON has no "emoji" array.
      emoji(it.emoji)
    }
  }
}
