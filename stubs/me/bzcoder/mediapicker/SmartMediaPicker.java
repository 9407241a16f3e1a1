// Stand-in for SmartMediaPicker (me.bzcoder, not served): picks images/videos through the system picker or
// takes a photo with the system camera, and reads the result back as file paths, their MIME type, a video's
// length and first frame.
package me.bzcoder.mediapicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.zhihu.matisse.engine.ImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class SmartMediaPicker {
    public static final int REQUEST_CODE = 0x2301;
    private static String cameraOutputPath;

    private final Builder builder;

    private SmartMediaPicker(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder(FragmentActivity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final FragmentActivity activity;
        private int maxImageSelectable = 9;
        private int maxVideoSelectable = 1;
        private MediaPickerEnum type = MediaPickerEnum.BOTH;

        Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder withMaxImageSelectable(int count) { maxImageSelectable = count; return this; }

        public Builder withMaxVideoSelectable(int count) { maxVideoSelectable = count; return this; }

        public Builder withCountable(boolean countable) { return this; }

        public Builder withMaxVideoLength(int millis) { return this; }

        public Builder withMaxVideoSize(int megabytes) { return this; }

        public Builder withMaxHeight(int pixels) { return this; }

        public Builder withMaxWidth(int pixels) { return this; }

        public Builder withMaxImageSize(int megabytes) { return this; }

        public Builder withImageEngine(ImageEngine engine) { return this; }

        public Builder withIsMirror(boolean mirror) { return this; }

        public Builder withMediaPickerType(MediaPickerEnum type) { this.type = type; return this; }

        public SmartMediaPicker build() {
            return new SmartMediaPicker(this);
        }
    }

    /** opens the system camera or picker; the result comes back to the activity's onActivityResult */
    public void show() {
        Activity activity = builder.activity;
        Intent intent;
        if (builder.type == MediaPickerEnum.CAMERA) {
            File file = new File(activity.getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            cameraOutputPath = file.getAbsolutePath();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(builder.maxVideoSelectable > 0 ? "*/*" : "image/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, builder.maxVideoSelectable > 0 ? new String[]{"image/*", "video/*"} : new String[]{"image/*"});
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, builder.maxImageSelectable > 1);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static List<String> getResultData(Context context, int requestCode, int resultCode, Intent data) {
        List<String> paths = new ArrayList<>();
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            return paths;
        }
        if (data == null || (data.getData() == null && data.getClipData() == null)) {
            if (cameraOutputPath != null && new File(cameraOutputPath).exists()) {
                paths.add(cameraOutputPath);
            }
            return paths;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addPath(context, clip.getItemAt(i).getUri(), paths);
            }
        } else {
            addPath(context, data.getData(), paths);
        }
        return paths;
    }

    private static void addPath(Context context, Uri uri, List<String> paths) {
        if ("file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return;
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                paths.add(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** the MIME type from the file name, e.g. "image/jpeg", or null */
    public static String getFileType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        return extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }

    public static long getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
    }

    public static Bitmap getVideoPhoto(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
    }
}
