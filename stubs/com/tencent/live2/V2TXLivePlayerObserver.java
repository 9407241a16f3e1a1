// Stand-in for Tencent LiteAV's V2TXLivePlayerObserver (native engine): the player's callbacks.
package com.tencent.live2;

import android.os.Bundle;

/**
 * Holds three of the library's callbacks; its onError and onWarning are absent.
 */
public abstract class V2TXLivePlayerObserver {
    public void onVideoPlayStatusUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayStatus status,
                                        V2TXLiveDef.V2TXLiveStatusChangeReason reason, Bundle extraInfo) {
    }

    public void onAudioPlayStatusUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayStatus status,
                                        V2TXLiveDef.V2TXLiveStatusChangeReason reason, Bundle extraInfo) {
    }

    public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
    }
}
