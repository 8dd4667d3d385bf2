/*
 * Derives a lowercased file extension from a URL and maps it to a MIME type through Android's
 * MimeTypeMap.
 */
package com.galtedex.web.cache.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class MimeTypeMapUtils {

    /**
     * 获取url中文件后缀名
     *
     * @param url: url
     * @return
     */
    public static String getFileExtensionFromUrl(String url) {
        String urlL = url.toLowerCase();
        String extension = "";
        if (!TextUtils.isEmpty(urlL)) {
            int fragment = urlL.lastIndexOf('#');
            // A '#' or '?' at index 0 is kept, since only positions above 0 are cut.
            if (fragment > 0) {
                urlL = urlL.substring(0, fragment);
            }

            int query = urlL.lastIndexOf('?');
            if (query > 0) {
                urlL = urlL.substring(0, query);
            }

            int filenamePos = urlL.lastIndexOf('/');
            String filename = 0 <= filenamePos ? urlL.substring(filenamePos + 1) : urlL;

            // No dot in the last segment, or a trailing slash, gives the empty extension.
            if (!filename.isEmpty()) {
                int dotPos = filename.lastIndexOf('.');
                if (0 <= dotPos) {
                    extension = filename.substring(dotPos + 1);
                }
            }
        }
        return extension;
    }

    public static String getMimeTypeFromUrl(String url) {
        String suffix = getFileExtensionFromUrl(url);
        return getMimeTypeFromExtension(suffix);
    }

    public static String getMimeTypeFromExtension(String extension) {
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // Returns null when the extension has no known mapping.
        return mimeTypeMap.getMimeTypeFromExtension(extension);
    }


}
