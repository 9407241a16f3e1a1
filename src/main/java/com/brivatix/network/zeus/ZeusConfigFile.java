package com.brivatix.network.zeus;

import java.io.File;

import zeus.ConfigFile;

public class ZeusConfigFile implements ConfigFile {

    private final File dir;

    /**
     * @param dir the app's own files dir (Context.getFilesDir()), which other apps cannot write
     */
    public ZeusConfigFile(File dir) {
        this.dir = dir;
    }

    /**
     * For example, item "dns" maps to dir/CACHE_DIR/network_dns.conf.
     */
    private String getConfigFileParth(String fileName) {
        return dir + File.separator + FileUtil.CACHE_DIR + File.separator + getFileName(fileName);
    }

    private String getFileName(String fileName) {
        return "network_" + fileName + ".conf";
    }

    @Override
    public String getConfigItem(String fileName) {
        return FileUtil.readAsString(getConfigFileParth(fileName));
    }

    @Override
    public void setConfigItem(String fileName, String content) {
        // The boolean result is dropped, so a failed write goes unnoticed.
        FileUtil.writeToFile(getConfigFileParth(fileName), content);
    }
}
