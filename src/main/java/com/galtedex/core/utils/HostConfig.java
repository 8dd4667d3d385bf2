/*
 * Holds mutable static endpoints for two gateway families (path prefixes, host names for several
 * environments, and ports), along with a mini-program id and type and string names for service
 * environments.
 */
package com.galtedex.core.utils;

public class HostConfig {

    public static String uriPrefix_paas = "/iot-pgw/action/developer/";
    public static String host_paas_dev = "gateway-develop.cloud.example";
    public static String host_paas = "gateway-inte.cloud.example";
    public static String host_paas_release ="gateway-release.cloud.example";
    public static String host_paas_online = "gateway.cloud.example";
    public static int port_paas = 443;
    /**
     * Only this dev gateway port differs; every other port here is 443.
     */
    public static int port_paas_dev = 9800;

    public static String uriPrefix_lc = "/openapi/";

    public static String host_lc = "openapi.platform.example";
    public static String host_lc_dev = "funcopenapi.platform.example";
    public static int port_lc = 443;
    public static int port_lc_dev = 443;

    //小程序id
    public static String miniProgram_id = "YOUR_MINI_PROGRAM_ID";
    //小程序版本类型
    public static int miniProgram_type = 0;

    /**
     * 对接环境枚举，统一管理对接的服务
     */
    public static String SERVICE_TYPE_ONLINE = "ONLINE";
    /**
     * Environment names are plain mutable strings, not an enum, so compare them with equals.
     */
    public static String SERVICE_TYPE_TC = "TC";
    public static String SERVICE_TYPE_TC_PASS = "TC_PAAS";
    public static String SERVICE_TYPE_DEV_PASS= "DEV_PAAS";

    /**
     * 压测环境，稳定性测试
     */
    public static String SERVICE_TYPE_HEALTH = "HEALTH";
    public static String SERVICE_TYPE_RELEASE = "RELEASE";

}
