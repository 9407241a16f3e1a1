/*
 * No state here; implementers decide how showing and hiding look.
 */
package loading

/**
 * 加载中视图：请求开始时显示，结束时隐藏
 */
interface LoadingView2 {

    fun showLoading()

    fun hideLoading()
}
