/*
 * Holds one FocusRequester shared by the detail page's composables, so any of them can focus the
 * comment box.
 */
package com.prirara.renrovia.activity.discover.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester

/**
 * 动态详情页各部分共用的界面状态：底部评论框的焦点
 */
class DiscoverDetailsState(val focusRequester: FocusRequester)

/**
 * remember keeps one state object across recompositions of the caller.
 */
@Composable
fun rememberDiscoverDetailsState(): DiscoverDetailsState = remember { DiscoverDetailsState(FocusRequester()) }
