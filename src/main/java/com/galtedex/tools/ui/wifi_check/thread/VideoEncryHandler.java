/*
 * Base Handler that passes messages on to subclasses only while a weakly held view is still alive
 * and reports isViewActive. For each such message it calls onCompleted and then
 * handleBusinessFinally.
 */
package com.galtedex.tools.ui.wifi_check.thread;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * handler基类封装，便于子类统一处理
 */
public abstract class VideoEncryHandler<T extends IBaseView> extends Handler {
    WeakReference<T> mView;

    public VideoEncryHandler(WeakReference<T> view) {
        mView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A message arriving after the view has been collected or has become inactive is dropped
        // without calling onCompleted.
        if (null != mView && mView.get() != null && mView.get().isViewActive()) {
            onCompleted();
            handleBusinessFinally(msg);
        }
    }

    /**
     * 子类处理业务消息
     * 
     * @param msg
     */
    protected abstract void handleBusinessFinally(Message msg);

    /**
     * 结束事物处理
     */
    protected abstract void onCompleted();

    /**
     * 开始事务处理
     */
    public abstract void onStart();

}
