/*
 * init installs the single instance as the process's default uncaught-exception handler, keeping
 * the handler that was there before. It also stores the listener that receives crash issues. On a
 * crash the issue is built and reported with no network callback, then the previous handler is
 * called. Each init replaces the listener, but the handler is installed only once.
 */
package com.velvara.monitor_mid_service.utils;

import android.content.Context;

import com.velvara.monitor_lib.plugin.DefaultPluginListener;
import com.velvara.monitor_lib.report.Issue;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Java crash report: an uncaught exception is reported as a "Trace_Crash" issue (its stack trace
 * under "crash"), then handed on to the handler that was installed before.
 */
public class CrashHandlerHelp implements Thread.UncaughtExceptionHandler {
    private static final CrashHandlerHelp INSTANCE = new CrashHandlerHelp();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private DefaultPluginListener listener;

    public static CrashHandlerHelp getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DefaultPluginListener listener) {
        this.listener = listener;
        // Without this check a second init would store this instance as its own previous handler,
        // and uncaughtException would call itself until the stack overflows.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            JSONObject content = new JSONObject();
            content.put("crash", trace.toString());
            Issue issue = new Issue();
            issue.setTag("Trace_Crash");
            issue.setContent(content);
            // Before init the listener is null, so the crash is not reported, but the previous
            // handler below still runs.
            if (listener != null) listener.onReportIssue(issue, null);
        } catch (JSONException ignored) {
        }
        // Runs after the report, so the earlier handler still acts on the crash as before; when
        // there was none, the method just returns.
        if (defaultHandler != null) defaultHandler.uncaughtException(thread, throwable);
    }
}
