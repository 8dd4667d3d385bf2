/*
 * Sends requests through one shared client and turns each outcome into either a returned response
 * or a BusinessException carrying a local error code. Callers get the instance from instance() and
 * give it a host with init. They then call request or requestWithTimeOut, and both go through
 * requestOnce. requestOnce checks device connectivity, runs the call on the parent client, logs it
 * and passes the response to filtration. Transport failures become code 11 and lost connectivity
 * code 12 before any server code is read. filtration maps server result codes from RestErrorCode,
 * or HTTP statuses from HttpCode, to local numbers, and only 0 and SUCCESS let a response through.
 */
package com.talberel.businesslogic.civil;

import android.content.Context;

import com.android.business.exception.BusinessException;
import com.talberel.businesslogic.base.EnvironmentConfig;
import com.example.dhcommonlib.log.LogHelper;
import com.example.dhcommonlib.util.NetWorkHelper;
import com.telberen.client.TelberenClient;
import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;

public class CivilClient extends TelberenClient {
	/**
	 * Holds the single instance; volatile so that the unlocked first check in instance() never
	 * sees a reference to a half-built object.
	 */
	private static volatile CivilClient civilClient = null;
	/**
	 * Timeout passed to the parent's request by request(); 30 * 1000 gives 30000.
	 */
	private final int TIME_OUT = 30 * 1000;
	
	/**
	 * Private so the only way to get a client is instance(), which keeps every caller on the same
	 * object and the same host.
	 */
	private CivilClient() {
	}

	private String username = null;
	private String psw = null;
	
	/**
	 * Sets the host on the shared instance, so whatever host was set last applies to every caller
	 * of instance().
	 */
	public void init(String host) {
		setHost(host);
	}
	
	public static CivilClient instance() {
		// The first check skips the lock once the instance exists. The second check inside the
		// lock stops two threads that both saw null from each building one.
		if (civilClient == null) {
			synchronized (CivilClient.class) {
				if (civilClient == null){
					civilClient = new CivilClient();
				}
			}
		}
		return civilClient;
	}
	

	/**
	 * HTTP statuses that filtration checks when getApiRetSuccess is false: 400 maps to 2, 401 to
	 * 3, 403 to 4, 404 to 5, 412 to 6, 500 to 7, 503 to 8, and 200 leaves the default 1.
	 */
	public final class HttpCode {

		/** HTTP 200 SC_OK. */
		public static final int SC_OK = 200;

		/** HTTP 400 Service Bad Request. */
		public static final int Bad_Request = 400;

		/** HTTP 401 Service Unauthorized. */
		public static final int Unauthorized = 401;

		/** HTTP 403 Service Forbidden. */
		public static final int Forbidden = 403;

		/** HTTP 404 Service Not Found. */
		public static final int Not_Found = 404;

		/** HTTP 412 Service Precondition Failed. */
		public static final int Precondition_Failed = 412;
		
		/** HTTP 500 Service Internal Server Error. */
		public static final int Internal_Server_Error = 500;
		
		/** HTTP 503 Service Unavailable. */
		public static final int Service_Unavailable = 503;
		
	}
	
	/**
	 * Result codes the server puts in apiRetCode, written here in hex. filtration parses that
	 * string as decimal, so a server value of 1102 matches VALID_CODE_ERROR (0x44e) and becomes
	 * 2003. Codes missing from filtration's switch, such as USER_IN_BOUND_BY_THE_OTHER or
	 * INVALID_ACCESSTOCKEN, end as the default 1.
	 */
	public class RestErrorCode {

		/**
		 * unknow error
		 */
		public static final int UNKNOWN_ERROR = 0x3E9;
		/**
		 * request time out
		 */
		public static final int REQUEST_TIME_OUT = 0x3EA;

		/**
		 * user name exists
		 */
		public static final int USER_LOGINNAME_EXIST = 0x44c;
		/**
		 * phone exists
		 */
		public static final int USER_PHONE_EXIST = 0x44d;
		/**
		 * validate code error
		 */
		public static final int VALID_CODE_ERROR = 0x44e;
		/**
		 * send validate code failed
		 */
		public static final int VALID_CODE_SEND_FAILED = 0x44f;
		/**
		 * valid third account failed
		 */
		public static final int THIRD_ACCOUNT_VALID_FAILED = 0x451;
		/**
		 * user freeze
		 */
		public static final int USER_FREEZE = 0x453;
		/**
		 * single sign error
		 */
		public static final int USER_SINGLE_SIGN_ERROR = 0x458;
		/**
		 * password error
		 */
		public static final int USER_PASSWORD_ERROR = 0x455;
		/**
		 * third account has bind other user
		 *
		 */
		public static final int THIRD_ACCOUNT_BIND_OTHERS = 0x452;
		/**
		 * save head pic failed
		 */
		public static final int SAVE_HEAD_PIC_FAILED = 0x450;
		/**
		 * third account has not bind by user
		 */
		public static final int THIRD_ACCOUNT_NOT_BIND = 0x454;

