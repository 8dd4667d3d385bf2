/*
 * Receives each issue a plugin reports, along with that plugin's network callback. This base only
 * writes the issue, through its toString, to the debug log and leaves the callback untouched;
 * subclasses can override onReportIssue.
 */
package com.velvara.monitor_lib.plugin;

import android.content.Context;

import com.velvara.monitor_lib.report.Issue;
import com.velvara.monitor_lib.utils.MonitorLog;

/** Receives the issues the plugins detect; this base only logs them. */
public class DefaultPluginListener {
    private static final String TAG = "Matrix.DefaultPluginListener";
    protected final Context context;

    public DefaultPluginListener(Context context) {
        this.context = context;
    }

    public void onReportIssue(Issue issue, NetResponseCallBack netResponseCallBack) {
        MonitorLog.d(TAG, "report issue content: %s", issue);
    }
}
