package com.ralrevel.constant

enum class SipCallState {

    /**
     * 未有资源 加载中
     */
    Loading,

    /**
     * loading 成功
     */
    Open,

    /**
     * Normal has no doc comment; Disable, Close and onCalling share the same one.
     */
    Normal,

    /**
     * 拒绝
     */
    Fail,

    /**
     * 可视对讲
     */
    onCalling,

    /**
     * 可视对讲
     */
    Disable,

    /**
     * 可视对讲
     */
    Close
}
