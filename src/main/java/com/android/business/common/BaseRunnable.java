/*
 * Runs doBusiness on ThreadPool as soon as an instance is built. Failures go to an optional
 * handler as message 2: a BusinessException sends its errorCode, expandCode and errorDescription,
 * and any other Exception sends 1 and 1.
 */
package com.android.business.common;

import com.android.business.exception.BusinessException;

import java.util.concurrent.Future;

public abstract class BaseRunnable implements Runnable {
    private BaseHandler mHandle;
    private Future<?> mFuture;

    public BaseRunnable(BaseHandler handler) {
        this.mHandle = handler;
        // Submitting from the constructor means doBusiness can start before a subclass constructor
        // has finished assigning its fields.
        mFuture = ThreadPool.submit(this);
    }

    @Override
    public void run() {
        try {
            doBusiness();
        } catch (BusinessException e) {
            if (mHandle != null) {
                mHandle.obtainMessage(2, e.errorCode, e.expandCode,
                        e.errorDescription).sendToTarget();
            }
        } catch (Exception e) {
            if (mHandle != null) {
                mHandle.obtainMessage(2, 1, 1)
                        .sendToTarget();
            }
        }
    }

    public abstract void doBusiness() throws BusinessException;

    public void cancel() {
        if (mFuture != null && !mFuture.isCancelled() && !mFuture.isDone()) {
            mFuture.cancel(true);
        }
    }
}
