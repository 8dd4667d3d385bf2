/*
 * Callback that receives a PlayInfoBean carrying stream information.
 */
package com.galtedex.player.utils;

import com.ralrevel.bean.play.PlayInfoBean;

public interface OnBackItemStreamInfo {
    /**
     * 返回码流信息
     */
    void callBack(PlayInfoBean info);
}
