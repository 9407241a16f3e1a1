// Stand-in for AgentWeb's WebChromeClient (com.just.agentweb, not served): the platform WebChromeClient.
package com.just.agentweb;

import android.net.Uri;
import android.webkit.ValueCallback;

public class WebChromeClient extends android.webkit.WebChromeClient {

    /** File chooser of old WebViews (before Android 3.0): no chooser by default. */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
    }
}
