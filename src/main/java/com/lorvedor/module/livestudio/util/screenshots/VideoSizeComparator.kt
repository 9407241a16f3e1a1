/*
 * Orders camera sizes by width, widest first, ignoring height.
 */
package com.lorvedor.module.livestudio.util.screenshots

import android.hardware.Camera

private object VideoSizeComparator : Comparator<Camera.Size> {
    override fun compare(size1: Camera.Size, size2: Camera.Size): Int {
        val wd1 = size1.width
        val wd2 = size2.width
        if (wd1 > wd2)
            return -1
        else if (wd1 == wd2)
            return 0
        return 1
    }
}
