/*
 * Gson-mapped page of message groups: a list of MessageCenterGroupItemEntity under the key list
 * and a count string under the key count. Either one is null if its key is absent.
 */
package com.talteren.network.bean.message;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class MessageCenterGroupEntity implements Serializable {

    @SerializedName("list")
    private ArrayList<MessageCenterGroupItemEntity> list;

    @SerializedName("count")
    private String count;

    public static final int $stable = 8;

    public final String getCount() {
        return count;
    }

    public final ArrayList<MessageCenterGroupItemEntity> getList() {
        return list;
    }

}
