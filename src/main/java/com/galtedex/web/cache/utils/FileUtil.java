/*
 * Deletes directory contents recursively and copies one stream into another.
 */
package com.galtedex.web.cache.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    public static void deleteDirs(String filePath, boolean isDeleteDir) {
        // An empty path or a missing file returns at once; the results of delete are ignored.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        File[] childrenFiles = file.listFiles();
        // listFiles 对普通文件或读取失败返回 null
        if (childrenFiles != null) {
            for (File child : childrenFiles) {
                if (child.isDirectory()) {
                    // Recursion passes the same flag, so with isDeleteDir false every file is
                    // removed but the folder tree stays, empty.
                    deleteDirs(child.getAbsolutePath(), isDeleteDir);
                } else {
                    child.delete();
                }
            }
        }
        if (isDeleteDir) {
            file.delete();
        }
    }

    /**
     * 拷贝文件
     *
     * @param src: 输入流
     * @param dest: 输出流
     * @throws IOException
     */
    public static void copy(InputStream src, OutputStream dest) throws IOException {
        // Copies in 512-byte chunks until read returns -1, then closes both streams, so callers
        // must not use them afterward.
        byte[] buff = new byte[512];
        int len;
        while ((len = src.read(buff)) != -1) {
            dest.write(buff, 0, len);
        }
        src.close();
        dest.close();
    }
}
