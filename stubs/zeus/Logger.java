package zeus;

/** Stand-in for the zeus library's (gomobile) logger interface, implemented by the app. */
public interface Logger {
    void debug(String message);

    void error(String message);

    void info(String message);

    void verbose(String message);

    void warn(String message);
}
