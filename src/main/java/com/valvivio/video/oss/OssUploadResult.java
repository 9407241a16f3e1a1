package com.valvivio.video.oss;

import java.io.Serializable;

/**
 * What the app server's OSS upload callback returns for an uploaded file: its stored name and URL.
 */
public class OssUploadResult implements Serializable {

    private String filename;
    private String url;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
