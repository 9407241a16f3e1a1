/*
 * Handles the result of an RxJava request whose item is a BaseResponse, with the same flow as
 * BaseDataObserver. An optional StateListener gets onStart on subscribe and onEnd on each terminal
 * event, each response goes to handleData, and errors are split between handleFail, a
 * FailCodeEvent on the EventBus and handleException. Unlike BaseDataObserver, onNext also checks
 * the response's success flag and passes its message on when the response is not a success. HTTP
 * errors whose body is JSON are parsed into a FailResponse and never reach handleException.
 * onFinish closes each terminal path once.
 */
package app.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.common.StringUtils
import com.valvivio.video.utils.ToastUtils
import app.callback.LoadCallback
import app.callback.StateListener
import app.network.event.FailCodeEvent
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.net.UnknownHostException
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

/**
 * Shared observer for requests that return a [BaseResponse].
 */
abstract class BaseObserver<T, M> : Observer<BaseResponse<T>> {
    private val context: Context
    /**
     * Set only by the two-argument constructor; with the one-argument constructor no start or end
     * callbacks are made.
     */
    private var loadingCallback: StateListener? = null
    private var dataCallback: LoadCallback? = null
    private val gson: Gson
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        private val TAG: String = BaseObserver::class.java.getSimpleName()
    }

    constructor(context: Context, loadingCallback: StateListener?) {
        this.context = context
        gson = Gson()
        this.loadingCallback = loadingCallback
    }

    constructor(context: Context) {
        this.context = context
        gson = Gson()
    }

    open fun onFinish() {}
    /**
     * Handles a received response.
     */
    abstract fun handleData(data: BaseResponse<T>)

    /**
     * Handles an error body sent by the server.
     */
    abstract fun handleFail(response: FailResponse<M>?)

    /**
     * Handles any other error.
     */
    abstract fun handleException(e: Throwable)

    override fun onSubscribe(d: Disposable) {
     if (loadingCallback != null) {
         loadingCallback!!.onStart()
     }
     if (dataCallback != null) {
         dataCallback!!.onCancel()
     }
    }

    override fun onNext(data: BaseResponse<T>) {
     handleData(data)
        // This check runs after handleData, so the subclass has seen the response before the
        // callback does.
        if (!data.isSuccess()) {
            if (dataCallback != null) {
                // passes on the message returned by the server
                dataCallback!!.onSuccess(data.message)
            }
        }
    }

    override fun onError(e: Throwable) {
     // The listeners learn of the end first, before the error is classified below.
     if (loadingCallback != null) {
         loadingCallback!!.onEnd()
     }
     if (dataCallback != null) {
         dataCallback!!.onComplete()
         dataCallback!!.onError(e)
     }
        if (e is HttpException) {
            val exception = e
            val response = exception.response()
            if (null != response) {
                val errorBody = response.errorBody()
                if (null != errorBody) {
                    val inputStream = errorBody.byteStream()
                    if (null != inputStream) {
                        val json = StringUtils.readStreamToString(inputStream)
                        val message = "json = $json"
                        if (StringUtils.isJsonString(json)) {
                            var failResponse: FailResponse<M>?
                            try {
                                // Parsed against the raw FailResponse class, so Gson has no M type
                                // to use. A parse exception is caught and leaves failResponse
                                // null.
                                failResponse = gson.fromJson(json, FailResponse::class.java) as FailResponse<M>?
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                                failResponse = null
                            }
                            // With failResponse null this check is false, so handleFail can be
                            // called with null. Only code "-10" goes to the EventBus.
                            if ("-10" == failResponse?.code) {
                                EventBus.getDefault().post(FailCodeEvent())
                            } else {
                                handleFail(failResponse)
                            }
                            onFinish()
                            return
                        }
                    }
                }
            }
        } else if (e is UnknownHostException) {
            // onError may arrive off the main thread, so the toast is posted to the main looper.
            // handleException still runs after it.
            handler.post {
                ToastUtils.show(context, "")
            }
        }
        handleException(e)
        onFinish()
    }

    override fun onComplete() {
     // Here onFinish runs before the listeners, the reverse of the order in onError.
     onFinish()
     if (loadingCallback != null) {
         loadingCallback!!.onEnd()
     }
     if (dataCallback != null) {
         dataCallback!!.onComplete()
     }
    }
}
