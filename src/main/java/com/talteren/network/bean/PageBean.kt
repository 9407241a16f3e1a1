package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
@Description 分页集合
 */
data class PageBean<T>(
    val start: Int = 0,
    val count: Int = 0,
    val next: Int = 0,
    val total: Int = 0,
    @SerializedName(value = "list", alternate = ["items"])
    val list: ArrayList<T>? = null
) : Serializable
