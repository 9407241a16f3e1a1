/*
 * Provider function that returns whatever LivePrepareFragment.newInstance() yields, calling it
 * again on each invoke.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.module.livestudio.fragment.studio.LivePrepareFragment

internal object LivePrepareFragmentProvider : () -> LivePrepareFragment {
    override fun invoke(): LivePrepareFragment {
        return LivePrepareFragment.newInstance()
    }
}
