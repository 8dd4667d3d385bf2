/* Stand-in for MMKV's native library libmmkv.so (com.tencent:mmkv ships it for Android only).
 * The real MMKV Java class runs unchanged; this library gives it the natives its callers reach
 * (DHCacheHelper, PreferencesMMKVHelper): open an instance by id, encode/decode bool, int, long,
 * float, double, string, bytes and string sets, containsKey, remove a key, clear all.
 * Values live in memory, per root directory (no files, no encryption, no inter-process sharing). */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

typedef struct Entry { long long handle; char *key; int type; void *data; int len; struct Entry *next; } Entry;
typedef struct Inst { char *id; long long handle; struct Inst *next; } Inst;
enum { T_BOOL, T_INT, T_LONG, T_FLOAT, T_DOUBLE, T_STRING, T_BYTES, T_SET };
static Entry *entries;
static Inst *insts;
static long long nextHandle = 1;

static Entry *find(long long h, const char *key) {
  for (Entry *e = entries; e; e = e->next) if (e->handle == h && strcmp(e->key, key) == 0) return e;
  return NULL;
}
static void put(long long h, const char *key, int type, const void *data, int len) {
  Entry *e = find(h, key);
  if (!e) { e = calloc(1, sizeof(Entry)); e->handle = h; e->key = strdup(key); e->next = entries; entries = e; }
  else free(e->data);
  e->type = type; e->len = len; e->data = malloc(len > 0 ? len : 1);
  if (len > 0) memcpy(e->data, data, len);
}
static void del(long long h, const char *key) {
  for (Entry **p = &entries; *p; p = &(*p)->next) {
    if ((*p)->handle == h && strcmp((*p)->key, key) == 0) {
      Entry *e = *p; *p = e->next; free(e->key); free(e->data); free(e); return;
    }
  }
}
static jlong handleOf(JNIEnv *env, jobject self) {
  jclass c = (*env)->GetObjectClass(env, self);
  return (*env)->GetLongField(env, self, (*env)->GetFieldID(env, c, "nativeHandle", "J"));
}
#define KEY_BEGIN const char *k = (*env)->GetStringUTFChars(env, key, 0);
#define KEY_END (*env)->ReleaseStringUTFChars(env, key, k);
#define FN(name) JNICALL Java_com_tencent_mmkv_MMKV_##name

/* The values belong to the root directory: a process started on another root (a fresh app data
 * directory) finds none of the previous root's values, as with MMKV's files. */
static char *rootDir;
JNIEXPORT void FN(jniInitialize)(JNIEnv *env, jclass c, jstring root, jstring cache, jint level, jboolean wantLog) {
  const char *r = (*env)->GetStringUTFChars(env, root, 0);
  if (rootDir && strcmp(rootDir, r) != 0) {
    while (entries) { Entry *e = entries; entries = e->next; free(e->key); free(e->data); free(e); }
  }
  if (!rootDir || strcmp(rootDir, r) != 0) { free(rootDir); rootDir = strdup(r); }
  (*env)->ReleaseStringUTFChars(env, root, r);
}

JNIEXPORT jlong FN(getMMKVWithID)(JNIEnv *env, jclass c, jstring mmapID, jint mode, jstring cryptKey, jstring root, jlong cap) {
  const char *id = (*env)->GetStringUTFChars(env, mmapID, 0);
  Inst *i = insts;
  while (i && strcmp(i->id, id) != 0) i = i->next;
  if (!i) { i = calloc(1, sizeof(Inst)); i->id = strdup(id); i->handle = nextHandle++; i->next = insts; insts = i; }
  (*env)->ReleaseStringUTFChars(env, mmapID, id);
  return i->handle;
}

JNIEXPORT jboolean FN(checkProcessMode)(JNIEnv *env, jclass c, jlong h) { return JNI_TRUE; }

JNIEXPORT jboolean FN(containsKey)(JNIEnv *env, jobject self, jlong h, jstring key) {
  KEY_BEGIN jboolean r = find(h, k) != NULL; KEY_END return r;
}
JNIEXPORT void FN(removeValueForKey)(JNIEnv *env, jobject self, jlong h, jstring key) { KEY_BEGIN del(h, k); KEY_END }
JNIEXPORT void FN(clearAll)(JNIEnv *env, jobject self) {
  long long h = handleOf(env, self);
  for (Entry **p = &entries; *p;) {
    if ((*p)->handle == h) { Entry *e = *p; *p = e->next; free(e->key); free(e->data); free(e); }
    else p = &(*p)->next;
  }
}

