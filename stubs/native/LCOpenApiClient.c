#define _GNU_SOURCE
/* Stand-in for the vendor's LCOpenApiClient library: the JNI side of
 * com.lorreno.opensdk.api.client.HttpProxyRequest. It performs the request for real over a plain
 * TCP socket (HTTP/1.1, no TLS, whatever the scheme) to the host:port named in the URL, and fills
 * the Java HttpProxyResponse through its setters. */
#include <jni.h>
#include <stdlib.h>
#include <stdint.h>
#include <string.h>
#include <stdio.h>
#include <unistd.h>
#include <netdb.h>
#include <sys/socket.h>
#include <sys/time.h>

typedef struct { char host[256]; int port; int https; } conn_t;

#define CLS "com/lorreno/opensdk/api/client/HttpProxyRequest"
#define FN(name) Java_com_lorreno_opensdk_api_client_HttpProxyRequest_##name

JNIEXPORT jlong JNICALL FN(createConnection)(JNIEnv *env, jclass c, jstring host, jint port, jint https, jstring source) {
    conn_t *cn = calloc(1, sizeof(conn_t));
    const char *h = (*env)->GetStringUTFChars(env, host, NULL);
    snprintf(cn->host, sizeof cn->host, "%s", h);
    (*env)->ReleaseStringUTFChars(env, host, h);
    cn->port = port;
    cn->https = https;
    return (jlong)(intptr_t)cn;
}

JNIEXPORT void JNICALL FN(destroy)(JNIEnv *env, jclass c, jlong handle) { free((void *)(intptr_t)handle); }
JNIEXPORT void JNICALL FN(setLogFile)(JNIEnv *env, jclass c, jstring file) {}
JNIEXPORT void JNICALL FN(setLogLevel)(JNIEnv *env, jclass c, jint level) {}
JNIEXPORT void JNICALL FN(initLongConnection)(JNIEnv *env, jclass c, jstring info) {}
JNIEXPORT void JNICALL FN(setUrlPrefix)(JNIEnv *env, jclass c, jstring prefix) {}

static void call_set(JNIEnv *env, jobject resp, const char *name, const char *value) {
    jclass rc = (*env)->GetObjectClass(env, resp);
    jmethodID m = (*env)->GetMethodID(env, rc, name, "(Ljava/lang/String;)V");
    if (m == NULL) { (*env)->ExceptionClear(env); return; }
    jstring s = (*env)->NewStringUTF(env, value);
    (*env)->CallVoidMethod(env, resp, m, s);
    (*env)->DeleteLocalRef(env, s);
}

static int connect_to(const char *host, int port, int timeout_ms) {
    char ports[16];
    struct addrinfo hints = {0}, *res, *ai;
    snprintf(ports, sizeof ports, "%d", port);
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(host, ports, &hints, &res) != 0) return -1;
    int fd = -1;
    for (ai = res; ai; ai = ai->ai_next) {
        fd = socket(ai->ai_family, ai->ai_socktype, ai->ai_protocol);
        if (fd < 0) continue;
        if (timeout_ms > 0) {
            struct timeval tv = { timeout_ms / 1000, (timeout_ms % 1000) * 1000 };
            setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
            setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
        }
        if (connect(fd, ai->ai_addr, ai->ai_addrlen) == 0) break;
        close(fd);
        fd = -1;
    }
    freeaddrinfo(res);
    return fd;
}

static int send_all(int fd, const char *p, size_t n) {
    while (n > 0) {
        ssize_t w = send(fd, p, n, 0);
        if (w <= 0) return -1;
        p += w; n -= (size_t)w;
    }
    return 0;
}

/* decodes a chunked body in place; returns its new length */
static size_t dechunk(char *b, size_t n) {
    size_t in = 0, out = 0;
    while (in < n) {
        char *end;
        unsigned long sz = strtoul(b + in, &end, 16);
        char *eol = strstr(b + in, "\r\n");
        if (!eol || sz == 0) break;
        in = (size_t)(eol - b) + 2;
        if (in + sz > n) sz = n - in;
        memmove(b + out, b + in, sz);
        out += sz; in += sz + 2;
    }
    b[out] = 0;
    return out;
}