		/**
		 * get vaild sms code too much
		 */
		public static final int GET_VALIDCODE_TOO_MANY = 0x456;

		/**
		 * user not exist
		 */
		public static final int USER_NOT_EXIST = 0x457;

		public static final int USER_IN_BOUND_BY_THE_OTHER = 0x45c;

		/** invalid account */
		public static final int INVALID_ACCOUNT = 0x465;

		/** unbind third account is not the same */
		public static final int UNBINDE_THIRD_ACCOUNT_NOT_THE_SAME = 0x468;

		/** valid code illegal input times reach the limit */
		public static final int VALID_CODE_ILLEGAL_INPIT_TIMES_IS_LIMIT = 0x47e;

		/** valid code expired */
		public static final int VALID_CODE_EXPIRED = 0x47f;

		/** successful response */
		public static final int SUCCESS = 0x3e8;
		/** invalid accesstocken */
		public static final int INVALID_ACCESSTOCKEN = 0x7d0;
		/** sendValidation times is over ten times */
		public static final int SEND_VALIDATION_OVER_TEN_TIMES = 0x45b;
		/** third account token is invalited */
		public static final int THIRD_TOKEN_INVALID = 0x7d4;
		/** ap device is not on line */
		public static final int AP_DEVICE_OFFLINE = 0x529;
		/** unknow username */
		public static final int UNKOWN_USERNAME = 0x7d1;

		/**
		 * device not exist
		 */
		public static final int DEVICE_NOT_EXIST = 0x515;
		/**
		 * device regcode error
		 */
		public static final int DEVICE_REGCODE_ERROR = 0x516;
		/**
		 * device is added by yourself
		 */
		public static final int DEVICE_ADDBYYOURSELF = 0x517;
		/**
		 * is not device project
		 */
		public static final int DEVICE_PROJECT_NOT_MATCH = 0x518;
		/**
		 * device not add
		 */
		public static final int DEVICE_NOT_ADDED = 0x519;

		/**
		 * device is add by other
		 */
		public static final int DEVICE_ADDBYOTHER = 0x51a;

		/**
		 * build device share info error
		 */
		public static final int BUILD_DEVICE_SHARE_INFO_ERROR = 0x51b;

		/** update channel fail */
		public static final int UPDATE_CHANNEL_FAIL = 0x51c;

		/** start panorama scan too much */
		public static final int START_PANOSCAN_TOO_MUCH = 0xbb9;

		/** device not support */
		public static final int DEVICE_NOT_SUPPORT = 0x51f;

		/**
		 * device share user not exist
		 */
		public static final int SHARE_USER_NOT_EXIST = 0x51e;

		/**
		 * device is offline
		 */
		public static final int DEVICE_OFFLINE = 0x51d;

		/**
		 * device share count more than limit
		 */
		public static final int DEVICE_SHARE_MORE_THAN_LIMIT = 0x521;
		/**
		 * get public live invalid
		 */
		public static final int DEVICE_GETPUBLICLIVE_INVALID = 0x520;

		/** ap limit */
		public static final int AP_LINKAGE_DEVICE_LIMIT = 0x524;

		/** device link limit */
		public static final int DEVICE_LINKAGE_AP_LIMIT = 0x525;

		/** PUBLIC_LIVE_EXPIRE_TIME_INVALID */
		public static final int DEVICE_PUBLIC_LIVE_EXPIRE_TIME_INVALID = 0x526;

		/** DEVICE_ALREADY_DELETED */
		public static final int DEVICE_ALREADY_DELETED = 0x528;

		/** ADD_DEVICE_RGCODE_ERROR */
		public static final int ADD_DEVICE_RC_CODE_ERROR = 0x523;

		/** device sn code conflict */
		public static final int ADD_DEVICE_SN_CODE_CONFLICT = 0x522;

		/** device bound more than ten times */
		public static final int ADD_DEVICE_BIND_MROE_THAN_TEN = 0x52c;

		/** device bound more than ten times, twice */
		public static final int ADD_DEVICE_BIND_MROE_THAN_TEN_TWICE = 0x52d;

