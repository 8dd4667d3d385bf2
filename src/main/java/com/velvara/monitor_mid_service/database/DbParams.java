package com.velvara.monitor_mid_service.database;

/**
 * Parameters of the performance-data store of one app package.
 */
public class DbParams {
    private static DbParams instance;
    private final String packageName;

    private DbParams(String packageName) {
        this.packageName = packageName;
    }

    public static DbParams getInstance(String packageName) {
        if (instance == null) {
            instance = new DbParams(packageName);
        }
        return instance;
    }
}
