package com.prirara.renrovia.activity.developer

import java.io.File
import java.util.Comparator

// Orders files by name, descending.
internal class DescendingNameComparator : Comparator<File> {

    /**
     * The arguments are swapped for descending order. This is plain string comparison, so "9.log"
     * sorts before "10.log".
     */
    override fun compare(o1: File, o2: File): Int {
        return compareValues(o2.name, o1.name)
    }
}