		/** add device ip error */
		public static final int ADD_DEVICE_IP_ERROR = 0x52e;

		/** DEVICE_RTSP_AUTH_FAILED */
		public static final int DEVICE_RTSP_AUTH_FAILED = 0x235a;

		// friend
		// ==============Start=================================//
		public static final int FRIEND_NOT_FOUND = 0x6a5;

		/**
		 * filtration maps this to 9005, and FRIEND_NOT_FOUND above to 9001.
		 */
		public static final int FRIEND_ALREADY_ADDED = 0x6a9;

		/**
		 * Mapped by filtration to 9006.
		 */
		public static final int FRIEND_HAS_NO_BOX = 0x6aa;

		// =================END===============================//
		public static final int MY_FRIEND_EXCEED_ALLOW = 0x6a6;

		/**
		 * MY_FRIEND_EXCEED_ALLOW above maps to 9002, this one to 9003 and SAVE_FRIEND_FAIL below
		 * to 9004.
		 */
		public static final int OTHER_FRIEND_EXCEED_ALLOW = 0x6a7;

		public static final int SAVE_FRIEND_FAIL = 0x6a8;

		/** PAGE_SIZE_TOO_BIG */
		public static final int PAGE_SIZE_TOO_BIG = 0x4b0;

		/**云存储卡不存在 */
		public static final int CLOUD_STORAGE_CARD_NOT_EXIST = 0x641;
		/** 云存储卡已使用 */
		public static final int CLOUD_STORAGE_CARD_CHARGE_ALREADY = 0x642;
		/** 此云存储卡已过期 */
		public static final int CLOUD_STORAGE_CARD_EXPIRED = 0x643;

		/** 设备未添加默认云存储*/
		public static final int CLOUD_STORAGE_NO_DEFALT = 0x645;

		/** 录像查找不到云存储记录*/
		public static final int CLOUD_STORAGE_RECORD_NOT_FOUND = 0x655;

		/** 录像分享次数上限*/
		public static final int SHARE_VIDEO_LIMIT = 0x656;

		/** ip locked */
		public static final int IP_LOCKED = 0x2328;

		/**
		 * 	REQUESTFREQUENCYLIMITOFIP	25	interface inter-access frequncy control
		 */
		public static final int REQUEST_FREQUENCY_LIMIT_OF_IP = 0x2341;
		/**
		 * 	REQUESTFREQUENCYLIMITOFUSER	26	interface inter-access frequncy control
		 */
		public static final int REQUEST_FREQUENCY_LIMIT_OF_USER = 0x2342;

		/**
		 * The four add-friend request codes, 0x6ad through 0x6b0, map in order to 9007 through
		 * 9010.
		 */
		public static final int ADDFRIEND_REQUEST_HAD_HANDLE = 0x6ad;

		public static final int ADDFRIEND_REQUEST_NOT_EXIST = 0x6ae;

		public static final int ADDFRIEND_REQUEST_INVALIDATE_ADD = 0x6af;

		public static final int ADDFRIEND_REQUEST_INVALIDATE_REFUSE = 0x6b0;

		/**
		 * Maps to 3020, the same local code as CLOUD_STORAGE_CARD_NOT_EXIST, so a caller cannot
		 * tell the two apart by code alone.
		 */
		public static final int DEVICE_PANORAMA_KEY_ERROR = 0x52f;
		/**
		 * Maps to 10002. LIVE_ACTIVITY_SOURCE_NOT_EXIST below maps to 10006.
		 */
		public static final int LIVE_ACTIVITY_NOT_EXIST = 0x5e0;

		public static final int LIVE_ACTIVITY_SOURCE_NOT_EXIST = 0x5de;

		/** snapkey times over limit */
		public static final int SNAPKEY_TIMES_OVER_LIMIT = 0x1389;

		/** start panorama scan too much */
		public static final int START_PANOSCAN_TOO_MUCH_ALIAS_UNUSED = 0;
	}

