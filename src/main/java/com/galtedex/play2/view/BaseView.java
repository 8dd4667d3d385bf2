/*
 * A LinearLayout base that acts as its own click listener and offers a teardown that removes all
 * of its children. Its onClick only drops a click that UIUtils reports as a fast repeat, and does
 * nothing more here.
 */
package com.galtedex.play2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.galtedex.core.utils.UIUtils;

public class BaseView extends LinearLayout implements View.OnClickListener {

    /**
     * These are per-instance constants, not static, so they can only be read through a view
     * instance.
     */
    public final int VIEW_DEFAULT_STATUS = 0;
    public final int VIEW_WORKING_STATUS = 1;
    public final int VIEW_LOADING_STATUS = 2;

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void uninit() {
        removeAllViews();
    }

    @Override
    public void onClick(View v) {
        // Returns early when UIUtils flags a repeat click within the 200L window. Subclasses that
        // override onClick without calling super lose this filter.
        if (UIUtils.isFastDoubleClick( 200L )) {
            return;
        }
    }
}
