package domain

/**
 * 域名检测监听 (EVBaseNetworkClient.checkDomains)
 */
interface DomainCheckListener {

    fun onCheckStarted()

    fun onCheckProgress(cur: Int, total: Int)

    /**
     * @param d 耗时 (ms)
     */
    fun onCheckFinished(d: Long)
}
