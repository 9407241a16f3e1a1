/*
 * Request parameters for fetching a rank list, serialized by Gson under the keys count, start,
 * type and uid. Callers set only type and uid.
 */
package com.brivatix.network.body;

import com.google.gson.annotations.SerializedName;

public final class GetRankListBody {

    /**
     * 每页显示的数据条数
     */
    @SerializedName("count")
    private final String count = "20";

    /**
     * 开始偏移, 从0开始
     */
    @SerializedName("start")
    private final String start = "0";

    /**
     * 榜单类型
     */
    @SerializedName("type")
    private String type;

    /**
     * 用户uid
     */
    @SerializedName("uid")
    private String uid;

    public final String getType() {
        return type;
    }

    public final String getUid() {
        return uid;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }
}
