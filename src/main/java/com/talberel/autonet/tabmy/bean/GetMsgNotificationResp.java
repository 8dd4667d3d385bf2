/*
 * Holds a reply that lists notice categories, each with its own list of sub-types, and renders the
 * whole tree as one line of text. The outer toString formats its data list through listToString,
 * which calls each category's toString. That in turn formats its sub-type list through its own
 * listToString, which calls each sub-type's toString. The two listToString methods repeat the same
 * steps for different element types, and both turn a null or empty list into []. All state lives
 * in public fields, so the tree can be built through constructors, setters or direct assignment.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述:消息推送
 */

public class GetMsgNotificationResp implements Serializable {


    /**
     * success : true
     * code : ok
     * data : [{"noticeType":"0","msgSubTypes":[{"noticeSubType":"100","noticeSubTypeName":"云柜报警","noticeSubTypeDesc":"监测到设备运行异常，请及时查看","enable":true,"noticeSubTypePic":""}],"noticeTypeName":"告警信息"},{"noticeType":"1","msgSubTypes":[{"noticeSubType":"800","noticeSubTypeName":"视频绑定成功","noticeSubTypeDesc":"您的萤石视频设备已经成功绑定","enable":true,"noticeSubTypePic":""},{"noticeSubType":"811","noticeSubTypeName":"在云柜模式中","noticeSubTypeDesc":"检测到设备在进出模式，轨道摄像机开始工作","enable":true,"noticeSubTypePic":""},{"noticeSubType":"801","noticeSubTypeName":"在云柜模式中","noticeSubTypeDesc":"检测到设备在进出模式，独立摄像机开始工作","enable":true,"noticeSubTypePic":""}],"noticeTypeName":"设备信息"},{"noticeType":"2","msgSubTypes":[{"noticeSubType":"700","noticeSubTypeName":"新消息通知","noticeSubTypeDesc":"收到新消息通知，请注意查收","enable":true,"noticeSubTypePic":""},{"noticeSubType":"711","noticeSubTypeName":"续费提醒","noticeSubTypeDesc":"您的设备已经过期，赶快续费吧","enable":true,"noticeSubTypePic":""}],"noticeTypeName":"系统消息"}]
     * errMsg :
     */

    public boolean success;
    public String code;
    /**
     * May be null or empty; both cases print as data:[], so toString cannot tell them apart.
     */
    public List<DataBean> data;
    public String errMsg;

    public GetMsgNotificationResp() {
    }

