package com.prirara.renrovia.fragment

import androidx.fragment.app.Fragment

/**
 * 首页各 Tab 及用户中心页面 Fragment 的基类
 */
abstract class BaseFragment : Fragment()