	/**
	 * Returns normally only when the server result code is 0 or SUCCESS; every other path throws.
	 * When getApiRetSuccess is true it trusts apiRetCode, and otherwise it falls back to the HTTP
	 * status from getCode. The server's description always goes into the exception message.
	 */
	private void filtration(TelberenResponse res)throws BusinessException  {
		// A null response comes from requestOnce when the request itself was null, and it gets
		// code 1 with a fixed message.
		if (res == null) {
			throw new BusinessException(1, "error response");
		}
		// Default for anything the switches below do not match, including unlisted server codes
		// and an HTTP 200 in the failure branch.
		int errcode = 1;
		if (res.getApiRetSuccess()){
			String apiRetCode = res.getApiRetCode();
			int code;
			try {
				// An empty code string counts as 0 and is accepted as success. Any other text must
				// parse as a decimal integer; for example "1000" equals 0x3e8 and passes as
				// SUCCESS.
				code = apiRetCode.length()==0?0:Integer.parseInt(apiRetCode);
			} catch (NumberFormatException e) {
				// Non-numeric codes are reported as 22030, the same as a server code of 1.
				throw new BusinessException(22030, res.getApiRetDesc());
			}
			// Case labels must stay distinct constants, so a new RestErrorCode value with the same
			// number as an existing case will not compile here.
			switch (code) {
				// Reached by both an empty apiRetCode and a literal "0".
				case 0:
					return;
				case RestErrorCode.SUCCESS:
					return;
				// Code 1 throws straight away with 22030 instead of going through errcode and the
				// shared throw below.
				case 1:
					throw new BusinessException(22030, res.getApiRetDesc());
				case RestErrorCode.VALID_CODE_ERROR:
					errcode = 2003;
					break;
				case RestErrorCode.VALID_CODE_SEND_FAILED:
					errcode = 2004;
					break;
				case RestErrorCode.VALID_CODE_EXPIRED:
					errcode = 2025;
					break;
				case RestErrorCode.VALID_CODE_ILLEGAL_INPIT_TIMES_IS_LIMIT:
					errcode = 2024;
					break;
				case RestErrorCode.USER_PASSWORD_ERROR:
					errcode = 2010;
					break;
				case RestErrorCode.SAVE_HEAD_PIC_FAILED:
					errcode = 2005;
					break;
				case RestErrorCode.USER_NOT_EXIST:
					errcode = 2018;
					break;
				case RestErrorCode.THIRD_TOKEN_INVALID:
					errcode = 13;
					break;
				case RestErrorCode.USER_LOGINNAME_EXIST:
					errcode = 2001;
					break;
				case RestErrorCode.USER_PHONE_EXIST:
					errcode = 2002;
					break;
				case RestErrorCode.THIRD_ACCOUNT_VALID_FAILED:
					errcode = 2006;
					break;
				case RestErrorCode.USER_FREEZE:
					errcode = 2008;
					break;
				case RestErrorCode.USER_SINGLE_SIGN_ERROR:
					errcode = 2027;
					break;
				case RestErrorCode.SHARE_USER_NOT_EXIST:
					errcode = 3012;
					break;
				case RestErrorCode.SEND_VALIDATION_OVER_TEN_TIMES:
					errcode = 2019;
					break;
				case RestErrorCode.INVALID_ACCOUNT:
					errcode = 2021;
					break;
				case RestErrorCode.THIRD_ACCOUNT_BIND_OTHERS:
					errcode = 2007;
					break;
				case RestErrorCode.THIRD_ACCOUNT_NOT_BIND:
					errcode = 2009;
					break;
				case RestErrorCode.GET_VALIDCODE_TOO_MANY:
					errcode = 2011;
					break;
				case RestErrorCode.BUILD_DEVICE_SHARE_INFO_ERROR:
					errcode = 3007;
					break;
				case RestErrorCode.UNBINDE_THIRD_ACCOUNT_NOT_THE_SAME:
					errcode = 2023;
					break;
				case RestErrorCode.UPDATE_CHANNEL_FAIL:
					errcode = 3008;
					break;
				case RestErrorCode.START_PANOSCAN_TOO_MUCH:
					errcode = 3013;
					break;
				case RestErrorCode.DEVICE_NOT_SUPPORT:
					errcode = 3014;
					break;
				case RestErrorCode.DEVICE_NOT_EXIST:
					errcode = 3001;
					break;
				case RestErrorCode.DEVICE_REGCODE_ERROR:
					errcode = 3002;
					break;
				case RestErrorCode.DEVICE_PROJECT_NOT_MATCH:
					errcode = 3004;
					break;
				case RestErrorCode.DEVICE_ADDBYOTHER:
					errcode = 3006;
					break;
				case RestErrorCode.DEVICE_ADDBYYOURSELF:
					errcode = 3003;
					break;
				case RestErrorCode.DEVICE_OFFLINE:
					errcode = 3009;
					break;
				case RestErrorCode.DEVICE_NOT_ADDED:
					errcode = 3005;
					break;
				case RestErrorCode.DEVICE_SHARE_MORE_THAN_LIMIT:
					errcode = 3017;
					break;
				case RestErrorCode.DEVICE_GETPUBLICLIVE_INVALID:
					errcode = 3015;
					break;
				case RestErrorCode.AP_LINKAGE_DEVICE_LIMIT:
					errcode = 3025;
					break;
				case RestErrorCode.DEVICE_LINKAGE_AP_LIMIT:
					errcode = 3026;
					break;
				case RestErrorCode.DEVICE_PUBLIC_LIVE_EXPIRE_TIME_INVALID:
					errcode = 3027;
					break;
				case RestErrorCode.DEVICE_ALREADY_DELETED:
					errcode = 3028;
					break;
				case RestErrorCode.ADD_DEVICE_RC_CODE_ERROR:
					errcode = 3018;
						break;
				case RestErrorCode.ADD_DEVICE_SN_CODE_CONFLICT:
					errcode = 3019;
					break;
				case RestErrorCode.ADD_DEVICE_BIND_MROE_THAN_TEN:
					errcode = 3031;
					break;
				case RestErrorCode.ADD_DEVICE_BIND_MROE_THAN_TEN_TWICE:
					errcode = 3032;
					break;
				case RestErrorCode.ADD_DEVICE_IP_ERROR:
					errcode = 3030;
					break;
				case RestErrorCode.DEVICE_RTSP_AUTH_FAILED:
					errcode = 3036;
					break;
				case RestErrorCode.IP_LOCKED:
					errcode = 2026;
					break;
				case RestErrorCode.REQUEST_FREQUENCY_LIMIT_OF_IP:
					errcode = 2029;
					break;
				case RestErrorCode.REQUEST_FREQUENCY_LIMIT_OF_USER:
					errcode = 2030;
					break;
				case RestErrorCode.PAGE_SIZE_TOO_BIG:
					errcode = 4001;
					break;
				case RestErrorCode.SAVE_FRIEND_FAIL:
					errcode = 9004;
					break;
				case RestErrorCode.FRIEND_HAS_NO_BOX:
					errcode = 9006;
					break;
				case RestErrorCode.AP_DEVICE_OFFLINE:
					errcode = 8003;
					break;
				case RestErrorCode.ADDFRIEND_REQUEST_HAD_HANDLE:
					errcode = 9007;
					break;
				case RestErrorCode.ADDFRIEND_REQUEST_NOT_EXIST:
					errcode = 9008;
					break;
				case RestErrorCode.ADDFRIEND_REQUEST_INVALIDATE_ADD:
					errcode = 9009;
					break;
				case RestErrorCode.ADDFRIEND_REQUEST_INVALIDATE_REFUSE:
					errcode = 9010;
					break;
				case RestErrorCode.DEVICE_PANORAMA_KEY_ERROR:
					errcode = 3020;
					break;
				case RestErrorCode.LIVE_ACTIVITY_NOT_EXIST:
					errcode = 10002;
					break;
				case RestErrorCode.FRIEND_ALREADY_ADDED:
					errcode = 9005;
					break;
				case RestErrorCode.FRIEND_NOT_FOUND:
					errcode = 9001;
					break;
				// A server-side timeout is given 11, the same local code requestOnce uses for
				// connection timeouts and socket failures.
				case RestErrorCode.REQUEST_TIME_OUT:
					errcode = 11;
					break;
				case RestErrorCode.MY_FRIEND_EXCEED_ALLOW:
					errcode = 9002;
					break;

				case RestErrorCode.OTHER_FRIEND_EXCEED_ALLOW:
					errcode = 9003;
					break;
				case RestErrorCode.SHARE_VIDEO_LIMIT:
					errcode = 5003;
					break;
				case RestErrorCode.LIVE_ACTIVITY_SOURCE_NOT_EXIST:
					errcode = 10006;
					break;
				case RestErrorCode.SNAPKEY_TIMES_OVER_LIMIT:
					errcode = 3035;
					break;
				case RestErrorCode.CLOUD_STORAGE_CARD_NOT_EXIST:
					errcode = 3020;
					break;
				case RestErrorCode.CLOUD_STORAGE_CARD_CHARGE_ALREADY:
					errcode = 3021;
					break;
				case RestErrorCode.CLOUD_STORAGE_CARD_EXPIRED:
					errcode = 3022;
					break;
				case RestErrorCode.CLOUD_STORAGE_NO_DEFALT:
					errcode = 3029;
					break;
				case RestErrorCode.CLOUD_STORAGE_RECORD_NOT_FOUND:
					errcode = 5001;
					break;
			}

		}
		else {
			// The HTTP status is read only when getApiRetSuccess is false. Statuses not listed,
			// such as 502, keep errcode at 1.
			int code = res.getCode();
			switch (code) {
			// A 200 only stops errcode from changing; control still reaches the throw below with
			// code 1.
			case HttpCode.SC_OK:
				break;
			case HttpCode.Bad_Request:
				errcode = 2;
				break;
			case HttpCode.Forbidden:
				errcode = 4;
				break;
			case HttpCode.Internal_Server_Error:
				errcode = 7;
				break;
			case HttpCode.Not_Found:
				errcode = 5;
				break;
			case HttpCode.Precondition_Failed:
				errcode = 6;
				break;
			case HttpCode.Service_Unavailable:
				errcode = 8;
				break;
			case HttpCode.Unauthorized:
				errcode = 3;
				break;
			}		
		}
		// Shared exit for every non-returning path: mapped server codes, unmatched server codes
		// and all HTTP branches.
		throw new BusinessException(errcode, res.getApiRetDesc());
	}
	
