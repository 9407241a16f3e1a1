/*
 * Request body that carries a nullable string uid for the recommend list.
 */
package com.brivatix.network.body

class GetFuRongRecommendListBody(uid: String? = null) {
     var uid: String? = uid
}
