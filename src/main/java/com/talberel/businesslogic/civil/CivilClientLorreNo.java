/*
 * Sends requests through LCOpenSDK_Api and turns every failure into a BusinessException that
 * carries a numeric errorCode. Each public request method hands off to one of two requestOnce
 * variants. These check connectivity, log the request, call the SDK, translate transport
 * exceptions, log the response and pass it to filtration. filtration either returns for a success
 * code or throws, so any response a caller gets back has passed that check. Callers share one
 * instance, obtained through instance(), because the constructor is private.
 */
package com.talberel.businesslogic.civil;

import android.content.Context;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.android.business.exception.BusinessException;
import com.talberel.businesslogic.base.EnvironmentConfig;
import com.example.dhcommonlib.log.LogHelper;
import com.example.dhcommonlib.util.NetWorkHelper;
import com.lorreno.opensdk.LCOpenSDK_Api;
import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.client.Client;
import com.lorreno.opensdk.api.client.ProxyServerParameter;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;

public class CivilClientLorreNo extends Client{
	/**
	 * Declared volatile so that the unlocked first null check in instance() never sees a reference
	 * to a half-built object.
	 */
	private static volatile CivilClientLorreNo civilClientLorreNo = null;
	private String username = null;
	private String psw = null;
	/**
	 * Default timeout of 60000 used by request(BaseRequest); the value is passed unchanged to
	 * LCOpenSDK_Api.request.
	 */
	private final int TIME_OUT = 60 * 1000;
	private final int PTZ_TIME_OUT = 1 * 1000;

	/**
	 * Double-checked lazy creation: the outer check skips the lock once the instance exists, and
	 * the inner check stops two threads that both passed the outer check from creating two
	 * objects. The lock is taken on the CivilClient class object, not on this class.
	 */
	public static CivilClientLorreNo instance(){
		if(civilClientLorreNo == null )
		{
			synchronized(CivilClient.class)
			{			
				if(civilClientLorreNo == null )
				{
					civilClientLorreNo = new CivilClientLorreNo();
				}
			}
		}
		return civilClientLorreNo;
	}
	
	/**
	 * HTTP status codes that filtration compares against response.getCode(); only these seven
	 * failure statuses get their own mapped error code.
	 */
	public final class HttpCode {
	    /** 200 */
	    public static final int SC_OK = 200;
	    /** 400 */
	    public static final int Bad_Request = 400;
	    /** 401 */
	    public static final int Unauthorized = 401;
	    /** 403 */
	    public static final int Forbidden = 403;
	    /** 404 */
	    public static final int Not_Found = 404;
	    public static final int Precondition_Failed = 412;
	    /** 500 */
	    public static final int Internal_Server_Error = 500;
	    /** 503 */
	    public static final int Service_Unavailable = 503;
	}
	
	/**
	 * Result codes from the response's API return code, read by filtration after a 200 status.
	 * Codes 0 and SUCCESS mean success. Constants with no matching case in filtration, such as
	 * UNKNOWN_ERROR or INVALID_ACCESSTOCKEN, fall to the default there and become error code 1.
	 */
	public class RestErrorCode {

		/** 成功 */
		public static final int SUCCESS = 1000;
	    /** 未知错误 */
	    public static final int UNKNOWN_ERROR = 1001;
	    /** 请求微微超时 */
	    public static final int REQUEST_TIME_OUT = 1002;
	    /** 保存头像失败 */
	    public static final int SAVE_HEAD_PIC_FAILED = 1104;
	    /** 发送验证码超过10次 */
	    public static final int SEND_VALIDATION_OVER_TEN_TIMES = 1115;
	    public static final int USER_IN_BOUND_BY_THE_OTHER = 1116;
		/** 密码校验码非法使用次数都满了 */
	    public static final int VALID_CODE_ILLEGAL_INPIT_TIMES_IS_LIMIT = 1150;
		/** 验证码不能再使用了 */
	    public static final int VALID_CODE_EXPIRED = 1151;
		/** 准许一次最大页数太大 */
	    public static final int PAGE_SIZE_TOO_BIG = 1200;
		/** 扫描任务太多 */
	    public static final int START_PANOSCAN_TOO_MUCH = 3001;
		/** 用户被冻结 */
	    public static final int USER_FREEZE = 1107;
	    public static final int SHARE_USER_NOT_EXIST = 1310;
	    public static final int INVALID_ACCESSTOCKEN = 2000;
	    
