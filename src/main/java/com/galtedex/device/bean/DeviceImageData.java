/*
 * Serializable bean that holds an image's name, its remote URL and its local path as public
 * fields.
 */
package com.galtedex.device.bean;

import java.io.Serializable;

public class DeviceImageData implements Serializable {
    public String imageName;
    public String imageUrl;
    public String imgLocalUrl;
}
