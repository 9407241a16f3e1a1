package com.prirara.renrovia.activity.discover.publish

// Default per-item lambda for the talk list: every item yields null.
object ChooseTalkNullKeyLambda : (Any?) -> Any? {
    /**
     * Returns null for every argument, including non-null items, so no item gets a value.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
