/*
 * Declares no fields and holds no data.
 */
package com.talberel.autonet.smbaccountandroid.bean;

import java.io.Serializable;

public class CheckValidCodeBean implements Serializable {
}
