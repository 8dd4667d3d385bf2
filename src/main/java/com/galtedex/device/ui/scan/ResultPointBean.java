/*
 * Pairs a result's rectangle in overlay coordinates with its string value; ScanOverlayView
 * hit-tests touches against the rectangle and draws its icon at the rectangle's centre.
 */
package com.galtedex.device.ui.scan;

import android.graphics.RectF;

class ResultPointBean {

    RectF rectF;
    String value;

    ResultPointBean(RectF rectF, String value) {
        this.rectF = rectF;
        this.value = value;
    }
}
