/*
 * A single-method listener that receives one Int position from its caller.
 */
package callback

/**
 * 选中或倒数到某一项时的回调
 */
interface IndexCallback {
    fun onIndex(index: Int)
}
