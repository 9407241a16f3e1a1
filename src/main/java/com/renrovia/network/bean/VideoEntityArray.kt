/*
 * Gson target for responses carrying a videos array of VideoEntity items.
 */
package com.renrovia.network.bean

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Des: 所有包含videos[]的json数据
 */
class VideoEntityArray : BaseEntityArray() {

    @SerializedName("videos")
    var videos = ArrayList<VideoEntity>()
}
