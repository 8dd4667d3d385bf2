/*
 * Callback-style entry point for pan-tilt moves and turn-collection calls. Each method unpacks a
 * PTZOperateInfo, calls DeviceServiceProxy with a BusinessHandler, and reduces the handler's
 * message to one boolean passed to Callback.onResult. A result counts as success only when the
 * message has what 1 and a true boolean obj.
 */
package com.talberel.businesslogic.deviceservice;

import android.os.Message;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.talberel.businesslogic.base.BusinessHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class DeviceToolsManager {

    /**
     * Created lazily on the first getInstance call, without locking.
     */
    private static DeviceToolsManager instance;

    public static DeviceToolsManager getInstance() {
        if (instance == null) {
            instance = new DeviceToolsManager();
        }
        return instance;
    }

    public interface Callback {
        void onResult(boolean isSuccess);
    }


    /**
     * keepAlive is sent as 1 when isKeepAliveTime is set and as 0 otherwise; for example, a
     * PTZOperateInfo with keep-alive true yields keepAlive 1.
     */
    public void controlMovePTZ(PTZOperateInfo ptzOperateInfo, Callback callback) {
        boolean timeOut;
        if (ptzOperateInfo.isKeepAliveTime()) {
            timeOut = true;
        } else {
            timeOut = false;
        }
        // Tokens are kept out of the trace log
        JsonObject logInfo = new Gson().toJsonTree(ptzOperateInfo).getAsJsonObject();
        logInfo.remove("token");
        logInfo.remove("iotAccessToken");
        // The log line is built from the Gson tree of every non-null field, so any field added
        // later appears in it unless it is removed above.
        DHTraceLogger.INSTANCE.debug("云台操作", "下发云台操作" + logInfo);
        try {
            DeviceServiceProxy.getInstance().controlMovePTZ(ptzOperateInfo.getDeviceId(),
                    ptzOperateInfo.getChannelId(), ptzOperateInfo.getOperation(),
                    ptzOperateInfo.getStep(), ptzOperateInfo.getToken(),
                    ptzOperateInfo.getIotAccessToken(), ptzOperateInfo.getDuration(),
                    timeOut ? 1 : 0, ptzOperateInfo.getSourceType(),
                    ptzOperateInfo.getStreamAddr(), ptzOperateInfo.getStreamEntryAddr(),
                    new BusinessHandler() {
                        @Override
                        public void handleBusiness(Message msg) {
                            // The cast assumes obj is a Boolean whenever what is 1, which the
                            // proxy's move method provides.
                            if (msg.what == 1 && (boolean) msg.obj) {
                                callback.onResult(true);
                            } else {
                                callback.onResult(false);
                            }
                        }
                    });
        } catch (Exception e) {
            // Only exceptions raised while setting up the call land here, and they are reported as
            // failure.
            e.printStackTrace();
            callback.onResult(false);
        }
    }

    public void turnCollection(PTZOperateInfo ptzOperateInfo,String pointCode, Callback callback) {
        try {
            // pointCode is passed as the name argument; only deviceId, channelId and token are
            // read from ptzOperateInfo.
            DeviceServiceProxy.getInstance().asyncTurnCollection(ptzOperateInfo.getDeviceId(), ptzOperateInfo.getChannelId(), pointCode,
                    ptzOperateInfo.getToken(), new BusinessHandler() {
                        @Override
                        public void handleBusiness(Message msg) {
                            if (msg.what == 1 && (boolean) msg.obj) {
                                callback.onResult(true);
                            } else {
                                callback.onResult(false);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(false);
        }
    }


}
