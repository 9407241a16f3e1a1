/*
 * Asks for runtime permissions on the screen that was last resumed. build registers lifecycle
 * callbacks once, and request reads the weakly held activity those callbacks record. When there is
 * no such FragmentActivity, or it is finishing, request only checks what is already granted and
 * answers at once without a dialog. Otherwise PermissionRequester2 asks, and the listener hears
 * one of three outcomes: authorized, denied with ignore, or no authorization. build must run
 * before request for any dialog to appear.
 */
package permission

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.garnetro.permissionslibrary.listener.OnRequestPermissionsListener
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.valvivio.video.utils.permission.PermissionRequester2
import java.lang.ref.WeakReference

/**
 * 运行时权限申请：在当前显示的页面上申请，结果交给 [OnRequestPermissionsListener]
 */
object PermissionManager {

    /**
     * Set once by build; a second build call returns early, so the callbacks are registered only
     * once.
     */
    private var application: Application? = null

    /**
     * Held weakly so that a destroyed screen can still be garbage collected.
     */
    private var currentActivity: WeakReference<Activity>? = null

    /**
     * 记录当前显示的页面，申请权限时在它上面弹出系统对话框
     */
    @JvmStatic
    fun build(application: Application) {
        if (this.application != null) return
        this.application = application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                currentActivity = WeakReference(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) {
                // Clears only when the destroyed activity is the recorded one; destroying another
                // screen leaves the reference as it is.
                if (currentActivity?.get() === activity) currentActivity = null
            }
        })
    }

    @JvmStatic
    fun request(requestCode: Int, permissions: Array<String>, listener: OnRequestPermissionsListener) {
        // A resumed activity that is not a FragmentActivity is treated as no screen.
        val activity = currentActivity?.get() as? FragmentActivity
        if (activity == null || activity.isFinishing) {
            // No screen to ask on: only what is granted already counts
            val context = application ?: EVBaseNetworkClient.getApplicationContext()
            // For example, asking for camera and microphone when only camera is granted reports
            // just microphone as lacking.
            val lacks = permissions.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
            if (lacks.isEmpty()) {
                // On success the whole requested array is reported, not a filtered list.
                listener.onPermissionsAuthorized(requestCode, ArrayList(permissions.toList()))
            } else {
                listener.onPermissionsNoAuthorization(requestCode, ArrayList(lacks))
            }
            return
        }
        PermissionRequester2(activity).permissions(*permissions).toList().subscribe({ results ->
            val lacks = results.filter { !it.granted }.map { it.permission }
            when {
                lacks.isEmpty() -> listener.onPermissionsAuthorized(requestCode, ArrayList(permissions.toList()))
                // If any lacking permission shows no rationale, the whole lacking set is reported
                // as denied with ignore, even if others could still be asked.
                lacks.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } ->
                    listener.onPermissionsDeniedWithIgnore(requestCode, ArrayList(lacks))
                else -> listener.onPermissionsNoAuthorization(requestCode, ArrayList(lacks))
            }
        }, { it.printStackTrace() })
    }

    @JvmStatic
    fun requestPermissions(requestCode: Int, permissions: Array<String>, listener: OnRequestPermissionsListener) =
        request(requestCode, permissions, listener)
}
