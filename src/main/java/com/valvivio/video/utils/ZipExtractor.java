/*
 * Extracts every entry of a ZIP file at zipPath into the folder unzipPath, creating that folder
 * and any subfolders as needed. Entries are read in order from one ZipInputStream, and each file
 * entry's bytes are streamed straight into its own output file.
 */
package com.valvivio.video.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
    public static void unzip(String zipPath, String unzipPath)
            throws Exception {
        File file = new File(unzipPath);
        // mkdir creates only the last level of unzipPath, so its parent folder has to exist
        // already.
        if (!file.exists()) {
            file.mkdir();
        }

        try (ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry zipEntry;
            String szName = "";

            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();

                // Any entry whose path contains the __MACOSX folder name is skipped, whether it is
                // a file or a folder.
                if (szName.contains("__MACOSX")) {
                    continue;
                }
                if (zipEntry.isDirectory()) {
                    // Directory entry names end with a slash, so the last character is dropped
                    // before building the folder path.
                    szName = szName.substring(0, szName.length() - 1);
                    File folder = new File(unzipPath + File.separator + szName);
                    folder.mkdirs();
                } else {
                    File newfile = new File(unzipPath + File.separator + szName);
                    // skip entries that would be written outside the target folder
                    if (!newfile.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    // Parent folders are created here because a file entry can come before its
                    // folder's entry, or have no folder entry at all.
                    newfile.getParentFile().mkdirs();
                    newfile.createNewFile();
                    try (FileOutputStream out = new FileOutputStream(newfile)) {
                        int len;
                        byte[] buffer = new byte[1024];
                        // read returns -1 at the end of the current entry, not the whole archive,
                        // so this copies only this entry's bytes.
                        while ((len = inZip.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            out.flush();
                        }
                    }
                }
            }
        }
    }

}
