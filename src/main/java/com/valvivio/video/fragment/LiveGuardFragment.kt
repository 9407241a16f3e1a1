/*
 * Fragment for the guard list that only inflates its layout. initView runs before inflation, when
 * the fragment has no view yet, and sets nothing up.
 */
package com.valvivio.video.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prirara.renrovia.R
import com.valvivio.video.base.BaseFragment

/**
 * 守护名单
 */
class LiveGuardFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initView()
        return inflater.inflate(R.layout.fragment_live_guard, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initView() {

    }

}
