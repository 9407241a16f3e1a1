/*
 * A generic single-method listener that receives one value of type T.
 */
package callback

/**
 * 对话框里选定结果后的回调
 */
interface ResultCallback<T> {
    fun onResult(result: T)
}
