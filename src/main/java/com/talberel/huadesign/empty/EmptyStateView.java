/*
 * Inflates an empty-state layout into this LinearLayout, keeps references to its title, content,
 * close and more text views and its content image, and forwards taps on the close and more views
 * to one optional PressListener. The title and content setters ignore null or empty strings, so
 * the text from the layout stays until a non-empty value arrives.
 */
package com.talberel.huadesign.empty;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talberel.huadesign.R;

public class EmptyStateView extends LinearLayout {
    /**
     * The one receiver for both tap callbacks; it is read at tap time, so setting or replacing it
     * after construction applies from the next tap, and null makes both taps do nothing.
     */
    private PressListener mListener;
    private AppCompatTextView tv_close, tv_title, tv_more, tv_content;
    private AppCompatImageView iv_content;

    /**
     * This constructor builds the view the same way as the XML constructor, with no attributes.
     */
    public EmptyStateView(Context context) {
        this(context, null);
    }

    public EmptyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true adds the layout's children under this view, which is
        // why findViewById on this view finds them in the next lines.
        LayoutInflater.from(context).inflate(R.layout.layout_empty_state, this, true);
        tv_close = findViewById(R.id.tv_close);
        tv_title = findViewById(R.id.tv_title);
        tv_more = findViewById(R.id.tv_more);
        tv_content = findViewById(R.id.tv_content);
        iv_content = findViewById(R.id.iv_content);
        initView();
    }

    private void initView() {
        tv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnClickClose(v);
                }
            }
        });

        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnClickMore(v);
                }
            }
        });
    }

    public void setTv_title(String title) {
        // A null or empty title leaves the current text as it is rather than clearing it, e.g.
        // setTv_title("") keeps whatever title was shown before.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
    }

    public void setTv_content(String title) {
        if (!TextUtils.isEmpty(title)) {
            tv_content.setText(title);
        }
    }

    public void setIv_content(Drawable icon) {
        // The drawable is set as the background, so it is stretched to the image view's bounds
        // instead of being scaled as image content.
        iv_content.setBackground(icon);
    }

    public void setClickListener(PressListener listener) {
        this.mListener = listener;
    }

    public interface PressListener {
        void OnClickClose(View view);

        void OnClickMore(View view);
    }

}
