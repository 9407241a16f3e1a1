// Stand-in for SenseTime STMobile (com.sensetime.stmobile, not served; a native beauty/face engine behind a
// licence): no licence is accepted here, so creating an instance fails and processing leaves frames as they are.
package com.sensetime.stmobile.model;

public class STHumanAction {
    public int faceCount;
    public Object[] faces;
    public Object[] bodys;
    public Object[] hands;
    public STSegment image;
    public STSegment multiSegment;
    public STSegment hair;
}
