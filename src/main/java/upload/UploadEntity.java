package upload;

/**
 * 一个待上传的文件: its local path and its MIME type (which picks image, video or voice)
 */
public interface UploadEntity {
    String getPath();

    String getType();
}
