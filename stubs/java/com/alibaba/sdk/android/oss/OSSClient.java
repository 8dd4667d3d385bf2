// Stand-in for OSSClient of the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss; no Maven registry
// serves it), with the members the app calls: putObject uploads the file with an HTTP PUT to the
// endpoint, signed with the credentials (OSS header signature, HMAC-SHA1); presignConstrainedObjectURL
// builds a URL signed the same way in its query. Endpoints without a scheme get http://; a bucket is
// addressed as a host prefix (bucket.endpoint), or as the first path segment when the endpoint host is
// an IP address or localhost.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class OSSClient {
    private static final String CONTENT_TYPE = "application/octet-stream";
    private final HttpUrl endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final OkHttpClient httpClient;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this(context, endpoint, credentialProvider, null);
    }

    /**
     * The context argument is never stored or used in this stub, whereas the SDK's client keeps
     * it.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                     ClientConfiguration configuration) {
        String url = endpoint.contains("://") ? endpoint : "http://" + endpoint;
        this.endpoint = HttpUrl.get(url);
        this.credentialProvider = credentialProvider;
        OkHttpClient client = configuration == null ? null : configuration.getOkHttpClient();
        this.httpClient = client != null ? client : new OkHttpClient();
    }

    /**
     * This stub returns nothing, makes a single attempt with no retry, and reports any failure as
     * an IOException that gives only the HTTP status. The SDK's putObject instead returns a
     * PutObjectResult and throws ClientException or ServiceException.
     */
    public void putObject(final PutObjectRequest request) throws IOException {
        final File file = new File(request.getUploadFilePath());
        final long total = file.length();
        final OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.get(CONTENT_TYPE);
            }

            @Override
            public long contentLength() {
                return total;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try (Source source = Okio.source(file)) {
                    Buffer buffer = new Buffer();
                    long sent = 0;
                    long read;
                    while ((read = source.read(buffer, 8192)) != -1) {
                        sink.write(buffer, read);
                        sent += read;
                        if (progress != null) {
                            progress.onProgress(request, sent, total);
                        }
                    }
                }
            }
        };
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        TreeMap<String, String> ossHeaders = new TreeMap<>();
        if (request.getMetadata() != null) {
            for (Map.Entry<String, Object> e : request.getMetadata().getRawMetadata().entrySet()) {
                ossHeaders.put(e.getKey().toLowerCase(Locale.US), String.valueOf(e.getValue()));
            }
        }
        String token = credentialProvider.getSecurityToken();
        if (token != null && !token.isEmpty()) {
            ossHeaders.put("x-oss-security-token", token);
        }
        StringBuilder canonical = new StringBuilder();
        Request.Builder builder = new Request.Builder()
                .url(objectUrl(request.getBucketName(), request.getObjectKey()))
                .put(body)
                .header("Date", date);
        for (Map.Entry<String, String> e : ossHeaders.entrySet()) {
            builder.header(e.getKey(), e.getValue());
            if (e.getKey().startsWith("x-oss-")) {
                canonical.append(e.getKey()).append(':').append(e.getValue()).append('\n');
            }
        }
        String stringToSign = "PUT\n\n" + CONTENT_TYPE + "\n" + date + "\n" + canonical
                + "/" + request.getBucketName() + "/" + request.getObjectKey();
        builder.header("Authorization", "OSS " + credentialProvider.getAccessKeyId() + ":" + sign(stringToSign));
        try (Response response = httpClient.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("OSS upload failed: HTTP " + response.code());
            }
        }
    }

    /**
     * This stub declares no checked exception, while the SDK's version throws ClientException.
     */
    public String presignConstrainedObjectURL(GeneratePresignedUrlRequest request) {
        long expires = System.currentTimeMillis() / 1000 + request.getExpiration();
        String token = credentialProvider.getSecurityToken();
        boolean sts = token != null && !token.isEmpty();
        String resource = "/" + request.getBucketName() + "/" + request.getKey()
                + (sts ? "?security-token=" + token : "");
        String signature = sign(request.getMethod().name() + "\n\n\n" + expires + "\n" + resource);
        HttpUrl.Builder url = objectUrl(request.getBucketName(), request.getKey()).newBuilder()
                .addQueryParameter("Expires", String.valueOf(expires))
                .addQueryParameter("OSSAccessKeyId", credentialProvider.getAccessKeyId())
                .addQueryParameter("Signature", signature);
        if (sts) {
            url.addQueryParameter("security-token", token);
        }
        return url.build().toString();
    }

    private HttpUrl objectUrl(String bucket, String key) {
        String host = endpoint.host();
        boolean pathStyle = host.equals("localhost") || host.matches("[0-9.]+") || host.contains(":");
        HttpUrl.Builder url = endpoint.newBuilder().encodedPath("/");
        if (pathStyle) {
            url.addPathSegment(bucket);
        } else {
            url.host(bucket + "." + host);
        }
        return url.addPathSegments(key).build();
    }

    private String sign(String stringToSign) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(credentialProvider.getAccessKeySecret().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] digest = mac.doFinal(stringToSign.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
