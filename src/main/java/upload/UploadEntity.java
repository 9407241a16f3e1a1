package upload;

/**
 * A file to upload: where it is and its MIME type (which picks the upload type: image, video or voice).
 */
public interface UploadEntity {

    String getFilePath();

    String getMimeType();
}
