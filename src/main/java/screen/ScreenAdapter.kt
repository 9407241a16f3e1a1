package screen

import android.app.Activity
import android.util.DisplayMetrics

/**
 * 屏幕适配：按设计稿宽度改写 Activity 的 density，使 dp 在各屏幕上占相同比例
 */
object ScreenAdapter {

    /**
     * 设计稿宽度（dp）
     */
    private const val DESIGN_WIDTH_DP = 375f

    private var systemDensity = 0f
    private var systemScaledDensity = 0f

    @JvmStatic
    fun adapt(activity: Activity) {
        val appMetrics: DisplayMetrics = activity.application.resources.displayMetrics
        // Records the original density once, on the first call, so later calls keep the system
        // font-scale ratio.
        if (systemDensity == 0f) {
            systemDensity = appMetrics.density
            systemScaledDensity = appMetrics.scaledDensity
        }
        // For example, a screen 1080 px wide gives density 2.88, so 375 dp fill the width.
        val targetDensity = appMetrics.widthPixels / DESIGN_WIDTH_DP
        val activityMetrics = activity.resources.displayMetrics
        activityMetrics.density = targetDensity
        // Keeps the user's font scale. With scaledDensity 3.3 over density 3.0, this gives 2.88 ×
        // 1.1 = 3.168.
        activityMetrics.scaledDensity = targetDensity * (systemScaledDensity / systemDensity)
        activityMetrics.densityDpi = (DisplayMetrics.DENSITY_DEFAULT * targetDensity).toInt()
    }
}
