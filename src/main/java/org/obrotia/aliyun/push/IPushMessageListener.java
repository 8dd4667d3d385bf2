/*
 * Receives push messages and notification-arrival extras that PushManager broadcasts.
 */
package org.obrotia.aliyun.push;

import java.util.Map;

public interface IPushMessageListener {
    // IPushMessageListener 在处理onMessage时的方法定义
    void onPushMessage(PushMessage push);
    void onNotificationArrive(Map<String,String> extras);    // 通知到达
}
