/*
 * A collapsible container that animates its own height between zero and the height it had on its
 * first layout. Each constructor posts a task that records that height and then collapses the view
 * to zero. After that, expand(true) grows it back to the recorded height and expand(false) shrinks
 * it to zero over animDurationTime milliseconds, 300 by default. isExpand holds the last requested
 * state, and setExpand changes that flag without animating.
 */
package com.galtedex.play2.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ExpandView extends BaseView {

    private int viewHeight;
    private boolean isExpand;
    private long animDurationTime = 300;

    public ExpandView(Context context) {
        super(context);
        initView(context);
    }

    public ExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Remember the measured height, then start collapsed
        post(new Runnable() {
            @Override
            public void run() {
                // Read inside the posted task so a measure pass has had a chance to run.
                // viewHeight is never refreshed, so content that grows later is clipped to this
                // first value.
                viewHeight = getMeasuredHeight();
                setViewHeight(ExpandView.this,0);
            }
        });
    }

    public void setViewHeight(View v, int h) {
        ViewGroup.LayoutParams lp=v.getLayoutParams();
        lp.height=h;
        v.setLayoutParams(lp);
        v.requestLayout();
    }

    public void setAnimDurationTime( long t ){
        animDurationTime = t;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void expand( boolean expand ){
        ValueAnimator anima;
        if (expand) {
            anima = ValueAnimator.ofFloat(0,viewHeight);
        }else {
            anima = ValueAnimator.ofFloat(viewHeight, 0);
        }
        anima.setDuration(animDurationTime);
        anima.addUpdateListener(valueAnimator -> {
            // Each animation frame writes the truncated float as the layout height. For example, 0
            // to 400 over 300 ms sets heights such as 0, 133 and 400.
            setViewHeight(ExpandView.this, (int) ((float)valueAnimator.getAnimatedValue()));
        });
        anima.start();
        isExpand = expand;
    }
}
