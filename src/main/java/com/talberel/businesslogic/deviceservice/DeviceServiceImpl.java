/*
 * Implements device operations as a singleton on top of the civil protocol. Each method forwards
 * its arguments to the protocol object and checks the response it gets back. A missing response or
 * missing payload becomes BusinessException(9) or a false result. The protocol object is fetched
 * lazily once and shared by all calls. Pan-tilt moves are routed by source type to one of two
 * protocol calls.
 */
package com.talberel.businesslogic.deviceservice;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.android.business.exception.BusinessException;
import com.talberel.businesslogic.base.Business;
import com.talberel.businesslogic.civil.CivilProtocolImpl;
import com.talberel.businesslogic.civil.ICivilProtocol;
import com.google.gson.Gson;
import com.lorreno.opensdk.api.bean.ControlMovePTZyunlian;
import com.lorreno.opensdk.api.bean.ControlPTZ;
import com.lorreno.opensdk.api.bean.FrameReverseStatus;
import com.lorreno.opensdk.api.bean.ModifyFrameReverseStatus;
import com.lorreno.opensdk.api.bean.PaaSPTZMove;
import com.lorreno.opensdk.api.bean.TurnCollection;
import com.lorreno.opensdk.api.client.ProxyServerParameter;
import com.lorreno.opensdk.media.DeviceInfo;

public class DeviceServiceImpl implements IDeviceService {

    /**
     * Holder class: the JVM creates the instance when getInstance first touches it, and class
     * initialization makes that happen once across threads.
     */
    private static class Instance {
        static DeviceServiceImpl instance = new DeviceServiceImpl();
    }

    public static IDeviceService getInstance() {
        return Instance.instance;
    }

    private DeviceServiceImpl() {
    }

    /**
     * volatile, so a thread that sees this field as non-null in getCivilProtocal also sees the
     * fully assigned reference.
     */
    private volatile ICivilProtocol civilProtocol;

    private ICivilProtocol getCivilProtocal() {
        // The second null check inside the lock stops two threads that both saw null from both
        // assigning.
        if (civilProtocol == null) {
            synchronized (DeviceServiceImpl.class) {
                if (civilProtocol == null)
                    civilProtocol = CivilProtocolImpl.getInstance();
            }
        }
        return civilProtocol;
    }


    @Override
    public DeviceInfo.ResponseData getDeviceInfo(String deviceId, String token) throws BusinessException {
        DeviceInfo.Response response = getCivilProtocal()
                .getDeviceInfo(deviceId, token);
        // A response without data counts as failure, so callers never receive null from this
        // method.
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data;
    }

    @Override
    public boolean controlPTZ(String deviceId, String channelId, String operation, String token, double h, double z, double v, String duration) throws BusinessException {
        ControlPTZ.Response response = getCivilProtocal()
                .controlPTZ(deviceId, channelId, operation, token, h, z, v, duration);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // Success here only means the response had data; its contents are not inspected.
        return true;
    }

    @Override
    public boolean controlMovePTZ(String deviceId, String channelId, String operation, String step, String token,
                                  String iotAccessToken, String duration, String sourceType, String streamAddr,
                                  String streamEntryAddr, int keepAlive, ProxyServerParameter paramProxy) throws BusinessException {
        // sourceType must be non-null because equals is called on it. The PaaS type goes to
        // controlMovePaasPTZ with step; any other type goes to controlMovePTZ with streamAddr and
        // no step.
        if (sourceType.equals(Business.getInstance().sourceType_paas)) {
            PaaSPTZMove.Response response = getCivilProtocal().controlMovePaasPTZ(deviceId, channelId, operation, step,
                    token, iotAccessToken, duration, sourceType, streamEntryAddr, keepAlive, paramProxy);
            DHTraceLogger.INSTANCE.debug("PaaSPTZMove", "PaaSPTZMove: "+ new Gson().toJson(response));
            DHTraceLogger.INSTANCE.debug("云台操作", "云台操作结果paas"+ new Gson().toJson(response));
            // Only a null response fails on this path; a response with no data still returns true.
            if (response == null ) {
                throw new BusinessException(9);
            }
        } else {
            ControlMovePTZyunlian.Response response = getCivilProtocal().controlMovePTZ(deviceId, channelId, operation, token,
                    iotAccessToken, duration, sourceType, streamAddr, streamEntryAddr, keepAlive, paramProxy);
            DHTraceLogger.INSTANCE.debug("ControlMovePTZ", "controlMovePTZ: "+ new Gson().toJson(response));
            DHTraceLogger.INSTANCE.debug("云台操作", "云台操作结果非paas"+ new Gson().toJson(response));
            if (response == null) {
                throw new BusinessException(9);
            }
        }
        return true;
    }

    @Override
    public boolean turnCollection(String deviceId, String channelId, String name, String token) throws BusinessException {
        TurnCollection.Response response = getCivilProtocal().
                turnCollection(deviceId, channelId, name, token);
        if (response == null) {
            return false;
        }
        // Success depends on the API return code being the string "0"; any other code gives false
        // rather than an exception.
        if (!response.getApiRetCode().equals("0")) {
            return false;
        }
        return true;
    }


    @Override
    public boolean modifyFrameReverseStatus(String deviceId, String channelId, String direction, String token
    ) throws BusinessException {
        ModifyFrameReverseStatus.Response response = getCivilProtocal().
                modifyFrameReverseStatus(deviceId, channelId, direction, token);
        // A null response throws, while a return code other than "0" only yields false.
        if (response == null) {
            throw new BusinessException(9);
        }
        if (!response.getApiRetCode().equals("0")) {
            return false;
        }
        return true;
    }

    @Override
    public String frameReverseStatus(String deviceId, String channelId, String token) throws BusinessException {
        FrameReverseStatus.Response response = getCivilProtocal()
                .frameReverseStatus(deviceId, channelId, token);
        // The direction string is the only value returned, so every level down to it must be
        // present.
        if (response == null || response.data == null || response.data.direction == null) {
            throw new BusinessException(9);
        }
        return response.data.direction;
    }

}
