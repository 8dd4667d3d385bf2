package com.talberel.playerlib.bean;

import java.io.Serializable;

/**
 * 媒体服务的信息 of a device channel.
 */
public class ServiceInfo implements Serializable {
}
