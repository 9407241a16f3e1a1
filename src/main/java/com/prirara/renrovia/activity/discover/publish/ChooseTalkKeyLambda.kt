package com.prirara.renrovia.activity.discover.publish

// Maps a list index to the key of the item at that index.
class ChooseTalkKeyLambda(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * The index must be within items, or the list lookup throws before key runs.
     */
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
