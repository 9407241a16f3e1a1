/*
 * Keeps one process-wide real-time chat connection built on the zeus CentrifugeClient, and tracks
 * its state in mSocketStatus. init must run first: it reads the stored IM token and host,
 * configures timeouts, registers the connect, disconnect and error handlers, and then calls
 * connect, which opens the socket on a background executor. The error and disconnect handlers mark
 * the state as failed and schedule delayed reconnects through mHander, up to a fixed count. A
 * successful connect resets that count and posts an EventBus message. Channel subscriptions are
 * kept in a map by channel name, so a second subscription to the same channel is skipped, and
 * close tears all of them down.
 */
package com.valvivio.video.chat.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brivatix.network.zeus.DynamicHostEntity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.chat.message.ChatPublishHandler;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.NetworkUtils;
import com.valvivio.video.utils.BackgroundExecutor;

import app.chat.AppPrefs;

import app.network.host.ZeusHostResolver;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import zeus.CentrifugeClient;
import zeus.CentrifugeConfig;
import zeus.ConnectEvent;
import zeus.ConnectHandler;
import zeus.DisconnectEvent;
import zeus.DisconnectHandler;
import zeus.ErrorEvent;
import zeus.ErrorHandler;
import zeus.MessageEvent;
import zeus.MessageHandler;
import zeus.SubscribeErrorEvent;
import zeus.SubscribeErrorHandler;
import zeus.SubscribeSuccessEvent;
import zeus.SubscribeSuccessHandler;
import zeus.Subscription;
import zeus.Zeus;

/**
 * Description: websocket管理类
 */
public class WebSocketClient {
    private final String TAG = WebSocketClient.class.getSimpleName();

    /**
     * reconnect only proceeds while the state is NOT_CONNECT or CONNECT_FAILURE (see
     * isNeedConnect).
     */
    private SocketStatus mSocketStatus = SocketStatus.NOT_CONNECT;
    private Context mAppContext = YZBApplication.getInstance();

    /**
     * With a maximum of 3 attempts and a 51000 ms interval, a run of failures schedules reconnects
     * 51 s apart. On the fourth consecutive failure the count reaches 4 and nothing more is
     * scheduled until resetReconnect sets it back to 0.
     */
    private static final int RECONNECT_MAX_COUNT = 3;
    private int mReconnectCount = 0;
    private static final long RECONNECT_INTERVAL = 51000L;
    private static final int MESSAGE_RECONNECTED = 0x01;//重连标记

    private CentrifugeClient mClient;
    private static final String LOGIN_OUT = "clean disconnect";

    /**
     * Maps each channel name to its live Subscription. It is filled by subscribe, emptied entry by
     * entry by unsubscribe, and cleared in full by close.
     */
    private Map<String, Subscription> mSubscriptionMap = new HashMap<>();

    private static volatile WebSocketClient client;

    /**
     * Used as the ping interval and also as both read and write timeouts, in milliseconds (101 s).
     */
    private static final int TIME_OUT = 101000;

