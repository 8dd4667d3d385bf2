package com.talberel.rnadddevice.base;

import android.os.Looper;

import com.android.business.common.BaseHandler;

/**
 * Handler for the results of the add-device tasks (what 1 success, what 2 failure). Without a
 * looper it handles them on the main thread, otherwise on the given looper's thread.
 */
public abstract class LCBusinessHandler extends BaseHandler {

    public LCBusinessHandler() {
        super();
    }

    public LCBusinessHandler(Looper looper) {
        super(looper);
    }
}
