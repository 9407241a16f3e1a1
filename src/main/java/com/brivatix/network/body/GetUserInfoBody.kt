/*
 * Request body with name and field; imUser is sent under the JSON key imuser.
 */
package com.brivatix.network.body

import com.google.gson.annotations.SerializedName

class GetUserInfoBody(val name: String?, val field: String) {
    @SerializedName("imuser")
    var imUser: String? = null
}