JNIEXPORT jboolean JNICALL FN(request)(JNIEnv *env, jclass c, jlong handle, jstring jurl, jstring jmethod,
        jstring jctype, jstring jheaders, jstring jbody, jboolean redirect, jobject resp,
        jint timeout, jint keepAlive, jint buffSize, jint packetSize) {
    conn_t *cn = (conn_t *)(intptr_t)handle;
    if (!cn || !jurl) return JNI_FALSE;
    const char *url = (*env)->GetStringUTFChars(env, jurl, NULL);
    char host[256], path[4096] = "/";
    int port = cn->port;
    const char *p = strstr(url, "://");
    int https = p ? strncmp(url, "https", 5) == 0 : cn->https;
    p = p ? p + 3 : url;
    const char *slash = strchr(p, '/');
    size_t hl = slash ? (size_t)(slash - p) : strlen(p);
    if (hl >= sizeof host) hl = sizeof host - 1;
    memcpy(host, p, hl); host[hl] = 0;
    if (slash) snprintf(path, sizeof path, "%s", slash);
    char *colon = strchr(host, ':');
    if (colon) { *colon = 0; port = atoi(colon + 1); }
    else if (port <= 0) port = https ? 443 : 80;
    (*env)->ReleaseStringUTFChars(env, jurl, url);

    const char *method = jmethod ? (*env)->GetStringUTFChars(env, jmethod, NULL) : NULL;
    const char *ctype = jctype ? (*env)->GetStringUTFChars(env, jctype, NULL) : NULL;
    const char *headers = jheaders ? (*env)->GetStringUTFChars(env, jheaders, NULL) : NULL;
    const char *body = jbody ? (*env)->GetStringUTFChars(env, jbody, NULL) : NULL;
    size_t blen = body ? strlen(body) : 0;
    size_t hsz = strlen(path) + strlen(host) + (headers ? strlen(headers) : 0) + (ctype ? strlen(ctype) : 0) + 256;
    char *req = malloc(hsz);
    int n = snprintf(req, hsz, "%s %s HTTP/1.1\r\nHost: %s:%d\r\nContent-Type: %s\r\nContent-Length: %zu\r\nConnection: close\r\n%s%s\r\n",
            method && *method ? method : "GET", path, host, port, ctype ? ctype : "application/json", blen,
            headers ? headers : "", headers && *headers && headers[strlen(headers) - 1] != '\n' ? "\r\n" : "");
    int fd = connect_to(host, port, timeout);
    int ok = fd >= 0 && send_all(fd, req, (size_t)n) == 0 && (blen == 0 || send_all(fd, body, blen) == 0);
    free(req);
    if (method) (*env)->ReleaseStringUTFChars(env, jmethod, method);
    if (ctype) (*env)->ReleaseStringUTFChars(env, jctype, ctype);
    if (headers) (*env)->ReleaseStringUTFChars(env, jheaders, headers);
    if (body) (*env)->ReleaseStringUTFChars(env, jbody, body);
    if (!ok) { if (fd >= 0) close(fd); return JNI_FALSE; }

    size_t cap = 16384, len = 0;
    char *buf = malloc(cap);
    for (;;) {
        if (cap - len < 4096) { cap *= 2; buf = realloc(buf, cap); }
        ssize_t r = recv(fd, buf + len, cap - len - 1, 0);
        if (r <= 0) break;
        len += (size_t)r;
    }
    close(fd);
    buf[len] = 0;
    char *hend = strstr(buf, "\r\n\r\n");
    if (len < 12 || strncmp(buf, "HTTP/", 5) != 0 || !hend) { free(buf); return JNI_FALSE; }
    *hend = 0;
    char *content = hend + 4;
    size_t clen = len - (size_t)(content - buf);
    char *sp1 = strchr(buf, ' ');
    char code[8] = "0", msg[256] = "";
    if (sp1) {
        snprintf(code, sizeof code, "%.3s", sp1 + 1);
        char *sp2 = strchr(sp1 + 1, ' ');
        char *eol = strstr(buf, "\r\n");
        if (sp2 && (!eol || sp2 < eol)) snprintf(msg, sizeof msg, "%.*s", (int)((eol ? eol : hend) - sp2 - 1), sp2 + 1);
    }
    if (strcasestr(buf, "transfer-encoding: chunked")) clen = dechunk(content, clen);
    char *eol = strstr(buf, "\r\n");
    size_t hlen = strlen(buf);
    char *hdrs = malloc(hlen + 8);
    snprintf(hdrs, hlen + 8, "%s\r\n", eol ? eol + 2 : "");
    call_set(env, resp, "setRespCode", code);
    call_set(env, resp, "setRespMsg", msg);
    call_set(env, resp, "setRespHeader", hdrs);
    call_set(env, resp, "setRespContent", content);
    free(hdrs);
    free(buf);
    return JNI_TRUE;
}
