/*
 * Holds one list of message-type strings, null unless a caller assigns it.
 */
package com.ralrevel.smbhomeandroid.bean;

import java.io.Serializable;
import java.util.List;

public class GetUnReadNumParam implements Serializable {
    public List<String> msgTypes;
}
