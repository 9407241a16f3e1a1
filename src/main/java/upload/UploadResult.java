package upload;

import java.io.Serializable;

/**
 * One uploaded file: its position in the upload, the module it went to, its type and local path, and what the
 * storage answered (link, attachment id, file name with extension, size in bytes).
 */
public class UploadResult implements Serializable {

    private final int index;
    private final String module;
    private final String type;
    private final String path;
    private final String url;
    private final String attachId;
    private final String name;
    private int size;

    public UploadResult(int index, String module, String type, String path, String url, String attachId, String name) {
        this.index = index;
        this.module = module;
        this.type = type;
        this.path = path;
        this.url = url;
        this.attachId = attachId;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getModule() {
        return module;
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getAttachId() {
        return attachId;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
