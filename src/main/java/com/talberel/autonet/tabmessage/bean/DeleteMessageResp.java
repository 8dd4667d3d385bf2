/*
 * Response to a delete request, holding a success flag, a code, an error message and a data object
 * whose nested type declares no fields. The getters and setters read and write the public fields
 * directly, and toString flattens everything into one brace-delimited line.
 */
package com.talberel.autonet.tabmessage.bean;

import java.io.Serializable;

/**
 * Resp 删除消息
 */
public class DeleteMessageResp implements java.io.Serializable {

    public boolean success;
    public String code;
    public String errMsg;
    /**
     * DataBean declares no fields, so this value carries only whether data is null, which prints
     * as "data:null" against "data:{}".
     */
    public DataBean data;

    public DeleteMessageResp() {
    }

    public DeleteMessageResp(
            boolean success,
            String code,
            String errMsg,
            DataBean data) {
        this.success = success;
        this.code = code;
        this.errMsg = errMsg;
        this.data = data;
    }

    /**
     * 获取 ：
     * 成功返回true,失败返回false
     */
    public boolean getSuccess() {
        return success;
    }

    /**
     * 设置 ：
     * 成功返回true,失败返回false
     *
     * @param value 值
     */
    public void setSuccess(boolean value) {
        this.success = value;
    }

    /**
     * 获取 ：
     * 错误编号
     */
    public String getCode() {
        return code;
    }

    /**
     * 设置 ：
     * 错误编号
     *
     * @param value 值
     */
    public void setCode(String value) {
        this.code = value;
    }

    /**
     * 获取 ：
     * 错误信息
     */
    public String getErrMsg() {
        return errMsg;
    }

    /**
     * 设置 ：
     * 错误信息
     *
     * @param value 值
     */
    public void setErrMsg(String value) {
        this.errMsg = value;
    }

    /**
     * 获取 ：
     * 返回数据
     */
    public DataBean getData() {
        return data;
    }

    /**
     * 设置 ：
     * 返回数据
     *
     * @param value 值
     */
    public void setData(DataBean value) {
        this.data = value;
    }


    @Override
    public String toString() {
        // Strings are not quoted: success true, code "0", null errMsg and present data give
        // {success:true,code:0,errMsg:null,data:{}}.
        return "{" +
                "success:" + success + "" +
                ",code:" + code + "" +
                ",errMsg:" + errMsg + "" +
                ",data:" + data + "" +
                "}";
    }

    /**
     * 返回数据
     */
    public static class DataBean implements Serializable {

        public DataBean() {
        }

        @Override
        public String toString() {
            return "{}";
        }
    }
}
