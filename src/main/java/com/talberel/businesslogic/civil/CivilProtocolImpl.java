/*
 * Gives one shared entry point to the device's record, calendar, PTZ and picture-orientation
 * calls. Most methods copy their arguments straight into a bean and return the cast reply. The two
 * PTZ move methods do more work: they pick the host, port, protocol code, keep-alive flag and
 * optional proxy settings, and they stamp each request with a priority and a running index. They
 * also write a start time into the shared OnCustomShakeListener companion, which the logs then
 * compare against an earlier touch or start time to measure latency.
 */
package com.talberel.businesslogic.civil;

import android.text.TextUtils;

import com.android.business.exception.BusinessException;
import com.talberel.businesslogic.base.Business;
import com.talberel.businesslogic.base.EnvironmentConfig;
import com.example.dhcommonlib.log.LogHelper;
import com.google.gson.Gson;
import com.lorreno.opensdk.api.bean.ControlMovePTZyunlian;
import com.lorreno.opensdk.api.bean.ControlPTZ;
import com.lorreno.opensdk.api.bean.FrameReverseStatus;
import com.lorreno.opensdk.api.bean.GetCloudRecords;
import com.lorreno.opensdk.api.bean.ModifyFrameReverseStatus;
import com.lorreno.opensdk.api.bean.PaaSPTZMove;
import com.lorreno.opensdk.api.bean.PaaSPTZStepMove;
import com.lorreno.opensdk.api.bean.QueryCloudRecordBitmap;
import com.lorreno.opensdk.api.bean.QueryCloudRecordByToken;
import com.lorreno.opensdk.api.bean.QueryCloudRecords;
import com.lorreno.opensdk.api.bean.QueryLocalRecordBitmap;
import com.lorreno.opensdk.api.bean.QueryLocalRecords;
import com.lorreno.opensdk.api.bean.TurnCollection;
import com.lorreno.opensdk.api.client.ProxyServerParameter;
import com.lorreno.opensdk.media.DeviceInfo;
import com.galtedex.core.ui.ptzview.OnCustomShakeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Facade over the civil protocol: each method fills a request bean, sends it through
 * CivilClientLorreNo and casts the reply to that bean's Response type; failures surface as
 * BusinessException.
 */
public class CivilProtocolImpl implements ICivilProtocol {


    /**
     * The first call loads the Instance holder class, which runs the private constructor exactly
     * once; every later call returns that same object.
     */
    public static ICivilProtocol getInstance() {
        return Instance.instance;
    }

    /**
     * Reads the host from the Business environment config and initialises CivilClient with it, so
     * this runs once, when the singleton is first created.
     */
    private CivilProtocolImpl() {
        EnvironmentConfig config = Business.getInstance().getEnvironmentConfig();
        CivilClient.instance().init(config.getHost());
    }

    /**
     * Only deviceId and token are set; the cast assumes the client returns this bean's Response
     * type, and any other type would throw ClassCastException.
     */
    @Override
    public DeviceInfo.Response getDeviceInfo(String deviceId, String token) throws BusinessException {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.data.deviceId = deviceId;
        deviceInfo.data.token = token;
        DeviceInfo.Response response = (DeviceInfo.Response) CivilClientLorreNo.instance().request(deviceInfo);
        return response;
    }

    /**
     * The arguments are copied unchanged with no format checks; the parameter endtime fills
     * data.endTime.
     */
    @Override
    public QueryLocalRecords.Response queryLocalRecords(String deviceId, String channelId, String beginTime, String endtime, String token, String queryRange) throws BusinessException {
        QueryLocalRecords queryLocalRecords = new QueryLocalRecords();
        queryLocalRecords.data.deviceId = deviceId;
        queryLocalRecords.data.channelId = channelId;
        queryLocalRecords.data.beginTime = beginTime;
        queryLocalRecords.data.endTime = endtime;
        queryLocalRecords.data.token = token;
        queryLocalRecords.data.queryRange = queryRange;
        QueryLocalRecords.Response response = (QueryLocalRecords.Response) CivilClientLorreNo.instance().request(queryLocalRecords);
        return response;
    }

