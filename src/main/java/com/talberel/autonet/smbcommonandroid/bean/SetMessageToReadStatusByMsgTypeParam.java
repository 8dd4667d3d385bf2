/*
 * Holds the single msgType value of a request that marks messages of one type as read, with the
 * same two text renderings as the other request beans.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import java.io.Serializable;

public class SetMessageToReadStatusByMsgTypeParam implements Serializable {

    public String msgType ;

    public SetMessageToReadStatusByMsgTypeParam() {
        super();
    }

    public SetMessageToReadStatusByMsgTypeParam(String msgType) {
        super();
        this.msgType = msgType;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String param) {
        this.msgType = param;
    }

    @Override
    public String toString() {
        return "{"  + "msgType:" + msgType +  "}";
    }

    public String getUrlEncodedParam(){
        // Produces one line plus a newline, for example msgType=2 followed by \n, or msgType=null
        // when unset.
        return  "msgType=" + msgType + "\n" ;
    }
}
