/*
 * Callbacks for a runtime permission request, each given the request code and the list of granted
 * or still-missing permission names.
 */
package com.garnetro.permissionslibrary.listener

/**
 * 运行时权限申请的结果：全部授予、被拒绝（可再次申请）、被拒绝且不再询问（只能去设置中打开）
 */
interface OnRequestPermissionsListener {

    fun onPermissionsAuthorized(requestCode: Int, permissions: ArrayList<String>)

    fun onPermissionsNoAuthorization(requestCode: Int, lacksPermissions: ArrayList<String>)

    fun onPermissionsDeniedWithIgnore(requestCode: Int, lacksPermissions: ArrayList<String>)
}
