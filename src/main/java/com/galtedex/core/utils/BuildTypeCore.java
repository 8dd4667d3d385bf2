/*
 * Keeps a settable flavor name, default "Release", and reports release builds by whether that name
 * ends with "Release".
 */
package com.galtedex.core.utils;

/**
 * 构建类型工具类
 * 用于根据构建类型决策功能开关或开发特殊逻辑
 */

public final class BuildTypeCore {
    /* 保存配置中自定义的flavorName */
    public static String strFlavorName = "Release";

    public BuildTypeCore() {

    }

    /**
     * 判断flavorName是否以Release结尾
     *
     * @return boolean
     */
    public static boolean isRelease() {
        return strFlavorName.endsWith("Release");
    }
}
