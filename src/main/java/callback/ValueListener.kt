/*
 * A generic single-method listener that is handed one value of type T.
 */
package callback

/**
 * 异步取得一个值后的回调
 */
interface ValueListener<T> {
    fun onValue(value: T)
}
