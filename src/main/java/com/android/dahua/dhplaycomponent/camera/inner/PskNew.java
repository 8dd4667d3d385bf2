package com.android.dahua.dhplaycomponent.camera.inner;

import java.io.Serializable;

/**
 * New-style stream key settings carried in the camera and talk parameters (serialized with them
 * as "pskNew"); nothing is filled in by the app, so an unset key stays null in the JSON.
 */
public class PskNew implements Serializable {
}
