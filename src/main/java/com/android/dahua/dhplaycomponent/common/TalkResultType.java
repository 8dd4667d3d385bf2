package com.android.dahua.dhplaycomponent.common;

/*
 * Desc : 用于描述后端回调的语音状态
 */
public enum TalkResultType {
	/**
	 * Callbacks may carry the ordinal; adding constants anywhere but the end shifts the existing
	 * values.
	 */
	eTalkFailed,	// 失败
	eTalkSuccess,	// 建立成功
	eTalkReStart,  // 重新建立语音
	eSampleAudioFailed, // 前置音频发送失败
	eTalkUnknow,	// 未知
	eTalkBusyLine	// 忙线错误
}