    /**
     * year and month are sent as given; they are not range-checked here.
     */
    @Override
    public QueryLocalRecordBitmap.Response queryLocalRecordBitmap(String deviceId, String channelId, String token, int year, int month) throws BusinessException {
        QueryLocalRecordBitmap queryLocalRecordBitmap = new QueryLocalRecordBitmap();
        queryLocalRecordBitmap.data.deviceId = deviceId;
        queryLocalRecordBitmap.data.channelId = channelId;
        queryLocalRecordBitmap.data.token = token;
        queryLocalRecordBitmap.data.year = year;
        queryLocalRecordBitmap.data.month = month;
        QueryLocalRecordBitmap.Response response = (QueryLocalRecordBitmap.Response) CivilClientLorreNo.instance().request(queryLocalRecordBitmap);
        return response;
    }

    /**
     * Argument order differs from the other queries: the request token comes first, and cloudToken
     * is a separate field from it.
     */
    @Override
    public QueryCloudRecordByToken.Response queryCloudRecordByToken(String token, String deviceId, String cloudToken) throws BusinessException {
        QueryCloudRecordByToken queryCloudRecordByToken = new QueryCloudRecordByToken();
        queryCloudRecordByToken.data.deviceId = deviceId;
        queryCloudRecordByToken.data.token = token;
        queryCloudRecordByToken.data.cloudToken = cloudToken;
        QueryCloudRecordByToken.Response response = (QueryCloudRecordByToken.Response) CivilClientLorreNo.instance().request(queryCloudRecordByToken);
        return response;
    }

    /**
     * Same fields as queryLocalRecords, but sent as the cloud-record bean.
     */
    @Override
    public QueryCloudRecords.Response queryCloudRecords(String deviceId, String channelId, String beginTime, String endTime, String token, String queryRange) throws BusinessException {
        QueryCloudRecords queryCloudRecords = new QueryCloudRecords();
        queryCloudRecords.data.deviceId = deviceId;
        queryCloudRecords.data.channelId = channelId;
        queryCloudRecords.data.beginTime = beginTime;
        queryCloudRecords.data.endTime = endTime;
        queryCloudRecords.data.token = token;
        queryCloudRecords.data.queryRange = queryRange;
        QueryCloudRecords.Response response = (QueryCloudRecords.Response) CivilClientLorreNo.instance().request(queryCloudRecords);
        return response;
    }

    /**
     * count is copied unchanged into the request.
     */
    @Override
    public GetCloudRecords.Response getCloudRecords(String deviceId, String channelId, String beginTime, String endTime, String token, int count) throws BusinessException {
        GetCloudRecords getCloudRecords = new GetCloudRecords();
        getCloudRecords.data.deviceId = deviceId;
        getCloudRecords.data.channelId = channelId;
        getCloudRecords.data.beginTime = beginTime;
        getCloudRecords.data.endTime = endTime;
        getCloudRecords.data.token = token;
        getCloudRecords.data.count = count;
        GetCloudRecords.Response response = (GetCloudRecords.Response) CivilClientLorreNo.instance().request(getCloudRecords);
        return response;
    }

    /**
     * Cloud counterpart of queryLocalRecordBitmap, with the same unchecked year and month.
     */
    @Override
    public QueryCloudRecordBitmap.Response queryCloudRecordBitmap(String deviceId, String channelId, String token, int year, int month) throws BusinessException {
        QueryCloudRecordBitmap queryCloudRecordBitmap = new QueryCloudRecordBitmap();
        queryCloudRecordBitmap.data.deviceId = deviceId;
        queryCloudRecordBitmap.data.channelId = channelId;
        queryCloudRecordBitmap.data.token = token;
        queryCloudRecordBitmap.data.year = year;
        queryCloudRecordBitmap.data.month = month;
        QueryCloudRecordBitmap.Response response = (QueryCloudRecordBitmap.Response) CivilClientLorreNo.instance().request(queryCloudRecordBitmap);
        return response;
    }

    /**
     * h, z and v are sent as given, and duration stays a String here, whereas controlMovePTZ
     * parses it to a long.
     */
    @Override
    public ControlPTZ.Response controlPTZ(String deviceId, String channelId, String operation, String token, double h, double z, double v, String duration) throws BusinessException {
        ControlPTZ controlPTZ = new ControlPTZ();
        controlPTZ.data.deviceId = deviceId;
        controlPTZ.data.channelId = channelId;
        controlPTZ.data.operation = operation;
        controlPTZ.data.duration = duration;
        controlPTZ.data.token = token;
        controlPTZ.data.h = h;
        controlPTZ.data.z = z;
        controlPTZ.data.v = v;
        ControlPTZ.Response response = (ControlPTZ.Response) CivilClientLorreNo.instance().request(controlPTZ);
        return response;
    }

