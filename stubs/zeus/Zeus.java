package zeus;

/**
 * Stand-in for the zeus library's (gomobile) package functions. The library itself is {@link ZeusCore} here; the
 * realtime client is {@link CentrifugeClient}.
 */
public abstract class Zeus {

    /** gomobile's class-initialisation hook, called from ZeusApp's static block. */
    public static void touch() {
    }

    public static CentrifugeConfig centrifugeDefaultConfig() {
        return new CentrifugeConfig();
    }

    public static CentrifugeClient centrifugeNew(String url, CentrifugeConfig config) throws Exception {
        if (url == null || url.isEmpty()) throw new Exception("empty url");
        return new CentrifugeClient(url, config);
    }
}
