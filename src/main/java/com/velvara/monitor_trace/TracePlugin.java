package com.velvara.monitor_trace;

import com.velvara.monitor_lib.plugin.Plugin;
import com.velvara.monitor_trace.config.TraceConfig;

/** The trace plugin: carries the app's trace, event and upload issues to the listener. */
public class TracePlugin extends Plugin {
    private final TraceConfig traceConfig;

    public TracePlugin(TraceConfig traceConfig) {
        this.traceConfig = traceConfig;
    }

    public TraceConfig getTraceConfig() {
        return traceConfig;
    }

    @Override
    public String getTag() {
        return "Trace";
    }
}
