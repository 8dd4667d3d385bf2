/*
 * Carries no data; only a public no-argument constructor builds it.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class BatchSearchDeviceVersionParam implements Serializable {

    public BatchSearchDeviceVersionParam() {
    }

}
