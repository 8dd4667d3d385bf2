package com.galtedex.tools.ui.wifi_check.thread;

import android.content.Context;

/**
 * isViewActive gates message delivery in VideoEncryHandler; returning false drops every result for
 * the view.
 */
public interface IBaseView {

    /**
     * 获取上下文
     * @return
     */
    Context getContextInfo();

    /**
     * 显示等待窗
     */
    void showProgressDialog();

    /**
     * 显示等待dialog
     * @param dialogContent
     * @param cancelable
     */
    void showProgressDialog(String dialogContent, boolean cancelable);

    /**
     * 显示等待dialog
     * @param resId 文字id
     * @param cancelable 是否可以取消
     */
    void showProgressDialog(int resId, boolean cancelable);

    /**
     * 隐藏等待窗
     */
    void hideProgressDialog();
    /**
     * 隐藏等待窗，但不表示等待状态取消，等待框会重新在同一个操作中出现
     * @param isCancel 等待框的cancel属性
     */
    void hideProgressDialog(boolean isCancel);
    /**
     * 取消等待dialog,等待状态也取消
     */
    void cancelProgressDialog();

    void showToastInfo(String message);

    void showToastInfo(int resId);

    void showToastInfo(String message, int duration);

    void showToastInfo(int resId, int duration);
    /**
	 * 隐藏软键盘
	 */
	void hideSoftKeyBoard();
	
	/**
	 * 显示软键盘
	 */
	void showSoftKeyBoard();
	
	/**
	 * 页面是否可用
	 * @return
	 */
	boolean isViewActive();
}
