package com.talberel.businesslogic.civil;

import com.android.business.exception.BusinessException;
import com.lorreno.opensdk.api.bean.ControlMovePTZyunlian;
import com.lorreno.opensdk.api.bean.ControlPTZ;
import com.lorreno.opensdk.api.bean.FrameReverseStatus;
import com.lorreno.opensdk.api.bean.GetCloudRecords;
import com.lorreno.opensdk.api.bean.ModifyFrameReverseStatus;
import com.lorreno.opensdk.api.bean.PaaSPTZMove;
import com.lorreno.opensdk.api.bean.QueryCloudRecordBitmap;
import com.lorreno.opensdk.api.bean.QueryCloudRecordByToken;
import com.lorreno.opensdk.api.bean.QueryCloudRecords;
import com.lorreno.opensdk.api.bean.QueryLocalRecordBitmap;
import com.lorreno.opensdk.api.bean.QueryLocalRecords;
import com.lorreno.opensdk.api.bean.TurnCollection;
import com.lorreno.opensdk.api.client.ProxyServerParameter;
import com.lorreno.opensdk.media.DeviceInfo;

public interface ICivilProtocol {

    /**
     * Fetches device information for deviceId using the request token.
     */
    DeviceInfo.Response getDeviceInfo(String deviceId, String token)
            throws BusinessException;

    /**
     * 获取设备本地记录
     *
     * @param deviceId   设备序列号
     * @param channelId  通道Id
     * @param beginTime  开始时间
     * @param endtime    结束时间
     * @param token      请求token
     * @param queryRange 查询范围
     */
    QueryLocalRecords.Response queryLocalRecords(String deviceId, String channelId, String beginTime, String endtime, String token, String queryRange)
            throws BusinessException;

    /**
     * 查询设备本地记录日历
     *
     * @param device_id  设备序列号
     * @param channel_id 通道Id
     * @param token      请求token
     * @param year       查询年份
     * @param month      查询月份
     */
    QueryLocalRecordBitmap.Response queryLocalRecordBitmap(String device_id, String channel_id, String token, int year, int month)
            throws BusinessException;


    /**
     * 通过token查询云录像
     *
     * @param token      请求的token
     * @param deviceId   设备Id
     * @param cloudToken 录像凭证
     */

    QueryCloudRecordByToken.Response queryCloudRecordByToken(String token, String deviceId, String cloudToken)
            throws BusinessException;

    /**
     * * 查询云录像
     *
     * @param deviceId   设备序列号
     * @param channelId  通道Id
     * @param beginTime  开始时间
     * @param endTime    结束时间
     * @param token      请求token
     * @param queryRange 查询范围
     */
    QueryCloudRecords.Response queryCloudRecords(String deviceId, String channelId, String beginTime, String endTime, String token, String queryRange)
            throws BusinessException;

    /**
     * 查询云录像
     *
     * @param deviceId  设备序列号
     * @param channelId 通道Id
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @param token     请求token
     * @param count     最大返回条数
     */
    GetCloudRecords.Response getCloudRecords(String deviceId, String channelId, String beginTime, String endTime, String token, int count)
            throws BusinessException;

    /**
     * 查询设备云录像日历
     *
     * @param device_id  设备序列号
     * @param channel_id 通道Id
     * @param token      请求token
     * @param year       查询年份
     * @param month      查询月份
     */
    QueryCloudRecordBitmap.Response queryCloudRecordBitmap(String device_id, String channel_id, String token, int year, int month)
            throws BusinessException;

    /**
     * 云台控制
     *
     * @param deviceId  设备序列号
     * @param channelId 通道Id
     * @param operation 操作
     * @param token     请求token
     * @param duration  执行命令时长
     */
    ControlPTZ.Response controlPTZ(String deviceId, String channelId, String operation, String token, double h, double z, double v, String duration)
            throws BusinessException;

    /**
     * @param deviceId         deviceId
     * @param channelId        channelId
     * @param operation        转动方向
     * @param token            请求token
     * @param iotAccessToken   iot Token
     * @param duration         执行命令时长
     * @param ptzAddress       接入来源
     * @param urlAddr          获取的URL入口地址
     * @param streamEntryAddr  streamEntryAddress入口地址
     * @param proxyType        是否启用代理（1：启用 0：不启用）
     * @param proxyServerParam proxyServerParam
     */
    ControlMovePTZyunlian.Response controlMovePTZ(String deviceId, String channelId, String operation, String token, String iotAccessToken, String duration, String ptzAddress, String urlAddr, String streamEntryAddr, int proxyType, ProxyServerParameter proxyServerParam)
            throws BusinessException;

    /**
     * Paas PTZ control: continuous move when duration is "300000" or step is empty, otherwise a
     * single step of size "small", "medium" or "large"; proxyType 1 with a scheme-bearing
     * streamEntryAddr routes through the stream proxy.
     */
    PaaSPTZMove.Response controlMovePaasPTZ(String deviceId, String channelId, String operation, String step, String token, String iotAccessToken, String duration, String ptzAddress, String streamEntryAddr, int proxyType, ProxyServerParameter proxyServerParam)
            throws BusinessException;

    /**
     * Sends a collection request naming a position for this device channel.
     */
    TurnCollection.Response turnCollection(String deviceId, String channelId, String name, String token)
            throws BusinessException;


    /**
     * Sets the picture reverse direction for the given channel.
     */
    ModifyFrameReverseStatus.Response modifyFrameReverseStatus(String deviceId, String channelId, String direction, String token)
            throws BusinessException;

    /**
     * Reads the current picture reverse status for the given channel.
     */
    FrameReverseStatus.Response frameReverseStatus(String deviceId, String channelId, String token)
            throws BusinessException;
}
