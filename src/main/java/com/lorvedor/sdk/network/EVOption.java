package com.lorvedor.sdk.network;

/**
 * 网络请求配置, handed to EVBaseNetworkClient.init
 */
public class EVOption {

    /**
     * 调试模式: logs request bodies and shows host changes
     */
    private boolean debug;

    /**
     * 开发环境: keeps its own domain pool
     */
    private boolean dev;

    private String userAgent;

    /**
     * asset file holding the virtual hosts (scheme, domain, port, gateway)
     */
    private String networkConfigFileName;

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDev() {
        return dev;
    }

    public void setDev(boolean dev) {
        this.dev = dev;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getNetworkConfigFileName() {
        return networkConfigFileName;
    }

    public void setNetworkConfigFileName(String networkConfigFileName) {
        this.networkConfigFileName = networkConfigFileName;
    }
}
