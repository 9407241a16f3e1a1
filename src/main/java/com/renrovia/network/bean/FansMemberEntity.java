/*
 * Mutable holder for a group name, an int level and a nested MemberListEntity, filled by Gson from
 * the keys groupName, level and memberList. The setters let callers edit a parsed instance in
 * place. A missing level reads as 0, and a missing group name or member list stays null.
 */
package com.renrovia.network.bean;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class FansMemberEntity implements java.io.Serializable {
    public static final int $stable = 8;
    @com.google.gson.annotations.SerializedName(value = "groupName")
    private java.lang.String groupName;
    @com.google.gson.annotations.SerializedName(value = "level")
    private int level;
    /**
     * Gson parses this nested object with the same key-based mapping, and the getter hands out the
     * stored reference rather than a copy.
     */
    @com.google.gson.annotations.SerializedName(value = "memberList")
    private com.renrovia.network.bean.MemberListEntity memberList;
    
    public FansMemberEntity() {
        super();
    }
    
    public final java.lang.String getGroupName() {
        return groupName;
    }
    
    public final int getLevel() {
        return level;
    }
    
    public final com.renrovia.network.bean.MemberListEntity getMemberList() {
        return memberList;
    }
    
    public final void setGroupName(java.lang.String groupName) {
        this.groupName = groupName;
    }
    
    public final void setLevel(int level) {
        this.level = level;
    }
    
    public final void setMemberList(com.renrovia.network.bean.MemberListEntity memberList) {
        this.memberList = memberList;
    }
}
