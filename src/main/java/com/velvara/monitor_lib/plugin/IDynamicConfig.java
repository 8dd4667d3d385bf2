package com.velvara.monitor_lib.plugin;

/** Configuration values of the monitor plugins, read by key with a default. */
public interface IDynamicConfig {
    enum MatrixEnum {
        clicfg_matrix_resource_max_detect_times,
        clicfg_matrix_resource_detect_interval_millis,
        clicfg_matrix_trace_fps_report_threshold,
        clicfg_matrix_trace_fps_time_slice
    }

    String get(String key, String defStr);

    int get(String key, int defInt);

    long get(String key, long defLong);

    boolean get(String key, boolean defBool);

    float get(String key, float defFloat);
}
