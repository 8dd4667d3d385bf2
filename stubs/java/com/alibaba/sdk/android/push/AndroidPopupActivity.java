// Stand-in for AndroidPopupActivity of the Alibaba Cloud push SDK (no Maven registry serves it): the
// activity a tapped vendor-channel notification opens. onCreate reads the notification from the
// Intent (see PopupNotifyClick) and passes it to onSysNoticeOpened.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.sdk.android.push.popup.PopupNotifyClick;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PopupNotifyClick(this::onSysNoticeOpened).onCreate(this, getIntent());
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
