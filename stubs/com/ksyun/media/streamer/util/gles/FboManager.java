// Stand-in for KSYun streamer's FboManager (com.ksyun, not served; a GL renderer): hands out texture ids for
// frame buffers of a size and takes them back; no GL objects stand behind them here.
package com.ksyun.media.streamer.util.gles;

import java.util.HashSet;
import java.util.Set;

public class FboManager {
    private final Set<Integer> locked = new HashSet<>();
    private int nextTexture = 1;

    public synchronized int getTextureAndLock(int width, int height) {
        int texture = nextTexture++;
        locked.add(texture);
        return texture;
    }

    public synchronized void unlock(int texture) {
        locked.remove(texture);
    }

    public synchronized void remove() {
        locked.clear();
    }
}
