/*
 * startRecord adds a RecordFragment with no view, which owns the whole run through its callbacks
 * in this order. onCreate observes the screenshot channel and asks for the capture grant.
 * onActivityResult binds ScreenRecordService with the grant and the screen metrics.
 * onServiceConnected starts the recording and later asks for the cover. The screenshot callback
 * stops and unbinds the service, hands the files on, and removes the fragment. A refused grant
 * ends in finish, and a fragment destroyed mid-run stops the recording in onDestroy.
 */
package com.lorvedor.module.livestudio.util.screenshots

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.brivatix.ui.view.ShareType
import com.talteren.bridge.livedata.LiveDataBusX
import java.io.File

/**
 * 录屏: asks for the screen capture, then records the room through ScreenRecordService for
 * RECORD_MILLIS, takes a screenshot for its cover and stops it; the video
 * (ScreenRecordService.getLastRecordedPath()) and the cover are uploaded and submitted by ScreenRecordVModel.
 */
class ScreenRecordManager(private val fragmentManager: FragmentManager) {

    companion object {
        private const val TAG = "ScreenRecordManager"
        /**
         * Matched in onActivityResult, so other results reaching this fragment are ignored.
         */
        private const val REQUEST_CAPTURE = 1001
        /**
         * 15,000 ms, so the screenshot for the cover is asked for 15 seconds after recording
         * starts.
         */
        private const val RECORD_MILLIS = 15_000L
    }

    /**
     * The share info of the room is kept with the recording, for sharing it afterwards.
     */
    fun startRecord(vid: String, anchorName: String, anchorNickname: String, shareUrl: String, shareThumbUrl: String) {
        val fragment = RecordFragment()
        // In this code only vid is read back, for the upload; the other values travel in the
        // arguments.
        fragment.arguments = Bundle().apply {
            putString("vid", vid)
            putString("anchorName", anchorName)
            putString("anchorNickname", anchorNickname)
            putString("shareUrl", shareUrl)
            putString("shareThumbUrl", shareThumbUrl)
        }
        // The add is committed even after state was saved, at the cost of being lost if that state
        // is restored.
        fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
    }

    /**
     * Holds the capture request and the service connection; removes itself when the recording ends.
     */
    class RecordFragment : Fragment(), ServiceConnection {

        /**
         * Set when the service binds, and cleared by stop or a disconnect; non-null means a
         * recording may still be running.
         */
        private var recorder: ScreenRecordService.RecorderBinder? = null
        private val handler = Handler(Looper.getMainLooper())
        /**
         * True only between asking for the screenshot and receiving it, so values posted to the
         * channel outside that window are ignored.
         */
        private var shooting = false

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The service posts the cover's path (or "" when it could not be written); the channel keeps the
            // last one, so only a screenshot asked for by this recording counts.
            LiveDataBusX.getInstance().getOrCreateChannel("SCREEN_RECORD_SCREEN_SHOTS", String::class.java)
                .observe(this) { cover -> if (shooting) onScreenshot(cover) }
            val projectionManager = requireContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            // The grant comes back through onActivityResult below.
            startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_CAPTURE)
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode != REQUEST_CAPTURE) return
            // When the user refuses or no data comes back, the fragment is removed without binding
            // anything.
            if (resultCode != Activity.RESULT_OK || data == null) {
                finish()
                return
            }
            val metrics = resources.displayMetrics
            val intent = Intent(requireContext(), ScreenRecordService::class.java)
                .putExtra("resultCode", resultCode)
                .putExtra("resultData", data)
                .putExtra("mScreenWidth", metrics.widthPixels)
                .putExtra("mScreenHeight", metrics.heightPixels)
                .putExtra("mScreenDensity", metrics.densityDpi)
                .putExtra("scHt", metrics.heightPixels)
            // BIND_AUTO_CREATE creates the service if needed; this fragment is the connection, so
            // onServiceConnected runs next.
            requireContext().bindService(intent, this, Context.BIND_AUTO_CREATE)
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // With a binder of another type, recorder stays null; the delayed task still runs, but
            // calls nothing.
            recorder = service as? ScreenRecordService.RecorderBinder
            recorder?.startRecording()
            // Posted on the main handler and removed in onDestroy, so it cannot fire after the
            // fragment is gone.
            handler.postDelayed({
                shooting = true
                recorder?.startScreenshot()
            }, RECORD_MILLIS)
        }

        private fun onScreenshot(cover: String?) {
            // Cleared first, so a later post to the channel cannot run this again.
            shooting = false
            stop()
            val video = ScreenRecordService.getLastRecordedPath()
            // Example: a cover of "" (the service could not write it) or a null video path means
            // no upload, but the fragment is still removed.
            if (!cover.isNullOrEmpty() && video != null) {
                // The ViewModel is scoped to the activity, so the upload outlives this fragment's
                // removal.
                ViewModelProvider(requireActivity())[ScreenRecordVModel::class.java].startRecordUpload(
                    ShareType.COPY_LINK_URL, requireActivity(), File(cover), File(video), requireArguments().getString("vid").orEmpty()
                )
            }
            finish()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            recorder = null
        }

        private fun stop() {
            recorder?.stopRecording()
            recorder = null
            // When the fragment is detached, context is null and unbinding is skipped.
            context?.unbindService(this)
        }

        private fun finish() {
            // Removal leads to onDestroy, where recorder is already null after stop, so stop is
            // not repeated.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        override fun onDestroy() {
            handler.removeCallbacksAndMessages(null)
            // Only while still bound, for example when the fragment is destroyed mid-recording.
            if (recorder != null) {
                stop()
            }
            super.onDestroy()
        }
    }
}
