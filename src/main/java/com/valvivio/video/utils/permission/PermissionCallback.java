package com.valvivio.video.utils.permission;

/**
 * The answer to a permission request: true when every asked permission was granted.
 */
public interface PermissionCallback {

    void onResult(boolean granted);
}
