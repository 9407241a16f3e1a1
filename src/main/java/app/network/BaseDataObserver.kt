/*
 * Receives the result of an RxJava request and routes it to the subclass. Each item goes to
 * handleData, and each error goes to one of three places: handleFail, a FailCodeEvent on the
 * EventBus, or handleException. An optional StateListener gets onStart on subscribe and onEnd on
 * either terminal event, so a loading indicator can follow the request. Only an HttpException
 * whose error body is JSON is parsed into a FailResponse; every other error, including an HTTP
 * error without a JSON body, reaches handleException. onFinish runs once per terminal path: after
 * the handlers in onError, and before the listener in onComplete.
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
import com.lorvedor.sdk.network.response.FailResponse
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.net.UnknownHostException
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

/**
 * Shared observer for requests that return any data type.
 */
abstract class BaseDataObserver<T1 : Any, T2> : Observer<T1> {
    private val context: Context
    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null
     * and no start or end callbacks are made.
     */
    private var loadingCallback: StateListener? = null
    private var resultCallback: LoadCallback? = null
    private val gson: Gson
    /**
     * Bound to the main looper so the toast in onError is shown on the UI thread, whatever thread
     * delivers the error.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        private val TAG: String = BaseDataObserver::class.java.getSimpleName()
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
     * Handles the received data.
     */
    abstract fun handleData(data: T1)

    /**
     * Handles an error body sent by the server.
     */
    abstract fun handleFail(response: FailResponse<T2>?)

    /**
     * Handles any other error.
     */
    abstract fun handleException(e: Throwable)

    override fun onSubscribe(d: Disposable) {
        if (loadingCallback != null) {
            loadingCallback!!.onStart()
        }
        if (resultCallback != null) {
            resultCallback!!.onCancel()
        }
    }

    override fun onNext(data: T1) {
        handleData(data)
    }

    /**
     * The listeners hear onEnd before any handler runs, so they get it even if a handler below
     * throws.
     */
    override fun onError(e: Throwable) {
        if (loadingCallback != null) {
            loadingCallback!!.onEnd()
        }
        if (resultCallback != null) {
            resultCallback!!.onComplete()
            resultCallback!!.onError(e)
        }
        if (e is HttpException) {
            val exception = e
            val response = exception.response()
            if (null != response) {
                val errorBody = response.errorBody()
                if (null != errorBody) {
                    // An OkHttp response body can be consumed only once, so this is the single
                    // read of the error body.
                    val inputStream = errorBody.byteStream()
                    if (null != inputStream) {
                        val json = StringUtils.readStreamToString(inputStream)
                        val message = "json = $json"
                        if (StringUtils.isJsonString(json)) {
                            var failResponse: FailResponse<T2>?
                            try {
                                // Gson is given only the raw FailResponse class, so the T2 type
                                // argument plays no part in parsing. Malformed JSON is caught
                                // below and leaves failResponse null.
                                failResponse = gson.fromJson(json, FailResponse::class.java) as FailResponse<T2>?
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                                failResponse = null
                            }
                            // A null failResponse fails this check and goes on to
                            // handleFail(null), so handleFail must accept null. Only the exact
                            // code "-10" is sent to the EventBus instead of handleFail.
                            if ("-10" == failResponse?.code) {
                                EventBus.getDefault().post(FailCodeEvent())
                            } else {
                                handleFail(failResponse)
                            }
                            onFinish()
                            // Returning here skips handleException, so a JSON error body is
                            // handled only by the branch above.
                            return
                        }
                    }
                }
            }
        } else if (e is UnknownHostException) {
            handler.post {
                ToastUtils.show(context, "")
            }
        }
        handleException(e)
        onFinish()
    }

    override fun onComplete() {
        onFinish()
        if (loadingCallback != null) {
            loadingCallback!!.onEnd()
        }
        if (resultCallback != null) {
            resultCallback!!.onComplete()
        }
    }
}
