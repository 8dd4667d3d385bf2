/*
 * Serializable holder of one public onLine string, with no accessors.
 */
package com.talberel.autonet.yldeviceconfig.bean;

import java.io.Serializable;

public class DeviceOnLineStatusBean implements Serializable {
    public String onLine;
}
