/*
 * Runs the monitor's HTTP work on a shared pool of eight worker threads through AsyncTask. It can
 * upload a zipped, AES-encrypted log folder as multipart form data, download a URL into a file, or
 * send a request whose POST body may be gzipped and wrapped in JSON. Each public entry method
 * stores the listener and the TelberenRequest in fields, then starts the task with an operation
 * code that doInBackground dispatches on. Work in progress reaches the listener as small JSON
 * strings through onProgress or onResult. onPostExecute then turns the returned status into
 * onSuccess for 200 and onError otherwise. Because an AsyncTask instance can be executed only
 * once, every request needs a new instance.
 */
package com.velvara.monitor_mid_service.utils;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.velvara.monitor_lib.utils.MonitorLog;
import com.velvara.monitor_mid_service.basedata.BaseInfo;
import com.velvara.monitor_mid_service.request.TelberenRequest;
import com.velvara.monitor_mid_service.request.TelberenResponse;
import com.galtedex.core.utils.MD5Helper;
import com.velvara.monitor_mid_service.request.ServiceConstant;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The single Integer parameter is an operation code, and the Integer result is an HTTP status or
 * ERROR (-1), which onPostExecute compares against 200.
 */
public class HttpUrlConnectionAsyncTask extends AsyncTask<Integer, Integer, Integer> {

    private static final String TAG = HttpUrlConnectionAsyncTask.class.getName();
    public static final int ERROR = -1;
    public static final int DEFAULT_BUFFER_LENGTH = 4096;
    /**
     * Both the connect and the read timeout are 10 * 1000 ms = 10 seconds; only postPara applies
     * them, so the other operations keep the connection defaults.
     */
    private static final int DEFAULT_OUT_TIME = 10 * 1000;

    /**
     * Operation codes for doInBackground, compared with equals on the boxed parameter; any other
     * value runs nothing and the task finishes with -1.
     */
    private final int UPLOAD = 1;
    private final int DOWNLOAD = 2;
    private final int PARA_POST = 3;

    /**
     * Set before execution and read both on the worker thread and in the main-thread callbacks;
     * upload also changes it through setZipFilePath and setBody.
     */
    private TelberenRequest req;

    private OnHttpProgressUtilListener onHttpProgressUtilListener;
    /**
     * Used both in the Content-Type header and in every part delimiter of the multipart body, so
     * it must not occur inside any part's content.
     */
    public static final String BOUNDARY = "55939310-3130-423a-9d30-9b2c8501486e";// 分隔符

    /**
     * Static and shared by every instance, so at most eight tasks run at once and any further ones
     * wait in the pool's queue.
     */
    static ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(8);

    public HttpUrlConnectionAsyncTask() {
    }

    /**
     * A null request returns before execution but after the listener has been stored; downloadFile
     * and postPara have no such check.
     */
    public void uploadFile(OnHttpProgressUtilListener listener, TelberenRequest request) {
        this.onHttpProgressUtilListener = listener;
        if (request == null) {
            return;
        }
        setTelberenRequest(request);
        this.executeOnExecutor(newFixedThreadPool, UPLOAD);
    }

    public void downloadFile(OnHttpProgressUtilListener listener, TelberenRequest request) {
        this.onHttpProgressUtilListener = listener;
        setTelberenRequest(request);
        this.executeOnExecutor(newFixedThreadPool, DOWNLOAD);
    }

    public void postPara(OnHttpProgressUtilListener listener, TelberenRequest request) {
        this.onHttpProgressUtilListener = listener;
        setTelberenRequest(request);
        this.executeOnExecutor(newFixedThreadPool, PARA_POST);
    }

    public static final String HTTPS_FLAG = "https";

