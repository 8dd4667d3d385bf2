/*
 * Reports how many bytes are free on the data partition.
 */
package com.galtedex.core.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储空间工具
 */
public class FileStorageUtil {

    /**
     * 手机内部存储（data 分区）剩余可用字节数
     */
    public static long getRomAvailableSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Block size times free blocks, in long arithmetic: 4096 × 1000 gives 4,096,000 bytes.
        return stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
    }
}
