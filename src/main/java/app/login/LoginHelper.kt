package app.login

import com.valvivio.video.app.YZBApplication

/**
 * Steps shared by the log-in and sign-up requests.
 */
object LoginHelper {

    /**
     * Drops the session and name kept from the previous account, so a new log-in starts signed out.
     */
    @JvmStatic
    fun prepareLogin() {
        LoginCache.getInstance(YZBApplication.getApp()).clear()
    }
}
