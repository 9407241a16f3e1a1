/*
 * Five string settings, each with a getter and setter, so an instance can be filled by Gson or
 * built and changed by hand. No value is checked here, and any absent key stays null.
 */
package com.valvivio.video.bean.solo;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class OssConfigBean {

    private String bucketName;
    private String callbackUrl;
    private String fileName;
    private String ossEndPoint;
    /**
     * Kept exactly as given. This class never joins it with fileName or adds a separator.
     */
    private String uploadDir;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getOssEndPoint() {
        return ossEndPoint;
    }

    public void setOssEndPoint(String ossEndPoint) {
        this.ossEndPoint = ossEndPoint;
    }

    public String getUploadDir() {
        return uploadDir;
    }

    public void setUploadDir(String uploadDir) {
        this.uploadDir = uploadDir;
    }
}
