/*
 * Holds one rule: a title plus description lines, read by Gson from the "title" and "desc" keys.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RulesEntity(@SerializedName("title") val title: String? = null,
                  @SerializedName("desc") val desc: ArrayList<String>? = null): Serializable
