/*
 * Holds fid, name and level, experience totals for this month and overall, a monthly rank, a
 * member count, a nested MemberListEntity and a list of cost options, all filled by Gson from keys
 * of the same names. Each cost option is a FansCostEntity defined inside this class. Both types
 * have a getter and a setter for each field, so a parsed response can be edited in place.
 */
package com.renrovia.network.bean;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class FansOptionsEntity implements java.io.Serializable {
    public static final int $stable = 8;
    /**
     * Declared as ArrayList, so Gson builds an ArrayList directly. When the key is missing the
     * field stays null rather than empty, so callers that iterate it must check for null first.
     */
    @com.google.gson.annotations.SerializedName(value = "costList")
    private java.util.ArrayList<com.renrovia.network.bean.FansOptionsEntity.FansCostEntity> costList;
    /**
     * fid is a long here, wider than the int that FansRankEntity uses for the same key.
     */
    @com.google.gson.annotations.SerializedName(value = "fid")
    private long fid;
    @com.google.gson.annotations.SerializedName(value = "level")
    private int level;
    @com.google.gson.annotations.SerializedName(value = "memberList")
    private com.renrovia.network.bean.MemberListEntity memberList;
    @com.google.gson.annotations.SerializedName(value = "name")
    private java.lang.String name;
    /**
     * thisMonthExp and totalExp are longs, so they can hold totals past 2147483647 without
     * overflow, while thisMonthRank and totalMembers stay ints.
     */
    @com.google.gson.annotations.SerializedName(value = "thisMonthExp")
    private long thisMonthExp;
    @com.google.gson.annotations.SerializedName(value = "thisMonthRank")
    private int thisMonthRank;
    @com.google.gson.annotations.SerializedName(value = "totalExp")
    private long totalExp;
    @com.google.gson.annotations.SerializedName(value = "totalMembers")
    private int totalMembers;
    
    public FansOptionsEntity() {
        super();
    }
    
    public final java.util.ArrayList<com.renrovia.network.bean.FansOptionsEntity.FansCostEntity> getCostList() {
        return costList;
    }
    
    public final long getFid() {
        return fid;
    }
    
    public final int getLevel() {
        return level;
    }
    
    public final com.renrovia.network.bean.MemberListEntity getMemberList() {
        return memberList;
    }
    
    public final java.lang.String getName() {
        return name;
    }
    
    public final long getThisMonthExp() {
        return thisMonthExp;
    }
    
    public final int getThisMonthRank() {
        return thisMonthRank;
    }
    
    public final long getTotalExp() {
        return totalExp;
    }
    
    public final int getTotalMembers() {
        return totalMembers;
    }
    
    /**
     * Stores the given list reference as it is, so later changes the caller makes to that list
     * show through getCostList.
     */
    public final void setCostList(java.util.ArrayList<com.renrovia.network.bean.FansOptionsEntity.FansCostEntity> costList) {
        this.costList = costList;
    }
    
    public final void setFid(long fid) {
        this.fid = fid;
    }
    
    public final void setLevel(int level) {
        this.level = level;
    }
    
    public final void setMemberList(com.renrovia.network.bean.MemberListEntity memberList) {
        this.memberList = memberList;
    }
    
    public final void setName(java.lang.String name) {
        this.name = name;
    }
    
    public final void setThisMonthExp(long thisMonthExp) {
        this.thisMonthExp = thisMonthExp;
    }
    
    public final void setThisMonthRank(int thisMonthRank) {
        this.thisMonthRank = thisMonthRank;
    }
    
    public final void setTotalExp(long totalExp) {
        this.totalExp = totalExp;
    }
    
    public final void setTotalMembers(int totalMembers) {
        this.totalMembers = totalMembers;
    }
    
    /**
     * One entry of costList, with a description, a name, an int price, an int type and a long
     * expireAt. It is a non-static inner class, so code that creates one directly needs an
     * enclosing FansOptionsEntity instance.
     */
    public final class FansCostEntity implements java.io.Serializable {
        @com.google.gson.annotations.SerializedName(value = "description")
        private java.lang.String description;
        /**
         * expireAt is the number as sent, with no unit conversion here, so callers must know the
         * server's unit before comparing it with a clock.
         */
        @com.google.gson.annotations.SerializedName(value = "expireAt")
        private long expireAt;
        @com.google.gson.annotations.SerializedName(value = "name")
        private java.lang.String name;
        /**
         * price and type are plain ints read straight from JSON with no range check, and a missing
         * key yields 0 for either.
         */
        @com.google.gson.annotations.SerializedName(value = "price")
        private int price;
        @com.google.gson.annotations.SerializedName(value = "type")
        private int type;
        
        public FansCostEntity() {
            super();
        }
        
        public final java.lang.String getDescription() {
            return description;
        }
        
        public final long getExpireAt() {
            return expireAt;
        }
        
        public final java.lang.String getName() {
            return name;
        }
        
        public final int getPrice() {
            return price;
        }
        
        public final int getType() {
            return type;
        }
        
        public final void setDescription(java.lang.String description) {
            this.description = description;
        }
        
        public final void setExpireAt(long expireAt) {
            this.expireAt = expireAt;
        }
        
        public final void setName(java.lang.String name) {
            this.name = name;
        }
        
        public final void setPrice(int price) {
            this.price = price;
        }
        
        public final void setType(int type) {
            this.type = type;
        }
    }
}
