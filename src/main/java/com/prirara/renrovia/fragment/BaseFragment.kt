package com.prirara.renrovia.fragment

import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable

/**
 * 首页各 Tab 及用户中心页面 Fragment 的基类
 */
abstract class BaseFragment : Fragment() {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Requests kept here are cancelled when the fragment is destroyed.
     */
    fun getCompositeDisposable(): CompositeDisposable = compositeDisposable

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }
}