    /**
     * Static shortcut that does nothing if getInstance never created the singleton, and swallows
     * any exception thrown by close.
     */
    public static void closeConnect() {
        try {
            if (client != null) {
                client.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 调用同步方法,保证在多线程的情况下实例化唯一
     */
    public static WebSocketClient getInstance(Context context) {
        // Double-checked locking on the volatile field, so only the first successful call
        // constructs the instance.
        if (client == null) {
            synchronized (WebSocketClient.class) {
                // A null context before the first successful creation leaves client null, so the
                // caller receives null.
                if (client == null && context != null) {
                    if (context.getApplicationContext() != null) {
                        client = new WebSocketClient(context.getApplicationContext());
                    } else {
                        client = new WebSocketClient(context);
                    }
                }
            }
        }
        return client;
    }

    /**
     * The context argument is not stored; mAppContext is always taken from
     * YZBApplication.getInstance().
     */
    private WebSocketClient(Context context) {
    }

    /**
     * 是否需要建立连接
     */
    private boolean isNeedConnect() {
        if (mSocketStatus == SocketStatus.CONNECTING || mSocketStatus == SocketStatus.CONNECT_SUCCESS) {
            return false;
        }
        return true;
    }

    public void close() {
        try {
            // Each subscription is unsubscribed before the map is cleared. Pending reconnect
            // messages are also cancelled first, so a queued reconnect cannot reopen the client
            // after it is closed.
            Set<Map.Entry<String, Subscription>> entrys = mSubscriptionMap.entrySet();
            for (Map.Entry<String, Subscription> entry : entrys) {
                Subscription sub = entry.getValue();
                if (sub != null) {
                    sub.unsubscribe();
                }
            }
            resetReconnect();

            mSocketStatus = SocketStatus.NOT_CONNECT;
            mSubscriptionMap.clear();

            if (mClient != null) {
                mClient.disconnect();
                mClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void connect() {
        // Without a successful init there is no client, so this is a no-op.
        if (mClient == null) {
            return;
        }

        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mClient.connect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The state is set right after the task is queued, so it reads CONNECTING while the
        // background connect is still running.
        setSocketStatus(SocketStatus.CONNECTING);
    }

    public void init() {
        String token = AppPrefs.getInstance(mAppContext).getString("key_im_token");

        DynamicHostEntity hostEntity = ZeusHostResolver.ZeusHostResolverFactory.parseHostConfig("");
        String serverUrl = hostEntity.getProtocol() + "://" + hostEntity.getDomain() + ":" + hostEntity.getPort() + hostEntity.getPoint();

        // Without a token, mClient is never created, so connect and subscribe stay no-ops.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(serverUrl)) {
            return;
        }

        CentrifugeConfig config = Zeus.centrifugeDefaultConfig();
        config.setPingIntervalMilliseconds(TIME_OUT);
        config.setReadTimeoutMilliseconds(TIME_OUT);
        config.setWriteTimeoutMilliseconds(TIME_OUT);

        try {
            LogUtils.i("WebSocketClient", serverUrl);
            mClient = Zeus.centrifugeNew(serverUrl, config);
            mClient.onConnect(connectHandler);
            mClient.onDisconnect(disconnectHandler);
            mClient.onError(errorHandler);
            //消息到来回调
            mClient.onMessage(new MessageHandler() {
                @Override
                public void onMessage(CentrifugeClient sub, MessageEvent event) {
                    event.getData();
                }
            });
            mClient.setToken(token);
            mClient.setHeader("", "");

            connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        return mSocketStatus == SocketStatus.CONNECT_SUCCESS;
    }

    /**
     * A successful connect marks the state as connected, posts EventBusMessage(6) to subscribers
     * and resets the reconnect counter, so later failures get a fresh set of 3 attempts.
     */
    private ConnectHandler connectHandler = new ConnectHandler() {
        @Override
        public void onConnect(CentrifugeClient client, ConnectEvent event) {
            setSocketStatus(SocketStatus.CONNECT_SUCCESS);
            LogUtils.i(TAG, "");

            EventBus.getDefault().post(new EventBusMessage(6));

            resetReconnect();
        }
    };

    private DisconnectHandler disconnectHandler = new DisconnectHandler() {
        @Override
        public void onDisconnect(CentrifugeClient client, DisconnectEvent event) {
            LogUtils.i(TAG, "" + event.getReason() + event.incRefnum());

            setSocketStatus(SocketStatus.CONNECT_FAILURE);
            // A reconnect is scheduled only when the disconnect event says one is wanted.
            if (event.getReconnect()) {
                reconnect();
            }
        }
    };

    private ErrorHandler errorHandler = new ErrorHandler() {
        @Override
        public void onError(CentrifugeClient client, ErrorEvent event) {
            // The state is set to CONNECT_FAILURE before reconnect runs, so the isNeedConnect
            // check inside it passes.
            setSocketStatus(SocketStatus.CONNECT_FAILURE);
            LogUtils.i(TAG, "" + event.getMessage());

            reconnect();
        }
    };

    private void setSocketStatus(SocketStatus socketStatus) {
        mSocketStatus = socketStatus;
    }

    /**
     * When no network is available, nothing is scheduled and the counter is left unchanged.
     */
    private void reconnect() {
        if (!NetworkUtils.isNetworkAvailable(mAppContext)) {
            return;
        }

        if (mClient != null && isNeedConnect()) {
            // The counter is incremented before it is compared. Counts 1 through 3 schedule a
            // reconnect, and 4 or more returns.
            mReconnectCount++;
            if (mReconnectCount > RECONNECT_MAX_COUNT) {
                return;
            }
            mHander.sendEmptyMessageDelayed(MESSAGE_RECONNECTED, RECONNECT_INTERVAL);
        }

    }

    private void resetReconnect() {
        mReconnectCount = 0;
        // Passing null removes every pending message and callback on mHander, including a queued
        // reconnect.
        mHander.removeCallbacksAndMessages(null);
    }

    /**
     * Created with the no-argument Handler constructor, so it uses the Looper of the thread that
     * constructs this WebSocketClient. That thread must therefore have a Looper.
     */
    private Handler mHander = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            switch (msg.what) {
                case MESSAGE_RECONNECTED:
                    // The delayed MESSAGE_RECONNECTED from reconnect ends up here and starts a new
                    // connect attempt.
                    connect();
                    break;
            }

        }
    };

    public void subscribe(final String channel, ChatPublishHandler publishHandler) {

        if (mClient == null || TextUtils.isEmpty(channel)) {
            return;
        }

        // The existing entry is the duplicate guard. A second call for the same channel returns
        // without adding a handler.
        Subscription subscription = mSubscriptionMap.get(channel);

        if (subscription != null) {
            return;
        }

        // Subscribe on channel.
        try {
            Subscription sub = mClient.newSubscription(channel);
            // The entry is stored before the handlers are attached and subscribe is called. A
            // repeat call therefore returns early even while the first subscription is still
            // pending.
            mSubscriptionMap.put(channel, sub);
            sub.onPublish(publishHandler);
            sub.onSubscribeSuccess(new SubscribeSuccessHandler() {
                @Override
                public void onSubscribeSuccess(Subscription sub, SubscribeSuccessEvent event) {
                    event.toString();
                }
            });

            sub.onSubscribeError(new SubscribeErrorHandler() {
                @Override
                public void onSubscribeError(Subscription sub, SubscribeErrorEvent event) {
                    event.getError();
                }
            });

            sub.subscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unsubscribe(String channel) {
        Subscription subscription = mSubscriptionMap.get(channel);
        if (subscription != null) {
            // The entry is removed before unsubscribe is called, so the channel can be subscribed
            // again even if that call throws.
            mSubscriptionMap.remove(channel);
            try {
                subscription.unsubscribe();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