	    public static final int UNBINDE_THIRD_ACCOUNT_NOT_THE_SAME = 1128;
	    /** token验证错误 */
	    public static final int THIRD_TOKEN_INVALID = 2004;
	    public static final int UNKOWN_USERNAME = 2001;
    	public static final int INVALID_ACCOUNT = 1125;
    	/** 设备设置channel名字上报服务器失败 */
    	public static final int UPDATE_CHANNEL_FAIL = 1308;
    	public static final int OTHER_FRIEND_EXCEED_ALLOW = 1703;
    	public static final int MY_FRIEND_EXCEED_ALLOW = 1702;
    	public static final int DEVICE_PROJECT_NOT_MATCH = 1304;//P2P设备属于其他项目组
    	public static final int DEVICE_ALREADY_DELETED = 1320;
    	public static final int ADDFRIEND_REQUEST_HAD_HANDLE = 1709;
    	public static final int ADDFRIEND_REQUEST_NOT_EXIST = 1710;
    	public static final int SAVE_FRIEND_FAIL = 1704;
    	public static final int FRIEND_NOT_FOUND = 1701;
    	public static final int FRIEND_ALREADY_ADDED = 1705;
    	public static final int FRIEND_HAS_NO_BOX = 1706;
    	/** 直播活动不存在 */
    	public static final int LIVE_ACTIVITY_NOT_EXIST = 1504;
    	/** 直播源名称不存在 */
		public static final int LIVE_ACTIVITY_SOURCE_NOT_EXIST = 1502;
		public static final int DEVICE_SHARE_MORE_THAN_LIMIT = 1313;
		public static final int DEVICE_GETPUBLICLIVE_INVALID = 1312;//公开直播无效
		public static final int DEVICE_PUBLIC_LIVE_EXPIRE_TIME_INVALID = 1318;//分享过期时间无效
		public static final int DEVICE_NOT_SUPPORT = 1311;
		public static final int DEVICE_NOT_ADDED = 1305;
		public static final int SHARE_VIDEO_LIMIT = 1622;//直播分享达到上限
		public static final int SNAPKEY_TIMES_OVER_LIMIT = 5001;
		public static final int CLOUD_STORAGE_RECORD_NOT_FOUND = 1621;//云存储记录找不到
		public static final int CLOUD_STORAGE_CARD_NOT_EXIST = 1601;//云存储卡号不存在
		public static final int CLOUD_STORAGE_CARD_CHARGE_ALREADY = 1602;//云存储已充值
		public static final int CLOUD_STORAGE_CARD_EXPIRED = 1603;//云存储卡号过期
		public static final int CLOUD_STORAGE_NO_DEFALT = 1605;//没开通云存储，无默认错误
		
