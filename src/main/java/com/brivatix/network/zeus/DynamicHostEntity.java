/*
 * Holds one dynamically configured host entry as plain strings, including domain, ip, port and
 * protocol. ZeusHttpDns parses a resolved service into this type and reads ip first, then domain.
 */
package com.brivatix.network.zeus;

/**
 * 动态配置数据的JavaBean
 */
public final class DynamicHostEntity {

    private String domain;

    private String ip;

    private String point;

    private String port;

    private String protocol;

    private String spareHost;

    private String type;

    public final String getDomain() {
        return domain;
    }

    public final String getIp() {
        return ip;
    }

    public final String getPoint() {
        return point;
    }

    public final String getPort() {
        return port;
    }

    public final String getProtocol() {
        return protocol;
    }

    public final String getSpareHost() {
        return spareHost;
    }

    public final String getType() {
        return type;
    }

    /**
     * spareHost is the only field with a setter, so it is the only value a caller can change after
     * parsing.
     */
    public final void setSpareHost(String spareHost) {
        this.spareHost = spareHost;
    }
}
