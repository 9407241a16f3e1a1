/*
 * A true flag starts the configured follow-guardian service with the fragment's activity, while
 * false shows the extra comment manager's web dialog link.
 */
package com.lorvedor.module.livestudio.fragment.studio

import config.ConfigHolder

/**
 * 守护关注开关动作。
 *
 * 为 true 时交给外部服务处理，否则由额外评论管理器处理。
 */
class GuardianFollowToggleAction(
    private val fragment: LiveStudioFragment
) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        if (p1) {
            val guardianService = ConfigHolder.followGuardianService
            // If no service is configured, a true flag does nothing.
            if (guardianService != null) {
                val activity = fragment.requireActivity()
                guardianService.start(activity)
            }
        } else {
            fragment.mLiveStudioExtraCommentManager.showWebDialogLink()
        }
    }
}