		public static final int DEVICE_OFFLINE = 1309;//设备离线
		public static final int DEVICE_NOT_EXIST = 1301;
		public static final int GET_VALIDCODE_TOO_MANY = 1110;
		public static final int VALID_CODE_ERROR = 1102;
		/** 第三方账号绑定到别人 */
		public static final int THIRD_ACCOUNT_BIND_OTHERS = 1106;
		public static final int DEVICE_REGCODE_ERROR = 1302;
		public static final int THIRD_ACCOUNT_VALID_FAILED = 1105;
		public static final int THIRD_ACCOUNT_NOT_BIND = 1108;
		public static final int USER_SINGLE_SIGN_ERROR = 1112;
		public static final int USER_NOT_EXIST = 1111;
		public static final int VALID_CODE_SEND_FAILED = 1103;
		public static final int USER_LOGINNAME_EXIST = 1100;
		public static final int DEVICE_ADDBYYOURSELF = 1303;
		public static final int BUILD_DEVICE_SHARE_INFO_ERROR = 1307;
		public static final int DEVICE_PANORAMA_KEY_ERROR = 1327;
		public static final int IP_LOCKED = 9000;					//IP被锁定， 无法登陆
		public static final int USER_PHONE_EXIST = 1101;
		public static final int USER_PASSWORD_ERROR = 1109;
		public static final int ADDFRIEND_REQUEST_INVALIDATE_ADD = 1711;//该请求已被失效
		public static final int ADDFRIEND_REQUEST_INVALIDATE_REFUSE = 1712;//该请求已被失效
	    public static final int REQUEST_FREQUENCY_LIMIT_OF_IP = 9025;		//访问的频率受限
	    public static final int REQUEST_FREQUENCY_LIMIT_OF_USER = 9026;		//访问的频率受限
		public static final int ADD_DEVICE_IP_ERROR = 1326;					//给账号添加父设备的时候，传入的IP错误
		public static final int AP_DEVICE_OFFLINE = 1321;		//关联AP设备时，传入的父设备不在线
		public static final int ADD_DEVICE_BIND_MROE_THAN_TEN_TWICE = 1325;	//限制给一个账号下添加子设备的总数上限
		public static final int ADD_DEVICE_BIND_MROE_THAN_TEN = 1324;		//限制给一个账号下添加子设备的总数上限
		public static final int ADD_DEVICE_SN_CODE_CONFLICT = 1314;
		public static final int DEVICE_LINKAGE_AP_LIMIT = 1317;
		public static final int AP_LINKAGE_DEVICE_LIMIT = 1316;
		public static final int DEVICE_RTSP_AUTH_FAILED = 9050;
		public static final int ADD_DEVICE_RC_CODE_ERROR = 1315;
		public static final int DEVICE_ADDBYOTHER = 1306;
    }

	/**
	 * Sends with the fixed TIME_OUT and no proxy parameter; the return type is inferred from the
	 * caller's assignment.
	 */
	public <T extends BaseResponse> T request(BaseRequest req) throws BusinessException
	{
		int timeout = TIME_OUT;
		return requestOnce(req,timeout);
	}
	
	/**
	 * Proxy variant: writes a timestamp to the trace logger under the ptzLog tag before sending,
	 * then follows the same check, send and filter path as the plain variant.
	 */
	public <T extends BaseResponse> T request(BaseRequest req, int timeOUt, ProxyServerParameter proxyServerParameter)
			throws BusinessException {

   		DHTraceLogger.INSTANCE.debug("ptzLog","request发送->"+System.currentTimeMillis());
		return requestOnce(req,timeOUt, proxyServerParameter);
	}
	
	/**
	 * 按指定超时时间发送一次请求
	 */
	public <T extends BaseResponse> T requestWithTimeOut(BaseRequest req ,int timeOut) throws BusinessException {
		
		// Same as request(BaseRequest) except that the caller chooses the timeout instead of
		// TIME_OUT.
		return requestOnce(req,timeOut);
	}
	
	private <T extends BaseResponse> T requestOnce(BaseRequest req, int timeOut) throws BusinessException{
		
		// Runs before the try block, so its error code 12 reaches the caller as thrown and is not
		// replaced by the generic code 1 from the catch below.
		checkNetWorkConnect();
		BaseResponse response = null ;
		try {
			// A null request sends nothing and leaves response null, which the filtration call
			// below turns into a BusinessException with code 1.
			if(req != null){
				LogHelper.d("TelberenResponse", "TelberenResponse REQUEST ="+req.getClass().getSimpleName());
            	LogHelper.d("TelberenResponse", "TelberenResponse REQUEST ContentType="+req.getContentType()+" req= "+req.getBody()+"-----Method="+req.getMethod()+"-----Uri="+req.getUri());
				// Any exception from the SDK call lands in one of the two catches; nothing past
				// the try runs when the send fails.
				response = LCOpenSDK_Api.request(req, timeOut);
			}
		} catch (IOException e) {
			/** 远端服务没有应答 */
			BusinessException e1 = new BusinessException(e);
			// Connection, timeout, host lookup, unknown service, TLS and socket failures are all
			// reported as code 11. Any other IOException is rethrown with whatever errorCode the
			// BusinessException(Throwable) constructor leaves.
			if (e instanceof ConnectTimeoutException ||e instanceof SocketTimeoutException ||e instanceof UnknownHostException || e instanceof UnknownServiceException || e instanceof SSLException
					|| e instanceof SocketException) {
				e1.errorCode = 11;
			}
			throw e1;
		} catch (Exception e) {
			// Every non-IO failure, runtime exceptions included, becomes code 1 with the original
			// exception wrapped as its cause.
			BusinessException e1 = new BusinessException(e);
			e1.errorCode = 1;
			throw e1;
		}
		
		// Logging only; the null guard keeps the log line from dereferencing a missing response,
		// and null is rejected in filtration.
		if(response != null){
			LogHelper.d("TelberenResponse", "TelberenResponse RESPONSE NAME="+response.getClass().getName()+"-----body="+response.getBody()+"-----code="+response.getCode()+"-----desc="+response.getDesc());
			
		}
		
		// Runs even when the send was skipped, so a null response always
		// becomes an exception and is never returned.
		filtration(response);
		
		// Unchecked cast: a caller that assigns the result to the wrong response subclass gets a
		// ClassCastException at its own call site, not here.
		return (T)response;
	}
	
