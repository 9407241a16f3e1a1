/*
 * Base request body holding a client IP, a push id and a trace id, with a plain getter and setter
 * for each. Subclasses inherit these fields, and the final accessors cannot be overridden.
 */
package com.brivatix.network.body.base;

public class BasicBody {

    private String clientIp;

    private String pushId;

    private String traceId;

    public final String getClientIp() {
        return clientIp;
    }

    public final String getPushId() {
        return pushId;
    }

    public final String getTraceId() {
        return traceId;
    }

    public final void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public final void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public final void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
