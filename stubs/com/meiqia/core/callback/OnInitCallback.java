// Stand-in for Meiqia's init callback (not served; customer-service chat).
package com.meiqia.core.callback;

public interface OnInitCallback {
    void onFailure(int code, String message);

    void onSuccess(String clientId);
}
