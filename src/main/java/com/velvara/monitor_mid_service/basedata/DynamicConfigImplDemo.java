/*
 * Answers configuration lookups with fixed values: the three enable flags always return true. The
 * typed get overloads return the caller's default, except for a few MatrixEnum keys that receive
 * hard-coded numbers.
 */
package com.velvara.monitor_mid_service.basedata;

import com.velvara.monitor_lib.plugin.IDynamicConfig;
import com.velvara.monitor_lib.utils.MonitorLog;

public class DynamicConfigImplDemo implements IDynamicConfig {
    private final static String TAG = "Matrix.DynamicConfigImplDemo";
    public DynamicConfigImplDemo() {
    }

    public boolean isFPSEnable() {
        return true;
    }

    public boolean isTraceEnable() {
        return true;
    }

    public boolean isMatrixEnable() {
        return true;
    }

    @Override
    public String get(String key, String defStr) {
        return defStr;
    }

    @Override
    public int get(String key, int defInt) {

        // The resource max-detect-times key is forced to 2, and both the old and the new value are
        // logged.
        if (MatrixEnum.clicfg_matrix_resource_max_detect_times.name().equals(key)) {
            MonitorLog.d(TAG, "key:" + key + ", before change:" + defInt + ", after change, value:" + 2);
            return 2;
        }

        // 10 * 1000 = 10000 for the FPS report threshold.
        if (MatrixEnum.clicfg_matrix_trace_fps_report_threshold.name().equals(key)) {
            return 10 * 1000;

        }

        // The FPS time slice is 12 * 1000 = 12000.
        if (MatrixEnum.clicfg_matrix_trace_fps_time_slice.name().equals(key)) {
            return 12 * 1000;

        }

        return defInt;
    }

    @Override
    public long get(String key, long defLong) {


        // The long overload also returns 10000 for the threshold key, so int and long lookups of
        // it agree.
        if (MatrixEnum.clicfg_matrix_trace_fps_report_threshold.name().equals(key)) {

            return 10 * 1000;
        }

        // The resource detect interval becomes 2000 milliseconds, logged with the default it
        // replaced.
        if (MatrixEnum.clicfg_matrix_resource_detect_interval_millis.name().equals(key)) {
            MonitorLog.d(TAG, key + ", before change:" + defLong + ", after change, value:" + 2000);
            return 2000;

        }


        return defLong;
    }

    @Override
    public boolean get(String key, boolean defBool) {
        return defBool;
    }

    @Override
    public float get(String key, float defFloat) {
        return defFloat;
    }

}
