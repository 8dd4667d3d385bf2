/*
 * Holds the msgId and msgType of a request that marks a single message as read, rendered as brace
 * text or as newline-separated key=value lines.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import java.io.Serializable;

public class SetMessageToReadStatusParam implements Serializable {

    public String msgId ;
    public String msgType ;

    public SetMessageToReadStatusParam() {
        super();
    }

    public SetMessageToReadStatusParam(String msgId, String msgType) {
        super();
        this.msgId = msgId;
        this.msgType = msgType;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String param) {
        this.msgId = param;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String param) {
        this.msgType = param;
    }

    @Override
    public String toString() {
        return "{"  + "msgId:" + msgId +",msgType:" + msgType +  "}";
    }

    public String getUrlEncodedParam(){
        // Example: msgId "7", msgType unset gives "msgId=7\nmsgType=null\n".
        return  "msgId=" + msgId +"\nmsgType=" + msgType + "\n" ;
    }
}
