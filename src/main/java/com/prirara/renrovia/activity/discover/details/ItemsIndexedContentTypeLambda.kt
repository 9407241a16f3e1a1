/*
 * Content-type lambda for a lazy list: it reads items[index], which throws when out of range, and
 * always returns null.
 */
package com.prirara.renrovia.activity.discover.details

@Suppress("FunctionName")
internal class IndexedItemsIndexedContentTypeLambda(
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