    public GetMsgNotificationResp(boolean success, String code, List<DataBean> data, String errMsg) {
        this.success = success;
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    @Override
    public String toString() {
        return "{" +
                "success:" + success +
                ",code:" + code +
                ",data:" + listToString(data) +
                ",errMsg:" + errMsg +
                "}";
    }

    /**
     * Appends each element's text followed by a comma, then deletes the last character to drop the
     * trailing comma. The delete is reached only when the list has at least one element, so there
     * is always a comma to remove. With two elements A and B, the buffer goes from [A,B, to [A,B].
     * A null element would throw NullPointerException at the toString call.
     */
    public String listToString(List<DataBean> list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (DataBean user : list) {
            sb.append(user.toString()).append(",");
        }
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }


    /**
     * One notice category, made of a type code string, a name string and a list of sub-types.
     */
    public static class DataBean implements Serializable {
        /**
         * noticeType : 0
         * msgSubTypes : [{"noticeSubType":"100","noticeSubTypeName":"云柜报警","noticeSubTypeDesc":"监测到设备运行异常，请及时查看","enable":true,"noticeSubTypePic":""}]
         * noticeTypeName : 告警信息
         */

        public String noticeType;
        public String noticeTypeName;
        /**
         * Rendered through this class's own listToString rather than the outer one, because the
         * element type differs.
         */
        public List<MsgSubTypesBean> msgSubTypes;


        public DataBean() {
        }

        /**
         * Stores the reference to the given list, so later changes to that list show up in
         * toString.
         */
        public DataBean(String noticeType, String noticeTypeName, List<MsgSubTypesBean> msgSubTypes) {
            this.noticeType = noticeType;
            this.noticeTypeName = noticeTypeName;
            this.msgSubTypes = msgSubTypes;
        }

        public String getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(String noticeType) {
            this.noticeType = noticeType;
        }

        public String getNoticeTypeName() {
            return noticeTypeName;
        }

        public void setNoticeTypeName(String noticeTypeName) {
            this.noticeTypeName = noticeTypeName;
        }

        public List<MsgSubTypesBean> getMsgSubTypes() {
            return msgSubTypes;
        }

        public void setMsgSubTypes(List<MsgSubTypesBean> msgSubTypes) {
            this.msgSubTypes = msgSubTypes;
        }

        @Override
        public String toString() {
            return "{" +
                    "noticeType:" + noticeType +
                    ",noticeTypeName:" + noticeTypeName +
                    ",msgSubTypes:" + listToString(msgSubTypes) +
                    "}";
        }

        /**
         * Applies the same steps as the outer listToString to sub-types: null or empty gives [],
         * and otherwise the trailing comma is removed after the loop. For a single sub-type S, the
         * buffer goes from [S, to [S].
         */
        public String listToString(List<MsgSubTypesBean> list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (MsgSubTypesBean user : list) {
                sb.append(user.toString()).append(",");
            }
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        /**
         * One notice sub-type with an enable flag and four strings; the flag is false in a new
         * instance made with the no-argument constructor.
         */
        public static class MsgSubTypesBean implements Serializable {
            /**
             * noticeSubType : 100
             * noticeSubTypeName : 云柜报警
             * noticeSubTypeDesc : 监测到设备运行异常，请及时查看
             * enable : true
             * noticeSubTypePic :
             */

            public boolean enable;
            public String noticeSubType;
            public String noticeSubTypeDesc;
            public String noticeSubTypeName;
            public String noticeSubTypePic;

            public MsgSubTypesBean() {
            }

            /**
             * Arguments follow the field order enable, noticeSubType, noticeSubTypeDesc,
             * noticeSubTypeName, noticeSubTypePic rather than the key order of the sample above.
             * The three middle strings share a type, so swapping them still compiles.
             */
            public MsgSubTypesBean(boolean enable, String noticeSubType, String noticeSubTypeDesc, String noticeSubTypeName, String noticeSubTypePic) {
                this.enable = enable;
                this.noticeSubType = noticeSubType;
                this.noticeSubTypeDesc = noticeSubTypeDesc;
                this.noticeSubTypeName = noticeSubTypeName;
                this.noticeSubTypePic = noticeSubTypePic;
            }

            public boolean getEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            public String getNoticeSubType() {
                return noticeSubType;
            }

            public void setNoticeSubType(String noticeSubType) {
                this.noticeSubType = noticeSubType;
            }

            public String getNoticeSubTypeDesc() {
                return noticeSubTypeDesc;
            }

            public void setNoticeSubTypeDesc(String noticeSubTypeDesc) {
                this.noticeSubTypeDesc = noticeSubTypeDesc;
            }

            public String getNoticeSubTypeName() {
                return noticeSubTypeName;
            }

            public void setNoticeSubTypeName(String noticeSubTypeName) {
                this.noticeSubTypeName = noticeSubTypeName;
            }

            public String getNoticeSubTypePic() {
                return noticeSubTypePic;
            }

            public void setNoticeSubTypePic(String noticeSubTypePic) {
                this.noticeSubTypePic = noticeSubTypePic;
            }

            @Override
            public String toString() {
                // Prints fields in the same order as the constructor takes them, with enable as
                // true or false and null strings as null.
                return "{" +
                        "enable:" + enable +
                        ",noticeSubType:" + noticeSubType +
                        ",noticeSubTypeDesc:" + noticeSubTypeDesc +
                        ",noticeSubTypeName:" + noticeSubTypeName +
                        ",noticeSubTypePic:" + noticeSubTypePic +
                        "}";
            }
        }
    }
}
