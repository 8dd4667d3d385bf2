/*
 * Empty interface: it declares the type only, with no methods.
 */
package com.android.dhsdk.play.windowcomponent;

public interface IPlayerLayoutManager {
}
