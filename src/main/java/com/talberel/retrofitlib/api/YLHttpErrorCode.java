/*
 * Holds the error codes that the networking layer compares against. Int values cover client-side
 * states and HTTP-style statuses, and string codes returned by the server's services are grouped
 * by service. The fields are static but not final, so any code can reassign them at runtime.
 */
package com.talberel.retrofitlib.api;

public class YLHttpErrorCode {


    //异常值
    public static int NoSession = -1000;//未登录
    public static int UnKnow = -2000;//未知
    public static int ParamErr = -3000;//参数错误
    /**
     * TimeOut is positive, unlike the three negative values above, and does not match either HTTP
     * status below.
     */
    public static int TimeOut = 3000;//超时
    //网络错误
    public static int NoAuth = 401;//无权限访问
    /**
     * Uses the same digits as the server string KickOutStr, without the YL prefix.
     */
    public static int KickOut = 101016;//被挤下线
    public static int ServiceErr = 500;//服务内部错误



    //看门狗提供错误
    public static String KickOutStr    = "YL101016";//被挤下线
    /**
     * The string codes are objects, so compare them with equals rather than ==.
     */
    public static String ParamErrStr   = "YL101001";//参数异常
    public static String TokenValid = "YL101002";//token出错
    public static String likeTokenValid1 = "error_010401";//token失效
    public static String likeTokenValid2 = "EC103003";
    public static String likeTokenValid3 = "YL103003";
    //用户服务错误码
    public static String THIRD_ACCOUNT_NOT_BIND = "YL102006";//既无手机号也无邮箱号
    //分享服务错误码
    public static String QRCODE_NOT_EXIST = "YL101112";//根据条码ID或者二维码ID没有查询到相关二维码信息
    public static String SHARE_PERSON_REACH_MAX = "YL104113";//分享的成员数已经达到最大
    public static String QRCODE_EXPIRED = "YL104112";//二维码失效
    public static String DEVICE_ALREADY_IN_YOUR_ACCOUNT = "YL104114";//设备已在当前登录用户设备列表中
    public static String SHARE_DEVICE_NOT_EXIST = "YL104115";//分享设备不存在设备
    public static String SHARE_REPEAT = "YL104116";//分享同一设备给同一用户
    //设备服务、分组错误码
    public static String UNKOWN_ERROR = "DC00010001";//未知错误
    /**
     * The DC device and group codes run in sequence, from UNKOWN_ERROR's 00010001 up to 00010017.
     */
    public static String DEVICE_NOT_EXIST = "DC00010002";//设备不存在
    public static String FUNC_NO_PERMISSION = "DC00010003";//无此功能权限
    public static String ACCOUNT_ABNORMAL = "DC00010004";//账户异常
    public static String DEVICE_NO_PERMISSION = "DC00010005";//对该设备无权限
    public static String NETWORK_ERROR = "DC00010006";//网络异常，请稍后再试
    public static String GROUP_NOT_EXIST = "DC00010007";//分组不存在
    public static String GROUP_NAME_REPEAT = "DC00010008";//已存在同名分组
    public static String GROUP_NAME_EMPTY = "DC00010009";//分组名称为空
    public static String GROUP_NAME_LENGTH_OVER_LIMIT = "DC00010010";//分组昵称长度超过上限
    public static String GROUP_SORT_FAIL = "DC00010011";//分组排序失败
    public static String GROUP_REMOVE_FAIL = "DC00010012";//分组移动失败
    public static String GROUP_ADD_FAIL = "DC00010013";//分组添加失败
    public static String GROUP_MODIFY_NAME_FAIL = "DC00010014";//修改分组名称失败
    public static String GROUP_BIND_FAIL = "DC00010015";//分组绑定设备失败
    public static String GROUP_UNBIND_FAIL = "DC00010016";//分组删除设备失败
    public static String GROUP_TRANSFER_FAIL = "DC00010017";//分组转让失败
}
