/*
 * Sends a built request over Apache HttpClient and returns the request's own response object
 * filled with the status, reason and body. request wraps requestOnce and parses the body only on
 * HTTP 200. requestOnce builds the request, picks POST or GET, adds headers and an optional
 * timeout, and runs the call on a new client. It shuts that client down afterwards.
 */
package com.telberen.client;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class TelberenClient {

	private BaseLogger logger = TelberenClientEnvironment.getLogger();

	/**
	 * Joined with the request URI by a slash, so it should not end with one.
	 */
	private String host;
	
	private String accessToken = "";

	private String userId = "";
	
	public void setHost(String host) {
		this.host = host;
	}

	public void setAuth(String accessToken) {
		this.accessToken = accessToken;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	@SuppressWarnings("unchecked")
	public <T extends TelberenResponse> T request(TelberenRequest request, int timeout) throws IOException {
		// Null means the build failed or the response could not be read; a null result is returned
		// as is without being parsed.
		TelberenResponse response = requestOnce(request, timeout);
		if (response != null) {
			logger.i("Response: " + response.getCode() + " " + response.getDesc());
			if (response.getCode() == HttpStatus.SC_OK) {
				response.parse();
			}
		}
		// The unchecked cast trusts the caller: T must match the type returned by createResponse,
		// or the assignment at the call site fails.
		return (T) response;
	}

	private TelberenResponse requestOnce(TelberenRequest request, int timeout) throws IOException {

		// 构建请求
		if (!request.build()) {
			logger.e("request build fail.");
			return null;
		}

		logger.i("Request : " + request.getUri());

		// 创建http请求
		HttpRequestBase httpRequest = null;

		// 生成URL
		String fullURL = host + "/" + request.getUri();

		// 生成method
		TelberenRequest.Method method = request.getMethod();
		switch (method) {
		case POST:

			HttpPost httpPost = new HttpPost(fullURL);
			httpRequest = httpPost;

			try {

				// 设置http参数
				httpPost.setEntity(new StringEntity(request.getBody(), "utf-8"));
				httpPost.setHeader("Content-Type", request.getContentType());
				// 上报客户端来源，1为android
				httpPost.setHeader("clientType", "1");
				// 加入app topken
				String apptoken = TelberenClientEnvironment.getAppToken();

				// Authorization is added only when the shared app token is non-empty.
				if (apptoken != null && apptoken.length() > 0)
				httpPost.setHeader("Authorization", "Bearer " + apptoken);

			} catch (Exception ex) {
				ex.printStackTrace();
			}

			break;

		case GET:

			HttpGet httpGet = new HttpGet(fullURL);
			httpRequest = httpGet;
			
			try {

				// 设置http参数
				httpGet.setHeader("Content-Type", request.getContentType());
				// 上报客户端来源，1为android
				httpGet.setHeader("clientType", "1");
				// 加入app topken
				String apptoken = TelberenClientEnvironment.getAppToken();

				if (apptoken != null && apptoken.length() > 0)
				httpGet.setHeader("Authorization", "Bearer " + apptoken);

			} catch (Exception ex) {
				ex.printStackTrace();
			}

			break;

		// Any other method becomes a GET with no headers at all.
		default:

			// 其他method按不带header的GET处理
			httpRequest = new HttpGet(fullURL);

			break;
		}

		// The timeout is in milliseconds and covers both connecting and reading. Zero or a
		// negative value keeps the client defaults.
		if (timeout > 0) {
			// 设置超时时间
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
			HttpConnectionParams.setSoTimeout(httpParams, timeout);
			httpRequest.setParams(httpParams);
		}

		// 打印完整request
		logger.d("full request: " + httpRequest.toString());

		// 创建应答
		TelberenResponse response = null;

		// 创建默认HttpClient
		HttpClient httpClient = new DefaultHttpClient();

		// A new client per call, shut down in finally, so no connections are kept between
		// requests. I/O errors from execute reach the caller as IOException.
		try {

			// 发送请求
			HttpResponse httpResponse = httpClient.execute(httpRequest);

			// 返回http状态信息
			StatusLine statusLine = httpResponse.getStatusLine();

			// 返回数据
			String body = "";

			// 状态码为200时读取数据
			if (statusLine.getStatusCode() == HttpStatus.SC_OK) {

				// The body is read only for status 200. Other statuses return with an empty body
				// and are not parsed by request.
				HttpEntity httpEntity = httpResponse.getEntity();
				if (httpEntity != null)
					body = EntityUtils.toString(httpEntity, "UTF-8");
			}

			// 打印完整response
			logger.d("full response: " + httpResponse.toString());

			// 生成应答
			response = request.createResponse();

			// 应答
			response.setCode(statusLine.getStatusCode());
			response.setDesc(statusLine.getReasonPhrase());
			response.setBody(body);

		} catch (ParseException e) {
			e.printStackTrace();

			logger.e("request execute fail.");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		return response;
	}
}
