/*
 * Orders files by name from highest to lowest, reversing natural String order.
 */
package com.prirara.renrovia.activity.developer

import java.io.File
import java.util.Comparator

/**
 * 按文件名降序排列
 */
class DescendingNameComparator: Comparator<File> {
    override fun compare(firstDay: File, secondDay: File): Int {
        return secondDay.name.compareTo(firstDay.name)
    }

}
