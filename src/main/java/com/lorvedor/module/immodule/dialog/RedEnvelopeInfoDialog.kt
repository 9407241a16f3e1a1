/*
 * Shows a red envelope in a dialog that fetches its details from RedEnvelopeApi as soon as it is
 * constructed, then picks one of two layouts based on the response. Construction sizes the window,
 * shows it and runs a query with action "0". Tapping open in the unclaimed layout runs a claim
 * with action "1" through the same openRedEnvelope path. On an ok claim the chat manager is told,
 * and the claim response again decides which layout replaces the current one. Each layout method
 * calls setContentView, then fills its views from OpenRedEnvelopeInfo and resizes the window.
 */
package com.lorvedor.module.immodule.dialog

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.prirara.renrovia.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.renrovia.network.bean.OpenRedEnvelopeInfo
import io.reactivex.disposables.Disposable
import io.reactivex.Observer
import v5.RedEnvelopeApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class RedEnvelopeInfoDialog(
    context: Context,
    private val data:String,
    val remoteImId:String,
    val messageId:String,
    val received:Boolean
) : Dialog(context,R.style.NoTitle_Dialog) {

    /**
     * The dialog shows itself and starts the query from its constructor, so callers only need to
     * create it. window!! requires the window to exist at this point.
     */
    init {
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        setCanceledOnTouchOutside(false)
        show()
        openRedEnvelope("0")
    }

    /**
     * 拆红包信息
     */
    // "0" 查询红包信息，"1" 领取红包
    private fun openRedEnvelope(action:String){
        RedEnvelopeApi.openRedPack(data,action)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<OpenRedEnvelopeInfo>> {

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: BaseResponse<OpenRedEnvelopeInfo>) {
                    if("1"==action&&t.code=="ok"){
                        // On a claim ("1"), the chat notice is sent only when the response code is ok.
                        EVIMClient.getInstanceLazy().getChatManager().openRedPack(remoteImId,messageId,"你领取了对方的红包"){
                        }
                    }
                    // The layout is replaced only while the dialog is still showing, so a response
                    // that arrives after dismissal does not rebuild it. A non-ok code, or an ok
                    // response after dismissal, shows the error toast instead. An ok response with
                    // null data does nothing.
                    if(t.code=="ok"&&isShowing){
                        t.data?.let {
                            // The unclaimed layout is chosen only when openList is null or empty
                            // and received is false. For example, an openList with two entries, or
                            // received set to true, leads to showInfoView.
                            if (it.openList.isNullOrEmpty()&&!received){
                                showReceivedView(t.data)
                                // The return leaves onNext so that showInfoView is not applied on
                                // top of this layout.
                                return
                            }
                            showInfoView(t.data)
                        }
                    }else{
                        Toast.makeText(context,R.string.open_red_error_not_exit,Toast.LENGTH_SHORT).show()
                    }
                }

                // Errors show a message. A failed query closes the dialog, and a failed claim keeps the current view.
                override fun onError(e: Throwable) {
                    Toast.makeText(context,R.string.open_red_error_not_exit,Toast.LENGTH_SHORT).show()
                    if("0"==action){
                        dismiss()
                    }
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * 未领取信息界面
     */
    fun showReceivedView(info: OpenRedEnvelopeInfo?){
        // setContentView replaces the current layout, so every lookup below must come after it.
        // requireViewById throws if an id is missing from this layout.
        setContentView(R.layout.im_dialog_red_envelope_received)
        val des = requireViewById<TextView>(R.id.red_des)
        val count = requireViewById<TextView>(R.id.red_count)
        val nickName = requireViewById<TextView>(R.id.red_name)
        val title = requireViewById<TextView>(R.id.red_title)
        val logo = requireViewById<ImageView>(R.id.red_envelop_head)
        val open = requireViewById<ImageView>(R.id.red_envelop_open)
        val close = requireViewById<ImageView>(R.id.close_image)
        info?.let {
            val red = info.redpackInfo
            des.text = red?.title.orEmpty()
            // totalValue is inserted into the format string from many_easy_coin.
            count.text = String.format(context.getString(R.string.many_easy_coin),red?.totalValue)
            // A non-empty openList selects the open_text_2 title, and otherwise open_text_1 is
            // used.
            if((info.openList?.size?:0)>0){
                title.text = context.getString(R.string.open_text_2)
            }else{
                title.text = context.getString(R.string.open_text_1)
            }
            // Glide loads the logo with a circle crop and shows the avatar placeholder until the
            // image arrives.
            Glide.with(logo)
                .load(red?.logourl)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_avatar_placeholder)
                .into(logo)
            nickName.text = red?.nickname.orEmpty()
        }
        close.setOnClickListener {
            dismiss()
        }
        open.setOnClickListener {
            // The claim reuses openRedEnvelope, so its response re-renders this dialog through
            // onNext.
            openRedEnvelope("1")
        }
        // The window size is applied again after the layout swap, as in the init block: full
        // width, with height wrapping the content.
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
    }

    /**
     * 已领取信息界面
     */
    fun showInfoView(info: OpenRedEnvelopeInfo?){
        // Lookups here use findViewById with safe calls, so an id absent from this layout is
        // skipped rather than throwing as in showReceivedView.
        setContentView(R.layout.im_dialog_red_envelope_info)
        info?.let {
            findViewById<AppCompatTextView>(R.id.red_des)?.text = info.redpackInfo?.title.orEmpty()
            findViewById<AppCompatTextView>(R.id.red_count)?.text = String.format(context.getString(R.string.many_easy_coin),info.redpackInfo?.totalValue)
            findViewById<AppCompatImageView>(R.id.red_envelop_head)?.apply {
                Glide.with(this)
                    .load(info.redpackInfo?.logourl)
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(R.drawable.ic_avatar_placeholder)
                    .into(this)
            }
            findViewById<AppCompatTextView>(R.id.red_name)?.text = info.redpackInfo?.nickname.orEmpty()
            // When received is true, the title is the plain open_text_1. Otherwise open_text_3 is
            // formatted with the sender's nickname, or an empty string if there is none.
            if(received){
                findViewById<AppCompatTextView>(R.id.red_title)?.text = context.getString(R.string.open_text_1)
            }else{
                findViewById<AppCompatTextView>(R.id.red_title)?.text = String.format(context.getString(R.string.open_text_3),info.redpackInfo?.nickname.orEmpty())
            }
        }
        // The close button is wired even when info is null, so the user can always dismiss this
        // layout.
        findViewById<AppCompatImageView>(R.id.close_image)?.apply {
            setOnClickListener { dismiss() }
        }
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
    }
}
