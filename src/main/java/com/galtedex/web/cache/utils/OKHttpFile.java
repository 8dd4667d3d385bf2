/*
 * Opens a cached HTTP response body for a URL from a directory whose entries are named by the
 * URL's MD5 hex, with ".0" holding header text and ".1" the body. The header file is scanned only
 * to decide whether the body is gzip-encoded. If it is, the returned stream decompresses the body
 * through Okio; otherwise the raw file stream is returned. A null result means an empty URL, a
 * missing file or a read error, and the caller must close any stream it gets.
 */
package com.galtedex.web.cache.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;

import okio.BufferedSource;
import okio.ByteString;
import okio.GzipSource;
import okio.Okio;
import okio.Source;

public class OKHttpFile {
    /**
     * Suffixes added after the key, giving key.0 and key.1.
     */
    private static final int ENTRY_METADATA = 0;
    private static final int ENTRY_BODY = 1;

    public static InputStream getCacheFile(File cacheDir, String url) {

        if (TextUtils.isEmpty(url))
            return null;
        String key = ByteString.encodeUtf8(url).md5().hex();

        File metadata = new File(cacheDir.getAbsolutePath(), key + "." + ENTRY_METADATA);
        File body = new File(cacheDir.getAbsolutePath(), key + "." + ENTRY_BODY);
        if (!metadata.exists() || !body.exists()) {
            return null;
        }

        try {

            boolean zip = false;
            FileReader fileReader = new FileReader(metadata);
            BufferedReader bufferedReader = new BufferedReader(fileReader, 1024);
            String readData = null;
            while ((readData = bufferedReader.readLine()) != null) {
                // Any header line containing both words counts, and the scan stops at the first
                // match.
                if (readData.contains("Content-Encoding") && readData.contains("gzip")) {
                    zip = true;
                    break;
                }
            }
            bufferedReader.close();

            FileInputStream fileInputStream = new FileInputStream(body);

            if (!zip) {
                return fileInputStream;
            } else {
                Source source = Okio.source(fileInputStream);
                GzipSource gzipSource = new GzipSource(source);
                BufferedSource bufferedSource = Okio.buffer(gzipSource);
                return bufferedSource.inputStream();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
