/*
 * Vertical container that turns its HDMultiItemView children into read-only rows: before each
 * layout it shows the plain content text, end-aligned and with no hint, and hides the input field
 * and the right icon. Because this runs on every layout, it overrides whatever visibility a row
 * set up itself, including through setShowEditText.
 */
package com.talberel.huadesign.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talberel.huadesign.R;

public class HDMultiItemDisplay extends LinearLayout {
    public HDMultiItemDisplay(Context context) {
        this(context, null);
    }

    public HDMultiItemDisplay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HDMultiItemDisplay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The children are adjusted before super.onLayout positions them, so the positioning pass
        // sees the read-only setup.
        adjustContent();
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * 调整布局
     */
    private void adjustContent() {
        for (int index = 0; index < this.getChildCount(); index++) {
            View child = this.getChildAt(index);
            if (child instanceof HDMultiItemView) {
                View container = child.findViewById(R.id.container);
                if (container == null) {
                    continue;
                }
                // The cast requires tv_content in the row's layout to be a TextView.
                TextView tvContent = (TextView) container.findViewById(R.id.tv_content);
                if (tvContent != null) {
                    // Clearing the hint makes an empty value show nothing instead of any hint
                    // text.
                    tvContent.setHint("");
                    tvContent.setGravity(Gravity.END);
                    tvContent.setVisibility(View.VISIBLE);
                }
                View etContent = container.findViewById(R.id.et_content);
                if (etContent != null) {
                    etContent.setVisibility(View.GONE);
                }
                View ivRight = container.findViewById(R.id.iv_right);
                if (ivRight != null) {
                    ivRight.setVisibility(View.GONE);
                }
            }
        }
    }
}
