/*
 * ZipFolder opens the zip file and starts zipFile from the source's parent folder, so entry names
 * are relative to that folder and begin with the source's own name. zipFile recurses: a directory
 * writes an entry ending in the separator and then its children, and a file is copied in 4 KB
 * chunks. try-with-resources closes the zip even when an entry fails.
 */
package com.velvara.monitor_mid_service.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips a file or a folder (with its sub-folders) into one zip file.
 */
public class ZipUtils {

    public static void ZipFolder(String srcFilePath, String zipFilePath) throws IOException {
        File src = new File(srcFilePath);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFilePath))) {
            // Example: source /a/b holding file c gives folder "/a/" and the entries "b/" and
            // "b/c". A source with no parent uses folder "", so paths resolve against the working
            // directory.
            zipFile(src.getParent() == null ? "" : src.getParent() + File.separator, src.getName(), out);
        }
    }

    private static void zipFile(String folder, String name, ZipOutputStream out) throws IOException {
        File file = new File(folder + name);
        if (file.isDirectory()) {
            String[] children = file.list();
            out.putNextEntry(new ZipEntry(name + File.separator));
            out.closeEntry();
            // list returns null when the directory cannot be read; then only its own entry is
            // written.
            if (children != null) {
                for (String child : children) {
                    zipFile(folder, name + File.separator + child, out);
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        out.closeEntry();
    }
}