    /**
     * Per-instance counter that starts at 1 and is post-incremented on each controlMovePTZ call,
     * so successive requests carry indices 1, 2, 3 and so on.
     */
    int ControlMovePTZCount = 1;

    /**
     * Builds one move request and chooses its endpoint either from a caller-supplied proxy address
     * or from the PaaS or non-PaaS host stored in Business.
     */
    @Override
    public ControlMovePTZyunlian.Response controlMovePTZ(String deviceId, String channelId, String operation, String token, String iotAccessToken, String duration, String ptzAddress, String urlAddr, String streamEntryAddr, int proxyType, ProxyServerParameter proxyServerParameter) throws BusinessException {
        ControlMovePTZyunlian controlMovePTZ = new ControlMovePTZyunlian();
        controlMovePTZ.data.deviceId = deviceId;
        controlMovePTZ.data.channelId = channelId;
        // A null or non-numeric duration throws NumberFormatException here, before anything is
        // sent.
        controlMovePTZ.data.duration = Long.parseLong(duration);
        controlMovePTZ.data.operation = operation;
        controlMovePTZ.data.token = token;
        controlMovePTZ.accessSource = ptzAddress;
        controlMovePTZ.protoType = Business.getInstance().protoType;
        // Operation "10" gets priority 0 and every other operation gets 1.
        controlMovePTZ.setPriority(operation.equals("10") ? 0 : 1);
        controlMovePTZ.setIndex(ControlMovePTZCount++);


        // ptzAddress must be non-null, because equals is called on it; the comparison decides
        // which host, port and address argument are used (streamEntryAddr for PaaS, urlAddr
        // otherwise).
        boolean isPaas = ptzAddress.equals(Business.getInstance().sourceType_paas);
        String host = isPaas ? Business.getInstance().host_paas : Business.getInstance().host_lc;
        int port = isPaas ? Business.getInstance().port_paas : Business.getInstance().port_lc;
        String streamEntryAddrTemp = isPaas ? streamEntryAddr : urlAddr;

        // The proxy path expects a bare "host:port" string: for example, "edge:8443" gives host
        // "edge" and port 8443. A value with no colon throws ArrayIndexOutOfBoundsException, and a
        // non-numeric port throws NumberFormatException.
        if (proxyType == 1 && streamEntryAddrTemp != null) {
            //使用流媒体代理
            controlMovePTZ.host = streamEntryAddrTemp.split(":")[0];
            controlMovePTZ.port = Integer.parseInt(streamEntryAddrTemp.split(":")[1]);
            // Protocol is chosen in order: a host starting with "https" gives 1, otherwise port
            // 443 gives protoType_https, otherwise protoType is used; so "edge:443" gives
            // protoType_https.
            if (isHttps(controlMovePTZ.host))
                controlMovePTZ.protoType = 1;
            else if (controlMovePTZ.port == 443)
                controlMovePTZ.protoType = Business.getInstance().protoType_https;
            else
                controlMovePTZ.protoType = Business.getInstance().protoType;
        } else {
            // When there is no usable proxy address, proxyType is forced to 0 even if the caller
            // passed 1, so the keep-alive flag and proxy settings below treat the request as
            // direct.
            controlMovePTZ.host = host;
            controlMovePTZ.port = port;
            proxyType = 0;
            if (isHttps(controlMovePTZ.host))
                controlMovePTZ.protoType = 1;
            else if (controlMovePTZ.port == 443)
                controlMovePTZ.protoType = Business.getInstance().protoType_https;
            else
                controlMovePTZ.protoType = Business.getInstance().protoType;
        }

        controlMovePTZ.uriPrefix = isPaas ? Business.getInstance().uriPrefix_paas : Business.getInstance().uriPrefix_lc;
        // Non-PaaS requests always send an empty IoT token.
        controlMovePTZ.iotAccessToken = isPaas ? iotAccessToken : "";
        // By this point the keep-alive flag can only be 0 or 1.
        controlMovePTZ.setKeepAlive(proxyType);
        // The proxy settings are copied from the final request fields; when there is no proxy,
        // null is passed to the client instead.
        ProxyServerParameter proxyServerParameter2 = new ProxyServerParameter();
        if (proxyType == 1) {
            proxyServerParameter2.setProtocol(String.valueOf(controlMovePTZ.protoType));
            proxyServerParameter2.setHost(controlMovePTZ.host);
            proxyServerParameter2.setPort(controlMovePTZ.port);
            proxyServerParameter2.setAccessSource(ptzAddress);
            proxyServerParameter2.setUriPrefix(controlMovePTZ.uriPrefix);
            proxyServerParameter2.setKeepAlive(proxyType); //启用代理服务器
        } else {
            proxyServerParameter2 = null;
        }


        // Stores the start time in the shared companion; the log shows how long has passed since
        // ptzTimeStart was set elsewhere.
        OnCustomShakeListener.Companion.setPtzRequestStart(System.currentTimeMillis());
        LogHelper.e("ptzLog", "ControlMovePTZ开始调用组件方法request->" + System.currentTimeMillis() + "    当前方向->" + operation + "   App到调用组件当前耗时->" + (OnCustomShakeListener.Companion.getPtzRequestStart() - OnCustomShakeListener.Companion.getPtzTimeStart()));
        ControlMovePTZyunlian.Response response = (ControlMovePTZyunlian.Response) CivilClientLorreNo.instance().request(controlMovePTZ, 1400, proxyServerParameter2);
        return response;
    }


