package listener

/**
 * 祖师爷状态 监听
 */
interface ZeusListener {

    /**
     * Every configured domain of a virtual host failed
     */
    fun onNoAvailableDomain()
}
