package com.landatix;

/**
 * A native handler the page's script calls by name through dhb/plugin/asyncmessagehandle; it
 * answers later through the response.
 */
public interface DHBridgeAsyncHandlerInterface {
    void callback(String data, DHBridgeHandlerResponse response);
}
