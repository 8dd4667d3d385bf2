package com.ralrevel.widget.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * 通用弹框基类：子类自行设置样式、布局与窗口属性
 */
public class BaseDialogFragment extends DialogFragment {
}
