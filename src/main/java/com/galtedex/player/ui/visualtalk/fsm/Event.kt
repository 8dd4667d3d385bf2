package com.galtedex.player.ui.visualtalk.fsm

/**
 * 事件的抽象，事件为这个状态机的输入
 */
enum class Event {
    /**
     * Events that a state does not list leave the machine where it is.
     */
    APP_CALLING,       //APP发起呼叫
    DEVICE_BUSY,       //设备端忙
    APP_CALL_FAILED,   //app呼叫呼叫接口失败
    APP_CALL_SUCCESS,  //app呼叫呼叫接口成功
    APP_CALL_CANCEL,   //app呼叫取消
    APP_CALL_TIMEOUT,  //app呼叫超时
    DEVICE_REFUSE,     //设备主动拒绝(待定)

    //设备端接听拒绝需要匹配设备端
    DEVICE_ACCEPT,     //设备主动接听
    DEVICE_HANGUP,     //设备主动挂断
    APP_HANGUP,        //APP主动挂断

    //APP被呼叫时
    APP_ACCEPT_REQUEST,//app点击接听请求中
    APP_ACCEPT_SUCCESS,//app点击接听请求成功
    APP_ACCEPT_TIMEOUT,//app点击接听请求，超时
    APP_ACCEPT_FAILED, //app点击接听请求失败
    APP_REFUSE,        //app点击拒绝的事件


    /**
     * Only InitialState turns this into PendingState.
     */
    DEVICE_CALLING,              //设备呼叫app端
    DEVICE_CALLING_FAILED,       //设备呼叫app端消息接受失败
    DEVICE_CALL_CANCEL,          //设备呼叫取消app，等待状态响铃状态变为无响应
    DEVICE_CALLING_OTHER_ACCEPT, //被呼叫时其他人接受了，此时变为无响应状态

    //APP被呼叫，请求接口或拨打电话失败
    REQUEST_TALKING_FAILED,//拨打失败
    REQUEST_TALKING_SUCCESS,//拨打成功
    ACTIVITY_FINISH,//关闭页面
    STREAM_PLAY_SUCCESS,//流服务推流成功
    STREAM_PLAY_FAIL,//拉流失败
    DEVICE_DELETED,//设备删除了
    DEVICE_OFFLINE,//设备离线
    DEVICE_PWD_ERR,//设备密码错误
}
