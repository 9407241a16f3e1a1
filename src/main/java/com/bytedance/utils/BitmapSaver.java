/*
 * Writes a bitmap as a JPEG at quality 100 into the public DCIM directory, under a timestamp name
 * from TimeUtils. It returns the file, or null for a null bitmap or any write failure, in which
 * case the partly written file is deleted.
 */
package com.bytedance.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapSaver {

    public static File saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        String fileName = TimeUtils.buildTimestampName(".jpg");
        File filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File file = new File(filePath, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            file = null;
        }

        return file;
    }
}
