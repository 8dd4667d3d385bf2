/*
 * Records finger strokes as paths and paints them over a background bitmap stretched to the view.
 * Touch events build the current stroke, which joins the finished list on release and clears the
 * redo list; undo and redo move the last stroke between the two lists. onDraw and the methods that
 * change state synchronize on the view and repaint with postInvalidate, so they may be called from
 * other threads. Eraser strokes clear pixels, which relies on the software layer set in the
 * constructor.
 */
package com.project.sketchpad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawing pad over an optional background picture: finger strokes with undo/redo. Stroke type
 * 13 erases, the others (12, 2) draw in the stroke colour, which is shared by every pad.
 */
public class SketchpadView extends View {

    public static final int STROKE_TYPE_ERASER = 13;

    /**
     * Read when each stroke starts, so a colour change affects only later strokes, on every pad.
     */
    private static int sStrokeColor = Color.RED;

    private final List<Stroke> mStrokes = new ArrayList<>();
    private final List<Stroke> mRedo = new ArrayList<>();
    private Stroke mCurrent;
    /**
     * Starts at 12, a drawing stroke; only 13 is handled differently.
     */
    private int mStrokeType = 12;
    private Bitmap mBkBitmap;

    public SketchpadView(Context context) {
        super(context);
        // A software layer lets the CLEAR mode of eraser strokes wipe the pixels beneath them.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public static void setStrokeColor(int color) {
        sStrokeColor = color;
    }

    public void setStrokeType(int type) {
        mStrokeType = type;
    }

    /** The background picture; strokes are drawn over it. */
    public synchronized void setBkBitmap(Bitmap bitmap) {
        mBkBitmap = bitmap;
        postInvalidate();
    }

    /** The background set from a saved snapshot; the strokes stay. */
    public void setBkBitmap6(Bitmap bitmap) {
        setBkBitmap(bitmap);
    }

    public synchronized void undo() {
        // The removed stroke goes to the redo list; with no strokes nothing moves, but the view is
        // still redrawn.
        if (!mStrokes.isEmpty()) mRedo.add(mStrokes.remove(mStrokes.size() - 1));
        postInvalidate();
    }

    public synchronized void redo() {
        // Restores the most recently undone stroke to the end of the list.
        if (!mRedo.isEmpty()) mStrokes.add(mRedo.remove(mRedo.size() - 1));
        postInvalidate();
    }

    public synchronized boolean canUndo() {
        return !mStrokes.isEmpty();
    }

    public synchronized void clearAllStrokes() {
        mStrokes.clear();
        mRedo.clear();
        postInvalidate();
    }

    /** Strokes and background both go. */
    public synchronized void clearAll() {
        // The reference to the background bitmap is dropped; the bitmap is not recycled here.
        mBkBitmap = null;
        clearAllStrokes();
    }

    /** What the pad shows now, at the view's size. */
    public synchronized Bitmap getCanvasSnapshot() {
        // A width or height of 0, as before layout, becomes 1, because createBitmap rejects zero
        // sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        // draw runs the view's background and onDraw, so the snapshot holds the picture and all
        // finished strokes.
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBkBitmap != null) {
            // Stretched to fill the whole view; the aspect ratio is not kept.
            canvas.drawBitmap(mBkBitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        for (Stroke stroke : mStrokes) canvas.drawPath(stroke.path, stroke.paint);
        if (mCurrent != null) canvas.drawPath(mCurrent.path, mCurrent.paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The lock covers only the stroke changes; invalidate below runs outside it on the UI
        // thread.
        synchronized (this) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The stroke type is captured at touch down, so changing it during a stroke
                    // affects only the next one.
                    mCurrent = new Stroke(mStrokeType == STROKE_TYPE_ERASER);
                    mCurrent.path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move with no current stroke, such as one after release, is ignored.
                    if (mCurrent != null) mCurrent.path.lineTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mCurrent != null) {
                        mStrokes.add(mCurrent);
                        // A new stroke drops the redo history, so redo cannot replay strokes onto
                        // a changed list.
                        mRedo.clear();
                        mCurrent = null;
                    }
                    break;
                default:
                    break;
            }
        }
        invalidate();
        // Returning true claims the whole gesture, so move and up events keep arriving.
        return true;
    }

    private static class Stroke {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Stroke(boolean eraser) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // Eraser strokes are 30 pixels wide, drawing strokes 6.
            paint.setStrokeWidth(eraser ? 30f : 6f);
            if (eraser) {
                // CLEAR wipes everything under the stroke on this canvas, the background picture
                // included.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            } else {
                paint.setColor(sStrokeColor);
            }
        }
    }
}
