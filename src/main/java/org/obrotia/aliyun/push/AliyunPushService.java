/*
 * Obtains the push device id from the cloud push service and reports it through a Callback. An id
 * that is already available is passed on at once. Otherwise the service is registered first: after
 * a successful registration the id is read once more, and after a failed one it is polled for a
 * short time before the caller is given a failure.
 */
package org.obrotia.aliyun.push;

import android.content.Context;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.melrarix.dhtracelogger.DHTraceLogger;
import com.galtedex.core.utils.Callback;

public class AliyunPushService {
    public static void getDeviceId(final Context ctx, final Callback<String> callback){
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        DHTraceLogger.INSTANCE.debug("AliyunPushModule","====deviceId===="+deviceId);
        // An empty string is handled the same as null, and either one sends the flow into
        // registration.
        if (deviceId!=null && deviceId.length()>0){
            callback.onSuccess(deviceId);
        }else{
            // Registration is attempted only when no id exists yet, and its outcome decides
            // whether the id is read again once or polled.
            PushServiceFactory.getCloudPushService().register(ctx, new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    DHTraceLogger.INSTANCE.debug("AliyunPushModule","init cloudchannel success");

                    // A successful registration alone does not count as success, because an empty
                    // id read here is still reported through onFail.
                    String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
                    if (deviceId!=null && deviceId.length()>0){
                        callback.onSuccess(deviceId);
                    }else {
                        callback.onFail(new Throwable("getDeviceId() failed."));
                    }
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    DHTraceLogger.INSTANCE.debug("AliyunPushModule","init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);

                    // The loop polls up to 10 times at 300 ms intervals: an id that appears after
                    // 700 ms is found on the third check, at 900 ms. The sleep blocks whichever
                    // thread runs onFailed, and an interrupt or any other exception ends polling
                    // early.
                    try{
                        // blocking for about 3 seconds at maximum
                        for(int i=0; i<10; i++) {
                            Thread.sleep(300);

                            String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
                            DHTraceLogger.INSTANCE.debug("AliyunPushModule", "====deviceId====" + deviceId);


                            if (deviceId != null && deviceId.length() > 0){
                                callback.onSuccess(deviceId);
                                return;
                            }
                        }
                    }catch (Exception ee){ }

                    // This line is reached when all ten checks found no id or when an exception
                    // ended the loop.
                    callback.onFail(new Throwable("getDeviceId() failed."));
                }
            });
        }
    }
}
