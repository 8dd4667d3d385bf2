/*
 * Declares no fields; an instance carries no request data at all.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import java.io.Serializable;

public class GetSaltParam implements Serializable {
}
