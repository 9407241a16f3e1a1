// Stand-in for SenseTime STMobile (com.sensetime.stmobile, not served; a native beauty/face engine behind a
// licence): a segmentation result, its mask image.
package com.sensetime.stmobile.model;

public class STSegment {
    public STImage image;
}