/* MMKV keeps int and long alike as varints: either decode reads a value stored by the other (U: that other type). */
#define SCALAR(Name, jtype, T, U, utype) \
  JNIEXPORT jboolean FN(encode##Name)(JNIEnv *env, jobject self, jlong h, jstring key, jtype v) { \
    KEY_BEGIN put(h, k, T, &v, sizeof v); KEY_END return JNI_TRUE; } \
  JNIEXPORT jtype FN(decode##Name)(JNIEnv *env, jobject self, jlong h, jstring key, jtype def) { \
    KEY_BEGIN Entry *e = find(h, k); \
    jtype r = !e ? def : e->type == T ? *(jtype *)e->data : e->type == U ? (jtype) *(utype *)e->data : def; KEY_END return r; }
SCALAR(Bool, jboolean, T_BOOL, -1, jboolean)
SCALAR(Int, jint, T_INT, T_LONG, jlong)
SCALAR(Long, jlong, T_LONG, T_INT, jint)
SCALAR(Float, jfloat, T_FLOAT, -1, jfloat)
SCALAR(Double, jdouble, T_DOUBLE, -1, jdouble)

JNIEXPORT jboolean FN(encodeString)(JNIEnv *env, jobject self, jlong h, jstring key, jstring v) {
  KEY_BEGIN
  if (v == NULL) del(h, k);
  else { const char *s = (*env)->GetStringUTFChars(env, v, 0); put(h, k, T_STRING, s, (int) strlen(s) + 1); (*env)->ReleaseStringUTFChars(env, v, s); }
  KEY_END return JNI_TRUE;
}
JNIEXPORT jstring FN(decodeString)(JNIEnv *env, jobject self, jlong h, jstring key, jstring def) {
  KEY_BEGIN Entry *e = find(h, k); jstring r = (e && e->type == T_STRING) ? (*env)->NewStringUTF(env, e->data) : def; KEY_END return r;
}
JNIEXPORT jboolean FN(encodeBytes)(JNIEnv *env, jobject self, jlong h, jstring key, jbyteArray v) {
  KEY_BEGIN
  if (v == NULL) del(h, k);
  else { jsize n = (*env)->GetArrayLength(env, v); jbyte *b = (*env)->GetByteArrayElements(env, v, 0); put(h, k, T_BYTES, b, n); (*env)->ReleaseByteArrayElements(env, v, b, JNI_ABORT); }
  KEY_END return JNI_TRUE;
}
JNIEXPORT jbyteArray FN(decodeBytes)(JNIEnv *env, jobject self, jlong h, jstring key) {
  KEY_BEGIN Entry *e = find(h, k); jbyteArray r = NULL;
  if (e && e->type == T_BYTES) { r = (*env)->NewByteArray(env, e->len); (*env)->SetByteArrayRegion(env, r, 0, e->len, e->data); }
  KEY_END return r;
}
/* a string set is kept as its strings one after another, each ended by '\0' */
JNIEXPORT jboolean FN(encodeSet)(JNIEnv *env, jobject self, jlong h, jstring key, jobjectArray v) {
  KEY_BEGIN
  if (v == NULL) del(h, k);
  else {
    jsize n = (*env)->GetArrayLength(env, v); int len = 0; char *buf = NULL;
    for (jsize i = 0; i < n; i++) {
      jstring s = (*env)->GetObjectArrayElement(env, v, i); const char *c = (*env)->GetStringUTFChars(env, s, 0);
      int l = (int) strlen(c) + 1; buf = realloc(buf, len + l); memcpy(buf + len, c, l); len += l;
      (*env)->ReleaseStringUTFChars(env, s, c);
    }
    put(h, k, T_SET, buf, len); free(buf);
  }
  KEY_END return JNI_TRUE;
}
JNIEXPORT jobjectArray FN(decodeStringSet)(JNIEnv *env, jobject self, jlong h, jstring key) {
  KEY_BEGIN Entry *e = find(h, k); jobjectArray r = NULL;
  if (e && e->type == T_SET) {
    int n = 0; for (int i = 0; i < e->len; i++) if (((char *) e->data)[i] == 0) n++;
    r = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "java/lang/String"), NULL);
    const char *p = e->data;
    for (int i = 0; i < n; i++) { (*env)->SetObjectArrayElement(env, r, i, (*env)->NewStringUTF(env, p)); p += strlen(p) + 1; }
  }
  KEY_END return r;
}
