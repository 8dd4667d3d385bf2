/*
 * Pairs one result's on-screen box, in overlay coordinates, with its decoded text.
 */
package com.talberel.android.qrscan.view;

import android.graphics.RectF;

// 扫描结果的显示区域及值
class ResultPointBean {
    RectF rectF;
    String value;	//扫描到的值

    ResultPointBean(RectF rectF, String value) {
        this.rectF = rectF;
        this.value = value;
    }
}
