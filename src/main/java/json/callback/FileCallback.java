/*
 * Saves a response body to a file through OkGo's FileConvert. It registers itself as the
 * converter's callback so the converter can report progress through it. The shorter constructors
 * chain down to the two-argument one, and the response is closed once the file is written.
 */
package json.callback;

import java.io.File;

import com.lzy.okgo.convert.FileConvert;

import okhttp3.Response;

public abstract class FileCallback extends AbstractCallback<File> {
    private FileConvert downloader;

    /**
     * Null directory and name are passed through to FileConvert unchanged.
     */
    public FileCallback() {
        this(null);
    }

    public FileCallback(String fileName) {
        this(null, fileName);
    }

    public FileCallback(String destFileDir, String destFileName) {
        downloader = new FileConvert(destFileDir, destFileName);
        downloader.setCallback(this);
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        File file = downloader.convertResponse(response);
        response.close();
        return file;
    }
}