    /**
     * Shared by both branches of controlMovePaasPTZ, so continuous and step requests take their
     * indices from one sequence.
     */
    int PaaSPTZMoveCount = 1;

    /**
     * Sends either a continuous move (PaaSPTZMove) or a single stepped move (PaaSPTZStepMove),
     * depending on duration and step, always to the PaaS endpoint or a proxy.
     */
    @Override
    public PaaSPTZMove.Response controlMovePaasPTZ(String deviceId, String channelId, String operation, String step, String token, String iotAccessToken, String duration, String ptzAddress, String streamEntryAddr, int proxyType, ProxyServerParameter proxyServerParameter) throws BusinessException {

        // A duration of "300000", or a null or empty step, takes the continuous path; a null
        // duration throws NullPointerException here.
        if (duration.equals("300000") || TextUtils.isEmpty(step)) {
            PaaSPTZMove paaSPTZMove = new PaaSPTZMove();
            paaSPTZMove.paasAccessToken = token;
            // The channel key joins the two ids with a hyphen: deviceId "ABC" and channelId "0"
            // give "ABC-0".
            paaSPTZMove.paasChannelId = deviceId + "-" + channelId;
            paaSPTZMove.accessSource = ptzAddress;
            final double stepDefault = 0.5; // 转动步长
            // Each operation moves at most one axis by ±0.5: "2" sets horizontal to -0.5, "3" to
            // +0.5; "1" sets vertical to -0.5, "0" to +0.5; "9" sets zoom to -0.5, "8" to +0.5;
            // any other code leaves all three at 0.
            paaSPTZMove.data.horizontal = operation.equals("2") ? -stepDefault : operation.equals("3") ? stepDefault : 0d;
            paaSPTZMove.data.vertical = operation.equals("1") ? -stepDefault : operation.equals("0") ? stepDefault : 0d;
            paaSPTZMove.data.zoom = operation.equals("9") ? -stepDefault : operation.equals("8") ? stepDefault : 0d;
            // Must parse as an int; on the "300000" path this gives 300000.
            paaSPTZMove.data.duration = Integer.parseInt(duration);
            paaSPTZMove.data.type = 0;
            paaSPTZMove.setPriority(operation.equals("10") ? 0 : 1);
            paaSPTZMove.setIndex(PaaSPTZMoveCount++);

            String host = Business.getInstance().host_paas;
            int port = Business.getInstance().port_paas;
            if (proxyType == 1 && streamEntryAddr != null) {
                //使用流媒体代理
                paaSPTZMove.host = streamEntryAddr.split(":")[1].replaceAll("//", "");
                paaSPTZMove.port = Integer.parseInt(streamEntryAddr.split(":")[2]);
                // Proxied PaaS requests send an empty IoT token; direct ones pass the caller's
                // token through.
                paaSPTZMove.iotAccessToken = "";
                if (isHttps(streamEntryAddr))
                    paaSPTZMove.protoType = 1;
                else if (paaSPTZMove.port == 443)
                    paaSPTZMove.protoType = Business.getInstance().protoType_https;
                else
                    paaSPTZMove.protoType = Business.getInstance().protoType;
            } else {
                paaSPTZMove.host = host;
                paaSPTZMove.port = port;
                paaSPTZMove.iotAccessToken = iotAccessToken;
                // Forced to 0 so the keep-alive flag and proxy settings match the direct route.
                proxyType = 0;
                // The protocol still comes from the scheme of streamEntryAddr; a null address
                // gives false, so the port check decides.
                if (isHttps(streamEntryAddr))
                    paaSPTZMove.protoType = 1;
                else if (paaSPTZMove.port == 443)
                    paaSPTZMove.protoType = Business.getInstance().protoType_https;
                else
                    paaSPTZMove.protoType = Business.getInstance().protoType;
            }
            // Both PaaS request shapes use the fixed prefix "/".
            paaSPTZMove.uriPrefix = "/";
            paaSPTZMove.setKeepAlive(proxyType);
            ProxyServerParameter proxyServerParameter2 = new ProxyServerParameter();
            if (proxyType == 1) {
                proxyServerParameter2.setProtocol(String.valueOf(paaSPTZMove.protoType));
                proxyServerParameter2.setHost(paaSPTZMove.host);
                proxyServerParameter2.setPort(paaSPTZMove.port);
                proxyServerParameter2.setAccessSource(ptzAddress);
                proxyServerParameter2.setUriPrefix(paaSPTZMove.uriPrefix);
                proxyServerParameter2.setKeepAlive(proxyType); //启用代理服务器
            } else {
                proxyServerParameter2 = null;
            }
            // Gson writes a null proxy setting as "null" in this log line.
            LogHelper.e("controlMovePaasPTZ", new Gson().toJson(paaSPTZMove) + "     ProxyServerParameter->" + new Gson().toJson(proxyServerParameter2));

            // This latency log measures from ptzTouchStart, not from ptzTimeStart as
            // controlMovePTZ does.
            OnCustomShakeListener.Companion.setPtzRequestStart(System.currentTimeMillis());
            LogHelper.e("ptzLog", "PaaSPTZMove开始调用组件方法request->" + System.currentTimeMillis() + "    当前方向->" + operation + "   App到调用组件当前耗时->" + (OnCustomShakeListener.Companion.getPtzRequestStart() - OnCustomShakeListener.Companion.getPtzTouchStart()));
            PaaSPTZMove.Response response = (PaaSPTZMove.Response) CivilClientLorreNo.instance().request(paaSPTZMove, 1400, proxyServerParameter2);
            return response;

        } else {


            // Step path: reached only with a non-empty step and a duration other than "300000".
            PaaSPTZStepMove paaSPTZStepMove = new PaaSPTZStepMove();
            paaSPTZStepMove.paasAccessToken = token;
            paaSPTZStepMove.paasChannelId = deviceId + "-" + channelId;
            paaSPTZStepMove.accessSource = ptzAddress;
            // Uses the same operation codes as the continuous branch; any code not listed sets
            // neither position nor zoom.
            if (operation.equals("0")) {  //上
                paaSPTZStepMove.data.position = "up";
            } else if (operation.equals("3")) { // 右
                paaSPTZStepMove.data.position = "right";
            } else if (operation.equals("1")) { // 下
                paaSPTZStepMove.data.position = "down";
            } else if (operation.equals("2")) { //左
                paaSPTZStepMove.data.position = "left";
            } else if (operation.equals("9")) //远
            {
                paaSPTZStepMove.data.zoom = "zoomTele";
            } else if (operation.equals("8")) //近
            {
                paaSPTZStepMove.data.zoom = "zoomWide";
            }
            // "small" gives 1, "medium" gives 4 and "large" gives 7; any other text keeps the
            // default of 4.
            int stepDefault = 4; // 转动步长
            if (step.equals("medium")) {
                stepDefault = 4;
            } else if (step.equals("small")) {
                stepDefault = 1;
            } else if (step.equals("large")) {
                stepDefault = 7;
            }

            // Sent as a one-element list, so "large" becomes [7].
            List<Integer> stepslist = new ArrayList<Integer>();
            stepslist.add(stepDefault);
            paaSPTZStepMove.data.steps = stepslist;
            paaSPTZStepMove.setPriority(operation.equals("10") ? 0 : 1);
            paaSPTZStepMove.setIndex(PaaSPTZMoveCount++);

            String host = Business.getInstance().host_paas;
            int port = Business.getInstance().port_paas;
            // Same URL parsing and protocol rules as the continuous branch above.
            if (proxyType == 1 && streamEntryAddr != null) {
                //使用流媒体代理
                paaSPTZStepMove.host = streamEntryAddr.split(":")[1].replaceAll("//", "");
                paaSPTZStepMove.port = Integer.parseInt(streamEntryAddr.split(":")[2]);
                paaSPTZStepMove.iotAccessToken = "";
                if (isHttps(streamEntryAddr))
                    paaSPTZStepMove.protoType = 1;
                else if (paaSPTZStepMove.port == 443)
                    paaSPTZStepMove.protoType = Business.getInstance().protoType_https;
                else
                    paaSPTZStepMove.protoType = Business.getInstance().protoType;
            } else {
                paaSPTZStepMove.host = host;
                paaSPTZStepMove.port = port;
                paaSPTZStepMove.iotAccessToken = iotAccessToken;
                proxyType = 0;
                if (isHttps(streamEntryAddr))
                    paaSPTZStepMove.protoType = 1;
                else if (paaSPTZStepMove.port == 443)
                    paaSPTZStepMove.protoType = Business.getInstance().protoType_https;
                else
                    paaSPTZStepMove.protoType = Business.getInstance().protoType;
            }
            paaSPTZStepMove.uriPrefix = "/";
            paaSPTZStepMove.setKeepAlive(proxyType);
            ProxyServerParameter proxyServerParameter2 = new ProxyServerParameter();
            if (proxyType == 1) {
                proxyServerParameter2.setProtocol(String.valueOf(paaSPTZStepMove.protoType));
                proxyServerParameter2.setHost(paaSPTZStepMove.host);
                proxyServerParameter2.setPort(paaSPTZStepMove.port);
                proxyServerParameter2.setAccessSource(ptzAddress);
                proxyServerParameter2.setUriPrefix(paaSPTZStepMove.uriPrefix);
                proxyServerParameter2.setKeepAlive(proxyType); //启用代理服务器
            } else {
                proxyServerParameter2 = null;
            }
            LogHelper.e("controlMovePaasPTZ", new Gson().toJson(paaSPTZStepMove) + "     ProxyServerParameter->" + new Gson().toJson(proxyServerParameter2));

            OnCustomShakeListener.Companion.setPtzRequestStart(System.currentTimeMillis());
            LogHelper.e("ptzLog", "PaaSPTZMove开始调用组件方法request->" + System.currentTimeMillis() + "    当前方向->" + operation + "   App到调用组件当前耗时->" + (OnCustomShakeListener.Companion.getPtzRequestStart() - OnCustomShakeListener.Companion.getPtzTouchStart()));
            // The reply is cast to PaaSPTZMove.Response, the method's single return type, even
            // though a step bean was sent.
            PaaSPTZMove.Response response = (PaaSPTZMove.Response) CivilClientLorreNo.instance().request(paaSPTZStepMove, 1400, proxyServerParameter2);
            return response;
        }


    }

