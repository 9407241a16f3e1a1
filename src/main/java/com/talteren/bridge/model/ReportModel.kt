/*
 * Shows bottom-list report dialogs for a user or a video and sends the chosen reason to the report
 * repository. The user dialog first loads its reasons from the server, while the video dialog uses
 * a fixed list. In both, tapping an item dismisses the dialog and starts a report call. All three
 * network calls run on an IO thread and report their outcome on the main thread through a toast.
 */
package com.talteren.bridge.model

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.BaseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.brivatix.ui.dialog.CustomBottomListDialog
import com.talteren.network.response.ReportReason
import com.renrovia.common.util.ToastUtil2
import report.ReportRepository

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
@StabilityInferred(parameters = 0)
public class ReportModel : ViewModel() {
    /**
     * The user and video observers behave the same: a fixed toast on success, the server's message
     * on failure, and a fixed toast on error.
     */
    private class UserReportObserver() : BaseObserver<Any?>() {
        override fun onSuccess(response: Any?) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "举报成功")
        }

        override fun onFail(response: BaseResponse<Any?>?) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
        }

        override fun onError(e: Throwable) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "举报异常，请稍后重试")
        }
    }

    private class VideoReportObserver() : BaseObserver<Any?>() {
        override fun onSuccess(response: Any?) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "举报成功")
        }

        override fun onFail(response: BaseResponse<Any?>?) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
        }

        override fun onError(e: Throwable) {
            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "举报异常，请稍后重试")
        }
    }

    /**
     * Reached only from the user dialog's listener, with a reason string taken from the server's
     * list.
     */
    private fun sendUserReport(uuid: String?, reason: String?) {
        ReportRepository.reportUser(uuid, reason)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserReportObserver())
    }

    private fun sendVideoReport(recordId: String?, reason: String?) {
        ReportRepository.reportVideo(recordId, reason)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VideoReportObserver())
    }

    fun showUserReportDialog(uuid: String?, manager: FragmentManager?) {
        ReportRepository.userReportReasons()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ReportReason?>() {
                override fun onSuccess(t: ReportReason?) {
                    // Entries with a null report_name are dropped, so dialog positions index
                    // reasonList, not t.list. For example, names [A, null, B] give [A, B], and
                    // position 1 sends B.
                    val reasonList = ArrayList<String>()
                    for (reportReason in t?.list.orEmpty()) {
                        if (reportReason.getReport_name() != null) {
                            reasonList.add(reportReason.getReport_name()!!)
                        }
                    }
                    // Built only on success, so a failed or errored reason request shows just a
                    // toast. An empty or null list still opens the dialog, with no items.
                    CustomBottomListDialog.Builder(manager)
                        .setTitle("举报")
                        .setItems(reasonList)
                        .setListener { dialog, position ->
                            dialog.dismiss()
                            // uuid is captured from the outer call, so the report targets the user
                            // the dialog was opened for.
                            sendUserReport(uuid, reasonList[position]);
                        }
                        .build()
                        .show()
                }

                override fun onFail(response: BaseResponse<ReportReason?>?) {
                    ToastUtil2.show(
                        EVBaseNetworkClient.getInstanceLazy(),
                        response?.message
                    );
                }

                override fun onError(e: Throwable) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "举报异常，请稍后重试");
                }
            })
    }

    fun showVideoReportDialog(recordId: String?, manager: FragmentManager?) {
        // Six fixed reasons; the listener's position indexes this list directly.
        val reasonList = ArrayList(
            listOf(
                "低俗色情",
                "垃圾广告",
                "违法信息",
                "欺诈骗钱",
                "人身攻击",
                "其他问题"
            )
        )
        CustomBottomListDialog.Builder(manager)
            .setTitle("举报")
            .setItems(reasonList)
            .setListener { dialog, position ->
                dialog.dismiss()
                // Sends the selected reason's text, not its position, as the report reason.
                sendVideoReport(recordId, reasonList[position]);
            }
            .build()
            .show()
    }
}