	/**
	 * Mirrors the two-argument requestOnce step for step, including the exception-to-code mapping.
	 * The differences are the log tag and passing proxyServerParameter through to the SDK, so a
	 * change to either error mapping has to be made in both.
	 */
	private <T extends BaseResponse> T requestOnce(BaseRequest req, int timeOut, ProxyServerParameter proxyServerParameter) throws BusinessException{
		
		checkNetWorkConnect();
		BaseResponse response = null ;
		try {
			if(req != null){
				LogHelper.d("openApiClient", "openApiClient REQUEST ="+req.getClass().getSimpleName());
				LogHelper.d("openApiClient", "openApiClient REQUEST ContentType="+req.getContentType()+" body= "+req.getBody()+"-----Method="+req.getMethod()+"-----Uri="+req.getUri());
				response = LCOpenSDK_Api.request(req, timeOut, proxyServerParameter);
			}
		} catch (IOException e) {
			/** 远端服务没有应答 */
			BusinessException e1 = new BusinessException(e);
			if (e instanceof ConnectTimeoutException ||e instanceof SocketTimeoutException ||e instanceof UnknownHostException || e instanceof UnknownServiceException || e instanceof SSLException
					|| e instanceof SocketException) {
				// Same transport-failure grouping as the non-proxy path: these exception types
				// become code 11.
				e1.errorCode = 11;
			}
			throw e1;
		} catch (Exception e) {
			BusinessException e1 = new BusinessException(e);
			e1.errorCode = 1;
			throw e1;
		}
		
		if(response != null){
			LogHelper.d("openApiClient", "openApiClient RESPONSE NAME="+response.getClass().getName()+"-----body="+response.getBody()+"-----code="+response.getCode()+"-----desc="+response.getDesc());
			
		}
		
		// Also reached when req was null, in which case filtration throws code 1 with the text
		// "error response".
		filtration(response);
		
		return (T)response;
	}

	/**
	 * Private so that instance() is the only way to get an object.
	 */
	private CivilClientLorreNo() {

	}
	/**
	 * Uses the context stored in EnvironmentConfig.mContext; when that is null the check is
	 * skipped and the request proceeds without knowing the network state.
	 */
	private void checkNetWorkConnect() throws BusinessException {		
		Context mContext = EnvironmentConfig.mContext;
		// Throws code 12 only when a context exists and NetWorkHelper reports no connection; the
		// wrapped exception is empty and carries no message.
		if (mContext!=null && !NetWorkHelper.isConnected(mContext)) {
			Exception e = new Exception();
			BusinessException e1 = new BusinessException(e);
			e1.errorCode = 12;
			throw e1;
		}
	}
	
