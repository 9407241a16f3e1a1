// Stand-in for Tencent LiteAV's TXLiveBase (native engine): the licence is never validated here, so every
// pusher of this stand-in refuses to push (the licence check stays in force).
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase instance = new TXLiveBase();

    public static TXLiveBase getInstance() {
        return instance;
    }

    public void setLicence(Context context, String url, String key) {
    }

    /** whether a licence was accepted: never, with this stand-in */
    static boolean isLicenceValid() {
        return false;
    }
}
