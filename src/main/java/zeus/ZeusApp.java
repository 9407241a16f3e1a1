/*
 * Serves as the Java handle for a Go-side object reached through native methods. A constructor
 * either creates the Go object or wraps an existing reference number, then registers it with Seq
 * so the Go object is tied to this proxy.
 */
package zeus;

import go.Seq;

import java.util.Arrays;

// ZeusApp is a Go wrapper for the SDK's ZeusApp.
final public class ZeusApp implements Seq.Proxy {
    static {
        // Runs once at class load, before any constructor or native method here.
        Zeus.touch();
    }
    
    private final int refnum;
    
    public ZeusApp() {
        this.refnum = __NewZeusApp();
        Seq.trackGoRef(refnum, this);
    }
    
    private static native int __NewZeusApp();
    
    /**
     * Adopts an existing Go reference instead of creating a new one.
     */
    ZeusApp(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }
    
    public native void initialize(String appId, String appKey, Logger logger, ConfigFile configFile);
    public native String getSign(String method, String path, String body, long timestamp, boolean enabled) throws Exception;
    public native String resolveService(String serviceName);
    
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ZeusApp)) {
            return false;
        }
        ZeusApp that = (ZeusApp)o;
                return true;
    }
    
    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {
            });
    }
    
    @Override
    public final int incRefnum() {
        // Raises the Go-side count before handing the number out.
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ZeusApp").append("{");
                return b.append("}").toString();
    }
}
