/*
 * Request body that carries a nullable integer uid for the follow list.
 */
package com.brivatix.network.body

class GetFuRongFollowListBody(uid: Int? = null) {
     var uid: Int? = uid
}
