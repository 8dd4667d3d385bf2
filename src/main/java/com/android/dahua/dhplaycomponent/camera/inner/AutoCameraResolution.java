/*
 * Holds one stream's resolution options for adaptive playback: a stream type, a rotate flag, a
 * resolution mode, supported resolutions kept as one String, and a list of per-level settings.
 * AutoExtInfo keeps a list of these objects.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

import java.io.Serializable;
import java.util.List;

public class AutoCameraResolution implements Serializable {
    private String StreamType;
    private boolean rotate;
    private int ResolutionMode;
    private String SupportResolutions;
    /**
     * The setter stores the caller's list and the getter returns that same list, so later changes
     * to it show here. Its AutoCameraResolutionLevel elements are also Serializable, which Java
     * serialization of this object needs.
     */
    private List<AutoCameraResolutionLevel> Level;

    public String getStreamType() {
        return StreamType;
    }

    public void setStreamType(String streamType) {
        StreamType = streamType;
    }

    public boolean isRotate() {
        return rotate;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    public int getResolutionMode() {
        return ResolutionMode;
    }

    public void setResolutionMode(int resolutionMode) {
        ResolutionMode = resolutionMode;
    }

    public String getSupportResolutions() {
        return SupportResolutions;
    }

    public void setSupportResolutions(String supportResolutions) {
        SupportResolutions = supportResolutions;
    }

    public List<AutoCameraResolutionLevel> getLevel() {
        return Level;
    }

    public void setLevel(List<AutoCameraResolutionLevel> level) {
        Level = level;
    }
}
