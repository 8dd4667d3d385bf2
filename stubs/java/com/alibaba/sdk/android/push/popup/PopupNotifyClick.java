// Stand-in for PopupNotifyClick of the Alibaba Cloud push SDK (no Maven registry serves it): reads the
// tapped notification from the Intent that opened the popup activity and tells the listener. The
// Intent carries the string extras "title" and "summary"; every other string extra is a field of the
// notification's extra map. An Intent without extras is no notification and is ignored.
package com.alibaba.sdk.android.push.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class PopupNotifyClick {
    private final PopupNotifyClickListener listener;

    public PopupNotifyClick(PopupNotifyClickListener listener) {
        this.listener = listener;
    }

    public void onCreate(Activity activity, Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || extras.isEmpty()) {
            return;
        }
        Map<String, String> extMap = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String && !key.equals("title") && !key.equals("summary")) {
                extMap.put(key, (String) value);
            }
        }
        listener.onSysNoticeOpened(extras.getString("title"), extras.getString("summary"), extMap);
    }
}
