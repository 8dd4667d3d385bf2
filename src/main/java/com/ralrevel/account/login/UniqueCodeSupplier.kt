/*
 * Supplies the cloud push device ID as a unique code, asking the app bridge provider on each call.
 */
package com.ralrevel.account.login

import com.fendarel.SMBProviderManager

val UniqueCodeSupplier =
    { SMBProviderManager.getAPPBridgeProvider().getCloudPushDeviceId() }
