/*
 * Adapts a two-argument key function into an index-only key lambda by calling key with the index
 * and items[index].
 */
package com.prirara.renrovia.activity.discover.details

@Suppress("FunctionName")
internal class IndexedItemsIndexedKeyLambda(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<*>,
) : ((Int) -> Any) {
    override operator fun invoke(index: Int) = key(index, items[index])
}
