/*
 * Reads and writes whole text files as UTF-8 for cached configuration. readAsString joins the
 * lines of an existing file and returns an empty string when the file is missing or cannot be
 * read. writeToFile creates the parent folders and the file when needed, replaces the content and
 * returns true only on success. Both release their streams through tryClose, which prints and
 * swallows any error raised while closing.
 */
package com.brivatix.network.zeus;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 文件读写操作工具类
 */
public class FileUtil {

    /**
     * app缓存文件的root目录名, 位于应用私有目录(filesDir)中, 其他应用不可写
     */
    public static final String CACHE_DIR = "valvivio";

    /**
     * 若文件不存在, 先保证父文件夹存在, 确保文件能创建成功
     *
     * @param file 文件
     */
    private static void makeFileExists(File file) throws IOException {
        // mkdirs runs only when the parent folder is absent. If it fails, createNewFile is
        // skipped, and opening the stream later fails instead, which writeToFile catches.
        boolean parentReady = file.getParentFile().exists() || file.getParentFile().mkdirs();
        if (parentReady && !file.exists()) {
            file.createNewFile();
        }
    }

    /**
     * 读取给定文件路径的文件, 返回文件内容
     *
     * @param thePath 文件路径
     * @return 文件内容
     */
    public static String readAsString(String thePath) {
        StringBuilder result = new StringBuilder();
        File theFile = new File(thePath);
        if (theFile.exists()) {
            FileInputStream fis = null;
            InputStreamReader isr = null;
            BufferedReader br = null;

            try {
                fis = new FileInputStream(theFile);
                isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
                br = new BufferedReader(isr);
                String line;
                // readLine strips line terminators and the lines are appended without separators,
                // so a file holding "a\nb" reads back as "ab".
                while ((line = br.readLine()) != null) {
                    result.append(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Streams are closed in reverse order of creation. Closing the reader also closes
                // the streams it wraps, and closing an already closed stream has no effect.
                tryClose(br);
                tryClose(isr);
                tryClose(fis);
            }
        }
        return result.toString();
    }

    /**
     * 尝试关闭给定的流.
     *
     * @param Closeable 流
     */
    public static void tryClose(Closeable Closeable) {
        try {
            if (Closeable != null) {
                Closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将指定的内容写入给定路径的文件中
     *
     * @param thePath    文件路径
     * @param theContent 文件内容
     */
    public static boolean writeToFile(String thePath, String theContent) {
        boolean result = false;
        File theFile = new File(thePath);

        // Null content skips the write and returns false, leaving any existing file as it was.
        if (theContent != null) {
            FileOutputStream fos = null;
            BufferedOutputStream bos = null;

            try {
                makeFileExists(theFile);
                // The stream opens without append, so it truncates the file and the new content
                // replaces the old.
                fos = new FileOutputStream(theFile);
                bos = new BufferedOutputStream(fos);
                bos.write(theContent.getBytes(StandardCharsets.UTF_8));
                bos.flush();
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                tryClose(bos);
                tryClose(fos);
            }
        }
        return result;
    }
}
