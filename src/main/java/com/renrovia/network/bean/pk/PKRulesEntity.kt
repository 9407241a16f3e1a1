/*
 * A Gson-mapped Serializable wrapper for a nullable list of rule items under "content".
 */
package com.renrovia.network.bean.pk

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class PKRulesEntity(
    @SerializedName("content") val content : ArrayList<PKRulesItemEntity>? = null,
):Serializable
