/*
 * Holds the user's noble membership: current level, end time and a continued value, together with
 * the list of levels on offer, each with its name, ecoin and rebate_ecoin amounts and its
 * privilege nodes. The outer bean has setters, while NobleList and NodesBean expose getters only,
 * so their values stay as filled.
 */
package com.valvivio.video.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class VipCenterBean {

    private int continued;
    /**
     * The end time is kept as text, so comparing it with a clock needs parsing first.
     */
    private String noble_end_time;
    private int noble_level;
    /**
     * Null when the key was absent, so callers must check before iterating the levels.
     */
    private List<NobleList> noble_list;

    public int getContinued() {
        return continued;
    }

    public void setContinued(int continued) {
        this.continued = continued;
    }

    public String getNoble_end_time() {
        return noble_end_time;
    }

    public void setNoble_end_time(String noble_end_time) {
        this.noble_end_time = noble_end_time;
    }

    public int getNoble_level() {
        return noble_level;
    }

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public List<NobleList> getNoble_list() {
        return noble_list;
    }

    public void setNoble_list(List<NobleList> noble_list) {
        this.noble_list = noble_list;
    }

    /**
     * One noble level of the list: its name and level number, its ecoin and rebate_ecoin amounts,
     * and the privilege nodes shown for it.
     */
    public static class NobleList {

        private int ecoin;
        private String name;
        private int noble_level;
        private List<NodesBean> nodes;
        private int rebate_ecoin;

        public int getEcoin() {
            return ecoin;
        }

        public String getName() {
            return name;
        }

        public int getNoble_level() {
            return noble_level;
        }

        public List<NodesBean> getNodes() {
            return nodes;
        }

        public int getRebate_ecoin() {
            return rebate_ecoin;
        }

        /** One privilege of a noble level; show is false for a privilege the level does not include. */
        public static class NodesBean implements Serializable {

            /**
             * Only NodesBean implements Serializable, so a single node can go through Java
             * serialization while NobleList and VipCenterBean cannot.
             */
            private String desc;
            private String pkey;
            private boolean show;
            private String title;

            public String getDesc() {
                return desc;
            }

            public String getPkey() {
                return pkey;
            }

            public boolean isShow() {
                return show;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
