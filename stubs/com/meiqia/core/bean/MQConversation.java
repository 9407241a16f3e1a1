// Stand-in for Meiqia's conversation model (com.meiqia, not served; a customer-service chat service).
package com.meiqia.core.bean;

public class MQConversation {
    public long id;
}
