package com.prirara.renrovia.activity.discover.publish

// Maps a list index to the content type of the item at that index.
class ChooseTalkContentTypeLambda(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * The index must be within items; the result may be null when contentType returns null.
     */
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
