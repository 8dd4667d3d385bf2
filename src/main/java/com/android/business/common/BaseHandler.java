package com.android.business.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the result messages of a BaseRunnable on the main thread (what 1 success, what 2
 * failure with the error code in arg1) and hands each to handleBusiness.
 */
public abstract class BaseHandler extends Handler {

    public BaseHandler() {
        super(Looper.getMainLooper());
    }

    /** Handles the results on looper's thread instead of the main thread. */
    public BaseHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        handleBusiness(msg);
    }

    /** Called for a failure caused by authentication; by default handled like any other result. */
    public void authError(Message msg) {
        handleBusiness(msg);
    }

    public abstract void handleBusiness(Message msg);
}
