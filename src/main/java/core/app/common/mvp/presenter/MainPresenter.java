package core.app.common.mvp.presenter;

import com.valvivio.video.bean.chat.IMReceiveEntity;
import com.valvivio.video.chat.socket.WebSocketClient;
import com.valvivio.video.mvp.activity.FootheelsMainActivity;

import java.lang.ref.WeakReference;

import app.live.solo.SoloCallPresenter;
import core.app.common.mvp.view.MainView;

/**
 * Presenter of FootheelsMainActivity: starting a live or solo call, the solo wait and incoming
 * calls go through the solo call presenter, which shows its call dialog on this screen.
 */
public class MainPresenter {

    private final SoloCallPresenter<FootheelsMainActivity> soloPresenter;

    public MainPresenter(FootheelsMainActivity activity, WeakReference<MainView> viewRef) {
        soloPresenter = new SoloCallPresenter<>(viewRef.get(), activity, new WeakReference<>(activity));
        soloPresenter.setListener(activity::showCallDialog);
    }

    /** 1 live, 2 solo call, 4 short video: asks for camera and microphone first. */
    public void startLive(int type) {
        soloPresenter.checkPermissionsAndStart(type);
    }

    /** The user confirmed leaving the solo wait. */
    public void handleAction() {
        soloPresenter.startSolo();
    }

    /** The user changed (logged out): stops the solo heartbeat. */
    public void refresh() {
        soloPresenter.stopSoloPlayer();
    }

    public void onUserCall(IMReceiveEntity.UserCall userCall) {
        soloPresenter.onUserCall(userCall);
    }

    public WebSocketClient getWebSocketClient() {
        return soloPresenter.getSocketClient();
    }

    public void destroy() {
        soloPresenter.unregister();
    }
}
