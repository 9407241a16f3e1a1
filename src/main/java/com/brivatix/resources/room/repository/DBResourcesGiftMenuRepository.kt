/*
 * Replaces the stored gift menu list with the entries of an id-to-name map.
 */
package com.brivatix.resources.room.repository

import android.util.ArrayMap

import com.brivatix.resources.room.ResourcesDatabase

import dao.GiftMenuDao

import entity.GiftMenuEntity

object DBResourcesGiftMenuRepository {
    private val resourcesGiftMenuDao: GiftMenuDao by lazy { ResourcesDatabase.getDatabase().giftMenuDao() }
    fun updateResourcesGiftMenuList(menuList: ArrayMap<Int, String>?) {
        StringBuilder().append("updateResourcesGiftMenuList(").append(menuList).append(")")
        // Null keeps the old rows, while an empty map deletes them all.
        if (menuList == null) return
        resourcesGiftMenuDao.deleteAll()
        // Each key becomes a menu id and its value the menu name, one row per entry.
        for ((key, value) in menuList) {
            val giftMenuEntity = GiftMenuEntity()
            giftMenuEntity.setMenuId(key)
            giftMenuEntity.setMenuName(value)
            resourcesGiftMenuDao.insert(giftMenuEntity)
        }
    }
}
