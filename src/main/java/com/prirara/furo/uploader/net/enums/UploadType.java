/*
 * Maps each upload kind, image, video or voice, to a fixed one-character code string.
 */
package com.prirara.furo.uploader.net.enums;

public enum UploadType {
    IMAGE("1"),
    VIDEO("2"),
    VOICE("3");

    private final String type;

    UploadType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
