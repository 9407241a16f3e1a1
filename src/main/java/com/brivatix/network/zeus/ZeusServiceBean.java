package com.brivatix.network.zeus;

/**
 * One virtual host's default service entry handed to Zeus at start: real domain, fixed ip (empty
 * for DNS), path prefix, port and scheme. Serialized with the same keys as DynamicHostEntity.
 */
public final class ZeusServiceBean {

    private String domain;
    private String ip;
    private String point;
    private String port;
    private String protocol;
    private String type;

    /**
     * An https service on the default port.
     */
    public static ZeusServiceBean getDefault(String domain, String ip, String point) {
        ZeusServiceBean bean = new ZeusServiceBean();
        bean.domain = domain;
        bean.ip = ip;
        bean.point = point;
        bean.port = "443";
        bean.protocol = "https";
        bean.type = "http";
        return bean;
    }

    /**
     * A long connection (websocket) service.
     */
    public static ZeusServiceBean getDefaultLongConnect(String domain, String ip, String point, int port, String protocol) {
        ZeusServiceBean bean = new ZeusServiceBean();
        bean.domain = domain;
        bean.ip = ip;
        bean.point = point;
        bean.port = String.valueOf(port);
        bean.protocol = protocol;
        bean.type = "long";
        return bean;
    }

    public String getDomain() {
        return domain;
    }

    public String getIp() {
        return ip;
    }

    public String getPoint() {
        return point;
    }

    public String getPort() {
        return port;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getType() {
        return type;
    }
}
