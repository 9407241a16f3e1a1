// Stand-in for OkGo 3's Progress (not served): how far an upload or download has come.
package com.lzy.okgo.model;

public class Progress {
    public String url;
    public String filePath;
    public float fraction;
    public long totalSize;
    public long currentSize;

    public Progress copy() {
        Progress p = new Progress();
        p.url = url;
        p.filePath = filePath;
        p.fraction = fraction;
        p.totalSize = totalSize;
        p.currentSize = currentSize;
        return p;
    }
}
