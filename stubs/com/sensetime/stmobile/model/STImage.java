// Stand-in for SenseTime STMobile (com.sensetime.stmobile, not served; a native beauty/face engine behind a
// licence): an image's pixels.
package com.sensetime.stmobile.model;

public class STImage {
    public byte[] imageData;
}
