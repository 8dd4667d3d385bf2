/*
 * Answers WiFi-check requests by running each one as a background RxJava task that posts its
 * result to the caller's Handler. Each request wraps its work in a BaseRxOnSubscribe, so thrown
 * exceptions come back as what=2 messages, and starts it on the io scheduler through a new
 * RxThread. Successful results arrive as what=1 for the address request and what=3 for the device
 * request.
 */
package com.galtedex.tools.ui.wifi_check.model;

import android.os.Handler;

import com.android.business.exception.BusinessException;
import com.galtedex.tools.ui.wifi_check.thread.BaseRxOnSubscribe;
import com.galtedex.tools.ui.wifi_check.thread.RxThread;

public class WifiCheckModel implements IWifiCheckModel {
    /**
     * 默认超时时间
     */
    int TIME_OUT = 10*1000;

    private static class WifiCheckModelHolder {
        private static WifiCheckModel instance = new WifiCheckModel();
    }

    private WifiCheckModel() {
    }

    /**
     * Returns one shared instance, created on the first call through the holder class.
     */
    public static WifiCheckModel newInstance() {
        return WifiCheckModelHolder.instance;
    }

    @Override
    public void getWiFiCheckAddr(final Handler handler) {
        BaseRxOnSubscribe onSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                Handler hander = getHander();
                if (null != hander) {
                    //发送获取WiFi检测地址的结果
                    hander.obtainMessage(1,"").sendToTarget();
                }
            }
        };
        new RxThread().createThread(onSubscribe);
    }

    @Override
    public void getWiFiCheckDevice(Handler handler) {
        BaseRxOnSubscribe onSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                Handler hander = getHander();
                if (null != hander) {
                    //下发给设备的指令，这里是接口请求的处理
                    hander.obtainMessage(3,"我是下发给设备的指令，这里是接口请求的处理").sendToTarget();
                }
            }
        };
        new RxThread().createThread(onSubscribe);
    }

}
