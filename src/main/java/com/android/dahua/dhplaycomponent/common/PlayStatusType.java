package com.android.dahua.dhplaycomponent.common;

/**
 * Desc : 用于描述后端回调的通道播放状态
 */
public enum PlayStatusType {
    //未知
    eStatusUnknown,

    //开始连接回调
    eStreamStartRequest,

    //出流回调
    eStreamPlayed,

    //第一帧显示
    ePlayFirstFrame,

    //播放正常结束
    ePlayEnd,

    //网络异常 用户主动或被动断网
    eNetworkAbort,

    //一般客户端播放失败
    ePlayFailed,

    //格式等错误
    eBadFile,

    //快进快退失败
    eSeekFailed,

    //快进快退成功
    eSeekSuccess,

    //快进快退越界
    eSeekCrossBorder,

    //时间日期错误
    ePlayOver,

    //用户权限不足 没有查看此监控点的权限
    ePlayNoPermission,

    //超时
    eStatusTimeOut,

    //处于播放状态 可直接播放
    eStatusPlayReady,

    //取流完毕 处于未播放状态
    eStatusPauseReady,

    //监控点处于休眠播放状态
    ePlaySleep,

    //监控点处于休眠将要待机播放状态
    ePlaySleepWillPlay,

    //监控点处于休眠待机播放状态
    ePlayOffline,

    //用户没有登录
    ePlayPrivacy,

    //提供的DH-HTTPS协议的KEY错误
    ePlayDhHttpKeyError,

    //提供的RTSP协议的KEY不匹配
    eplayRtspKeyMismatch,

    //提供的HLS协议的KEY错误
    eplayHlsKeyError,

    //码流切换结果，code "0" 已就绪，"-1" 未就绪
    eStreamChanged;

    // 播放器回调的原始结果码与结果类型
    private String code;
    private int type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
