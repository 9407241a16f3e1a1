/*
 * Mutable holder for the details that go with a send status: a progress value, a failure code and
 * message kept as text, and a Throwable for errors. It has only plain getters and setters.
 */
package com.lorvedor.sdk.im.entity;

/**
 * 发送状态的附加信息: upload progress, the refusal code and message, or the error
 */
public class EVIMSendMessageExtraInfo {

    /**
     * Stays 0 until set; no range is checked here.
     */
    private int progress;
    private String failCode;
    private String failMessage;
    private Throwable error;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getFailCode() {
        return failCode;
    }

    public void setFailCode(String failCode) {
        this.failCode = failCode;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    public Throwable getError() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }
}
