/*
 * Serializable type with no fields, so it carries no data of its own.
 */
package com.talberel.autonet.yldeviceconfig.bean;

import java.io.Serializable;

public class CheckDeviceBindOrNotForUnbindBean implements Serializable {
}
