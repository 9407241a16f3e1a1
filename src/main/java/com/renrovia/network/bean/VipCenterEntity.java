/*
 * Mutable model of a user's noble membership: the current level, an end time kept as text, an int
 * named continued, and a list of NobleList tiers. Each tier has its own name, level, the int
 * values ecoin and rebate_ecoin, and a list of NodesBean entries. Gson fills the fields by their
 * SerializedName keys, and setters let code change values after decoding. Absent int keys read as
 * 0, and absent strings and lists read as null.
 */
package com.renrovia.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@StabilityInferred(parameters = 0)
public final class VipCenterEntity implements Serializable {
    public static final int $stable = 8;

    /**
     * Plain int, so an absent key and a sent 0 look the same.
     */
    @SerializedName("continued")
    private int continued;
    @SerializedName("noble_end_time")
    private String nobleEndTime;
    @SerializedName("noble_level")
    private int nobleLevel;
    @SerializedName("noble_list")
    private ArrayList<NobleList> nobleList;



    public VipCenterEntity() {
        super();
    }

    public final int getContinued() {
        return this.continued;
    }

    public final String getNobleEndTime() {
        return this.nobleEndTime;
    }

    public final int getNobleLevel() {
        return this.nobleLevel;
    }

    public final ArrayList<NobleList> getNobleList() {
        return this.nobleList;
    }

    public final void setContinued(int continued) {
        this.continued = continued;
    }

    public final void setNobleEndTime(String nobleEndTime) {
        this.nobleEndTime = nobleEndTime;
    }

    public final void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    /**
     * Stores the given list itself, not a copy, so later changes made by the caller show up here.
     */
    public final void setNobleList(ArrayList<NobleList> nobleList) {
        this.nobleList = nobleList;
    }

    /**
     * Declared without static, so Java code can only create a NobleList through an existing
     * VipCenterEntity, as in outer.new NobleList(). The same holds for NodesBean inside it.
     */
    public final class NobleList implements Serializable {

        @SerializedName("ecoin")
        private int ecoin;
        @SerializedName("name")
        private String name;
        @SerializedName("noble_level")
        private int nobleLevel;
        @SerializedName("nodes")
        private ArrayList<NodesBean> nodes;
        /**
         * The JSON key rebate_ecoin lands in rebateECoin. The annotation, not the field name,
         * fixes the key, so renaming the field leaves decoding unchanged.
         */
        @SerializedName("rebate_ecoin")
        private int rebateECoin;



        public NobleList() {
            super();
        }

        public final class NodesBean implements Serializable {


            @SerializedName("desc")
            private String desc;
            @SerializedName("pkey")
            private String pkey;
            /**
             * The JSON key show fills isShow, which is exposed through isShow() and setShow(). It
             * is false when the key is absent.
             */
            @SerializedName("show")
            private boolean isShow;
            @SerializedName("title")
            private String title;

            public NodesBean() {
                super();
            }

            public final String getDesc() {
                return this.desc;
            }

            public final String getPkey() {
                return this.pkey;
            }

            public final String getTitle() {
                return this.title;
            }

            public final boolean isShow() {
                return this.isShow;
            }

            public final void setDesc(String desc) {
                this.desc = desc;
            }

            public final void setPkey(String pkey) {
                this.pkey = pkey;
            }

            public final void setShow(boolean isShow) {
                this.isShow = isShow;
            }

            public final void setTitle(String title) {
                this.title = title;
            }
        }

        public final int getEcoin() {
            return this.ecoin;
        }

        public final String getName() {
            return this.name;
        }

        public final int getNobleLevel() {
            return this.nobleLevel;
        }

        public final ArrayList<NodesBean> getNodes() {
            return this.nodes;
        }

        public final int getRebateECoin() {
            return this.rebateECoin;
        }

        public final void setEcoin(int ecoin) {
            this.ecoin = ecoin;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setNobleLevel(int nobleLevel) {
            this.nobleLevel = nobleLevel;
        }

        /**
         * Keeps the caller's list reference, so edits made to that list after this call also
         * change this tier's nodes.
         */
        public final void setNodes(ArrayList<NodesBean> input) {
            this.nodes = input;
        }

        public final void setRebateECoin(int rebateECoin) {
            this.rebateECoin = rebateECoin;
        }
    }
}
