/*
 * Holds one native business object created in the constructor and forwards each call to a static
 * native method along with its handle. Every public method logs its own name, then checks the
 * handle; when it is zero it logs an error and returns a neutral value (null, an empty string, -1,
 * false or 0L) instead of calling native code. getHandle hands out the raw handle so it can be
 * used outside this class. The native object is released through destroyObject().
 */
package com.lorreno.common.business;

import com.lorreno.common.log.Logger;
import com.lorreno.opensdk.api.RestApiConfig;
import com.lorreno.opensdk.login.ServerInfo;

public class BusinessManager {
    private final String TAG = "LCOpenSDK BusinessManager";
    /**
     * Set once in the constructor; zero marks a failed createObject and makes every wrapper return
     * early.
     */
    private long mHandle = 0L;

    public BusinessManager() {
        Logger.d(TAG, "BusinessManager()");
        mHandle = createObject();
        if(mHandle == 0L){
            Logger.e(TAG, "createObject failed");
        }
    }

    /**
     * Returns the raw native handle, or 0L when creation failed.
     */
    public long getHandle() {
        return mHandle;
    }

    public void destroyObject() {
        Logger.d(TAG, "destroyObject()");
        if (mHandle == 0L) {
            Logger.e(TAG, "handle is null");
            return ;
        }
        destroyObject(mHandle);
    }

    public void createBusiness(String businessId) {
        Logger.d(TAG, "createBusiness()");
        if (mHandle == 0L) {
            Logger.e(TAG, "handle is null");
            return ;
        }
        createBusiness(businessId,mHandle);
    }

    /**
     * serverType and businessId are forwarded unchanged; without a handle the result is null,
     * otherwise the ServerInfo built by native code.
     */
    public ServerInfo getServerConfig(int serverType, String businessId) //取得服务器配置
    {
        Logger.d(TAG, "getServerConfig()");
        if (mHandle == 0L) {
            Logger.e(TAG, "handle is null");
            return null;
        }
        return getServerConfig(serverType,businessId,mHandle);
    }

    /**
     * Without a handle this returns an empty string, not null.
     */
    public String prepare(String businessId)   //生成 request 字符串
    {
        Logger.d(TAG, "prepare()");
        if (mHandle == 0L) {
            Logger.e(TAG, "handle is null");
            return "";
        }
        return prepare(businessId,mHandle);
    }

    /**
     * encryptedSource and length are buffers supplied by the caller that the native call fills.
     * Without a handle -1 is returned and neither buffer is touched.
     */
    public int hmacSha256Base64Encrypt(byte[] secret, byte[] source, byte[] encryptedSource, int[] length) {
        Logger.d(TAG, "checkHeartBeat()");
        if (mHandle == 0L) {
            Logger.e(TAG, "handle is null");
            return -1;
        }

        // The native return value is passed back to the caller, and the
        // result arrives only through encryptedSource and length.
        return hmacSha256Base64Encrypt(mHandle, secret,source,encryptedSource,length);
    }

    /**
     * Returns -1 without a handle, otherwise the native status code.
     */
    public int checkHeartBeat() { //检查心跳包等活动
        Logger.d(TAG, "checkHeartBeat()");
        if (mHandle == 0L) {
            Logger.e(TAG, "handle is null");
            return -1;
        }
        return checkHeartBeat(mHandle);
    }

    /**
     * Returns false without a handle, otherwise the native boolean for the given config.
     */
    public boolean initRestApi(RestApiConfig config) {
        Logger.d(TAG, "initRestApi()");
        if (mHandle == 0L) {
            Logger.e(TAG, "handle is null");
            return false;
        }
        return initRestApi(config, mHandle);
    }

    public boolean uninitRestApi() {
        Logger.d(TAG, "uninitRestApi()");
        if (mHandle == 0L) {
            Logger.e(TAG, "handle is null");
            return false;
        }
        return uninitRestApi(mHandle);
    }

    /**
     * businessId is forwarded as given; false is returned without a handle.
     */
    public boolean initLongConnection(String businessId) {
        Logger.d(TAG, "initLongConnection()");
        if (mHandle == 0L) {
            Logger.e(TAG, "handle is null");
            return false;
        }
        return initLongConnection(businessId, mHandle);
    }

    /**
     * Returns 0L without a handle; immedCtrl and msgOrId are forwarded unchanged.
     */
    public long getNetSDKHandler(String businessId, boolean immedCtrl, long msgOrId) {
        Logger.d(TAG, "getNetSDKHandler");
        if (mHandle == 0L) {
            Logger.e(TAG, "handle is null");
            return 0L;
        }
        return getNetSDKHandler(businessId, immedCtrl, msgOrId,mHandle);
    }

    /**
     * Each native method is static and takes the handle as an argument; most take it last, but
     * hmacSha256Base64Encrypt takes it first.
     */
    private static native long createObject();

    private static native void destroyObject(long handle);

    private static native void createBusiness(String businessId, long handle);

    private static native ServerInfo getServerConfig(int serverType,String businessId,long handle);

    private static native String prepare(String businessId,long handle);

    private static native int hmacSha256Base64Encrypt(long handle, byte[] secret, byte[] source, byte[] encryptedSource, int[] length);

    private static native int checkHeartBeat(long handle);

    private static native boolean initRestApi(RestApiConfig config, long handle);

    private static native boolean uninitRestApi(long handle);

    private static native boolean initLongConnection(String businessId, long handle);

    private static native long getNetSDKHandler(String businessId, boolean immedCtrl, long msgOrId, long handle);
}
