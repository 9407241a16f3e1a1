/*
 * Holds a count and a list of remark entries mapped by Gson from the JSON keys count and
 * remarklist, where each entry pairs a name and nickname with a remarks text. Getters and setters
 * store any value given, and the count is held apart from the list, so nothing here keeps it equal
 * to the list size.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@StabilityInferred(parameters = 0)
public final class UserRemarks implements Serializable {
    public static final int $stable = 8;
    @SerializedName("count")
    private int count;
    @SerializedName("remarklist")
    private List<RemarkListEntity> remarklist;

    /**
     * RemarkListEntity is a non-static inner class, so creating one with new needs an enclosing
     * UserRemarks instance, and each entry keeps a reference to it.
     */
    public final class RemarkListEntity implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("remarks")
        private String remarks;

        public final String getName() {
            return this.name;
        }

        public final String getNickname() {
            return this.nickname;
        }

        public final String getRemarks() {
            return this.remarks;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public final void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }

    public final int getCount() {
        return this.count;
    }

    public final List<RemarkListEntity> getRemarklist() {
        return this.remarklist;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setRemarklist(List<RemarkListEntity> remarklist) {
        this.remarklist = remarklist;
    }
}
