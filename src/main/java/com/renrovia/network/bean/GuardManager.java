/*
 * Holds two lists of GuardListEntityArray.GuardEntity items that Gson reads from the keys managers
 * and superManagers.
 */
package com.renrovia.network.bean;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class GuardManager implements java.io.Serializable {
    public static final int $stable = 8;
    /**
     * managers is a public field with no accessor, so code reads and writes it directly, while
     * superManagers goes through getSuperManagers and setSuperManagers. Either list is null when
     * its key is absent.
     */
    @com.google.gson.annotations.SerializedName(value = "managers")
    public java.util.ArrayList<com.renrovia.network.bean.GuardListEntityArray.GuardEntity> managers;
    @com.google.gson.annotations.SerializedName(value = "superManagers")
    private java.util.ArrayList<com.renrovia.network.bean.GuardListEntityArray.GuardEntity> superManagers;
    
    public GuardManager() {
        super();
    }
    
    public final java.util.ArrayList<com.renrovia.network.bean.GuardListEntityArray.GuardEntity> getSuperManagers() {
        return superManagers;
    }
    
    public final void setSuperManagers(java.util.ArrayList<com.renrovia.network.bean.GuardListEntityArray.GuardEntity> superManagers) {
        this.superManagers = superManagers;
    }
}
