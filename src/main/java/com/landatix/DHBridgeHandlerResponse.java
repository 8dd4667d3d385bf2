package com.landatix;

/**
 * Carries one answer of a native handler back to the script: data on success, or the error.
 */
public interface DHBridgeHandlerResponse {
    void callBack(Object data, Exception e);
}
