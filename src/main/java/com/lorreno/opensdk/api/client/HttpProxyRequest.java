/*
 * Wraps a native connection library behind one Java object per connection. The expected order is:
 * construct with a host, call createConnection to obtain the native handle, call request any
 * number of times, then call close to release the handle. mHandle is the only link between these
 * calls, and 0 means no open connection. The static natives (log file, log level, URL prefix,
 * long-connection setup) configure the library as a whole rather than one handle.
 */
package com.lorreno.opensdk.api.client;

import com.lorreno.opensdk.api.utils.BaseLogger;

public class HttpProxyRequest {
    /**
     * Set by createConnection and reset to 0 by close; request and close both check it before
     * reaching native code.
     */
    private long mHandle = 0;
    private String m_strSourceType;
    private int     m_iHttps;
    private String m_strHost;
    private int    m_iPort;

    private  static final String TAG = "LCOpenApiClient_HttpProxyRequest";
    static{
        try{
            System.loadLibrary("LCOpenApiClient");
            BaseLogger.d(TAG + " LCOpenApiClient 加载成功");
        }catch(Throwable e){
            BaseLogger.e(TAG + " LCOpenApiClient 库加载异常 " + e.toString());
        }
    }

    public HttpProxyRequest(String strHost,int iPort,int iHttps,String strSourceType)
    {
        m_iHttps = iHttps;
        // A port embedded in strHost takes precedence over iPort. "h:8443" gives host "h" and port
        // 8443, and iPort is ignored. A non-numeric suffix makes parseInt throw
        // NumberFormatException.
        if(strHost.contains(":")) {
            m_strHost = strHost.substring(0, strHost.indexOf(":"));
            m_iPort = Integer.parseInt(strHost.substring(strHost.indexOf(":") + 1, strHost.length()));
        }else{
            m_strHost = strHost;
            m_iPort = iPort;
        }
        m_strSourceType = strSourceType;
    }

    /**
     * Leaves the host null, the port and https flag 0, and mHandle 0, so request returns null.
     */
    public HttpProxyRequest(){

    }
    private static native long createConnection(String strHost,int iPort,int iHttps,String strSourceSyte);
    public static native void setLogFile(String file);
    public static native void setLogLevel(int iLogLevel);
    public static native void initLongConnection(String strJsonAccessInfo);
    private static native boolean request(long mHandle,String urlPath, String method, String strContentType, String reqHeaders, String strBody,
                                          boolean bAutoRedirectUrl,  HttpProxyResponse resp,int iTimeOut,int iKeepAlive,int iBuffSize,int iPaketSize);
    public static native void setUrlPrefix(String strUrlPrefix);
    private static native void  destroy(long mHandle);

    public void close(){
        BaseLogger.d( TAG + "request call  closed function \n");
        // Repeated close calls are harmless: after the first one, the handle is 0 and the call
        // only logs.
        if(0 == mHandle)
        {
            BaseLogger.e( TAG + "request mHandle already closed\n");
            return ;
        }
        destroy(mHandle);
        mHandle = 0;
    }


    /**
     * Success is reported only as a non-zero handle from the native side.
     */
    public boolean createConnection(){
        BaseLogger.d(TAG + " HttpProxyRequest createConnection host[" + m_strHost + "], port[" + m_iPort +
                "], https[" + m_iHttps + "], m_strSourceType[" +m_strSourceType + "]\n");
        mHandle = createConnection(m_strHost,m_iPort,m_iHttps,m_strSourceType);
        BaseLogger.d(TAG + " HttpProxyRequest createConnection handle[" + mHandle + "]");
        return mHandle != 0;
    }

    /**
     * Does not use mHandle and forwards to the static native, so it can run before
     * createConnection.
     */
    public void initLongConnectionWithJsonString(String strJsonAccessInfo){
        BaseLogger.d(TAG + "HttpProxyRequest initLongConnection[" + strJsonAccessInfo + "]\r\n");
        initLongConnection(strJsonAccessInfo);
        BaseLogger.d(TAG + "HttpProxyRequest initLongConnection finish.\r\n");
    }

    public HttpProxyResponse request(String urlPath, String method, String strContentType, String reqHeaders, String strBody,
                                     boolean bAutoRedirectUrl,int iTimeOut,int iKeepAlive,int iBuffSize,int iPacketSize)
    {
        BaseLogger.d(TAG + " url : " + urlPath + "\n method : " + method + "\n contentType : " + strContentType + "\n  headers "
                + reqHeaders + "\n body :　" + strBody + "\n iTimeout " + iTimeOut+"\n mHandle :" + mHandle +"\n isKeepAlive :" + iKeepAlive);
        if(0 == mHandle)
        {
            BaseLogger.e( TAG + "request mHandle is null\n");
            return null;
        }

        // The response object is created here and passed to the native request, then returned as
        // is only when that call reports true. The method returns null both when no handle is open
        // and when the native call fails.
        HttpProxyResponse resp = new HttpProxyResponse();
        if(!request(mHandle,urlPath,method, strContentType,reqHeaders,strBody,bAutoRedirectUrl,resp,iTimeOut,iKeepAlive,iBuffSize,iPacketSize))
        {
            BaseLogger.e(TAG + "request failed,url[" + urlPath + "]\n");
            return null;
        }
        BaseLogger.d(TAG + "request resp : ["   + resp.toString() +"]\n");
        return resp;
    }

}
