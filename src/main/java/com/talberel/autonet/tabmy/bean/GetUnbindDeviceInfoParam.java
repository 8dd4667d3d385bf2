/*
 * Request body selecting one forced-unbind request by its orderNumber, through a plain getter and
 * setter.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class GetUnbindDeviceInfoParam implements Serializable {
    public String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
