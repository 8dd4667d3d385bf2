package com.lorreno.common;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 声明：
 * 该工具封装了Wi-Fi网络测速功能。首先，调用java层的WifiCheck类中方法进行初始化业务。
 * 其次，需要调用java层的WifiCheck中getNetworkDelayTime、getDownloadSpeed、getUploadSpeed方法进行网速测试。
 * 最后，不再使用本工具时，调用java层的WifiCheck中unInit方法销毁业务实例，释放资源。
 */
public class WifiCheck {
    private static final String TAG = "WifiCheck";
    /**
     * Zero means no native instance exists; every public call passes this value through, so calls
     * made before init or after unInit hand the native layer a zero handle.
     */
    private static long mHttpClient = 0L;
    private static String mHost;
    private static int mPort;

    static {
        // A load failure is printed and swallowed, so the class still initializes and the first
        // native call then throws UnsatisfiedLinkError.
        try {
            // The shared C++ runtime is loaded before the library that links against it.
            System.loadLibrary("gnustl_shared");
            System.loadLibrary("WifiCheck");
        } catch (Throwable ex) {
            System.err.println("WifiCheck LoadLibrary Exception " + ex.toString());
        }
    }

    private WifiCheck() {
        // 静态方法调用，默认构造函数，什么处理都没有。
    }

    private static native long createObject(String host, int port);

    /**
     * 封装获取文件下载速度函数。
     *
     * @param fileSize 测试文件大小，超过最大测试上限5*1024*1024时使用该上限。
     * @param path 默认使用/speed/file/download。
     *
     * @return 网络测速应答。
     */
    public static int getDownloadSpeed(int fileSize, String path) {
        // 5 * 1024 * 1024 = 5242880 bytes; larger requests are clamped to this, and zero or
        // negative sizes pass through unchanged.
        int max_size = 5 * 1024 * 1024; // 5M,maxfilesize

        if (fileSize > max_size) {
            Log.e(TAG, "filesize is too large, so use the maxsize:5M");
            fileSize = max_size;
        }

        if (path == null) {
            path = "/speed/file/download";
        }
        // With fileSize 1024 the body is {"filesize":1024}.
        String body = "{\"filesize\":" + fileSize + "}";

        return getDownloadSpeed(path, body, mHttpClient);
    }

    /**
     * 封装获取文件下载速度函数。
     *
     * @param path 测试文件的key。
     * @param body json格式参数，含filesize字段。
     * @param handle 句柄。
     *
     * @return 网络测速应答。
     */
    private static native int getDownloadSpeed(String path, String body, long handle);

    /**
     * 封装获取网络延时函数。
     *
     * @param iType 测试类型。
     *
     * @param path 测试文件的key，默认使用/speed/file/start。
     * @param body json格式参数，含size字段，默认使用{\"size\":32500}。
     *
     * @return 网络测速应答。
     */
    public static int getNetworkDelayTime(int iType, String path, String body) {
        if (path == null) {
            path = "/speed/file/start";
        }
        if (body == null) {
            body = "{\"size\":32500}";
        }
        return getNetworkDelayTime(path, body, iType, mHttpClient);
    }

    /**
     * 封装获取网络延时函数。
     *
     * @param path 测试文件的key。
     * @param body json格式参数，含size字段。
     * @param handle 句柄。
     *
     * @return 网络测速应答。
     */
    private static native int getNetworkDelayTime(String path, String body, int iType, long handle);

    private static native int getUploadSpeed(String path, byte[] body, long handle);

    /**
     * 封装获取文件上传速度函数。
     *
     * @param path 测试文件的key，默认使用/speed/file/upload/0。
     * @param body 上传的文件数据。
     *
     * @return 网络测速应答。
     */
    public static int getUploadSpeed(byte[] body, String path) {
        if (path == null) {
            path = "/speed/file/upload/0";
        }
        return getUploadSpeed(path, body, mHttpClient);
    }

    /**
     * 初始化接口。
     *
     * @param host 服务器地址。
     * @param port 服务器端口。
     */
    public static synchronized void init(String host, int port) {
        Log.d(TAG, "init host:" + host + ",port:" + port);
        // A second init destroys the previous native object before replacing the handle.
        if (mHttpClient != 0L) {
            destroyObject(mHttpClient);
            mHttpClient = 0L;
        }
        mHttpClient = createObject(host, port);
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the key's bytes in the platform default
     * charset, or null if MD5 is unavailable; a null key throws NullPointerException.
     */
    public static String md5hex(String key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(key.getBytes());
            StringBuilder ret = new StringBuilder(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
                // Masking turns the signed byte into 0..255 so toHexString never yields a negative
                // "ffffff.." form.
                int a = bytes[i] & 0x000000ff;
                // Values below 16 get a leading zero so each byte is exactly two digits, e.g. 0x0a
                // becomes "0a".
                if (a < 16) {
                    ret.append("0");
                }
                ret.append(Integer.toHexString(a));
            }
            return ret.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static native void setAuth(String user, String pass, long handle);

    /**
     * 设置网速测试权限.
     *
     * @param user 用户名。
     * @param pass 密码。
     */
    public static void setAuth(String user, String pass) {
        setAuth(user, pass, mHttpClient);
    }

    private static native void setResultCallBack(ResultCallBack resultCallBack, long handle);

    /**
     * 设置测网速结果回调.
     *
     * @param resultCallBack 测网速中间结果回调。
     */
    public static void setResultCallBack(ResultCallBack resultCallBack) {
        setResultCallBack(resultCallBack, mHttpClient);
    }

    private static native void setTimeout(int time_out, int read_wite_out, long handle);

    /**
     * 设置测网速过程中的超时时间.
     *
     * @param connectTimeout    连接超时时间，单位：毫秒。
     * @param readWriteTimeout  读写等待超时时间，单位：毫秒。
     */
    public static void setTimeout(int connectTimeout, int readWriteTimeout) {
        setTimeout(connectTimeout, readWriteTimeout, mHttpClient);
    }

    /**
     * 反初始化接口.
     */
    private static native void destroyObject(long handle);

    public static synchronized void unInit() {
        // Destroy is called even when the handle is already zero, so unInit without a matching
        // init passes zero to native code.
        destroyObject(mHttpClient);
        mHttpClient = 0L;
    }
}
