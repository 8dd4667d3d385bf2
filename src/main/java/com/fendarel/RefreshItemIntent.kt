/*
 * Carries which refresh to apply, the affected device and its list position.
 */
package com.fendarel

import com.ralrevel.bean.IDeviceEntity

data class RefreshItemIntent(val intent: String, val device: IDeviceEntity, val position: Int)
