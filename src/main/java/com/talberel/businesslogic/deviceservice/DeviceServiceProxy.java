/*
 * Handler-based front for IDeviceService. Each async method wraps one service call in a
 * BaseRunnable bound to the caller's BaseHandler. The outcome is posted back as a message with
 * what 1 and the result as obj. The service is the DeviceServiceImpl singleton captured when this
 * singleton is created, and getBusiness exposes it for direct synchronous calls. An exception from
 * the service call leaves doBusiness before any message is sent, so BaseRunnable decides how it
 * reaches the handler.
 */
package com.talberel.businesslogic.deviceservice;

import com.android.business.common.BaseHandler;
import com.android.business.common.BaseRunnable;
import com.android.business.exception.BusinessException;
import com.lorreno.opensdk.media.DeviceInfo;

public class DeviceServiceProxy {
    private IDeviceService deviceService = DeviceServiceImpl.getInstance();

    private static class Instance {
        static DeviceServiceProxy instance = new DeviceServiceProxy();
    }

    public static DeviceServiceProxy getInstance() {
        return Instance.instance;
    }

    private DeviceServiceProxy() {
    }

    public IDeviceService getBusiness() {
        return deviceService;
    }

    /**
     * Passes an empty step and a null proxy parameter, so on the PaaS path the move carries no
     * step value.
     */
    public void asyncControlMovePTZ(final String deviceId, final String channelId, final String operation,
                                    final String token, final String iotAccessToken, final String duration,
                                    final String host, final int port, final String protocol, final int keepAlive,
                                    String sourceType, String streamAddr, String streamEntryAddr, final BaseHandler handle){
        new BaseRunnable(handle) {
            @Override
            public void doBusiness() throws BusinessException {
                // Sent without a step value
                boolean result = deviceService.controlMovePTZ(deviceId, channelId, operation, "", token,
                        iotAccessToken, duration, sourceType, streamAddr, streamEntryAddr, keepAlive, null);
                // what 1 marks a finished call; obj is the boolean the service returned.
                handle.obtainMessage(1, result).sendToTarget();
            }
        };
    }

    public void controlMovePTZ(final String deviceId, final String channelId, final String operation, String step,
                                 final String token, final String iotAccessToken, final String duration, final int keepAlive,
                                 String sourceType, String streamAddr, String streamEntryAddr,
                                 final BaseHandler handle){
        new BaseRunnable(handle) {
            @Override
            public void doBusiness() throws BusinessException {
                // step and the other arguments are captured by the anonymous class, so they must
                // not be reassigned in this method.
                boolean result = deviceService.controlMovePTZ(deviceId, channelId, operation, step, token,
                        iotAccessToken, duration, sourceType, streamAddr, streamEntryAddr, keepAlive, null);
                handle.obtainMessage(1, result).sendToTarget();
            }
        };
    }

    public void asyncTurnCollection(final String deviceId, final String channelId, final String name, final String token, final BaseHandler handle){
            new BaseRunnable(handle) {
                @Override
                public void doBusiness() throws BusinessException {
                    // The service returns false instead of throwing when the protocol gave no
                    // response or a code other than "0".
                    boolean result = deviceService.turnCollection(deviceId, channelId, name, token);
                    handle.obtainMessage(1, result).sendToTarget();
                }
            };

    }




    public void asyncModifyFrameReverseStatus(final String deviceId, final String channelId, final String direction, final String token, final BaseHandler handle){
        new BaseRunnable(handle) {
            @Override
            public void doBusiness() throws BusinessException {
                // Gives false for a return code other than "0" but throws on a null response.
                boolean result = deviceService.modifyFrameReverseStatus(deviceId, channelId, direction, token);
                handle.obtainMessage(1, result).sendToTarget();
            }
        };

    }

    public void asyncframeReverseStatus(final String deviceId, final String channelId, final String token, final BaseHandler handle){
        new BaseRunnable(handle) {
            @Override
            public void doBusiness() throws BusinessException {
                // The direction string goes back as obj; a missing value throws inside
                // frameReverseStatus before this line runs.
                String result = deviceService.frameReverseStatus(deviceId, channelId, token);
                handle.obtainMessage(1, result).sendToTarget();
            }
        };

    }

    public void asyncgetDeviceInfo(final String deviceId, final String token, final  BaseHandler handle){
        new BaseRunnable(handle) {
            @Override
            public void doBusiness() throws BusinessException {
                DeviceInfo.ResponseData result = deviceService.getDeviceInfo(deviceId, token);
                // DeviceServiceImpl throws rather than returning null, so handlers normally see
                // what 1. The what 2 message with no obj covers a null result.
                if (result!=null) {
                    handle.obtainMessage(1,result).sendToTarget();
                } else {
                    handle.obtainMessage(2).sendToTarget();
                }
            }
        };
    }





}
