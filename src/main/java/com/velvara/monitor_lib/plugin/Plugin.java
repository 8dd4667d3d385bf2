/*
 * init stores the application and the listener; observeNetResponse stores the single callback that
 * is passed along with every issue. onDetectIssue does nothing before init because the listener is
 * still null then. start and stop only flip the flag that isPluginStarted returns.
 */
package com.velvara.monitor_lib.plugin;

import android.app.Application;

import com.velvara.monitor_lib.report.Issue;

/**
 * A monitor plugin: detected issues go to the listener given at init, together with the
 * callback last set by observeNetResponse (which receives the server's replies).
 */
public abstract class Plugin {
    private Application application;
    private DefaultPluginListener pluginListener;
    private NetResponseCallBack netResponseCallBack;
    private boolean started;

    public void init(Application application, DefaultPluginListener pluginListener) {
        this.application = application;
        this.pluginListener = pluginListener;
    }

    public Application getApplication() {
        return application;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isPluginStarted() {
        return started;
    }

    public abstract String getTag();

    public void onDetectIssue(Issue issue) {
        // The callback may be null when none was observed or it was unregistered; the listener
        // receives it as is.
        if (pluginListener != null) pluginListener.onReportIssue(issue, netResponseCallBack);
    }

    public void observeNetResponse(NetResponseCallBack callBack) {
        this.netResponseCallBack = callBack;
    }

    public void unregisterObserver(NetResponseCallBack callBack) {
        // Compared by identity: only the callback currently set is cleared, so unregistering an
        // older one leaves the newer one in place.
        if (this.netResponseCallBack == callBack) this.netResponseCallBack = null;
    }
}
