/*
 * Pages through live rooms and playbacks by video id. It keeps a list of ids, a matching list of
 * studio types, and a cache of fragments keyed by page index. addStudio or addFragment appends an
 * entry, builds its fragment, caches it and refreshes the pager, and passing true first drops the
 * old list entries. getItem serves the cached fragment for a page, and the other getters read the
 * same lists by position.
 */
package com.lorvedor.module.livestudio.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lorvedor.module.livestudio.fragment.studio.BaseStudioFragment
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioFragment
import com.lorvedor.module.livestudio.fragment.studio.PlaybackFragment

class ScrollableLiveStudioAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val liveInfoList = arrayListOf<String>()
    private val studioTypes = arrayListOf<StudioType>()
    private val fragmentCache = HashMap<Int, BaseStudioFragment>()

    enum class StudioType {
        LIVE,      // 直播间
        PLAYBACK   // 回放
    }

    /**
     * clearOld is passed as firstLive, and the live-only details go in as null.
     */
    fun addStudio(vid: String, type: StudioType, clearOld: Boolean = false) {
        addFragment(vid, null, null, null, type, clearOld)
    }

    fun addFragment(
        vid: String,
        liveId: String?,
        nickName: String?,
        liveTitle: String?,
        studioType: StudioType,
        firstLive: Boolean
    ) {
        // Only the two lists are cleared here. fragmentCache keeps its old entries, and the new
        // fragment simply replaces index 0.
        if (firstLive) {
            liveInfoList.clear()
            studioTypes.clear()
        }
        liveInfoList.add(vid)
        studioTypes.add(studioType)

        val fragment = when (studioType) {
            StudioType.LIVE ->
                LiveStudioFragment.newInstanceWithAnchor(vid, liveId, nickName, liveTitle)
            StudioType.PLAYBACK ->
                PlaybackFragment.create(vid)
        }

        // After a clear the list holds one entry, so 0 equals size - 1 either way; with three
        // existing pages the new index is 3.
        val index = if (firstLive) 0 else liveInfoList.size - 1

        // 检查Fragment是否已经添加到FragmentManager中
        if (fragment.isAdded) {
            // A fragment that is already attached is neither cached nor refreshed, but its id and
            // type stay in the lists.
            return
        }

        fragmentCache[index] = fragment
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        // A page with no cache entry falls back to a new LiveStudioFragment built from the id
        // alone.
        val vid = liveInfoList[position]
        // 先检查缓存中是否已有Fragment
        return fragmentCache[position] ?: LiveStudioFragment.newInstance(vid)
    }

    override fun getCount(): Int = liveInfoList.size

    // 获取指定位置的Fragment（用于外部访问）
    fun getCachedFragment(position: Int): BaseStudioFragment? {
        return fragmentCache[position]
    }

    // 获取指定位置的VID
    fun getVid(position: Int): String {
        return liveInfoList[position]
    }

    // 检查是否包含指定VID
    fun containsVid(vid: String): Boolean {
        return liveInfoList.contains(vid)
    }
}
