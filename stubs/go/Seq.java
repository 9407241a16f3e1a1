package go;

/**
 * Stand-in for gomobile's go.Seq (the Java side of a gomobile binding): the zeus library here is Java
 * (stubs/zeus), so there are no Go references to count; the calls only keep the wrappers it is handed.
 */
public abstract class Seq {

    /** A Java object that stands for a Go object. */
    public interface Proxy {
        int incRefnum();
    }

    private static final java.util.Map<Integer, Object> refs = new java.util.concurrent.ConcurrentHashMap<>();

    public static void trackGoRef(int refnum, Object obj) {
        refs.put(refnum, obj);
    }

    public static void incGoRef(int refnum, Object obj) {
        refs.put(refnum, obj);
    }
}
