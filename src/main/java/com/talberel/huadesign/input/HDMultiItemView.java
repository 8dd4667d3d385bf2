/*
 * Single form row with a left title and a right value shown either as plain text or as an editable
 * field, plus an optional right icon and top and bottom divider lines. The constructor reads XML
 * attributes into fields, then init() pushes them to the inflated children through the same public
 * setters callers use, and these setters return this so calls can be chained. Saved state wraps
 * the parent state and the children's states in one Bundle rather than letting the children save
 * into the shared container, so several rows on one screen whose children share ids keep their own
 * values.
 */
package com.talberel.huadesign.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talberel.huadesign.R;

public class HDMultiItemView extends LinearLayout {

    private int leftTextColor;
    private int rightTextColor;
    /**
     * The default icon, replaced when the rightIconMulti attribute is set.
     */
    private int rightIconResource = R.mipmap.hd_icon_arrow_right_2;
    private String leftText;
    private String rightText;
    private boolean showRightIcon = false;
    private final boolean showTopLine;
    private final boolean showBottomLine;
    private final TextView tvTitle;
    private final TextView tvContent;
    private final EditText etContent;
    private final ImageView ivRight;
    private final View topLine;
    private final View bottomLine;
    private boolean showEditText = false;
    private String editTextHint;
    /**
     * Maximum character count for the input field, 255 by default; it is applied as a LengthFilter
     * only when setShowEditText(true) runs.
     */
    private final int editTextMaxNum;
    private final boolean contentSingleLine;

    private static final String KEY_SUPER = "superState"; // 系统自带的存的key
    private static final String KEY_CHILD = "childState"; // 子布局的存的key

    public HDMultiItemView(Context context) {
        this(context, null);
    }

