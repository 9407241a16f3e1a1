package com.prirara.renrovia.activity.discover.details

import android.content.Context
import com.brivatix.resources.view.GiftNumberAnimationView

/**
 * Builds a new GiftNumberAnimationView from the given context on every call.
 */
private object GiftNumberAnimationViewFactory : Function1<Context, GiftNumberAnimationView> {
    override fun invoke(it: Context): GiftNumberAnimationView {
        return GiftNumberAnimationView(it)
    }
}
