/*
 * Holds empty PTZ control and zoom callbacks, keyed by cell window id, for a subclass to override
 * as needed.
 */
package com.android.dhsdk.play;

import com.android.dhsdk.play.common.PtzOperation;
import com.android.dhsdk.play.common.PtzZoomState;

public class IPTZListener {
    public void onPTZControl(int cellWindowId, PtzOperation ptzOperation, boolean backDirect, boolean isPress) {

    }
    public void onPTZZooming(int cellWindowId, float zoomRatio, PtzOperation ptzOperation, PtzZoomState zoomState){

    }
}
