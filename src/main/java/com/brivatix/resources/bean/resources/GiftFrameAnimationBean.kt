/*
 * A serializable frame-animation description: a canvas, a frame rate and ordered layers.
 */
package com.brivatix.resources.bean.resources

import java.io.Serializable

class GiftFrameAnimationBean(
    val canvas: Canvas,
    val frameRate: Int,
    val layers: List<Layer>
) : Serializable
