package zeus;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow for zeus.ZeusApp's native methods (a gomobile build, no native library here): each goes to
 * the zeus stand-in's {@link ZeusCore}. Registered in robolectric.properties.
 */
@Implements(className = "zeus.ZeusApp")
public class ShadowZeusApp {

    @Implementation
    protected static int __NewZeusApp() {
        return ZeusCore.newApp();
    }

    @Implementation
    protected void initialize(String appId, String appKey, Logger logger, ConfigFile configFile) {
        ZeusCore.initialize(appId, appKey, logger, configFile);
    }

    @Implementation
    protected String getSign(String method, String path, String body, long timestamp, boolean enabled) throws Exception {
        return ZeusCore.getSign(method, path, body, timestamp, enabled);
    }

    @Implementation
    protected String resolveService(String serviceName) {
        return ZeusCore.resolveService(serviceName);
    }
}
