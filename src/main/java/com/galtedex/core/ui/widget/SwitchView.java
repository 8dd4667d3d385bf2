/*
 * Draws a pill-shaped track with a round thumb and turns finger lifts into clicks that change or
 * report the on/off state. onTouchEvent calls performClick, which tries its gates in order:
 * forbidden first, then the interject listener, then the state change. With no state listener the
 * switch flips itself; with one, the listener must call toggleSwitch to move the thumb. setOpened
 * and isForbidden both call invalidate, so onDraw repaints from the opened and forbidden fields.
 */
package com.galtedex.core.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * On/off switch. A tap toggles it, unless it is forbidden (the forbidden listener is told
 * instead) or the interject listener takes the tap; with an {@link OnStateChangedListener} set,
 * the tap asks the listener (toggleToOn / toggleToOff) and the listener sets the state with
 * {@link #toggleSwitch}. Click listeners run after the switch has handled the tap.
 */
public class SwitchView extends View {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView switchView);

        void toggleToOff(SwitchView switchView);
    }

    public interface OnInterjectListener {
        /** True takes the tap: the switch does not change. */
        boolean onInterjectClick();
    }

    public interface OnForbiddenListener {
        void onForbiddenClick();
    }

    /**
     * onDraw reads this to place the thumb, and performClick reads it to choose between toggleToOn
     * and toggleToOff; only setOpened writes it.
     */
    private boolean opened;
    private boolean forbidden;
    private OnStateChangedListener onStateChangedListener;
    private OnInterjectListener interjectListener;
    private OnForbiddenListener onForbiddenListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        // No listener is called here, so a state set by code or by a state listener does not come
        // back as another toggle request.
        invalidate();
    }

    public void toggleSwitch(boolean opened) {
        setOpened(opened);
    }

    /**
     * Despite its name this sets the flag: a forbidden switch is drawn faded and sends taps to
     * onForbiddenListener.
     */
    public void isForbidden(boolean forbidden) {
        this.forbidden = forbidden;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    public void setInterjectListener(OnInterjectListener listener) {
        interjectListener = listener;
    }

    public void setOnForbiddenListener(OnForbiddenListener listener) {
        onForbiddenListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 44 by 26 dp, while resolveSize lets an exact or at-most parent spec win; at
        // density 3 the request is 132 by 78 px.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (26 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        rect.set(0f, 0f, getWidth(), h);
        paint.setColor(opened ? Color.rgb(0x1C, 0x6E, 0xF2) : Color.rgb(0xDD, 0xDD, 0xDD));
        // Must follow setColor, which replaces the whole ARGB value; the later setColor(WHITE)
        // brings alpha back to 255, so only the track fades.
        paint.setAlpha(forbidden ? 110 : 255);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // Leaves a ring of track around the thumb: with h = 78 the radius is 39 - 6.5 = 32.5.
        float r = h / 2 - h / 12;
        // The thumb centre sits h/2 in from the left end when closed and from the right end when
        // opened; with width 132 and h 78 that is x = 39 or x = 93.
        canvas.drawCircle(opened ? getWidth() - h / 2 : h / 2, h / 2, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the parent handle the event, so a disabled switch never clicks.
        if (!isEnabled()) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
        // Consuming ACTION_DOWN is what brings the later events of the gesture; any ACTION_UP
        // clicks, even one after dragging off the view.
        return true;
    }

    @Override
    public boolean performClick() {
        if (forbidden) {
            if (onForbiddenListener != null) onForbiddenListener.onForbiddenClick();
            // Returns before super.performClick, so click listeners do not run for a forbidden
            // tap.
            return true;
        }
        // A taken tap also skips super.performClick.
        if (interjectListener != null && interjectListener.onInterjectClick()) return true;
        if (onStateChangedListener == null) {
            setOpened(!opened);
        } else if (opened) {
            onStateChangedListener.toggleToOff(this);
        } else {
            onStateChangedListener.toggleToOn(this);
        }
        // Runs the OnClickListener, if any, after the state has been handled or requested.
        return super.performClick();
    }
}
