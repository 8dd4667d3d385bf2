// Stand-in for XPopup 2.x (com.lxj.xpopup): centred confirm dialog (title, content, cancel and confirm buttons).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final int bindLayoutId;
    private CharSequence title, content, cancelText, confirmText;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    private boolean isHideCancel;
    private TextView tvTitle, tvContent, tvCancel, tvConfirm;

    /** bindLayoutId: the caller's layout holding tv_title, tv_content, tv_cancel, tv_confirm; 0 for a plain one. */
    public ConfirmPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) { this.cancelText = cancelText; return this; }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) { this.confirmText = confirmText; return this; }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmPopupView hideCancelBtn(boolean hide) { this.isHideCancel = hide; return this; }

    /** The caller's layout is added by CenterPopupView, which widens it as its other popups. */
    @Override
    protected int getImplLayoutId() { return bindLayoutId; }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        if (bindLayoutId != 0) {
            View v = centerPopupContainer;
            tvTitle = find(v, "tv_title");
            tvContent = find(v, "tv_content");
            tvCancel = find(v, "tv_cancel");
            tvConfirm = find(v, "tv_confirm");
        } else {
            // With no bound layout, bare TextViews are built in code here instead of the library's
            // own styled confirm layout.
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(0xFFFFFFFF);
            tvTitle = new TextView(getContext());
            tvContent = new TextView(getContext());
            LinearLayout buttons = new LinearLayout(getContext());
            tvCancel = new TextView(getContext());
            tvConfirm = new TextView(getContext());
            buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            buttons.addView(tvConfirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            box.addView(tvTitle);
            box.addView(tvContent);
            box.addView(buttons);
            centerPopupContainer.addView(box);
            // Falls back to the platform's cancel and ok strings rather than the library's own
            // default button texts.
            if (cancelText == null) cancelText = getContext().getString(android.R.string.cancel);
            if (confirmText == null) confirmText = getContext().getString(android.R.string.ok);
        }
        if (tvTitle != null) {
            if (TextUtils.isEmpty(title)) tvTitle.setVisibility(GONE); else tvTitle.setText(title);
        }
        if (tvContent != null) {
            if (TextUtils.isEmpty(content)) tvContent.setVisibility(GONE); else tvContent.setText(content);
        }
        if (tvCancel != null) {
            if (!TextUtils.isEmpty(cancelText)) tvCancel.setText(cancelText);
            if (isHideCancel) tvCancel.setVisibility(GONE);
            tvCancel.setOnClickListener(v -> {
                if (cancelListener != null) cancelListener.onCancel();
                if (popupInfo == null || popupInfo.autoDismiss == null || popupInfo.autoDismiss) dismiss();
            });
        }
        if (tvConfirm != null) {
            if (!TextUtils.isEmpty(confirmText)) tvConfirm.setText(confirmText);
            tvConfirm.setOnClickListener(v -> {
                if (confirmListener != null) confirmListener.onConfirm();
                if (popupInfo == null || popupInfo.autoDismiss == null || popupInfo.autoDismiss) dismiss();
            });
        }
    }

    private TextView find(View root, String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View v = id == 0 ? null : root.findViewById(id);
        return v instanceof TextView ? (TextView) v : null;
    }
}
