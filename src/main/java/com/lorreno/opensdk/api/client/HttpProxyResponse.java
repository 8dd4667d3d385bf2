/*
 * Holds the outcome of one native request: body, status code, message, raw headers and two timing
 * values. Most fields are plain setter/getter pairs. setRespHeader also parses the raw header
 * block to extract the date and session id that getDate and getSessionId return.
 */
package com.lorreno.opensdk.api.client;

import com.lorreno.opensdk.api.utils.BaseLogger;

public class HttpProxyResponse {
    private static final String TAG = "LCOpenApiClient_HttpProxyResponse";
    private String resp_content="";
    /**
     * Defaults to "200", so getRespCode returns 200 unless setRespCode is called. A non-numeric
     * code makes getRespCode throw NumberFormatException.
     */
    private String resp_code="200";
    private String resp_header="";
    private String resp_msg="";
    private String m_strSession="";
    private String m_strDate="";
    private int      m_iSslCost = 0;
    private int      m_iApiCost = 0;
    public HttpProxyResponse(){

    }

    public String getBody(){
        return resp_content;
    }
    public void setRespContent(String content){
        resp_content=content;
    }

    public String getRespMsg(){
        return resp_msg;
    }

    public void setRespMsg(String msg){
        resp_msg=msg;
    }

    public int getRespCode(){
        return Integer.parseInt(resp_code);
    }
    public void setRespCode(String code){
        resp_code=code;
    }

    // 会话Id
    public String getSessionId(){
        return m_strSession;
    }

    // 会话时间
    public String getDate(){
        return m_strDate;
    }

    // SSL 耗时
    public int            getSslCost(){
        return m_iSslCost;
    }


    // 接入层耗时
    public int            getApiCost(){
        return m_iApiCost;
    }

    // 接入层耗时
    public void            setApiCost(int iApiCost){
        m_iApiCost  = iApiCost;
    }

    // SSL 耗时
    public void            setSslCost(int iSslCost){
        m_iSslCost = iSslCost;
    }

    /**
     * Each header is matched case-sensitively as "name: " with one space, and its value runs to
     * the next "\r\n", which must be present; otherwise indexOf returns -1 and substring throws.
     * For example, "x-pcs-session-id: abc\r\n" yields the session id "abc".
     */
    public void setRespHeader(String rspHeader){
        BaseLogger.d(TAG + " rspHeader : " + rspHeader);
        resp_header=rspHeader;
        if(resp_header.contains("x-pcs-date: ")){
            int _begin=resp_header.indexOf("x-pcs-date: ")+"x-pcs-date: ".length();
            int _end=resp_header.indexOf("\r\n",_begin);
            m_strDate = resp_header.substring(_begin,_end);
        }

        // x-hs-date is read only when x-pcs-date gave no date. Because m_strDate keeps its value
        // across calls, a date found earlier is not replaced by a later x-hs-date.
        if(m_strDate.length() <= 0 && resp_header.contains("x-hs-date: ")){
            int _begin=resp_header.indexOf("x-hs-date: ")+"x-hs-date: ".length();
            int _end=resp_header.indexOf("\r\n",_begin);
            m_strDate = resp_header.substring(_begin,_end);
        }

        if(resp_header.contains("x-pcs-session-id: ")){
            int _begin=resp_header.indexOf("x-pcs-session-id: ")+"x-pcs-session-id: ".length();
            int _end=resp_header.indexOf("\r\n",_begin);
            m_strSession = resp_header.substring(_begin,_end);
        }
    }
    @Override
    public String toString() {
        return "HttpUrlConnectProxyResponse_inside{" +
                "resp_content='" + resp_content + '\'' +
                ", resp_code='" + resp_code + '\'' +
                ", resp_header='" + resp_header + '\'' +
                ", resp_msg='" + resp_msg + '\'' +
                ", m_strSession='" + m_strSession + '\'' +
                ", m_strDate='" + m_strDate + '\'' +
                ", m_iSslCost=" + m_iSslCost +
                ", m_iApiCost=" + m_iApiCost +
                '}';
    }
}
