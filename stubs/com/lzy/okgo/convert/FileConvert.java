// Stand-in for OkGo 3's FileConvert (not served): writes the response body to a file (by default in the
// external downloads folder, named after the url), telling the callback the download progress.
package com.lzy.okgo.convert;

import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileConvert implements Converter<File> {
    private final String folder;
    private final String fileName;
    private Callback<File> callback;

    public FileConvert(String folder, String fileName) {
        this.folder = folder;
        this.fileName = fileName;
    }

    public void setCallback(Callback<File> callback) {
        this.callback = callback;
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        String url = response.request().url().toString();
        String dir = TextUtils.isEmpty(folder)
                ? Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS : folder;
        // The name is the url's text after its last slash, query included (".../a.apk?x=1" gives
        // "a.apk?x=1"). OkGo 3 first looks for a file name in the Content-Disposition header.
        String name = TextUtils.isEmpty(fileName) ? url.substring(url.lastIndexOf('/') + 1) : fileName;
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        ResponseBody body = response.body();
        if (body == null) return null;
        Progress progress = new Progress();
        progress.url = url;
        progress.filePath = file.getAbsolutePath();
        progress.totalSize = body.contentLength();
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                progress.currentSize += n;
                progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                // A progress event is posted for each read of up to 8192 bytes, while OkGo 3
                // throttles these updates.
                if (callback != null) {
                    Progress snapshot = progress.copy();
                    OkGo.getInstance().getDelivery().post(() -> callback.downloadProgress(snapshot));
                }
            }
        }
        return file;
    }
}
