/*
 * Dismiss callback that hands listeners one untyped Object argument.
 */
package com.galtedex.core.ui.pickerview.listener;

/**
 * 底部菜单弹窗的onDismiss回调监听
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
