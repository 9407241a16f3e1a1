/*
 * Pairs a permission name with whether it was granted; both fields are public and final, and
 * isGranted only returns granted.
 */
package com.valvivio.video.utils.permission;

/**
 * The outcome of asking for one permission.
 */
public class PermissionResult {

    public final String permission;
    public final boolean granted;

    public PermissionResult(String permission, boolean granted) {
        this.permission = permission;
        this.granted = granted;
    }

    public boolean isGranted() {
        return granted;
    }
}
