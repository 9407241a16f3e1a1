package core.app.common.alipay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;
import com.renrovia.network.bean.AlipayOrderEntity;

/**
 * Runs Alipay's pay flow for an order the server signed. PayTask blocks until the flow returns, so
 * it runs off the main thread; its raw result string reaches the handler as message 100.
 */
public class AlipayHelper {

    public static final int MSG_PAY_RESULT = 100;

    private final Activity activity;
    private final Handler handler;

    public AlipayHelper(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void pay(final AlipayOrderEntity order) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(order.getOrder(), true);
                handler.sendMessage(handler.obtainMessage(MSG_PAY_RESULT, result));
            }
        }).start();
    }
}
