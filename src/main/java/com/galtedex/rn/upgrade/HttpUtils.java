/*
 * Performs a blocking HTTP GET and returns the response body as one string, or null when anything
 * in building the URL, connecting or reading throws. The finally block closes the stream and
 * disconnects however the try exits.
 */
package com.galtedex.rn.upgrade;

import com.melrarix.dhtracelogger.DHTraceLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    public static String get(String path) {
        // 同步发起GET请求，返回响应内容；请求失败时返回null。
        String responseStr = null;
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // 取得InputStream，并将流中的信息转换成字符串
            in = conn.getInputStream();
            BufferedReader bufr = new BufferedReader(new InputStreamReader(in));
            String line = null;
            StringBuilder result = new StringBuilder();
            // readLine strips line terminators, and lines are appended with no separator between
            // them, so a body "a\nb" comes back as "ab".
            while ((line = bufr.readLine()) != null) {
                result.append(line);
            }
            responseStr = result.toString();
            bufr.close();
        } catch (Exception e) {
            DHTraceLogger.INSTANCE.debug("UpdateChecker", "http post error");
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Still null if an exception was caught, including an error status of 400 or above, for
        // which getInputStream throws.
        return responseStr;
    }
}
