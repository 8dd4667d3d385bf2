/*
 * Contract for device queries and pan-tilt commands that take device and channel ids plus an
 * access token. Boolean methods report success, and failures may also surface as
 * BusinessException.
 */
package com.talberel.businesslogic.deviceservice;

import com.android.business.exception.BusinessException;
import com.lorreno.opensdk.api.client.ProxyServerParameter;
import com.lorreno.opensdk.media.DeviceInfo;

public interface IDeviceService {

    DeviceInfo.ResponseData getDeviceInfo(String deviceId, String token) throws BusinessException;

    boolean controlPTZ(String deviceId, String channelId, String operation, String token, double h, double z, double v, String duration) throws BusinessException;

    /**
     * keepAlive is an int flag, and paramProxy may be null, which is what DeviceServiceProxy
     * passes.
     */
    boolean controlMovePTZ(String deviceId, String channelId, String operation, String step, String token,
                                 String iotAccessToken, String duration, String sourceType, String streamAddr,
                                 String streamEntryAddr, int keepAlive, ProxyServerParameter paramProxy) throws BusinessException;

    boolean turnCollection(String deviceId, String channelId, String name, String token) throws BusinessException ;





    boolean modifyFrameReverseStatus(String deviceId, String channelId, String direction, String token) throws BusinessException;

    /**
     * Returns the direction string reported for the channel.
     */
    String frameReverseStatus(String deviceId, String channelId, String token) throws BusinessException;


}
