/*
 * Declares no fields, so it adds nothing when serialized.
 */
package com.ralrevel.smbhomeandroid.bean;

import java.io.Serializable;

public class GroupRelocateParam implements Serializable {
}
