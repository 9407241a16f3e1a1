package zeus;

/** Stand-in for the zeus library's (gomobile) config store interface, implemented by the app. */
public interface ConfigFile {
    String getConfigItem(String item);

    void setConfigItem(String item, String content);
}