	/**
	 * Returns normally only for HTTP 200 with an API code of 0 or 1000; every other path ends in a
	 * throw. The server code is mapped to a client error code, and the response's desc becomes the
	 * exception message.
	 */
	private void filtration(BaseResponse response)throws BusinessException{
		// Null means no request was sent; code 1 with a fixed message keeps callers from receiving
		// null.
		if (response == null) {
			throw new BusinessException(1, "error response");
		}
		// Starting value of 1 is what an unlisted non-200 status ends with, because the HTTP
		// switch's default leaves ret unchanged.
		int ret = 1;
		// Only a 200 status looks at the API return code; any other status is judged by the HTTP
		// code alone, whatever the body holds.
		if (response.getCode() == CivilClientLorreNo.HttpCode.SC_OK) {
			String apiRetCode = response.getApiRetCode();
			int apiRetCodeInt = 0;
			try {
				// A null or non-numeric API code, for example "abc", throws NumberFormatException
				// here and is reported as 22030 rather than reaching the switch.
				apiRetCodeInt = Integer.parseInt(apiRetCode);
			} catch (NumberFormatException e) {
				throw new BusinessException(22030, response.getDesc());
			}
			// Maps server codes to client codes case by case, with no arithmetic rule between
			// them. For example, DEVICE_OFFLINE 1309 becomes 3009, and REQUEST_TIME_OUT 1002
			// becomes 11, the same code used for network timeouts in requestOnce.
			switch (apiRetCodeInt) {
			// Zero is accepted as success alongside SUCCESS, so both 0 and 1000 return without
			// throwing.
			case 0:
			case CivilClientLorreNo.RestErrorCode.SUCCESS:
				return;
			case CivilClientLorreNo.RestErrorCode.REQUEST_TIME_OUT:
				ret = 11;
				break;
			case CivilClientLorreNo.RestErrorCode.USER_LOGINNAME_EXIST:
				ret = 2001;
				break;
			case CivilClientLorreNo.RestErrorCode.USER_PHONE_EXIST:
				ret = 2002;
				break;
			case CivilClientLorreNo.RestErrorCode.VALID_CODE_ERROR:
				ret = 2003;
				break;
			case CivilClientLorreNo.RestErrorCode.VALID_CODE_SEND_FAILED:
				ret = 2004;
				break;
			case CivilClientLorreNo.RestErrorCode.SAVE_HEAD_PIC_FAILED:
				ret = 2005;
				break;
			case CivilClientLorreNo.RestErrorCode.THIRD_ACCOUNT_VALID_FAILED:
				ret = 2006;
				break;
			case CivilClientLorreNo.RestErrorCode.THIRD_ACCOUNT_BIND_OTHERS:
				ret = 2007;
				break;
			case CivilClientLorreNo.RestErrorCode.USER_FREEZE:
				ret = 2008;
				break;
			case CivilClientLorreNo.RestErrorCode.THIRD_ACCOUNT_NOT_BIND:
				ret = 2009;
				break;
			case CivilClientLorreNo.RestErrorCode.USER_PASSWORD_ERROR:
				ret = 2010;
				break;
			case CivilClientLorreNo.RestErrorCode.GET_VALIDCODE_TOO_MANY:
				ret = 2011;
				break;
			case CivilClientLorreNo.RestErrorCode.USER_NOT_EXIST:
				ret = 2018;
				break;
			case CivilClientLorreNo.RestErrorCode.USER_SINGLE_SIGN_ERROR:
				ret = 2027;
				break;
			case CivilClientLorreNo.RestErrorCode.SEND_VALIDATION_OVER_TEN_TIMES:
				ret = 2019;
				break;
			case CivilClientLorreNo.RestErrorCode.INVALID_ACCOUNT:
				ret = 2021;
				break;
			case CivilClientLorreNo.RestErrorCode.UNBINDE_THIRD_ACCOUNT_NOT_THE_SAME:
				ret = 2023;
				break;
			case CivilClientLorreNo.RestErrorCode.VALID_CODE_ILLEGAL_INPIT_TIMES_IS_LIMIT:
				ret = 2024;
				break;
			case CivilClientLorreNo.RestErrorCode.VALID_CODE_EXPIRED:
				ret = 2025;
				break;
			case CivilClientLorreNo.RestErrorCode.PAGE_SIZE_TOO_BIG:
				ret = 4001;
				break;
			case CivilClientLorreNo.RestErrorCode.DEVICE_NOT_EXIST:
				ret = 3001;
				break;
			case CivilClientLorreNo.RestErrorCode.DEVICE_REGCODE_ERROR:
				ret = 3002;
				break;
			case CivilClientLorreNo.RestErrorCode.DEVICE_ADDBYYOURSELF:
				ret = 3003;
				break;
			case CivilClientLorreNo.RestErrorCode.DEVICE_PROJECT_NOT_MATCH:
				ret = 3004;
				break;
			case CivilClientLorreNo.RestErrorCode.DEVICE_NOT_ADDED:
				ret = 3005;
				break;
			case CivilClientLorreNo.RestErrorCode.DEVICE_ADDBYOTHER:
				ret = 3006;
				break;
			case CivilClientLorreNo.RestErrorCode.BUILD_DEVICE_SHARE_INFO_ERROR:
				ret = 3007;
				break;
			case CivilClientLorreNo.RestErrorCode.UPDATE_CHANNEL_FAIL:
				ret = 3008;
				break;
			case CivilClientLorreNo.RestErrorCode.DEVICE_OFFLINE:// 设备不在线
				ret = 3009;
				break;
			case CivilClientLorreNo.RestErrorCode.SHARE_USER_NOT_EXIST:
				ret = 3012;
				break;
			case CivilClientLorreNo.RestErrorCode.DEVICE_NOT_SUPPORT:
				ret = 3014;
				break;
			case CivilClientLorreNo.RestErrorCode.DEVICE_GETPUBLICLIVE_INVALID:
				ret = 3015;
				break;
			case CivilClientLorreNo.RestErrorCode.DEVICE_SHARE_MORE_THAN_LIMIT:
				ret = 3017;
				break;
			case CivilClientLorreNo.RestErrorCode.ADD_DEVICE_SN_CODE_CONFLICT:
				ret = 3019;
				break;
			case CivilClientLorreNo.RestErrorCode.ADD_DEVICE_RC_CODE_ERROR:
				ret = 3018;
				break;
			case CivilClientLorreNo.RestErrorCode.AP_LINKAGE_DEVICE_LIMIT:
				ret = 3025;
				break;
			case CivilClientLorreNo.RestErrorCode.DEVICE_LINKAGE_AP_LIMIT:
				ret = 3026;
				break;
			case CivilClientLorreNo.RestErrorCode.DEVICE_PUBLIC_LIVE_EXPIRE_TIME_INVALID:
				ret = 3027;
				break;
			case CivilClientLorreNo.RestErrorCode.DEVICE_ALREADY_DELETED:
				ret = 3028;
				break;
			case CivilClientLorreNo.RestErrorCode.AP_DEVICE_OFFLINE:
				ret = 8003;
				break;
			case CivilClientLorreNo.RestErrorCode.ADD_DEVICE_BIND_MROE_THAN_TEN:
				ret = 3031;
				break;
			case CivilClientLorreNo.RestErrorCode.ADD_DEVICE_BIND_MROE_THAN_TEN_TWICE:
				ret = 3032;
				break;
			case CivilClientLorreNo.RestErrorCode.ADD_DEVICE_IP_ERROR:
				ret = 3030;
				break;
			// Two unrelated server codes share one client code: 1327 and 1601 both produce 3020,
			// so a caller cannot tell them apart from the code alone.
			case CivilClientLorreNo.RestErrorCode.DEVICE_PANORAMA_KEY_ERROR:
			case CivilClientLorreNo.RestErrorCode.CLOUD_STORAGE_CARD_NOT_EXIST:
				ret = 3020;
				break;
			case CivilClientLorreNo.RestErrorCode.CLOUD_STORAGE_CARD_CHARGE_ALREADY:
				ret = 3021;
				break;
			case CivilClientLorreNo.RestErrorCode.CLOUD_STORAGE_CARD_EXPIRED:
				ret = 3022;
				break;
			case CivilClientLorreNo.RestErrorCode.CLOUD_STORAGE_NO_DEFALT:
				ret = 3029;
				break;
			case CivilClientLorreNo.RestErrorCode.CLOUD_STORAGE_RECORD_NOT_FOUND:
				ret = 5001;
				break;
			case CivilClientLorreNo.RestErrorCode.SHARE_VIDEO_LIMIT:
				ret = 5003;
				break;
			case CivilClientLorreNo.RestErrorCode.LIVE_ACTIVITY_SOURCE_NOT_EXIST:
				ret = 10006;
				break;
			case CivilClientLorreNo.RestErrorCode.LIVE_ACTIVITY_NOT_EXIST:
				ret = 10002;
				break;
			case CivilClientLorreNo.RestErrorCode.THIRD_TOKEN_INVALID:
				ret = 13;
				break;
			case CivilClientLorreNo.RestErrorCode.START_PANOSCAN_TOO_MUCH:
				ret = 3013;
				break;
			case CivilClientLorreNo.RestErrorCode.SNAPKEY_TIMES_OVER_LIMIT:
				ret = 3035;
				break;
			case CivilClientLorreNo.RestErrorCode.IP_LOCKED:
				ret = 2026;
				break;
			case CivilClientLorreNo.RestErrorCode.REQUEST_FREQUENCY_LIMIT_OF_IP:
				ret = 2029;
				break;
			case CivilClientLorreNo.RestErrorCode.REQUEST_FREQUENCY_LIMIT_OF_USER:
				ret = 2030;
				break;
			case CivilClientLorreNo.RestErrorCode.DEVICE_RTSP_AUTH_FAILED:
				ret = 3036;
				break;
			case CivilClientLorreNo.RestErrorCode.FRIEND_NOT_FOUND:
				ret = 9001;
				break;
			case CivilClientLorreNo.RestErrorCode.MY_FRIEND_EXCEED_ALLOW:// 我的好友数量达到上限，不能添加
				ret = 9002;
				break;
			case CivilClientLorreNo.RestErrorCode.OTHER_FRIEND_EXCEED_ALLOW:// 对方好友数量达到上限，不能添加
				ret = 9003;
				break;
			case CivilClientLorreNo.RestErrorCode.SAVE_FRIEND_FAIL:
				ret = 9004;
				break;
			case CivilClientLorreNo.RestErrorCode.FRIEND_ALREADY_ADDED:
				ret = 9005;
				break;
			case CivilClientLorreNo.RestErrorCode.FRIEND_HAS_NO_BOX:
				ret = 9006;
				break;
			case CivilClientLorreNo.RestErrorCode.ADDFRIEND_REQUEST_HAD_HANDLE:
				ret = 9007;
				break;
			case CivilClientLorreNo.RestErrorCode.ADDFRIEND_REQUEST_NOT_EXIST:
				ret = 9008;
				break;
			case CivilClientLorreNo.RestErrorCode.ADDFRIEND_REQUEST_INVALIDATE_ADD:
				ret = 9009;
				break;
			case CivilClientLorreNo.RestErrorCode.ADDFRIEND_REQUEST_INVALIDATE_REFUSE:
				ret = 9010;
				break;
			// Any 200 response whose API code has no case, such as 1001 or 2000, is reported as
			// code 1.
			default:
				ret = 1;
			}
		} else {
			// Status mapping: 400 becomes 2, 401 becomes 3, 403 becomes 4, 404 becomes 5, 412
			// becomes 6, 500 becomes 7 and 503 becomes 8.
			switch (response.getCode()) {
			case CivilClientLorreNo.HttpCode.Bad_Request:
				ret = 2;
				break;
			case CivilClientLorreNo.HttpCode.Unauthorized:
				ret = 3;
				break;
			case CivilClientLorreNo.HttpCode.Forbidden:
				ret = 4;
				break;
			case CivilClientLorreNo.HttpCode.Not_Found:
				ret = 5;
				break;
			case CivilClientLorreNo.HttpCode.Precondition_Failed:
				ret = 6;
				break;
			case CivilClientLorreNo.HttpCode.Internal_Server_Error:
				ret = 7;
				break;
			case CivilClientLorreNo.HttpCode.Service_Unavailable:
				ret = 8;
				break;
			// Left empty so ret keeps its starting value of 1. A status such as 302 or 502
			// therefore produces code 1, and control falls through to the throw below.
			default:
			}
		}

		// 非成功的返回一律抛异常
		throw new BusinessException(ret, response.getDesc());
	}
	
}
