package com.android.dhsdk.play.common;

/**
 * 语音对讲结果
 */
public enum TalkResultType {

  /**
   * Ordinals run from 0 in this order, so adding or moving an entry changes the ordinal of every
   * entry after it.
   */
  eTalkFailed,                // 对讲失败
  eTalkSuccess,               // 对讲成功
  eTalkReStart,               // 对讲重试
  eSampleAudioFailed,         // 初始化本地采集设备失败
  eTalkUnknown,               // 未知错误
  eTalkBusyLine,              // 对方设备忙
}
