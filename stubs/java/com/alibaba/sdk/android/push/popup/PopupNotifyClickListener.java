// Stand-in for PopupNotifyClickListener of the Alibaba Cloud push SDK (no Maven registry serves it):
// told the title, summary and extra fields of the push notification the user tapped.
package com.alibaba.sdk.android.push.popup;

import java.util.Map;

public interface PopupNotifyClickListener {
    void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
