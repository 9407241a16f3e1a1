package service

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.renrovia.network.bean.PrizeData
import com.renrovia.network.repository.hibi.GiftRepository
import entity.GiftItem

/**
 * What the live module offers the other screens: the gift dialog, the prize dialog, entering a room
 * and closing the rooms being watched
 */
interface LiveStudioModuleService {

    fun showGiftDialog(
        fragmentManager: FragmentManager,
        remoteName: String,
        scene: GiftRepository.SceneEnum,
        isLive: Boolean,
        listener: ((GiftItem, Int) -> Unit)?
    )

    fun closeWatchers()

    fun openLiveStudio(activity: Activity, vid: String)

    fun showPrizeDialog(manager: FragmentManager, data: PrizeData?)
}
