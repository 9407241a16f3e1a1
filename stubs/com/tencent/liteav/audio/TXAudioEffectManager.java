// Stand-in for Tencent LiteAV's TXAudioEffectManager (native engine): the ear monitor switch.
package com.tencent.liteav.audio;

public class TXAudioEffectManager {
    private boolean earMonitor;

    public void enableVoiceEarMonitor(boolean enable) {
        earMonitor = enable;
    }
}
