/*
 * Declares no fields, so an instance carries no data.
 */
package com.talberel.autonet.smbaccountandroid.bean;

import java.io.Serializable;

public class GetIdenCodeParam implements Serializable {
}
