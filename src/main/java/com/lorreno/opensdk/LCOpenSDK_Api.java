/*
 * Static entry points to the REST layer: a heartbeat check, play-code decryption, HMAC signing and
 * long-connection setup. Each of these creates a BusinessManager for the one call and destroys it
 * afterwards. There are also thin pass-throughs to the request implementation and to client
 * environment settings. decryptPlayCode keeps the last token and its fetched key in static fields,
 * so repeated calls with the same token skip the network fetch. initLongConnection splits its JSON
 * input into stream and PTZ address arrays and hands each to its own background thread.
 */
package com.lorreno.opensdk;

import com.lorreno.common.business.BusinessManager;
import com.lorreno.common.log.Logger;
import com.lorreno.opensdk.api.LCOpenSDK_Api_Impl;
import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.client.ClientEnvironment;
import com.lorreno.opensdk.api.client.HttpProxyRequest;
import com.lorreno.opensdk.api.client.ProxyServerParameter;
import com.lorreno.opensdk.api.bean.GetPlayTokenKey;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LCOpenSDK_Api
{
	/**
	 * Key for mToken. While it is empty, decryptPlayCode fetches a key whatever token it is given.
	 */
	private static String mPlayTokenKey = "";
	private static String mToken = "";

	private static Map<String, ProxyServerParameter> hostParamsMap = new TreeMap<String, ProxyServerParameter>();

	/**
	 * Creates a throwaway BusinessManager, initialises the REST API with the shared config, runs
	 * the check and tears down. It returns -1 when init fails, otherwise the check's own result.
	 */
	public static int checkHeartBeat()
	{
		BusinessManager businessManager = new BusinessManager();
		businessManager.createBusiness("");

		boolean isInit = businessManager.initRestApi(LCOpenSDK_RestApiParameter
				.getConfig());
		if (!isInit)
		{
			businessManager.destroyObject();
			return -1;
		}

		int ret = businessManager.checkHeartBeat();

		// Full teardown runs only after a successful init; the early return above only destroys the object.
		businessManager.uninitRestApi();
		businessManager.destroyObject();

		return ret;
	}

	/**
	 * The key is fetched only when none is cached or the token differs from the cached one.
	 * pwdWithFlag is then decrypted, with random passed as the IV, and returned as UTF-8 text. A
	 * null response or any exception during the fetch yields an empty string.
	 */
	public static String decryptPlayCode(String token, String random, String pwdWithFlag, int timeout)
	{
		if (mPlayTokenKey.isEmpty() || !mToken.equals(token))
		{
			// The token is recorded only after its key is fetched, so a failed fetch is retried
			// on the next call with this token.
			GetPlayTokenKey getPlayTokenKey = new GetPlayTokenKey();
			getPlayTokenKey.data.token = token;

			try
			{
				// If the returned object is not a GetPlayTokenKey.Response, the cast throws
				// ClassCastException, which the catch below turns into an empty string.
				GetPlayTokenKey.Response response = (GetPlayTokenKey.Response) LCOpenSDK_Api.request(getPlayTokenKey, timeout);
				if (null == response)
				{
					// A null response returns an empty string, and the token stays unrecorded so a
					// later call fetches again.
					return "";
				}

				// The cache changes only here, so a failed fetch leaves the previous token and key
				// in place.
				mPlayTokenKey = response.data.playTokenKey;
				mToken = token;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return "";
			}
		}

		// pwd is sized to the character count of pwdWithFlag. pwdlen is a one-element
		// out-parameter that the decrypter fills with the plaintext length.
		byte[] pwd = new byte[pwdWithFlag.length()];
		int pwdlen[] =
		{ 0 };

		// Only the length written to pwdlen[0] shapes the result; if it stays 0, the returned
		// string is empty.
		LCOpenSDK_Crypter.decryptPlayCode(random, pwdWithFlag, mPlayTokenKey, pwd, pwdlen);
		String strPwd = "";
		try
		{
			// The Java platform always supports UTF-8, so this catch is not expected to run; if it
			// did, strPwd would stay empty.
			strPwd = new String(pwd, 0, pwdlen[0], "utf-8");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}

		return strPwd;
	}

	/**
	 * Returns the signing call's result; the hash itself comes back through hash and hashLen.
	 */
	public static int hmacSha256Base64Encrypt(byte[] key, byte[] input, byte[] hash, int[] hashLen)
	{

		// Only create and destroy are needed here; unlike checkHeartBeat, this path does no REST
		// init.
		BusinessManager m_businessManager = new BusinessManager();

		m_businessManager.createBusiness("");

		int ret = m_businessManager.hmacSha256Base64Encrypt(key, input, hash, hashLen);

		m_businessManager.destroyObject();

		return ret;
	}

	/**
	 * Returns true in every case. The real setup runs on two background threads, and its outcome
	 * is only logged. All parsing happens before either thread starts, so malformed JSON is logged
	 * and no thread is started.
	 */
	public static boolean initLongConnection(String jsonString)
	{
		Logger.d("initLongConnection", "start");

		try
		{
			JSONObject json = new JSONObject(jsonString);
			// 解析龙猫和IPC的地址信息

			String strStreamInfo = null;
			// A missing key leaves the string null, and the matching thread then returns without
			// doing any work.
			if (json.has("streamAddrInfo"))
			{
				JSONArray streamInfo = json.getJSONArray("streamAddrInfo");
				strStreamInfo = streamInfo.toString();
			}

			String strPtzInfo = null;
			if (json.has("ptzAddrInfo"))
			{
				JSONArray ptzInfo = json.getJSONArray("ptzAddrInfo");
				strPtzInfo = ptzInfo.toString();
			}

			// Copied to final locals so the anonymous Runnables can capture them.
			final String strStreamInfo1 = strStreamInfo;
			// Runs the same lifecycle as checkHeartBeat on this thread: init, long-connection
			// setup with the stream addresses, then uninit and destroy.
			Thread thStream = new Thread(new Runnable()
			{

				@Override
				public void run()
				{
					Logger.d("initLongConnection run", "init");
					if (strStreamInfo1 == null || strStreamInfo1.isEmpty())
					{
						Logger.d("initLongConnection run",
								"business init param is null,so return.");
						return;
					}
					BusinessManager m_businessManager = new BusinessManager();

					m_businessManager.createBusiness("");

					boolean isInit = m_businessManager.initRestApi(LCOpenSDK_RestApiParameter
							.getConfig());
					if (!isInit)
					{
						Logger.d("initLongConnection run",
								"init failed");
						m_businessManager.destroyObject();
						return;
					}

					m_businessManager.initLongConnection(strStreamInfo1);
					Logger.d("initLongConnection run",
							"init complete");

					m_businessManager.uninitRestApi();
					m_businessManager.destroyObject();

					Logger.d("initLongConnection run",
							"init destroy ok");
				}

			});

			thStream.start();

			// opensdk 初始化
			final String strPtzInfo1 = strPtzInfo;
			// The PTZ addresses go to HttpProxyRequest rather than a BusinessManager. Neither
			// thread is joined, and they are not ordered with respect to each other.
			Thread thPtz = new Thread(new Runnable()
			{

				@Override
				public void run()
				{
					if (strPtzInfo1 == null || strPtzInfo1.isEmpty())
					{
						Logger.d("initLongConnection run",
								"LCOpenApiClient init param is null,so return.");
						return;
					}
					initLongConnectionWithParam(strPtzInfo1);
					Logger.d("initLongConnection run",
							"LCOpenApiClient initLongConnection complete.");
				}

			});

			thPtz.start();

		}
		catch (JSONException e)
		{
			Logger.d("initLongConnection", "initLongConnection exception" + e.getMessage());
		}

		Logger.d("initLongConnection", "end");

		return true;
	}

	private static void initLongConnectionWithParam(String jsonString)
	{
		Logger.d("initLongConnection", "initLongConnectionWithJsonString start:["
				+ jsonString + "]\r\n");
		HttpProxyRequest hpr = new HttpProxyRequest();
		hpr.initLongConnectionWithJsonString(jsonString);

		Logger.d("initLongConnection", "initLongConnectionWithJsonString finish.\r\n");
	}

	/**
	 * The caller's target type must match what the implementation returns; otherwise a
	 * ClassCastException surfaces at the call site.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends BaseResponse> T request(BaseRequest request, int timeout) throws Exception
	{
		return (T) LCOpenSDK_Api_Impl.request(request, timeout);
	}

	public static BaseResponse request(BaseRequest request, int timeout, ProxyServerParameter pxp) throws Exception
	{
		return LCOpenSDK_Api_Impl.request(request, timeout, pxp);
	}

	/**
	 * This method and the setters below forward directly to ClientEnvironment or
	 * LCOpenSDK_Api_Impl without checking their arguments.
	 */
	public static void setCaInfo(int caType, String caInfo)
	{
		ClientEnvironment.setCaInfo(caType, caInfo);
	}

	public static void setClientSafeCode(String safeCode)
	{
		ClientEnvironment.setClientSafeCode(safeCode);
	}

	public static void setHost(String protocol, int endPort)
	{
		LCOpenSDK_Api_Impl.setHost(protocol, endPort);
	}

	public static void setHostEx(String protocol, String masterHost, int endPort)
	{
		LCOpenSDK_Api_Impl.setHostEx(protocol, masterHost, endPort);
	}

	public static void setLogFile(String fileName)
	{
		ClientEnvironment.setLogFilePath(fileName);
	}

	public static void setLogLevel(int logLevel)
	{
		ClientEnvironment.setLogLevel(logLevel);
	}

	public static void setSystem(String type, String versionName)
	{
		ClientEnvironment.setSystem(type, versionName);
	}

}
