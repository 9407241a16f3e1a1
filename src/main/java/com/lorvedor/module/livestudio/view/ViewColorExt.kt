package com.lorvedor.module.livestudio.view

/**
 * Orders the room's watchers by their value, highest first, as the watcher list shows them.
 */
class ViewColorExt : Comparator<Watcher> {
    override fun compare(o1: Watcher, o2: Watcher): Int = o2.value.compareTo(o1.value)
}
