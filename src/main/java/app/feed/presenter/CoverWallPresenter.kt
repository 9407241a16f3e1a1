/*
 * Presents the cover wall. It loads the cover list into CoverWallView, uploads a chosen image to
 * OSS and, when the server callback names a file, registers that file through postCoverWall. It
 * also sends delete and update requests. Every request goes through ApiHelper with a
 * StatusCodeCallback, and server errors on the post, delete and update calls become toasts showing
 * the server's message.
 */
package app.feed.presenter

import android.app.Activity
import android.text.TextUtils
import app.feed.view.CoverWallView
import app.net.ApiHelper
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.prirara.renrovia.R
import com.valvivio.video.base.mvp.BasePresenter
import com.valvivio.video.bean.CoverWall
import com.valvivio.video.bean.PageBean
import com.valvivio.video.oss.OssUploadResult
import com.valvivio.video.oss.OssUploader
import com.valvivio.video.utils.JsonUtils
import com.valvivio.video.utils.LogUtils
import com.valvivio.video.utils.ToastUtils
import java.io.File
import json.callback.StatusCodeCallback
import com.lzy.okgo.model.Response

class CoverWallPresenter : BasePresenter<CoverWallView>() {

    fun loadCoverWall() {
        // ApiHelper receives this presenter with each call. The callback may finish after the view
        // detaches, so results go through getView()? and are dropped when it is null.
        ApiHelper.getCoverWall(this, object : StatusCodeCallback<PageBean<CoverWall>>() {
            override fun onSuccess(response: Response<PageBean<CoverWall>>) {
                LogUtils.d("getCoverWllList", "view= $view   response=$response.toString()")
                getView()?.showCoverWalls(response.body().list)
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }

    fun uploadCover(activity: Activity, file: File) {
        // Configures a new uploader with the "videoCover" name, visible progress and upload type 1
        // before starting it.
        val uploader = OssUploader.create(activity, "videoCover")
        uploader.setFile(file)
        uploader.setShowProgress(true)
        uploader.setUploadType(1)
        uploader.uploadWithCallback(object : OssUploader.UploadCallback {
            override fun onSuccess(result: PutObjectResult) {
                getView()?.let {
                    // The OSS server callback returns a JSON body. Only a parsed result with a
                    // non-empty filename leads on to postCoverWall, so a missing or malformed body
                    // ends the flow without any message.
                    val jsonBody = result.serverCallbackReturnBody
                    LogUtils.d("ChangeCoverWall", jsonBody)
                    val uploadResult = JsonUtils.fromJson<OssUploadResult>(jsonBody, OssUploadResult::class.java)
                    uploadResult?.let {
                        if (!TextUtils.isEmpty(uploadResult.filename)) {
                            postCoverWall(uploadResult.filename)
                        }
                    }
                }
            }

            override fun showProgress() {
            }

            override fun hideProgress() {
            }

            override fun onError() {
            }

        })
    }

    fun postCoverWall(filename: String) {
        // Registers the uploaded filename with the server. On success the view shows a success
        // toast; onLotusError shows the server's message instead.
        ApiHelper.uploadImageToken(this, filename, object : StatusCodeCallback<String>() {
            override fun onSuccess(response: Response<String>) {
                getView()?.let {
                    val body = response.body()
                    ToastUtils.show(it.context, it.context.getString(R.string.post_coverwall_success))
                }
            }

            override fun onLotusError(code: Int, message: String) {
                super.onLotusError(code, message)
                getView()?.let { ToastUtils.show(it.context, message) }
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }

    fun deleteCover(coverId: Int) {
        // Asks the server to remove the cover by id through setCoverInfo. The view gets a toast
        // but no list refresh from here.
        ApiHelper.setCoverInfo(this, coverId, object : StatusCodeCallback<String>() {
            override fun onSuccess(response: Response<String>) {
                getView()?.let { ToastUtils.show(it.context, it.context.getString(R.string.delete_success)) }
            }

            override fun onLotusError(code: Int, message: String) {
                super.onLotusError(code, message)
                getView()?.let { ToastUtils.show(it.context, message) }
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }

    fun updateCover(liveCover: String, vId: Int) {
        // Unlike the other calls, success is reported to the view through returnCover rather than
        // a toast.
        ApiHelper.setCoverAndVid(this, liveCover, vId, object : StatusCodeCallback<String>() {
            override fun onSuccess(response: Response<String>) {
                getView()?.returnCover()
            }

            override fun onLotusError(code: Int, message: String) {
                super.onLotusError(code, message)
                getView()?.let { ToastUtils.show(it.context, message) }
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }
}
