package picker

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * 媒体选择：经 PictureSelector 录制或从相册选取视频，结果回调给调用方；取消时回调 null
 */
object MediaPicker {

    /**
     * 录制一段视频
     */
    fun captureVideo(activity: FragmentActivity, callback: (LocalMedia?) -> Unit) {
        // Passes on only the first item, or null when the result is null or empty.
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofVideo())
            .forResult(ResultListener { callback(it?.firstOrNull()) })
    }

    /**
     * 从相册选取一段视频
     */
    fun pickVideos(activity: FragmentActivity, callback: (List<LocalMedia>?) -> Unit) {
        // At most one item can be picked, but the callback still gets a list, or null on cancel.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideEngine)
            .setMaxSelectNum(1)
            .forResult(ResultListener(callback))
    }

    /**
     * 从相册选取至多 maxCount 张图片；取消时回调空列表
     */
    fun selectImages(activity: FragmentActivity, maxCount: Int, callback: (ArrayList<LocalMedia>) -> Unit) {
        // A cancel or null result becomes an empty list, so the callback never sees null.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine)
            .setMaxSelectNum(maxCount)
            .forResult(ResultListener { callback(ArrayList(it.orEmpty())) })
    }

    /**
     * 从相册选取至多 9 张图片（动态），已选的带入选择页；结果交给 listener
     */
    fun selectImages(context: Context, selected: List<LocalMedia>, listener: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(context).openGallery(SelectMimeType.ofImage()).setImageEngine(GlideEngine)
            .setMaxSelectNum(9).setSelectedData(selected).forResult(listener)
    }

    /**
     * 从相册选取一段视频（动态），已选的带入选择页；结果交给 listener
     */
    fun selectVideo(context: Context, selected: List<LocalMedia>, listener: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(context).openGallery(SelectMimeType.ofVideo()).setImageEngine(GlideEngine)
            .setMaxSelectNum(1).setSelectedData(selected).forResult(listener)
    }

    /**
     * content:// 地址查出文件路径，其余原样返回
     */
    fun getRealPath(context: Context, path: String?): String? {
        if (path == null || !path.startsWith("content://")) {
            return path
        }
        // Reads only the DATA column of the first row, and use closes the cursor on every exit. A
        // null cursor or an empty result falls through to null.
        context.contentResolver.query(Uri.parse(path), arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    return cursor.getString(0)
                }
            }
        return null
    }

    /**
     * A cancel is passed on as null, the same as a null result.
     */
    private class ResultListener(private val callback: (List<LocalMedia>?) -> Unit) :
        OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) = callback(result)

        override fun onCancel() = callback(null)
    }

    /**
     * A stateless Glide adapter. Album covers and grid cells are center-cropped, the sized load is
     * resized to maxWidth × maxHeight, and pause and resume go to Glide's request manager for the
     * context.
     */
    private object GlideEngine : ImageEngine {
        override fun loadImage(context: Context, url: String?, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }
}