    public HDMultiItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HDMultiItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // View.inflate with this view as root attaches the layout's children under this row, so
        // the lookups below search inside this row.
        View rootView = View.inflate(getContext(), R.layout.hd_layout_multi_item, this);
        tvTitle = rootView.findViewById(R.id.tv_title);
        ivRight = rootView.findViewById(R.id.iv_right);
        tvContent = rootView.findViewById(R.id.tv_content);
        etContent = rootView.findViewById(R.id.et_content);
        topLine = rootView.findViewById(R.id.line_top);
        bottomLine = rootView.findViewById(R.id.line_bottom);
        // Both colors start from the same palette color and are then overridden by the XML
        // attributes when present.
        leftTextColor = ContextCompat.getColor(context, R.color.HDUIColorN8Picker);
        rightTextColor = ContextCompat.getColor(context, R.color.HDUIColorN8Picker);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HDMultiItemView);
        //左边字段颜色
        leftTextColor = typedArray.getColor(R.styleable.HDMultiItemView_leftTextColorMulti, leftTextColor);
        //右边字段颜色
        rightTextColor = typedArray.getColor(R.styleable.HDMultiItemView_rightTextColorMulti, rightTextColor);
        //右边图标
        rightIconResource = typedArray.getResourceId(R.styleable.HDMultiItemView_rightIconMulti, rightIconResource);
        //左边文字
        leftText = typedArray.getString(R.styleable.HDMultiItemView_leftTextMulti);
        //右边文字
        rightText = typedArray.getString(R.styleable.HDMultiItemView_rightTextMulti);
        //是否显示顶部线
        showTopLine = typedArray.getBoolean(R.styleable.HDMultiItemView_showTopLineMulti, false);
        //是否显示底部线
        showBottomLine = typedArray.getBoolean(R.styleable.HDMultiItemView_showBottomLineMulti, true);
        //是否显示右边图标
        showRightIcon = typedArray.getBoolean(R.styleable.HDMultiItemView_showRightIconMulti, showRightIcon);
        //右侧是否显示为输入框
        showEditText = typedArray.getBoolean(R.styleable.HDMultiItemView_showEdtTextMulti, showEditText);
        //右侧输入框提示语hint
        editTextHint = typedArray.getString(R.styleable.HDMultiItemView_rightEditTextHint);
        // Giving a hint in XML implies an input row even if showEdtTextMulti is false or absent.
        if (!showEditText && !TextUtils.isEmpty(editTextHint)) {
            showEditText = true;
        }
        //右侧输入框最大字符串
        editTextMaxNum = typedArray.getInt(R.styleable.HDMultiItemView_rightEditMaxNumber, 255);
        //右侧文字（文本/输入框）是否为单行
        contentSingleLine = typedArray.getBoolean(R.styleable.HDMultiItemView_contentSingleLine, true);
        //右侧输入框允许输入的字符
        String inputDigits = typedArray.getString(R.styleable.HDMultiItemView_rightEditDigits);
        if (!TextUtils.isEmpty(inputDigits)) {
            // The listener is set on the field straight away, before init() decides whether the
            // field is visible.
            setTextInputDigits(inputDigits);
        }
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.HDUIColorN1Popup));
        this.setOrientation(LinearLayout.VERTICAL);
        // Recycled after the last attribute read; the TypedArray must not be used after this line.
        typedArray.recycle();
        LinearLayout container = rootView.findViewById(R.id.container);
        // Single-line rows center their children vertically; multi-line rows align them to the
        // top.
        container.setGravity(contentSingleLine ? Gravity.CENTER_VERTICAL : Gravity.TOP);
        init();
    }

    private void init() {
        setRightIconResource(rightIconResource);
        setTitleText(leftText);
        setRightText(rightText);
        setShowRightIcon(showRightIcon);
        setShowTopLine(showTopLine);
        setShowBottomLine(showBottomLine);
        // Whichever of the two value views this leaves visible already holds rightText, since
        // setRightText fills both.
        setShowEditText(showEditText);

        tvTitle.setTextColor(leftTextColor);
        etContent.setTextColor(rightTextColor);
        tvContent.setTextColor(rightTextColor);

        etContent.setSingleLine(contentSingleLine);
        tvContent.setSingleLine(contentSingleLine);
    }

    /**
     * 只保存自己的状态，至于子控件的数据不需要保存
     */
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Keeps the children from writing into the shared container under their own ids; their
        // state goes into this row's Bundle instead.
        dispatchFreezeSelfOnly(container);
    }

    /**
     * 只恢复自己的状态，至于子控件的数据不需要恢复
     */
    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    /**
     * 在这里确定需要保存的数据，先保存自己的，然后保存需要传递给子类的
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SUPER, super.onSaveInstanceState());// 保存自己的
        // Children save into a private SparseArray, so their ids only need to be unique inside
        // this row.
        bundle.putSparseParcelableArray(KEY_CHILD, saveChildViewStates());// 保存需要传递给子类的
        return bundle;
    }

    private SparseArray<Parcelable> saveChildViewStates() {
        SparseArray<Parcelable> childSparseArray = new SparseArray<>();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // saveHierarchyState covers each child's whole subtree, so the nested title, field and
            // other descendants are all collected.
            child.saveHierarchyState(childSparseArray);
        }
        return childSparseArray;
    }

    /**
     * 恢复的时候，需要先将数据恢复给自己，然后将传递给子类的做恢复
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle built by onSaveInstanceState, with the parent state under KEY_SUPER
        // and the children's array under KEY_CHILD.
        Bundle bundle = (Bundle) state;
        // 先将数据恢复给自己
        super.onRestoreInstanceState(bundle.getParcelable(KEY_SUPER));
        // 恢复传递给子类的数据
        restoreChildViewStates(bundle.getSparseParcelableArray(KEY_CHILD));
    }

    private void restoreChildViewStates(SparseArray<Parcelable> childSparseArray) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Each child looks up its own ids in the array built by saveChildViewStates.
            child.restoreHierarchyState(childSparseArray);
        }
    }

    /**
     * 是否显示输入框
     */
    public HDMultiItemView setShowEditText(boolean showEditText) {
        if (showEditText) {
            etContent.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(editTextHint)) {
                // The default hint is stored in the field, so later calls reuse it instead of
                // looking up the string again.
                editTextHint = getContext().getString(R.string.hd_str_input_tip);
            }
            etContent.setHint(editTextHint);
            InputFilter[] filters = {new InputFilter.LengthFilter(editTextMaxNum)};
            // This replaces the whole filter array, so an AllCaps filter added by setInputAllCaps
            // is dropped; call setInputAllCaps after this.
            etContent.setFilters(filters);
            tvContent.setVisibility(View.GONE);
        } else {
            etContent.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 是否显示顶部线
     */
    public HDMultiItemView setShowTopLine(boolean showTopLine) {
        topLine.setVisibility(showTopLine ? VISIBLE : GONE);
        return this;
    }

    /**
     * 是否显示底部线
     */
    public HDMultiItemView setShowBottomLine(boolean showBottomLine) {
        bottomLine.setVisibility(showBottomLine ? VISIBLE : GONE);
        return this;
    }

    /**
     * 设置左边文字
     */
    public HDMultiItemView setTitleText(String titleText) {
        leftText = titleText;
        // The field is updated too, but getLeftText reads the view rather than this field.
        tvTitle.setText(leftText);
        return this;
    }

    /**
     * 设置左边文字颜色
     *
     * @param color 颜色资源
     */
    public HDMultiItemView setLeftTextColorResource(int color) {
        // Takes a color resource id, resolved through getResources(), not an ARGB color value.
        tvTitle.setTextColor(getResources().getColor(color));
        return this;
    }

    /**
     * 设置左边文字大小
     *
     * @param textSize 文字大小
     */
    public HDMultiItemView setLeftTextSize(int textSize) {
        // TextView.setTextSize with one argument treats the value as scaled pixels (sp).
        tvTitle.setTextSize(textSize);
        return this;
    }

    /**
     * 设置右边文字
     */
    public HDMultiItemView setRightText(String rightText) {
        this.rightText = rightText;
        tvContent.setText(rightText);
        // Both views get the same value, so switching between text and input later keeps what is
        // shown.
        etContent.setText(rightText);
        return this;
    }

    /**
     * 设置右边文字颜色
     *
     * @param color 颜色资源
     */
    public HDMultiItemView setRightTextColorResource(int color) {
        tvContent.setTextColor(getResources().getColor(color));
        etContent.setTextColor(getResources().getColor(color));
        return this;
    }


    /**
     * 设置右边文字大小
     *
     * @param textSize 文字大小
     */
    public HDMultiItemView setRightTextSize(int textSize) {
        tvContent.setTextSize(textSize);
        etContent.setTextSize(textSize);
        return this;
    }


    /**
     * 设置输入类型
     */
    public HDMultiItemView setTextInputType(int type) {
        etContent.setInputType(type);
        return this;
    }

    /**
     * 设置输入数字和字符
     */
    public HDMultiItemView setTextInputDigits(final String digits) {
        // Accepted characters come from the given string, e.g. "0123456789X" allows only digits
        // and X; the input type is set to plain text so the keyboard is not limited to a number
        // pad.
        etContent.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return digits.toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }
        });
        return this;
    }

    /**
     * 设置输入全大写
     */
    public HDMultiItemView setInputAllCaps() {
        InputFilter[] filters = etContent.getFilters();
        InputFilter[] newFilters;
        if (filters != null) {
            // Appends AllCaps after the existing filters, e.g. [LengthFilter(255)] becomes
            // [LengthFilter(255), AllCaps], so the length limit stays in force.
            newFilters = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, newFilters, 0, filters.length);
            newFilters[filters.length] = new InputFilter.AllCaps();
        } else {
            newFilters = new InputFilter[]{new InputFilter.AllCaps()};
        }
        etContent.setFilters(newFilters);
        return this;
    }

    /**
     * 是否显示右侧按钮
     */
    public HDMultiItemView setShowRightIcon(boolean showRightIcon) {
        ivRight.setVisibility(showRightIcon ? VISIBLE : GONE);
        return this;
    }


    /**
     * 设置右侧按钮的背景图片
     */
    public HDMultiItemView setRightIconResource(int rightIconResource) {
        // The icon is set as the background, so it is stretched to the image view's bounds.
        ivRight.setBackgroundResource(rightIconResource);
        return this;
    }


    /**
     * 增加文本变化监听
     */
    public HDMultiItemView addTextChangedListener(TextWatcher textWatcher) {
        // Only the input field is watched; setRightText also writes to that field and so triggers
        // the watcher.
        etContent.addTextChangedListener(textWatcher);
        return this;
    }


    /**
     * 获取右边的文字
     */
    public String getRightText() {
        // Reads the input field even while the plain text view is showing; both hold rightText
        // after setRightText, but typed text exists only in the field. Surrounding whitespace is
        // trimmed, e.g. " 12 " returns "12".
        return etContent.getText().toString().trim();
    }

    /**
     * 获取左边的文字
     */
    public String getLeftText() {
        return tvTitle.getText().toString();
    }
}
