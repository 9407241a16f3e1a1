/*
 * Singleton repository that reads stored users by uid and sets their flag, reaching the DAO
 * through the shared database only on first use.
 */
package com.renrovia.network.room.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.renrovia.network.room.NetworkDatabase
import entity.DBUserEntity

@StabilityInferred(parameters = 0)
object DBUserRepository {

    private val userInfoDao by lazy {
        NetworkDatabase.getDatabase().userInfoDao()
    }

    @JvmStatic
    fun findUser(uid: String?): DBUserEntity? {
        uid ?: return null
        val users = userInfoDao.findUsers(uid)
        return users.firstOrNull()
    }

    fun updateFlag(uid: String?, flag: Boolean) {
        uid ?: return
        // A null uid or no matching row ends the call without any write.
        val user = userInfoDao.loadUsers(uid).firstOrNull()
        user ?: return
        user.flag = flag
        userInfoDao.updateUser(user)
    }

}
