/*
 * Declares no fields, so every instance is an empty, serializable request body.
 */
package com.talberel.autonet.tabmessage.bean;

import java.io.Serializable;

public class GetMessageForDeviceChannelParam implements Serializable {
}
