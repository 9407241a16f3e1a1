/*
 * Outcome of an accost request, filled by Gson from the JSON keys named in the annotations. Only
 * getters are exposed. Because accostFlag is a primitive boolean, a response without that key
 * reads as false.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class AccostResultEntity implements Serializable {

    @SerializedName("accostFlag")
    private boolean accostFlag;

    @SerializedName("accostMsg")
    private String accostMsg;

    @SerializedName("convertInfo")
    private String convertInfo;

    @SerializedName("desc")
    private String desc;

    @SerializedName("hintDiamondMsg")
    private String hintDiamondMsg;

    @SerializedName("hintMsg")
    private String hintMsg;

    /**
     * messageId is final and the constructor sets it to "0". Gson builds the object through that
     * no-argument constructor, so a response with no messageId key yields "0" rather than null.
     */
    @SerializedName("messageId")
    private final String messageId;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    public AccostResultEntity() {
        messageId = "0";
    }

    public boolean getAccostFlag() {
        return accostFlag;
    }

    public String getAccostMsg() {
        return accostMsg;
    }

    public String getConvertInfo() {
        return convertInfo;
    }

    public String getDesc() {
        return desc;
    }

    public String getHintDiamondMsg() {
        return hintDiamondMsg;
    }

    public String getHintMsg() {
        return hintMsg;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

}