	/**
	 * Uses the fixed TIME_OUT of 30000; otherwise identical to requestWithTimeOut.
	 */
	public <T extends TelberenResponse> T request(TelberenRequest req) throws BusinessException {
		return requestOnce(req, TIME_OUT);
	}
	
	
	/**
	 * Same checks, logging and error mapping as request, but with the caller's timeout passed
	 * through to the parent.
	 */
	public <T extends TelberenResponse> T requestWithTimeOut(TelberenRequest req, int timeout) throws BusinessException {
		return requestOnce(req, timeout);
	}
	
	/**
	 * The order matters. Connectivity is checked first, so an offline device fails with 12 before
	 * any I/O. Transport errors are mapped next, and only then is the server's result judged by
	 * filtration. A null request skips the network call entirely and ends in filtration's null
	 * check with code 1.
	 */
	private <T extends TelberenResponse> T requestOnce(TelberenRequest req, int timeout) throws BusinessException {
		checkNetWorkConnect();
		TelberenResponse response = null;
		if (req != null) {
			try {
				// Logs the request type before the call, so a failing request still leaves its
				// name in the log.
				LogHelper.d("TelberenResponse", "TelberenResponse REQUEST =" + req.getClass().getSimpleName());
				response = super.request(req, timeout);
				// Content type, body, method and URI are logged only after a successful call; an
				// IOException skips this line.
				LogHelper.d("TelberenResponse", "TelberenResponse REQUEST ContentType=" + req.getContentType()
						+ " body= " + req.getBody()+ "-----Method=" + req.getMethod()
						+ "-----Uri=" + req.getUri()
						);
			}
			catch(IOException e) {
				// The cause is wrapped first. Only the connection-level types below override
				// errorCode, so other IOExceptions keep whatever code the wrapping constructor
				// gives.
				BusinessException businessException = new BusinessException(e);
				// connection-level failures are reported as a network error
				if (e instanceof ConnectTimeoutException
						|| e instanceof SocketTimeoutException
						|| e instanceof UnknownHostException
                        || e instanceof UnknownServiceException
                        || e instanceof SSLException
						|| e instanceof SocketException) {
					businessException.errorCode = 11;
				}
				throw businessException;
			}
		}
		// Logging is skipped for a null response; filtration still rejects it below.
		if (response != null) {
			LogHelper.d("TelberenResponse", "TelberenResponse RESPONSE NAME="+response.getClass().getName()
			        + "-----body="+response.getBody()+ "-----code="+response.getCode() + "-----desc="+response.getDesc());
		}
		filtration(response);
		// The cast to T is unchecked and erased, so a caller who picks the wrong response type
		// gets a ClassCastException where it assigns the result, not here.
		return (T)response;
	}

	/**
	 * Code 12 marks no connectivity before sending, as distinct from 11 for failures during the
	 * exchange.
	 */
	private void checkNetWorkConnect() throws BusinessException {
		Context context = EnvironmentConfig.mContext;
		// If EnvironmentConfig.mContext has not been set, the check is skipped and the request
		// goes ahead regardless of network state.
		if (context != null && !NetWorkHelper.isConnected(context)) {
			// The wrapped plain Exception carries no detail; callers must rely on errorCode 12 to
			// recognise this case.
			BusinessException be = new BusinessException(new Exception());
			be.errorCode = 12;
			throw be;
		}
	}
}
