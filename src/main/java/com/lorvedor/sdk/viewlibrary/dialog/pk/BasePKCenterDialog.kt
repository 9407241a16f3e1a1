package com.lorvedor.sdk.viewlibrary.dialog.pk

import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
open class BasePKCenterDialog(manager: FragmentManager?):BaseCenterDialog(manager) {
    private var countDownDisposable: Disposable?=null

    override fun onDialogShow() {
        super.onDialogShow()
        initCountDown()
    }

    /**
     * Called each time the dialog shows; a dialog with a time limit starts its countdown here
     */
    open fun initCountDown() {
    }

    private fun cancelCountDown(){
        countDownDisposable?.takeIf { !it.isDisposed}?.dispose()
    }
    override fun onDialogDismiss() {
        super.onDialogDismiss()
        // Disposing here stops further ticks and any later dismiss once the dialog is gone.
        cancelCountDown()
    }

    open fun onCountDownTick(count:Long){

    }
    // Reports the remaining seconds once per second and dismisses the dialog when the count runs out
    protected fun startCountDown(count:Long){
       // The starting value is reported at once, before the first timed tick.
       onCountDownTick(count)
       // Any running countdown is disposed before the new one is stored, so a restart never leaves
       // an older countdown ticking or dismissing.
       cancelCountDown()
       countDownDisposable = Observable.interval(0,1,TimeUnit.SECONDS)
       .take(count)
           .subscribeOn(Schedulers.io())
       .map {
           // With count 3, it values 0, 1 and 2 give 2, 1 and 0.
           count -it-1
       }
           .observeOn(AndroidSchedulers.mainThread())
           .subscribeBy(onError = {
               it.printStackTrace()
               dismiss()
           }, onComplete = {
               dismiss()
           }){
               onCountDownTick(it)
           }
           
    }
}
