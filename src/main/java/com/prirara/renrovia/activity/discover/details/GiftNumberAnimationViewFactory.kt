/*
 * A factory function object that creates a new GiftNumberAnimationView for the given context on
 * each call.
 */
package com.prirara.renrovia.activity.discover.details

import android.content.Context
import com.brivatix.resources.view.GiftNumberAnimationView

private object GiftNumberAnimationViewFactory : Function1<Context, GiftNumberAnimationView> {
    override fun invoke(context: Context): GiftNumberAnimationView {
        return GiftNumberAnimationView(context)
    }
}
