/*
 * Serializable type with no fields, so it carries no data of its own.
 */
package com.talberel.autonet.ylhongdunspace.bean;

import java.io.Serializable;

public class QueryDeviceAbilitybean implements Serializable {
}
