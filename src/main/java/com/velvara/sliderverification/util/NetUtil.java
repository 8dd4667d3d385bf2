/*
 * Sends a JSON body by HTTP POST on the calling thread and returns the response text decoded as
 * UTF-8, or an empty string when any exception is thrown. The call blocks for up to ten seconds to
 * connect and ten more per read, so it belongs off the main thread.
 */
package com.velvara.sliderverification.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 滑块验证的网络请求（在子线程调用）
 */
public class NetUtil {

    /**
     * 以 POST 发送 JSON 请求体，返回响应文本；请求失败时返回空串
     */
    public static String getNetWorkResult(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) != -1) buffer.write(chunk, 0, n);
                return buffer.toString("UTF-8");
            }
        } catch (Exception e) {
            // A response status of 400 or above makes getInputStream throw, so error replies also
            // come back as an empty string, the same as a network failure.
            e.printStackTrace();
            return "";
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
