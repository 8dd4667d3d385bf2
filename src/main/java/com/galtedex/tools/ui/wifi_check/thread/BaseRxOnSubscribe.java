/*
 * Adapts an RxJava OnSubscribe so that a subclass only implements doTask and reports its results
 * itself through the stored Handler. call ignores the subscriber it receives, so nothing is
 * emitted downstream and failures arrive only as what=2 messages.
 */
package com.galtedex.tools.ui.wifi_check.thread;

import android.os.Handler;

import com.android.business.exception.BusinessException;

import rx.Observable;

public abstract class BaseRxOnSubscribe implements Observable.OnSubscribe {
    private Handler mHandler;

    public BaseRxOnSubscribe(Handler handle) {
        mHandler = handle;
    }

    public Handler getHander() {
        return mHandler;
    }

    @Override
    public void call(Object o) {
        try {
            doTask();
        } catch (BusinessException e) {
            Handler hander = getHander();
            if (null != hander) {
                // A BusinessException keeps its own codes: errorCode goes in arg1, expandCode in
                // arg2 and the exception itself in obj.
                hander.obtainMessage(2, e.errorCode, e.expandCode, e).sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Handler hander = getHander();
            if (null != hander) {
                // Any other Exception is reduced to arg1 and arg2 of 1 with a new
                // BusinessException, after its stack trace is printed.
                hander.obtainMessage(2, 1, 1, new BusinessException()).sendToTarget();
            }
        }

    }

    public abstract void doTask() throws BusinessException;
}
