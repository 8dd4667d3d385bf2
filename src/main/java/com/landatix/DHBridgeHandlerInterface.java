package com.landatix;

/**
 * A native handler the page's script calls by name through dhb/plugin/messagehandle; what it
 * returns goes back to the script as the call's value.
 */
public interface DHBridgeHandlerInterface {
    Object callback(String data);
}