    @Override
    protected Integer doInBackground(Integer... strings) {
        int returnCode = -1;
        if (strings[0].equals(UPLOAD)) {
            returnCode = upload();
        } else if (strings[0].equals(DOWNLOAD)) {
            returnCode = download();
        } else if (strings[0].equals(PARA_POST)) {
            try {
                returnCode = postPara(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return returnCode;
    }

    public void setTelberenRequest(TelberenRequest telberenRequest) {
        this.req = telberenRequest;
    }

    /**
     * Returns the HTTP status recorded in the response. A failed build returns -1 before any
     * connection is opened, and other exceptions leave through the finally block to
     * doInBackground.
     */
    private int postPara(TelberenRequest req) throws Exception {
        if (!req.build()) {
            MonitorLog.e(TAG, "request build fail.");
            return -1;
        }

        HttpURLConnection httpUrlConnection = null;
        TelberenResponse response = null;
        boolean isHttps = false;
        // HTTPS is detected by the substring "https" anywhere in the URI, not only in the scheme,
        // and that decides whether the connection is cast to HttpsURLConnection.
        if (req.getUri() != null && req.getUri().contains(HTTPS_FLAG)) {
            isHttps = true;
        }
        MonitorLog.d(TAG, "Request : " + req.getUri() + "  https = " + isHttps);
        DataOutputStream dataOutputStream = null;
        BufferedReader reader = null;
        String line = null;
        try {
            URL url = new URL(req.getUri());
            httpUrlConnection = (HttpURLConnection) url.openConnection();

            httpUrlConnection.setConnectTimeout(DEFAULT_OUT_TIME);
            httpUrlConnection.setReadTimeout(DEFAULT_OUT_TIME);

            // Installs the platform default socket factory and hostname verifier on this
            // connection explicitly.
            if (isHttps) {
                ((HttpsURLConnection) httpUrlConnection).setSSLSocketFactory(getDefaultSSLSocketFactory());
                ((HttpsURLConnection) httpUrlConnection).setHostnameVerifier(getTrustedVerifier());
            }

            // Only entries whose key and value are both non-empty are copied. setRequestProperty
            // replaces earlier values, so the Content-Type set in the switch below overrides a
            // Content-Type from this map for every branch except default.
            Map<String, String> headerMap = req.getHttpHeaderPropertyMap();
            if (headerMap != null) {
                for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                        httpUrlConnection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }

            switch (req.getMethod()) {
                case GET:
                    httpUrlConnection.setRequestMethod("GET");
                    httpUrlConnection.setRequestProperty("Content-Type", req.getContentType());
                    break;
                case POST:
                    httpUrlConnection.setRequestMethod("POST");
                    httpUrlConnection.setRequestProperty("Content-Type", req.getContentType());
                    httpUrlConnection.setDoOutput(true);
                    // Only POST bodies pass through gzipString; PUT sends the body text as it is.
                    dataOutputStream = new DataOutputStream(httpUrlConnection.getOutputStream());
                    // 统一压缩
                    String bodyStr = gzipString(req.getUri(), req.getBody());
                    // getBytes() uses the platform default charset, which is UTF-8 on Android.
                    byte[] bytes = bodyStr.getBytes();
                    dataOutputStream.write(bytes);
                    dataOutputStream.flush();
                    break;
                case PUT:
                    httpUrlConnection.setRequestMethod("PUT");
                    httpUrlConnection.setRequestProperty("Content-Type", req.getContentType());
                    httpUrlConnection.setDoOutput(true);
                    dataOutputStream = new DataOutputStream(httpUrlConnection.getOutputStream());
                    dataOutputStream.write(req.getBody().getBytes());
                    dataOutputStream.flush();
                    break;
                case DELETE:
                    httpUrlConnection.setRequestMethod("DELETE");
                    httpUrlConnection.setRequestProperty("Content-Type", req.getContentType());
                    break;
                default:
                    httpUrlConnection.setRequestMethod("GET");
            }
            httpUrlConnection.connect();

            // Any status other than exactly 200, including other 2xx codes, is read from the error
            // stream.
            if (httpUrlConnection.getResponseCode() != 200) {
                reader = new BufferedReader(new InputStreamReader(httpUrlConnection.getErrorStream(), StandardCharsets.UTF_8));
            } else {
                reader = new BufferedReader(new InputStreamReader(httpUrlConnection.getInputStream(), StandardCharsets.UTF_8));
            }
            response = req.createResponse();
            response.setCode(httpUrlConnection.getResponseCode());
            response.setDesc(httpUrlConnection.getResponseMessage());
            StringBuilder stringBuilder = new StringBuilder();
            // readLine drops line terminators, so a multi-line body arrives as a single line with
            // no separators.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }

            // The body is inserted without quoting: body {"ok":1} with cmd "log" is delivered to
            // onResult as {"response": {"ok":1}, "cmd": "log"}.
            response(stringBuilder.toString());
            Log.e("34944", "Response : " + req.getUri() + "  body = " + stringBuilder.toString());

        } finally {
            try {
                if (dataOutputStream != null) {
                    dataOutputStream.close();
                }
                if (reader != null) {
                    reader.close();
                }
                // disconnect releases the connection once both streams are closed; any exception
                // from closing is only printed.
                httpUrlConnection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The status is read after the finally block has closed the streams; it is the value later
        // passed to onPostExecute.
        return response.getCode();
    }

    /**
     * 字符串进行压缩，根据uri判断是否需要压缩并包装成json
     *
     * @return 返回压缩结果
     */
    private String gzipString(String uri, String bodyStr) {
        // The whole body is gzipped first. For the five endpoint URIs matched by exact equals, the
        // compressed bytes become a string through ISO-8859-1, which maps each byte 0–255 to one
        // char U+0000–U+00FF, and that string is stored under an endpoint-specific key. Any other
        // URI, and any exception, returns the original body uncompressed.
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(output);
            gzip.write(bodyStr.getBytes());
            // close() must run before toByteArray so the gzip trailer is written into the buffer.
            gzip.close();
            JSONObject json = new JSONObject();
            if (ServiceConstant.JUMP_URI.equals(uri)) {
                json.put("view", new String(output.toByteArray(), StandardCharsets.ISO_8859_1));
            } else if (ServiceConstant.EVENT_URI.equals(uri)) {
                json.put("event", new String(output.toByteArray(), StandardCharsets.ISO_8859_1));
            } else if (ServiceConstant.EVENT_CLICK_URI.equals(uri)) {
                json.put("track", new String(output.toByteArray(), StandardCharsets.ISO_8859_1));
            } else if (ServiceConstant.START_URI.equals(uri)) {
                json.put("session", new String(output.toByteArray(), StandardCharsets.ISO_8859_1));
            } else if (ServiceConstant.EVENT_SCENE.equals(uri)) {
                json.put("eventScene", new String(output.toByteArray(), StandardCharsets.ISO_8859_1));
            } else {
                return bodyStr;
            }
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return bodyStr;
        }
    }

    /**
     * 多任务上传
     */
    private int multiTaskUpload() {
        // Sends every file in the third-file directory, one POST per file. Files over 10 * 1024 *
        // 1024 = 10,485,760 bytes are reported through onError with the message in place of cmd
        // and then skipped. The return value is the status of the last file attempted, or ERROR.
        int returnCode = ERROR;
        HttpURLConnection httpUrlConnection = null;
        DataOutputStream dataOutputStream = null;
        InputStream inputStream = null;
        // listFiles returns null when the path is not a readable directory, giving ERROR; an empty
        // directory also returns ERROR because the loop never runs.
        File[] files = new File(req.getThirdFilePath()).listFiles();
        if (files == null) {
            return returnCode;
        }

        for (File file : files) {
            if (file.length() > 1024 * 1024 * 10) {
                onHttpProgressUtilListener.onError("文件" + file.getName() + "超10M，不支持上传", ERROR);
                continue;
            }
            // Reset for each file so that a failure on this file is not hidden by the status of an
            // earlier one.
            returnCode = ERROR;
            try {
                //1.start the connection
                if (!req.build()) {
                    MonitorLog.e(TAG, "request build fail.");
                    return ERROR;
                }
                boolean isHttps = false;
                if (req.getUri() != null && req.getUri().contains(HTTPS_FLAG)) {
                    isHttps = true;
                }
                MonitorLog.d(TAG, "Request : " + req.getUri() + "  https = " + isHttps);
                URL url = new URL(req.getUri());
                httpUrlConnection = (HttpURLConnection) url.openConnection();

                if (isHttps) {
                    ((HttpsURLConnection) httpUrlConnection).setSSLSocketFactory(getDefaultSSLSocketFactory());
                    ((HttpsURLConnection) httpUrlConnection).setHostnameVerifier(getTrustedVerifier());
                }
                httpUrlConnection.setRequestMethod("POST");
                httpUrlConnection.setUseCaches(false);
                httpUrlConnection.setDoInput(true);
                httpUrlConnection.setDoOutput(true);
                // 设置请求头参数
                httpUrlConnection.addRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                // 设置加密头
                httpUrlConnection.addRequestProperty("x-mccs-encryption", "AES");
                Map<String, String> headerMap = req.getHttpHeaderPropertyMap();
                if (headerMap != null) {
                    for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                        if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                            httpUrlConnection.setRequestProperty(entry.getKey(), entry.getValue());
                        }
                    }
                }
                // Counts encrypted bytes as they are written; that count can differ from the plain
                // file length.
                int curLength = 0;
                dataOutputStream = new DataOutputStream(httpUrlConnection.getOutputStream());
                String body = "";
                DataInputStream dis = new DataInputStream(aesEncryptStream(new FileInputStream(file), req.getAppKey()));
                String fileName = file.getName();
                StringBuffer sb = new StringBuffer();
                // Part header for the file: a leading CRLF, the --BOUNDARY delimiter, a
                // Content-Disposition naming the field "file" with the file's own name, then the
                // blank line that separates headers from content.
                sb.append("\r\n").append("--").append(BOUNDARY).append("\r\n");
                sb.append("Content-Disposition: form-data; name=\"file\"" + "; filename=\"" + fileName + "\"" + "\r\n");
                sb.append("Content-Type: multipart/form-data");
                sb.append("\r\n\r\n");

                dataOutputStream.write(sb.toString().getBytes());
                byte[] bytes = new byte[DEFAULT_BUFFER_LENGTH];// 缓冲区大小
                int len = 0;
                // The cipher encrypts lazily while this loop reads, so the file is never held
                // fully in memory; chunks are at most DEFAULT_BUFFER_LENGTH = 4096 bytes.
                while ((len = dis.read(bytes)) != -1) {
                    dataOutputStream.write(bytes, 0, len);
                    curLength += len;
                    onProgressUpdate(curLength);
                }
                dis.close();
                // 更新请求体
                JSONObject jsonObject = BaseInfo.getBaseJsonObject();
                try {
                    jsonObject.put("file_md5", "");
                    jsonObject.put("event_timestamp", TimeUtils.formatTime(file.lastModified(), "yyyy-MM-dd HH:mm:ss"));
                    req.setBody(jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A second FileInputStream is opened and encrypted again with the same key, so
                // file_md5 is computed over encrypted content rather than over the plain file.
                body = genFormDataBody(req.getBody(), aesEncryptStream(new FileInputStream(file), req.getAppKey()));
                dataOutputStream.write(body.getBytes());
                dataOutputStream.flush();
                dataOutputStream.close();

                // The response body is read and discarded; only the status code is kept.
                inputStream = httpUrlConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }

                returnCode = httpUrlConnection.getResponseCode();
                // Reached only when getInputStream did not throw, which for HttpURLConnection
                // rules out statuses of 400 and above; the file is then deleted whatever the exact
                // status was.
                if (file.exists()) {
                    // 上传之后，删除文件
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // onCancelled is called directly on this worker thread, so the listener's onError
                // runs here with the current returnCode, and the loop then continues with the next
                // file.
                onCancelled(returnCode);
            } finally {
                if (dataOutputStream != null) {
                    try {
                        dataOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (httpUrlConnection != null) {
                    httpUrlConnection.disconnect();
                }
            }
        }
        return returnCode;
    }

    /**
     * Zips the log folder, uploads the encrypted zip as multipart data with fractional progress,
     * sends the text fields, and deletes the zip after a readable response. multiTaskUpload then
     * runs unless an early return happened. Its status is ignored, so the value returned is the
     * zip upload's.
     */
    private int upload() {
        int returnCode = ERROR;
        HttpURLConnection httpUrlConnection = null;
        DataOutputStream dataOutputStream = null;
        InputStream inputStream = null;
        try {
            //1.start the connection
            if (!req.build()) {
                MonitorLog.e(TAG, "request build fail.");
                return ERROR;
            }
            // Sets the zip path on req; if zipping throws, the earlier zip path stays in req and
            // is used below.
            logFileCompress();
            File file = new File(req.getZipFilePath());
            // The limit here is 1024 * 1024 * 100 = 104,857,600 bytes, ten times the per-file
            // limit in multiTaskUpload.
            if (file.length() > 1024 * 1024 * 100) {
                onHttpProgressUtilListener.onError("文件" + file.getName() + "超10M，不支持上传", ERROR);
                return ERROR;
            }
            boolean isHttps = false;
            if (req.getUri() != null && req.getUri().contains(HTTPS_FLAG)) {
                isHttps = true;
            }
            MonitorLog.d(TAG, "Request : " + req.getUri() + "  https = " + isHttps);
            URL url = new URL(req.getUri());
            httpUrlConnection = (HttpURLConnection) url.openConnection();

            if (isHttps) {
                ((HttpsURLConnection) httpUrlConnection).setSSLSocketFactory(getDefaultSSLSocketFactory());
                ((HttpsURLConnection) httpUrlConnection).setHostnameVerifier(getTrustedVerifier());
            }

            httpUrlConnection.setRequestMethod("POST");
            httpUrlConnection.setUseCaches(false);
            httpUrlConnection.setDoInput(true);
            httpUrlConnection.setDoOutput(true);
            // 设置请求头参数
            httpUrlConnection.addRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            // 设置加密头
            httpUrlConnection.addRequestProperty("x-mccs-encryption", "AES");
            Map<String, String> headerMap = req.getHttpHeaderPropertyMap();
            if (headerMap != null) {
                for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                        httpUrlConnection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }

            dataOutputStream = new DataOutputStream(httpUrlConnection.getOutputStream());
            String body = "";
            DataInputStream dis = new DataInputStream(aesEncryptStream(new FileInputStream(file), req.getAppKey()));
            String fileName = file.getName();
            StringBuffer sb = new StringBuffer();
            sb.append("\r\n").append("--").append(BOUNDARY).append("\r\n");
            sb.append("Content-Disposition: form-data; name=\"file\"" + "; filename=\"" + fileName + "\"" + "\r\n");
            sb.append("Content-Type: multipart/form-data");
            sb.append("\r\n\r\n");

            dataOutputStream.write(sb.toString().getBytes());
            // Progress divides encrypted bytes sent by the zip's size on disk and keeps four
            // decimals: 2048 of 8192 gives "0.2500".
            long totalLength = file.length();
            byte[] bytes = new byte[DEFAULT_BUFFER_LENGTH];// 缓冲区大小
            int len = 0;
            int curLength = 0;
            while ((len = dis.read(bytes)) != -1) {
                dataOutputStream.write(bytes, 0, len);
                curLength += len;
                String format = String.format("%.4f", (double) curLength / totalLength);
                // A full ratio is held at "0.9999" so that "1.0000" is only reported after the
                // server's status has been read.
                if (format.equals("1.0000")) {
                    format = "0.9999";
                }
                responseProgress(format);
                onProgressUpdate(curLength);
            }
            dis.close();
            // 更新请求体
            JSONObject jsonObject = BaseInfo.getBaseJsonObject();
            try {
                jsonObject.put("file_md5", "");
                jsonObject.put("event_timestamp", TimeUtils.formatTime(file.lastModified(), "yyyy-MM-dd HH:mm:ss"));
                req.setBody(jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            body = genFormDataBody(req.getBody(), aesEncryptStream(new FileInputStream(file), req.getAppKey()));
            dataOutputStream.write(body.getBytes());
            dataOutputStream.flush();
            dataOutputStream.close();

            inputStream = httpUrlConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            // The status is taken after the body has been read; for status 400 and above,
            // getInputStream has already thrown, so this line is not reached.
            returnCode = httpUrlConnection.getResponseCode();
            responseProgress("1.0000");
            deleteZipFile();
        } catch (Exception e) {
            e.printStackTrace();
            // cancel(false) marks the task cancelled, so AsyncTask calls onCancelled with the
            // returned value instead of onPostExecute; that value is ERROR unless an exception
            // occurred after the status was read.
            cancel(false);
        } finally {
            if (dataOutputStream != null) {
                try {
                    dataOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }

        // Runs after both success and failure of the zip upload. A zip left behind by a failed
        // upload sits in the third-file directory, so this pass lists it along with the other
        // files.
        multiTaskUpload();
        return returnCode;
    }

    private void responseProgress(int i) {
        // Sends a bare number such as a download byte count: 4096 with cmd "log" gives
        // {"response": 4096, "cmd": "log"}.
        String response = "{" + "\"response\": " + i + ", \"cmd\": \"" + req.getCmd() + "\"}";
        onHttpProgressUtilListener.onProgress(response);
    }

    private void responseProgress(String format) {
        // The formatted fraction is inserted without quotes, so it reads as a JSON number, as in
        // {"response": 0.2500, "cmd": "log"}.
        String response = "{" + "\"response\": " + format + ", \"cmd\": \"" + req.getCmd() + "\"}";
        onHttpProgressUtilListener.onProgress(response);
    }

    private void response(String body) {
        // The same wrapper as the progress methods, but delivered through onResult once the full
        // response body has been read.
        String response = "{" + "\"response\": " + body + ", \"cmd\": \"" + req.getCmd() + "\"}";
        onHttpProgressUtilListener.onResult(response);
    }


    /**
     * 日志文件夹压缩为zip，文件名前加上当前时间
     */
    private void logFileCompress() {
        // Removing '-', ' ' and ':' turns the time into a 14-digit yyyyMMddHHmmss stamp. The name
        // ends with the last segment of the file path: "/a/logs" gives "/<stamp>-logs". With no
        // slash, lastIndexOf returns -1 and the whole path is used.
        String intermediate = "/" + TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss", "GMT+08:00").replace("-", "").replace(" ", "").replace(":", "")
                + "-" + req.getFilePath().substring(req.getFilePath().lastIndexOf("/") + 1);
        // The zip is written inside the third-file directory that multiTaskUpload later lists.
        String zipFile = new File(req.getThirdFilePath() + intermediate).getPath() + ".zip";
        // 1.处理日志文件，文件压缩
        try {
            ZipUtils.ZipFolder(req.getFilePath(), zipFile);
            req.setZipFilePath(zipFile);
        } catch (Exception e) {
            // On failure the exception is only printed and the zip path is left unchanged.
            e.printStackTrace();
        }
    }

    /**
     * 删除压缩文件
     */
    private void deleteZipFile() {
        // Only the zip is removed; the source log folder stays in place.
        File file = new File(req.getZipFilePath());
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 从请求体中提取参数，并拼装成formData格式
     */
    private String genFormDataBody(String s) {
        // Turns each key of the JSON body into a form-data part. {"a":"1"} becomes CRLF, "--B",
        // CRLF, the Content-Disposition line with name="a", a blank line, "1", CRLF, and finally
        // "--B--" CRLF. The file_md5 value is replaced by the MD5 of the zip on disk. If the JSON
        // cannot be parsed, the result is only the closing delimiter.
        StringBuffer sb = new StringBuffer();
        try {
            JSONObject jsonObject = new JSONObject(s);
            Iterator<String> keys = jsonObject.keys();
            sb.append("\r\n");
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.getString(key);
                sb.append("--").append(BOUNDARY);
                sb.append("\r\n");
                sb.append("Content-Disposition: form-data; name=\"").append(key).append("\"");
                sb.append("\r\n\r\n");
                if (TextUtils.equals("file_md5", key)) {
                    sb.append(getFileMD5());
                } else {
                    sb.append(value);
                }
                sb.append("\r\n");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The closing delimiter is appended even after a JSONException, so parts written before
        // the failure are still terminated.
        sb.append("--").append(BOUNDARY).append("--").append("\r\n");
        return sb.toString();
    }

    // 加密后的流算md5
    private String genFormDataBody(String s, InputStream inputStream) {
        StringBuffer sb = new StringBuffer();
        try {
            JSONObject jsonObject = new JSONObject(s);
            Iterator<String> keys = jsonObject.keys();
            sb.append("\r\n");
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.getString(key);
                sb.append("--").append(BOUNDARY);
                sb.append("\r\n");
                sb.append("Content-Disposition: form-data; name=\"").append(key).append("\"");
                sb.append("\r\n\r\n");
                if (TextUtils.equals("file_md5", key)) {
                    sb.append(MD5Helper.getMD5(inputStream));
                } else {
                    sb.append(value);
                }
                sb.append("\r\n");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sb.append("--").append(BOUNDARY).append("--").append("\r\n");
        return sb.toString();
    }

    /**
     * Same layout again, with file_md5 taken from MD5Helper over the given file.
     */
    private String genFormDataBody(String s, File file) {
        StringBuffer sb = new StringBuffer();
        try {
            JSONObject jsonObject = new JSONObject(s);

            Iterator<String> keys = jsonObject.keys();
            sb.append("\r\n");
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.getString(key);
                sb.append("--").append(BOUNDARY);
                sb.append("\r\n");
                sb.append("Content-Disposition: form-data; name=\"").append(key).append("\"");
                sb.append("\r\n\r\n");
                if (TextUtils.equals("file_md5", key)) {
                    sb.append(MD5Helper.getMD5(file));
                } else {
                    sb.append(value);
                }
                sb.append("\r\n");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sb.append("--").append(BOUNDARY).append("--").append("\r\n");
        return sb.toString();
    }

    private String getFileMD5() {
        // Hashes the zip file at the path currently stored on req, which is the plain zip and not
        // the encrypted bytes.
        return MD5Helper.getMD5(new File(req.getZipFilePath()));
    }

    /**
     * Opens a default GET on the URL and returns its body stream, or null after any exception.
     * Because HttpURLConnection's getInputStream throws for statuses of 400 and above, such
     * responses also give null.
     */
    private InputStream getInputStream(String putContent) {
        boolean isHttps = false;
        if (putContent != null && putContent.contains(HTTPS_FLAG)) {
            isHttps = true;
        }
        try {
            URL netUrl = new URL(putContent);
            HttpURLConnection httpURLConnection = (HttpURLConnection) netUrl.openConnection();
            // Asking for identity encoding keeps Android's HttpURLConnection from transparently
            // gunzipping the body, so the bytes are written to disk exactly as sent.
            httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
            httpURLConnection.setRequestProperty("Connection", "close");
            if (isHttps) {
                ((HttpsURLConnection) httpURLConnection).setSSLSocketFactory(getDefaultSSLSocketFactory());
                ((HttpsURLConnection) httpURLConnection).setHostnameVerifier(getTrustedVerifier());
            }
            httpURLConnection.connect();

            return httpURLConnection.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies the stream into req's file path and reports the cumulative byte count after each
     * chunk. 200 is set by this method once the copy ends and is not read from the server.
     */
    private int download() {
        int responseCode = -1;

        InputStream is = getInputStream(req.getUri());

        OutputStream outputStream = null;        //文件输出流用于将数据写入文件
        try {
            outputStream = new FileOutputStream(req.getFilePath());

            byte[] bytes = new byte[DEFAULT_BUFFER_LENGTH];// 缓冲区大小
            int len = 0;
            int curLength = 0;
            // A null stream from getInputStream throws here; the catch below cancels the task, so
            // onCancelled receives -1.
            while ((len = is.read(bytes)) != -1) {
                outputStream.write(bytes, 0, len);
                curLength += len;
                responseProgress(curLength);
            }
            responseCode = 200;
        } catch (Exception e) {
            e.printStackTrace();
            cancel(false);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return responseCode;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        if (integer != 200) {
            onHttpProgressUtilListener.onError(req.getCmd(), integer);
        } else {
            onHttpProgressUtilListener.onSuccess(req.getCmd(), req.getKeyValues(), integer);
        }
    }

    @Override
    protected void onCancelled(Integer integer) {
        super.onCancelled(integer);
        if (req == null) {
            return;
        }
        if (integer == null) {
            Log.e("34944", "onCancelled error integer null");
            onHttpProgressUtilListener.onError(req.getCmd(), 0);
        } else {
            onHttpProgressUtilListener.onError(req.getCmd(), integer);
        }
    }

    /**
     * 获取证书管理器
     */
    private static synchronized SSLSocketFactory getDefaultSSLSocketFactory() {
        return HttpsURLConnection.getDefaultSSLSocketFactory();
    }

    /**
     * 获取HostnameVerifier，使用系统默认的主机名称校验
     */
    private static HostnameVerifier getTrustedVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /**
     * onResult receives the wrapped response body from postPara. onProgress receives upload
     * fractions or download byte counts. onError's first argument is either a cmd or, for
     * oversized files, a message text.
     */
    public interface OnHttpProgressUtilListener {
        void onResult(String string);

        void onProgress(String string);

        void onSuccess(String cmd, List<Long> keyValues, Integer integer);

        void onError(String cmd, Integer integer);
    }

    /**
     * AES加密，附件流
     */
    private static InputStream aesEncryptStream(InputStream is, String secretKey) throws Exception {
        // The key bytes are the string returned by MD5Helper.encodeToLowerCase(secretKey);
        // Cipher.init throws InvalidKeyException unless that is 16, 24 or 32 bytes long, and
        // callers catch the exception.
        SecretKeySpec key = new SecretKeySpec(MD5Helper.encodeToLowerCase(secretKey).getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // Encryption happens lazily as the returned stream is read; closing it also closes the
        // wrapped file stream.
        return new CipherInputStream(is, cipher);
    }
}
