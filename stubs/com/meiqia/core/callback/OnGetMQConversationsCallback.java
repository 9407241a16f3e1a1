// Stand-in for Meiqia's conversation-list callback (not served; customer-service chat).
package com.meiqia.core.callback;

import com.meiqia.core.bean.MQConversation;

import java.util.List;

public interface OnGetMQConversationsCallback {
    void onFailure(int code, String message);

    void onSuccess(List<MQConversation> conversations);
}
