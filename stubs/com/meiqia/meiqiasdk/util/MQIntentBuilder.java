// Stand-in for Meiqia's MQIntentBuilder (not served; customer-service chat): the intent for the support
// chat screen with the visitor's details (there is no such screen without the service).
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class MQIntentBuilder {
    private final Intent intent = new Intent();

    public MQIntentBuilder(Context context) {
        intent.setPackage(context.getPackageName());
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        intent.putExtra("clientInfo", clientInfo);
        return this;
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        intent.putExtra("customizedId", customizedId);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