    public Boolean isHttps(String urladdr) {
        if (urladdr != null && urladdr.startsWith("https")) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public TurnCollection.Response turnCollection(String deviceId, String channelId, String name, String token) throws BusinessException {
        TurnCollection collection = new TurnCollection();
        collection.data.deviceId = deviceId;
        collection.data.channelId = channelId;
        collection.data.name = name;
        collection.data.token = token;
        TurnCollection.Response response = (TurnCollection.Response) CivilClientLorreNo.instance().request(collection);
        return response;
    }

    @Override
    public ModifyFrameReverseStatus.Response modifyFrameReverseStatus(String deviceId, String channelId, String direction, String token) throws BusinessException {
        ModifyFrameReverseStatus modifyFrameReverseStatus = new ModifyFrameReverseStatus();
        modifyFrameReverseStatus.data.deviceId = deviceId;
        modifyFrameReverseStatus.data.channelId = channelId;
        modifyFrameReverseStatus.data.direction = direction;
        modifyFrameReverseStatus.data.token = token;
        ModifyFrameReverseStatus.Response response = (ModifyFrameReverseStatus.Response) CivilClientLorreNo.instance().request(modifyFrameReverseStatus);
        return response;
    }

    @Override
    public FrameReverseStatus.Response frameReverseStatus(String deviceId, String channelId, String token) throws BusinessException {
        FrameReverseStatus frameReverseStatus = new FrameReverseStatus();
        frameReverseStatus.data.deviceId = deviceId;
        frameReverseStatus.data.channelId = channelId;
        frameReverseStatus.data.token = token;
        FrameReverseStatus.Response response = (FrameReverseStatus.Response) CivilClientLorreNo.instance().request(frameReverseStatus);
        return response;
    }


    /**
     * Lazy-holder idiom: the JVM creates the instance when this class is first accessed, and class
     * initialisation ensures it happens only once.
     */
    private static class Instance {
        static CivilProtocolImpl instance = new CivilProtocolImpl();
    }
}
