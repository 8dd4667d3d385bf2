/*
 * Draws a circular joystick with a draggable knob, optional edge and corner tiles and
 * per-direction pressed overlays, and turns touches into an angle and a discrete direction for two
 * listener interfaces. Styled attributes read in the constructor pick a drawing mode for each
 * part. onMeasure fixes a square size and rescales the full-view bitmaps, and onDraw paints the
 * layers. Each touch passes through onTouchEvent and the GestureDetector into
 * getRockerPositionPoint, which clamps the knob and calls callBack to map the angle by
 * DirectionMode and CallBackMode. tempDirection and isTouch link touch handling to drawing.
 * setOnShakeListener must be called before touches arrive, because the touch handlers call that
 * listener directly.
 */
package com.ralrevel.play.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.ralrevel.play.R;
import com.galtedex.core.utils.ScreenUtils;
import com.galtedex.core.utils.ToastUtils;
import com.galtedex.core.utils.Utils;

public class PTZRockerView extends View implements GestureDetector.OnGestureListener {
    /**
     * Created with this view as its listener. onTouchEvent feeds it every event before its own
     * switch, so onDown runs ahead of the ACTION_DOWN case, and onLongPress can fire while a
     * finger rests.
     */
    private final GestureDetector gestureDetector = new GestureDetector(this);
    private static final String TAG = "RockerView";
    /**
     * Computed once, when the class loads, from the context that Utils.getContext() returns. It
     * caps the measured size when the parent gives no exact size, and it is the starting value of
     * autoMeasureSize.
     */
    public static final int DEFAULT_SIZE = ScreenUtils.dipToPx(Utils.getContext(), 194);
    /**
     * Used when the rockerRadius attribute is absent. One eighth of the default size gives a knob
     * whose diameter is a quarter of the default width.
     */
    private static final int DEFAULT_ROCKER_RADIUS = DEFAULT_SIZE / 8;

    /**
     * MOVE reports a direction on every touch event outside the threshold. STATE_CHANGE reports
     * only when the direction differs from tempDirection.
     */
    public enum CallBackMode {CALL_BACK_MODE_MOVE, CALL_BACK_MODE_STATE_CHANGE}

    /**
     * Chooses how callBack splits the 0 to 360 angle. The 2 modes split it into two halves.
     * ROTATE_0 uses four quadrants bounded by the axes, so it yields diagonal directions.
     * ROTATE_45 uses four quadrants centred on the axes, and DIRECTION_8 uses eight 45-degree
     * sectors.
     */
    public enum DirectionMode {DIRECTION_2_HORIZONTAL, DIRECTION_2_VERTICAL, DIRECTION_4_ROTATE_0, DIRECTION_4_ROTATE_45, DIRECTION_8}

    /**
     * DIRECTION_CENTER is never passed to direction(). It marks "no active direction" in
     * tempDirection, and it is what directionWithClickType reports while the finger stays inside
     * the threshold.
     */
    public enum Direction {DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN, DIRECTION_UP_LEFT, DIRECTION_UP_RIGHT, DIRECTION_DOWN_LEFT, DIRECTION_DOWN_RIGHT, DIRECTION_CENTER}

    ;
    /**
     * Sector limits are in degrees, measured clockwise on screen from the positive x axis: 0
     * points right, 90 down, 180 left and 270 up. This follows from getRockerPositionPoint
     * deriving the angle with y growing downward. Each sector includes its lower limit and
     * excludes its upper one.
     */
    private static final double ANGLE_0 = 0;
    private static final double ANGLE_360 = 360;
    /**
     * Two-way vertical split: 0 up to 180 is the lower half (down), and 180 up to 360 is the upper
     * half (up). A pure rightward touch at 0 therefore counts as down, and a pure leftward one at
     * 180 counts as up.
     */
    private static final double ANGLE_VERTICAL_2D_OF_0P = 0;
    private static final double ANGLE_VERTICAL_2D_OF_1P = 180;
    /**
     * Two-way horizontal split: 90 up to 270 is left, and everything else is right.
     */
    private static final double ANGLE_HORIZONTAL_2D_OF_0P = 90;
    private static final double ANGLE_HORIZONTAL_2D_OF_1P = 270;
    private static final double ANGLE_4D_OF_0P = 0;
    private static final double ANGLE_4D_OF_1P = 90;
    private static final double ANGLE_4D_OF_2P = 180;
    private static final double ANGLE_4D_OF_3P = 270;
    /**
     * Four sectors of 90 degrees centred on the axes. Because callBack receives whole degrees,
     * right covers 315 to 359 and 0 to 44.
     */
    private static final double ANGLE_ROTATE45_4D_OF_0P = 45;
    private static final double ANGLE_ROTATE45_4D_OF_1P = 135;
    private static final double ANGLE_ROTATE45_4D_OF_2P = 225;
    private static final double ANGLE_ROTATE45_4D_OF_3P = 315;
    /**
     * Eight sectors of 45 degrees, each centred on an axis or a diagonal. Since callBack receives
     * whole degrees, 22 still counts as right and 23 as down-right.
     */
    private static final double ANGLE_8D_OF_0P = 22.5;
    private static final double ANGLE_8D_OF_1P = 67.5;
    private static final double ANGLE_8D_OF_2P = 112.5;
    private static final double ANGLE_8D_OF_3P = 157.5;
    private static final double ANGLE_8D_OF_4P = 202.5;
    private static final double ANGLE_8D_OF_5P = 247.5;
    private static final double ANGLE_8D_OF_6P = 292.5;
    private static final double ANGLE_8D_OF_7P = 337.5;

    /**
     * Drawing modes: PIC uses a BitmapDrawable's bitmap, XML a GradientDrawable rasterized once,
     * COLOR a ColorDrawable's colour, and DEFAULT the built-in look. The area and tile constants
     * share the values 0 to 3, while the knob uses 4 to 7, so knob modes must be compared only
     * with the ROCKER_ constants.
     */
    private static final int AREA_BACKGROUND_MODE_PIC = 0;
    private static final int AREA_BACKGROUND_MODE_COLOR = 1;
    private static final int AREA_BACKGROUND_MODE_XML = 2;
    private static final int AREA_BACKGROUND_MODE_DEFAULT = 3;
    private static final int RECT_BACKGROUND_MODE_PIC = 0;
    private static final int RECT_BACKGROUND_MODE_COLOR = 1;
    private static final int RECT_BACKGROUND_MODE_XML = 2;
    private static final int RECT_BACKGROUND_MODE_DEFAULT = 3;
    private static final int ROCKER_BACKGROUND_MODE_PIC = 4;
    private static final int ROCKER_BACKGROUND_MODE_COLOR = 5;
    private static final int ROCKER_BACKGROUND_MODE_XML = 6;
    private static final int ROCKER_BACKGROUND_MODE_DEFAULT = 7;
    /**
     * In colour modes, mAreaBackgroundPaint and mRockerPaint take a new colour on each draw.
     * mRectPaint serves the normal tiles and mRectBackGroundPaint the pressed overlays, so the two
     * tile layers never share colour state.
     */
    private final Paint mAreaBackgroundPaint;
    private final Paint mAreaForegroundPaint;
    private final Paint mRockerPaint;
    private final Paint mRectPaint;
    private final Paint mRectBackGroundPaint;
    /**
     * Centre of the knob in view pixels. Touch handling replaces it with the point that
     * getRockerPositionPoint returns. onDraw treats a zero coordinate as unset and moves the knob
     * to the centre.
     */
    private Point mRockerPosition;
    /**
     * Recomputed from the measured size on every draw. Touch handling reads whatever the latest
     * draw left here.
     */
    private final Point mCenterPoint;
    /**
     * Optional; every call on it is null-checked.
     */
    private OnAngleChangeListener mOnAngleChangeListener;
    /**
     * Receives discrete directions. callBackStart, callBack and callBackFinish check it for null,
     * but onTouchEvent, onDown and onLongPress call it directly, so it must be set before touches
     * arrive.
     */
    private OnShakeListener mOnShakeListener;
    /**
     * Area picture, stretched into the square around the area circle. onMeasure rescales it to the
     * view size.
     */
    private Bitmap mAreaBitmap;
    private Bitmap mAreaForegroundBitmap;
    /**
     * Knob picture. In picture and shape modes, onDraw reassigns it on every draw from
     * rockerBackground or rockerPressBackground.
     */
    private Bitmap mRockerBitmap;
    /**
     * Set only by setOnShakeListener, together with the shake listener. callBack switches on it
     * only when that listener is non-null.
     */
    private DirectionMode mDirectionMode;
    private CallBackMode mCallBackMode = CallBackMode.CALL_BACK_MODE_MOVE;
    /**
     * Normal tiles for the eight positions, drawn at their own pixel size. Edge tiles sit at the
     * view edges; corner tiles sit at the corners of the square inscribed in the area circle.
     */
    private Bitmap mLeftTopBitmap;
    private Bitmap mTopBitmap;
    private Bitmap mRightTopBitmap;
    private Bitmap mRightBitmap;
    private Bitmap mRightBottomBitmap;
    private Bitmap mBottomBitmap;
    private Bitmap mLeftBottomBitmap;
    private Bitmap mLeftBitmap;
    /**
     * Pressed overlays for the four edge directions. onMeasure scales them to the full view
     * square, so each one covers the whole view when drawn.
     */
    private Bitmap mLeftPressBitmap;
    private Bitmap mRightPressBitmap;
    private Bitmap mTopPressBitmap;
    private Bitmap mBottomPressBitmap;
    /**
     * Direction last chosen by callBack. drawRectBackGround uses it to pick the lit overlay, the
     * gesture handlers pass it to directionWithClickType, and STATE_CHANGE mode compares against
     * it to suppress repeats. It returns to CENTER on press, on release, and whenever the finger
     * is back inside the threshold.
     */
    private Direction tempDirection = Direction.DIRECTION_CENTER;
    /**
     * 轮盘半径
     */
    private int mAreaRadius;
    /**
     * Knob radius in pixels, from the rockerRadius attribute. getRockerPositionPoint keeps the
     * knob's whole disc inside the area, so its centre stays at least this far from the area edge.
     */
    private int mRockerRadius;
    /**
     * Colours are used only when the matching mode is COLOR. A tile colour of 0 is treated as
     * unset and skipped when drawing.
     */
    private int mAreaColor;
    private int mRockerColor;
    private int mLeftTopColor;
    private int mTopColor;
    private int mRightTopColor;
    private int mRightColor;
    private int mRightBottomColor;
    private int mBottomColor;
    private int mLeftBottomColor;
    private int mLeftColor;
    /**
     * All parts start in default mode. initAttribute and the Drawable setters move them to other
     * modes.
     */
    private int mAreaBackgroundMode = AREA_BACKGROUND_MODE_DEFAULT;
    private int mRockerBackgroundMode = ROCKER_BACKGROUND_MODE_DEFAULT;
    private int mLeftTopBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
    private int mTopBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
    private int mRightTopBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
    private int mRightBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
    private int mRightBottomBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
    private int mBottomBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
    private int mLeftBottomBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
    private int mLeftBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
    /**
     * Kept as drawables because onDraw converts whichever one applies to a bitmap on every draw.
     * In colour mode, onDraw casts both to ColorDrawable.
     */
    private Drawable rockerBackground;
    private Drawable rockerPressBackground;
    /**
     * True from ACTION_DOWN until the lift or cancel. The pressed knob and the pressed overlays
     * are drawn only while it is true.
     */
    private boolean isTouch = false;
    /**
     * Public, and only ever lowered by onMeasure, to the smaller of the width and height it is
     * offered. The view is measured as a square of this size.
     */
    public int autoMeasureSize = DEFAULT_SIZE;

    /**
     * Stays 0 until the first draw sets it to the area radius minus 56 dp. While it is 0, only a
     * touch at the exact centre counts as inside.
     */
    private float threshold = 0;//警戒线阈值

    /**
     * 是否强制静止情况下所有手势，不能操作
     */
    boolean isForbidden = false;

    /**
     * 设置大小
     *
     * @param size
     */
    public void resize(int size) {
        // Sets the centre and radius to half of size and recentres the knob, without requesting a
        // layout. onDraw recomputes the centre and radius from the measured size. The knob
        // position set here survives that draw because its coordinates are non-zero.
        int halfSize = size / 2;
        mCenterPoint.set(halfSize, halfSize);
        mAreaRadius = halfSize;
        mRockerPosition.set(mCenterPoint.x, mCenterPoint.y);
        invalidate();
    }

    /**
     * Accepts only a BitmapDrawable resource; any other drawable leaves the overlay unchanged and
     * reports nothing. No layout is requested, so the bitmap is drawn at its own size until the
     * next measure pass scales it to the view square. The other resource-id press setters below
     * behave the same way.
     */
    public void setTopPressBackground(int resId, Boolean refresh) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        if (drawable instanceof BitmapDrawable) {
            mTopPressBitmap = ((BitmapDrawable) drawable).getBitmap();
            if (refresh) {
                invalidate();
            }
        }
    }

    public void setBottomPressBackground(int resId, Boolean refresh) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        if (drawable instanceof BitmapDrawable) {
            mBottomPressBitmap = ((BitmapDrawable) drawable).getBitmap();
            if (refresh) {
                invalidate();
            }
        }

    }

    public void setLeftPressBackground(int resId, Boolean refresh) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        if (drawable instanceof BitmapDrawable) {
            mLeftPressBitmap = ((BitmapDrawable) drawable).getBitmap();
            if (refresh) {
                invalidate();
            }
        }
    }

    public void setRightPressBackground(int resId, Boolean refresh) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        if (drawable instanceof BitmapDrawable) {
            mRightPressBitmap = ((BitmapDrawable) drawable).getBitmap();
            if (refresh) {
                invalidate();
            }
        }
    }

    /**
     * Takes only a BitmapDrawable and does not change mAreaBackgroundMode. The picture therefore
     * shows only if the area is already in picture or shape mode; in colour or default mode the
     * circle is drawn instead.
     */
    public void setAreaBackground(int resId, Boolean refresh) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        if (drawable instanceof BitmapDrawable) {
            mAreaBitmap = ((BitmapDrawable) drawable).getBitmap();
            if (refresh) {
                invalidate();
            }
        }
    }

    /**
     * Drawable forms used by the live PTZ panel. The area image is drawn in picture mode from now
     * on; pressed images replace the overlay of their direction. requestLayout lets onMeasure
     * scale them to the view square before the redraw.
     */
    public void setAreaBackground(Drawable drawable) {
        mAreaBitmap = toBitmap(drawable);
        mAreaBackgroundMode = AREA_BACKGROUND_MODE_PIC;
        requestLayout();
        invalidate();
    }

    /**
     * Unlike setTopPressBackground, this accepts any drawable type, through toBitmap. It also
     * requests a layout pass, so onMeasure scales the result to the view square.
     */
    public void setTopPressBitmap(Drawable drawable) {
        mTopPressBitmap = toBitmap(drawable);
        requestLayout();
        invalidate();
    }

    public void setBottomPressBitmap(Drawable drawable) {
        mBottomPressBitmap = toBitmap(drawable);
        requestLayout();
        invalidate();
    }

    public void setLeftPressBitmap(Drawable drawable) {
        mLeftPressBitmap = toBitmap(drawable);
        requestLayout();
        invalidate();
    }

    public void setRightPressBitmap(Drawable drawable) {
        mRightPressBitmap = toBitmap(drawable);
        requestLayout();
        invalidate();
    }

    /**
     * The four edge arrows become the normal tiles of left, top, right and bottom, drawn in
     * picture mode, so the pressed overlays of those directions are drawn too.
     */
    public void setPositionArrowBackground(int leftResId, int topResId, int rightResId, int bottomResId) {
        // These tiles are never rescaled by onMeasure, so each arrow is drawn at its own pixel
        // size. No layout is requested.
        mLeftBitmap = toBitmap(ContextCompat.getDrawable(getContext(), leftResId));
        mTopBitmap = toBitmap(ContextCompat.getDrawable(getContext(), topResId));
        mRightBitmap = toBitmap(ContextCompat.getDrawable(getContext(), rightResId));
        mBottomBitmap = toBitmap(ContextCompat.getDrawable(getContext(), bottomResId));
        mLeftBackgroundMode = RECT_BACKGROUND_MODE_PIC;
        mTopBackgroundMode = RECT_BACKGROUND_MODE_PIC;
        mRightBackgroundMode = RECT_BACKGROUND_MODE_PIC;
        mBottomBackgroundMode = RECT_BACKGROUND_MODE_PIC;
        invalidate();
    }

    /**
     * A BitmapDrawable's own bitmap is returned as is. Any other drawable goes through
     * drawable2Bitmap, which creates a new bitmap at the intrinsic size on every call.
     */
    private Bitmap toBitmap(Drawable drawable) {
        return (drawable instanceof BitmapDrawable) ? ((BitmapDrawable) drawable).getBitmap() : drawable2Bitmap(drawable);
    }

    /**
     * Only a BitmapDrawable is taken. The foreground, when non-null, is drawn last, over every
     * other layer.
     */
    public void setAreaForeground(int resId, Boolean refresh) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        if (drawable instanceof BitmapDrawable) {
            mAreaForegroundBitmap = ((BitmapDrawable) drawable).getBitmap();
            if (refresh) {
                invalidate();
            }
        }
    }

    /**
     * mRockerBitmap is drawn only in picture and shape modes. In those modes onDraw first
     * reassigns it from the stored knob drawables whenever they are present, so what this sets is
     * shown only when no drawable applies.
     */
    public void setRockerBackground(int resId, Boolean refresh) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        if (drawable instanceof BitmapDrawable) {
            mRockerBitmap = ((BitmapDrawable) drawable).getBitmap();
            if (refresh) {
                invalidate();
            }
        }
    }

    /**
     * The two-argument constructor, which layout inflation calls. Attributes are read before the
     * paints exist; this works because initAttribute only decodes drawables and draws nothing.
     */
    public PTZRockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttribute(context, attrs);
        if (isInEditMode()) {
            DHTraceLogger.INSTANCE.debug(TAG, "RockerView: isInEditMode");
        }
        mAreaBackgroundPaint = new Paint();
        mAreaBackgroundPaint.setAntiAlias(true);
        mAreaForegroundPaint = new Paint();
        mAreaForegroundPaint.setAntiAlias(true);
        mRockerPaint = new Paint();
        mRockerPaint.setAntiAlias(true);
        mRectPaint = new Paint();
        mRectPaint.setAntiAlias(true);
        mRectBackGroundPaint = new Paint();
        mRectBackGroundPaint.setAntiAlias(true);
        // Both points start at (0,0). onDraw then sets the centre and treats the zero knob
        // position as "not yet placed".
        mCenterPoint = new Point();
        mRockerPosition = new Point();
    }

    /**
     * Reads the RockerView styleable attributes. Each drawable's runtime class picks its mode:
     * BitmapDrawable gives picture, GradientDrawable a shape rasterized now at its intrinsic size,
     * and ColorDrawable a flat colour. Any other class, or a missing value, gives the default.
     */
    private void initAttribute(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RockerView);

        Drawable areaBackground = mTypedArray.getDrawable(R.styleable.RockerView_areaBackground);
        if (null != areaBackground) {
            if (areaBackground instanceof BitmapDrawable) {
                mAreaBitmap = ((BitmapDrawable) areaBackground).getBitmap();
                mAreaBackgroundMode = AREA_BACKGROUND_MODE_PIC;
            } else if (areaBackground instanceof GradientDrawable) {
                mAreaBitmap = drawable2Bitmap(areaBackground);
                mAreaBackgroundMode = AREA_BACKGROUND_MODE_XML;
            } else if (areaBackground instanceof ColorDrawable) {
                mAreaColor = ((ColorDrawable) areaBackground).getColor();
                mAreaBackgroundMode = AREA_BACKGROUND_MODE_COLOR;
            } else {
                mAreaBackgroundMode = AREA_BACKGROUND_MODE_DEFAULT;
            }
        } else {
            mAreaBackgroundMode = AREA_BACKGROUND_MODE_DEFAULT;
        }
        // The foreground is accepted only as a BitmapDrawable; any other type is ignored.
        Drawable areaForegroundBitmap = mTypedArray.getDrawable(R.styleable.RockerView_areaForeground);
        if ((null != areaForegroundBitmap) && (areaForegroundBitmap instanceof BitmapDrawable)) {
            mAreaForegroundBitmap = ((BitmapDrawable) areaForegroundBitmap).getBitmap();
        }

        // Both knob drawables are stored, because onDraw derives the knob bitmap or colour from
        // them on every draw depending on isTouch. Only the normal drawable decides the mode here.
        rockerBackground = mTypedArray.getDrawable(R.styleable.RockerView_rockerBackground);
        rockerPressBackground = mTypedArray.getDrawable(R.styleable.RockerView_rockerPressBackground);
        if (null != rockerBackground) {
            if (rockerBackground instanceof BitmapDrawable) {
                mRockerBitmap = ((BitmapDrawable) rockerBackground).getBitmap();
                mRockerBackgroundMode = ROCKER_BACKGROUND_MODE_PIC;
            } else if (rockerBackground instanceof GradientDrawable) {
                mRockerBitmap = drawable2Bitmap(rockerBackground);
                mRockerBackgroundMode = ROCKER_BACKGROUND_MODE_XML;
            } else if (rockerBackground instanceof ColorDrawable) {
                mRockerColor = ((ColorDrawable) rockerBackground).getColor();
                mRockerBackgroundMode = ROCKER_BACKGROUND_MODE_COLOR;
            } else {
                mRockerBackgroundMode = ROCKER_BACKGROUND_MODE_DEFAULT;
            }
        } else {
            mRockerBackgroundMode = ROCKER_BACKGROUND_MODE_DEFAULT;
        }

        setRectBackGround(mTypedArray);

        // getDimensionPixelOffset truncates the dimension to whole pixels.
        mRockerRadius = mTypedArray.getDimensionPixelOffset(R.styleable.RockerView_rockerRadius, DEFAULT_ROCKER_RADIUS);

        DHTraceLogger.INSTANCE.debug(TAG, "initAttribute: mAreaBackground = " + areaBackground + "   mRockerBackground = " + rockerBackground + "  mRockerRadius = " + mRockerRadius);
        mTypedArray.recycle();//注意回收
    }

    /**
     * Applies the same class-to-mode rules to the eight tiles. Each corner tile has one drawable.
     * Each edge tile also has a pressed drawable, whose block runs after the normal one, so the
     * pressed drawable can overwrite the mode and, in colour mode, the colour.
     */
    private void setRectBackGround(TypedArray mTypedArray) {
        //region 左上
        Drawable mLeftTopBackground = mTypedArray.getDrawable(R.styleable.RockerView_leftTopBackground);
        if (null != mLeftTopBackground) {
            if (mLeftTopBackground instanceof BitmapDrawable) {
                mLeftTopBitmap = ((BitmapDrawable) mLeftTopBackground).getBitmap();
                mLeftTopBackgroundMode = RECT_BACKGROUND_MODE_PIC;
            } else if (mLeftTopBackground instanceof GradientDrawable) {
                mLeftTopBitmap = drawable2Bitmap(mLeftTopBackground);
                mLeftTopBackgroundMode = RECT_BACKGROUND_MODE_XML;
            } else if (mLeftTopBackground instanceof ColorDrawable) {
                mLeftTopColor = ((ColorDrawable) mLeftTopBackground).getColor();
                mLeftTopBackgroundMode = RECT_BACKGROUND_MODE_COLOR;
            } else {
                mLeftTopBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
            }
        } else {
            mLeftTopBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
        }
        //endregion

        //region 上
        Drawable mTopBackground = mTypedArray.getDrawable(R.styleable.RockerView_topBackground);
        Drawable mTopPressBackground = mTypedArray.getDrawable(R.styleable.RockerView_topPressBackground);
        if (null != mTopBackground) {
            // When the normal top drawable is a bitmap, the pressed one must also be a
            // BitmapDrawable, because it is cast here without a check. With a shape as the normal
            // drawable, the pressed one is rasterized instead.
            if (mTopBackground instanceof BitmapDrawable) {
                mTopBitmap = ((BitmapDrawable) mTopBackground).getBitmap();
                mTopPressBitmap = ((BitmapDrawable) mTopPressBackground).getBitmap();
                mTopBackgroundMode = RECT_BACKGROUND_MODE_PIC;
            } else if (mTopBackground instanceof GradientDrawable) {
                mTopBitmap = drawable2Bitmap(mTopBackground);
                mTopPressBitmap = drawable2Bitmap(mTopPressBackground);
                mTopBackgroundMode = RECT_BACKGROUND_MODE_XML;
            } else if (mTopBackground instanceof ColorDrawable) {
                mTopColor = ((ColorDrawable) mTopBackground).getColor();
                mTopBackgroundMode = RECT_BACKGROUND_MODE_COLOR;
            } else {
                mTopBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
            }
        } else {
            mTopBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
        }
        // This block decides the final top mode. Without a pressed drawable the mode ends at
        // default, so the normal top tile is not drawn either, even when it was set.
        if (null != mTopPressBackground) {
            if (mTopPressBackground instanceof BitmapDrawable) {
                mTopPressBitmap = ((BitmapDrawable) mTopPressBackground).getBitmap();
                mTopBackgroundMode = RECT_BACKGROUND_MODE_PIC;
            } else if (mTopPressBackground instanceof GradientDrawable) {
                mTopPressBitmap = drawable2Bitmap(mTopPressBackground);
                mTopBackgroundMode = RECT_BACKGROUND_MODE_XML;
            } else if (mTopPressBackground instanceof ColorDrawable) {
                // In colour mode the pressed colour replaces the normal one, and drawing then uses
                // mTopColor for both the tile and the overlay.
                mTopColor = ((ColorDrawable) mTopPressBackground).getColor();
                mTopBackgroundMode = RECT_BACKGROUND_MODE_COLOR;
            } else {
                mTopBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
            }
        } else {
            mTopBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
        }
        //endregion

        //region 右上
        Drawable mRightTopBackground = mTypedArray.getDrawable(R.styleable.RockerView_rightTopBackground);
        if (null != mRightTopBackground) {
            if (mRightTopBackground instanceof BitmapDrawable) {
                mRightTopBitmap = ((BitmapDrawable) mRightTopBackground).getBitmap();
                mRightTopBackgroundMode = RECT_BACKGROUND_MODE_PIC;
            } else if (mRightTopBackground instanceof GradientDrawable) {
                mRightTopBitmap = drawable2Bitmap(mRightTopBackground);
                mRightTopBackgroundMode = RECT_BACKGROUND_MODE_XML;
            } else if (mRightTopBackground instanceof ColorDrawable) {
                mRightTopColor = ((ColorDrawable) mRightTopBackground).getColor();
                mRightTopBackgroundMode = RECT_BACKGROUND_MODE_COLOR;
            } else {
                mRightTopBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
            }
        } else {
            mRightTopBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
        }
        //endregion

        //region 右
        Drawable mRightBackground = mTypedArray.getDrawable(R.styleable.RockerView_rightBackground);
        Drawable mRightPressBackground = mTypedArray.getDrawable(R.styleable.RockerView_rightPressBackground);
        if (null != mRightBackground) {
            if (mRightBackground instanceof BitmapDrawable) {
                mRightBitmap = ((BitmapDrawable) mRightBackground).getBitmap();
                mRightPressBitmap = ((BitmapDrawable) mRightPressBackground).getBitmap();
                mRightBackgroundMode = RECT_BACKGROUND_MODE_PIC;
            } else if (mRightBackground instanceof GradientDrawable) {
                mRightBitmap = drawable2Bitmap(mRightBackground);
                mRightPressBitmap = drawable2Bitmap(mRightPressBackground);
                mRightBackgroundMode = RECT_BACKGROUND_MODE_XML;
            } else if (mRightBackground instanceof ColorDrawable) {
                mRightColor = ((ColorDrawable) mRightBackground).getColor();
                mRightBackgroundMode = RECT_BACKGROUND_MODE_COLOR;
            } else {
                mRightBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
            }
        } else {
            mRightBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
        }
        // Unlike the top, bottom and left blocks, this has no else branch. A missing pressed
        // drawable therefore leaves the right mode as the normal drawable chose it.
        if (null != mRightPressBackground) {
            if (mRightPressBackground instanceof BitmapDrawable) {
                mRightPressBitmap = ((BitmapDrawable) mRightPressBackground).getBitmap();
                mRightBackgroundMode = RECT_BACKGROUND_MODE_PIC;
            } else if (mRightPressBackground instanceof GradientDrawable) {
                mRightPressBitmap = drawable2Bitmap(mRightPressBackground);
                mRightBackgroundMode = RECT_BACKGROUND_MODE_XML;
            } else if (mRightPressBackground instanceof ColorDrawable) {
                mRightColor = ((ColorDrawable) mRightPressBackground).getColor();
                mRightBackgroundMode = RECT_BACKGROUND_MODE_COLOR;
            } else {
                mRightBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
            }
        }

        //endregion

        //region 右下
        Drawable mRightBottomBackground = mTypedArray.getDrawable(R.styleable.RockerView_rightBottomBackground);
        if (null != mRightBottomBackground) {
            if (mRightBottomBackground instanceof BitmapDrawable) {
                mRightBottomBitmap = ((BitmapDrawable) mRightBottomBackground).getBitmap();
                mRightBottomBackgroundMode = RECT_BACKGROUND_MODE_PIC;
            } else if (mRightBottomBackground instanceof GradientDrawable) {
                mRightBottomBitmap = drawable2Bitmap(mRightBottomBackground);
                mRightBottomBackgroundMode = RECT_BACKGROUND_MODE_XML;
            } else if (mRightBottomBackground instanceof ColorDrawable) {
                mRightBottomColor = ((ColorDrawable) mRightBottomBackground).getColor();
                mRightBottomBackgroundMode = RECT_BACKGROUND_MODE_COLOR;
            } else {
                mRightBottomBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
            }
        } else {
            mRightBottomBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
        }
        //endregion

        //region 下
        Drawable mBottomBackground = mTypedArray.getDrawable(R.styleable.RockerView_bottomBackground);
        Drawable mBottomPressBackground = mTypedArray.getDrawable(R.styleable.RockerView_bottomPressBackground);
        if (null != mBottomBackground) {
            if (mBottomBackground instanceof BitmapDrawable) {
                mBottomBitmap = ((BitmapDrawable) mBottomBackground).getBitmap();
                mBottomPressBitmap = ((BitmapDrawable) mBottomPressBackground).getBitmap();
                mBottomBackgroundMode = RECT_BACKGROUND_MODE_PIC;
            } else if (mBottomBackground instanceof GradientDrawable) {
                mBottomBitmap = drawable2Bitmap(mBottomBackground);
                mBottomPressBitmap = drawable2Bitmap(mBottomPressBackground);
                mBottomBackgroundMode = RECT_BACKGROUND_MODE_XML;
            } else if (mBottomBackground instanceof ColorDrawable) {
                mBottomColor = ((ColorDrawable) mBottomBackground).getColor();
                mBottomBackgroundMode = RECT_BACKGROUND_MODE_COLOR;
            } else {
                mBottomBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
            }
        } else {
            mBottomBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
        }

        // As with the top, the pressed drawable settles the bottom mode, and without one the mode
        // ends at default.
        if (null != mBottomPressBackground) {
            if (mBottomPressBackground instanceof BitmapDrawable) {
                mBottomPressBitmap = ((BitmapDrawable) mBottomPressBackground).getBitmap();
                mBottomBackgroundMode = RECT_BACKGROUND_MODE_PIC;
            } else if (mBottomPressBackground instanceof GradientDrawable) {
                mBottomPressBitmap = drawable2Bitmap(mBottomPressBackground);
                mBottomBackgroundMode = RECT_BACKGROUND_MODE_XML;
            } else if (mBottomPressBackground instanceof ColorDrawable) {
                mBottomColor = ((ColorDrawable) mBottomPressBackground).getColor();
                mBottomBackgroundMode = RECT_BACKGROUND_MODE_COLOR;
            } else {
                mBottomBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
            }
        } else {
            mBottomBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
        }

        //endregion

        //region 左下
        Drawable mLeftBottomBackground = mTypedArray.getDrawable(R.styleable.RockerView_leftBottomBackground);
        if (null != mLeftBottomBackground) {
            if (mLeftBottomBackground instanceof BitmapDrawable) {
                mLeftBottomBitmap = ((BitmapDrawable) mLeftBottomBackground).getBitmap();
                mLeftBottomBackgroundMode = RECT_BACKGROUND_MODE_PIC;
            } else if (mLeftBottomBackground instanceof GradientDrawable) {
                mLeftBottomBitmap = drawable2Bitmap(mLeftBottomBackground);
                mLeftBottomBackgroundMode = RECT_BACKGROUND_MODE_XML;
            } else if (mLeftBottomBackground instanceof ColorDrawable) {
                mLeftBottomColor = ((ColorDrawable) mLeftBottomBackground).getColor();
                mLeftBottomBackgroundMode = RECT_BACKGROUND_MODE_COLOR;
            } else {
                mLeftBottomBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
            }
        } else {
            mLeftBottomBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
        }
        //endregion

        //region 左
        Drawable mLeftBackground = mTypedArray.getDrawable(R.styleable.RockerView_leftBackground);
        Drawable mLeftPressBackground = mTypedArray.getDrawable(R.styleable.RockerView_leftPressBackground);
        if (null != mLeftBackground) {
            if (mLeftBackground instanceof BitmapDrawable) {
                mLeftBitmap = ((BitmapDrawable) mLeftBackground).getBitmap();
                mLeftPressBitmap = ((BitmapDrawable) mLeftPressBackground).getBitmap();
                mLeftBackgroundMode = RECT_BACKGROUND_MODE_PIC;
            } else if (mLeftBackground instanceof GradientDrawable) {
                mLeftBitmap = drawable2Bitmap(mLeftBackground);
                mLeftPressBitmap = drawable2Bitmap(mLeftPressBackground);
                mLeftBackgroundMode = RECT_BACKGROUND_MODE_XML;
            } else if (mLeftBackground instanceof ColorDrawable) {
                mLeftColor = ((ColorDrawable) mLeftBackground).getColor();
                mLeftBackgroundMode = RECT_BACKGROUND_MODE_COLOR;
            } else {
                mLeftBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
            }
        } else {
            mLeftBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
        }
        // The left mode, too, ends at default when no pressed drawable is given.
        if (null != mLeftPressBackground) {
            if (mLeftPressBackground instanceof BitmapDrawable) {
                mLeftPressBitmap = ((BitmapDrawable) mLeftPressBackground).getBitmap();
                mLeftBackgroundMode = RECT_BACKGROUND_MODE_PIC;
            } else if (mLeftPressBackground instanceof GradientDrawable) {
                mLeftPressBitmap = drawable2Bitmap(mLeftPressBackground);
                mLeftBackgroundMode = RECT_BACKGROUND_MODE_XML;
            } else if (mLeftPressBackground instanceof ColorDrawable) {
                mLeftColor = ((ColorDrawable) mLeftPressBackground).getColor();
                mLeftBackgroundMode = RECT_BACKGROUND_MODE_COLOR;
            } else {
                mLeftBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
            }
        } else {
            mLeftBackgroundMode = RECT_BACKGROUND_MODE_DEFAULT;
        }
        //endregion
    }


    /**
     * 测量View
     *
     * @param widthMeasureSpec widthMeasureSpec
     * @param heightMeasureSpec heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each side takes the exact size when one is given; otherwise it takes the offered size
        // capped at DEFAULT_SIZE.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int measureWidth;
        int measureHeight;
        if (widthMode == MeasureSpec.EXACTLY) {
            measureWidth = widthSize;
        } else {
            //width的模式有match_parent和warp_content,有多少宽度就用多少宽度，如果超过默认宽度就用默认宽度
            measureWidth = (widthSize < DEFAULT_SIZE) ? widthSize : DEFAULT_SIZE;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            measureHeight = heightSize;
        } else {
            measureHeight = (heightSize < DEFAULT_SIZE) ? heightSize : DEFAULT_SIZE;
        }
        // autoMeasureSize only shrinks toward the smaller side, so an exact size larger than it
        // does not grow the view. With DEFAULT_SIZE at 582 px, an exact 800 by 800 spec still
        // yields 582 px square. An exact 400 px width with a 1000 px AT_MOST height yields 400 px
        // square.
        if (autoMeasureSize > measureWidth) {
            autoMeasureSize = measureWidth;
        }
        if (autoMeasureSize > measureHeight) {
            autoMeasureSize = measureHeight;
        }

        // Full-view bitmaps are rescaled to the square size whenever their width differs from it.
        // Bitmaps that already match are skipped, so repeated passes do not rescale again. A
        // non-square source is stretched to a square.
        if (null != mAreaBitmap && mAreaBitmap.getWidth() != autoMeasureSize) {
            mAreaBitmap = Bitmap.createScaledBitmap(mAreaBitmap, autoMeasureSize, autoMeasureSize, true);
        }
        if (null != mAreaForegroundBitmap && mAreaForegroundBitmap.getWidth() != autoMeasureSize) {
            mAreaForegroundBitmap = Bitmap.createScaledBitmap(mAreaForegroundBitmap, autoMeasureSize, autoMeasureSize, true);
        }
        if (null != mLeftPressBitmap && mLeftPressBitmap.getWidth() != autoMeasureSize) {
            mLeftPressBitmap = Bitmap.createScaledBitmap(mLeftPressBitmap, autoMeasureSize, autoMeasureSize, true);
        }
        if (null != mRightPressBitmap && mRightPressBitmap.getWidth() != autoMeasureSize) {
            mRightPressBitmap = Bitmap.createScaledBitmap(mRightPressBitmap, autoMeasureSize, autoMeasureSize, true);
        }
        if (null != mTopPressBitmap && mTopPressBitmap.getWidth() != autoMeasureSize) {
            mTopPressBitmap = Bitmap.createScaledBitmap(mTopPressBitmap, autoMeasureSize, autoMeasureSize, true);
        }
        if (null != mBottomPressBitmap && mBottomPressBitmap.getWidth() != autoMeasureSize) {
            mBottomPressBitmap = Bitmap.createScaledBitmap(mBottomPressBitmap, autoMeasureSize, autoMeasureSize, true);
        }
        DHTraceLogger.INSTANCE.debug(TAG, "onMeasure: --------------------------------------");
        DHTraceLogger.INSTANCE.debug(TAG, "onMeasure: widthMeasureSpec = " + widthMeasureSpec + " heightMeasureSpec = " + heightMeasureSpec);
        DHTraceLogger.INSTANCE.debug(TAG, "onMeasure: widthMode = " + widthMode + "  measureWidth = " + widthSize);
        DHTraceLogger.INSTANCE.debug(TAG, "onMeasure: heightMode = " + heightMode + "  measureHeight = " + heightSize);
        DHTraceLogger.INSTANCE.debug(TAG, "onMeasure: measureWidth = " + measureWidth + " measureHeight = " + measureHeight);
        DHTraceLogger.INSTANCE.debug(TAG, "onMeasure: autoMeasureSize = " + autoMeasureSize);
        // Width and height are both autoMeasureSize, so the view measures square.
        setMeasuredDimension(autoMeasureSize, autoMeasureSize);
    }

    /**
     * 绘制View
     *
     * @param canvas Canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //抗锯齿
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Layers go bottom to top: area, knob, normal tiles, pressed overlays, foreground. The
        // centre and radius are recomputed every frame, with the radius half the smaller side; for
        // example, 400 by 300 gives centre (200,150) and radius 150.
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int pX = measuredWidth / 2;
        int pY = measuredHeight / 2;

        mCenterPoint.set(pX, pY);
        mAreaRadius = (measuredWidth > measuredHeight) ? pY : pX;

        // A zero coordinate means the knob was never placed, as after construction. While
        // mRockerRadius is positive, clamping keeps a placed knob at least that far from the
        // edges, so a real position has no zero coordinate.
        if (0 == mRockerPosition.x || 0 == mRockerPosition.y) {
            mRockerPosition.set(mCenterPoint.x, mCenterPoint.y);
        }
        DHTraceLogger.INSTANCE.debug(TAG, "00 mRockerPosition :" + mRockerPosition);
        // Picture and shape modes stretch the area bitmap into the square bounding the area
        // circle. Every assignment of these two modes also sets mAreaBitmap.
        if (AREA_BACKGROUND_MODE_PIC == mAreaBackgroundMode || AREA_BACKGROUND_MODE_XML == mAreaBackgroundMode) {
            Rect src = new Rect(0, 0, mAreaBitmap.getWidth(), mAreaBitmap.getHeight());
            Rect dst = new Rect(mCenterPoint.x - mAreaRadius, mCenterPoint.y - mAreaRadius, mCenterPoint.x + mAreaRadius, mCenterPoint.y + mAreaRadius);
            canvas.drawBitmap(mAreaBitmap, src, dst, mAreaBackgroundPaint);
        } else if (AREA_BACKGROUND_MODE_COLOR == mAreaBackgroundMode) {
            mAreaBackgroundPaint.setColor(mAreaColor);
            canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, mAreaRadius, mAreaBackgroundPaint);
        } else {
            mAreaBackgroundPaint.setColor(Color.GRAY);
            canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, mAreaRadius, mAreaBackgroundPaint);
        }

        // In picture and shape modes, the knob bitmap is rebuilt from the stored drawables on
        // every frame: the pressed one while touched, if it exists, otherwise the normal one. With
        // no normal drawable and no touch, the mode drops to default for later frames, and this
        // frame uses the previous bitmap.
        if (ROCKER_BACKGROUND_MODE_PIC == mRockerBackgroundMode || ROCKER_BACKGROUND_MODE_XML == mRockerBackgroundMode) {

            if (isTouch) {
                if (null != rockerPressBackground) {
                    mRockerBitmap = toBitmap(rockerPressBackground);
                } else {
                    mRockerBitmap = toBitmap(rockerBackground);
                }
            } else {
                if (null != rockerBackground) {
                    mRockerBitmap = toBitmap(rockerBackground);
                } else {
                    mRockerBackgroundMode = ROCKER_BACKGROUND_MODE_DEFAULT;
                }
            }
            Rect src = new Rect(0, 0, mRockerBitmap.getWidth(), mRockerBitmap.getHeight());
            // The bitmap is stretched into a square of side 2 × mRockerRadius around the knob
            // centre. For example, radius 50 at (200,200) gives (150,150) to (250,250).
            Rect dst = new Rect(mRockerPosition.x - mRockerRadius, mRockerPosition.y - mRockerRadius, mRockerPosition.x + mRockerRadius, mRockerPosition.y + mRockerRadius);
            DHTraceLogger.INSTANCE.debug(TAG, "11 src :" + src + ",dst:" + dst);
            canvas.drawBitmap(mRockerBitmap, src, dst, mRockerPaint);
        } else if (ROCKER_BACKGROUND_MODE_COLOR == mRockerBackgroundMode) {
            // Colour mode casts both stored drawables to ColorDrawable. It is chosen only when the
            // normal drawable is a ColorDrawable, so a pressed drawable used with it must be a
            // ColorDrawable too.
            if (isTouch && null != rockerPressBackground) {
                mRockerColor = ((ColorDrawable) rockerPressBackground).getColor();
            } else {
                mRockerColor = ((ColorDrawable) rockerBackground).getColor();
            }

            mRockerPaint.setColor(mRockerColor);
            canvas.drawCircle(mRockerPosition.x, mRockerPosition.y, mRockerRadius, mRockerPaint);
        } else {
            mRockerPaint.setColor(Color.RED);
            canvas.drawCircle(mRockerPosition.x, mRockerPosition.y, mRockerRadius, mRockerPaint);
        }

        // Normal tiles are drawn before the pressed overlays, so an overlay covers its tile.
        drawRectBitmap(canvas);
        drawRectBackGround(canvas);
        //前景
        if (null != mAreaForegroundBitmap) {
            // The foreground is stretched over the same square as the area and drawn after
            // everything else.
            Rect src = new Rect(0, 0, mAreaForegroundBitmap.getWidth(), mAreaForegroundBitmap.getHeight());
            Rect dst = new Rect(mCenterPoint.x - mAreaRadius, mCenterPoint.y - mAreaRadius, mCenterPoint.x + mAreaRadius, mCenterPoint.y + mAreaRadius);
            canvas.drawBitmap(mAreaForegroundBitmap, src, dst, mAreaForegroundPaint);
        }

        // Set on the first draw that finds a non-positive value. With a radius of 200 px and 56 dp
        // equal to 168 px, the threshold becomes 32 px. If the formula gives 0 or less, it is
        // recomputed on every draw, and meanwhile any touch counts as outside.
        if (threshold <= 0) {
            threshold = mAreaRadius - ScreenUtils.dipToPx(Utils.getContext(), 56);
        }
    }

    /**
     * Draws the normal tiles. Edge tiles sit flush against the view edges, centred on the axis
     * through the centre; corner tiles are placed using Ruler. Only the four edge tiles have a
     * colour form, a 20 by 20 px square.
     */
    private void drawRectBitmap(Canvas canvas) {
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // pX also gives Ruler = sqrt(pX * pX / 2), which is pX / √2 rounded down. For pX = 200
        // that is sqrt(20000) = 141, so the top-left corner tile starts at (59, 59), on the area
        // circle at 45 degrees.
        int pX = measuredWidth / 2;
        int pY = measuredHeight / 2;
        //region 画左方块
        int Ruler = (int) Math.sqrt(pX * pX / 2);
        // The AREA_ constants equal the RECT_ ones for picture (0) and colour (1), so these checks
        // test the tile modes. A tile draws only when its bitmap, or a non-zero colour, exists.
        if (AREA_BACKGROUND_MODE_PIC == mLeftBackgroundMode || RECT_BACKGROUND_MODE_XML == mLeftBackgroundMode) {
            if (null != mLeftBitmap) {
                Rect src = new Rect(0, 0, mLeftBitmap.getWidth(), mLeftBitmap.getHeight());
                // Left tile: left edge at 0, vertically centred on pY, drawn at its own pixel
                // size.
                Rect dst = new Rect(0, pY - mLeftBitmap.getHeight() / 2, 0 + mLeftBitmap.getWidth(), pY + mLeftBitmap.getHeight() / 2);
                canvas.drawBitmap(mLeftBitmap, src, dst, mRectPaint);
            }
        } else if (AREA_BACKGROUND_MODE_COLOR == mLeftBackgroundMode) {
            if (0 != mLeftColor) {
                mRectPaint.setColor(mLeftColor);
                canvas.drawRect(0, pY - 10, 0 + 20, pY + 10, mRectPaint);
            }
        }
        //endregion

        //region 画左上方块
        if (AREA_BACKGROUND_MODE_PIC == mLeftTopBackgroundMode || RECT_BACKGROUND_MODE_XML == mLeftTopBackgroundMode) {
            if (null != mLeftTopBitmap) {
                Rect src = new Rect(0, 0, mLeftTopBitmap.getWidth(), mLeftTopBitmap.getHeight());
                // The top-left tile starts at the inscribed-square corner and extends right and
                // down from it.
                Rect dst = new Rect(pX - Ruler, pY - Ruler, pX - Ruler + mLeftTopBitmap.getWidth(), pY - Ruler + mLeftTopBitmap.getHeight());
                canvas.drawBitmap(mLeftTopBitmap, src, dst, mRectPaint);
            }
        }
        //endregion

        //region 画上方块
        if (AREA_BACKGROUND_MODE_PIC == mTopBackgroundMode || RECT_BACKGROUND_MODE_XML == mTopBackgroundMode) {
            if (null != mTopBitmap) {
                Rect src = new Rect(0, 0, mTopBitmap.getWidth(), mTopBitmap.getHeight());
                Rect dst = new Rect(pX - mTopBitmap.getWidth() / 2, 0, pX + mTopBitmap.getWidth() / 2, 0 + mTopBitmap.getHeight());
                canvas.drawBitmap(mTopBitmap, src, dst, mRectPaint);
            }
        } else if (AREA_BACKGROUND_MODE_COLOR == mTopBackgroundMode) {
            if (0 != mTopColor) {
                mRectPaint.setColor(mTopColor);
                canvas.drawRect(pX - 10, 0, pX + 10, 0 + 20, mRectPaint);
            }
        }
        //endregion

        //region 画右上方块
        if (AREA_BACKGROUND_MODE_PIC == mRightTopBackgroundMode || RECT_BACKGROUND_MODE_XML == mRightTopBackgroundMode) {
            if (null != mRightTopBitmap) {
                Rect src = new Rect(0, 0, mRightTopBitmap.getWidth(), mRightTopBitmap.getHeight());
                // Right-hand corner tiles end at pX + Ruler, so they extend left from the corner.
                // The lower corner tiles likewise end at pY + Ruler and extend upward.
                Rect dst = new Rect(pX + Ruler - mRightTopBitmap.getWidth(), pY - Ruler, pX + Ruler, pY - Ruler + mRightTopBitmap.getHeight());
                canvas.drawBitmap(mRightTopBitmap, src, dst, mRectPaint);
            }
        }
        //endregion

        //region 画右方块
        if (AREA_BACKGROUND_MODE_PIC == mRightBackgroundMode || RECT_BACKGROUND_MODE_XML == mRightBackgroundMode) {
            if (null != mRightBitmap) {
                Rect src = new Rect(0, 0, mRightBitmap.getWidth(), mRightBitmap.getHeight());
                // The right tile ends at pX * 2, which is the measured width rounded down to an
                // even number.
                Rect dst = new Rect(pX * 2 - mRightBitmap.getWidth() - 0, pY - mRightBitmap.getHeight() / 2, pX * 2 - 0, pY + mRightBitmap.getHeight() / 2);
                canvas.drawBitmap(mRightBitmap, src, dst, mRectPaint);
            }
        } else if (AREA_BACKGROUND_MODE_COLOR == mRightBackgroundMode) {
            if (0 != mRightColor) {
                mRectPaint.setColor(mRightColor);
                canvas.drawRect(pX * 2 - 20, pY - 10, pX * 2, pY + 10, mRectPaint);
            }
        }
        //endregion

        //region 画右下方块
        if (AREA_BACKGROUND_MODE_PIC == mRightBottomBackgroundMode || RECT_BACKGROUND_MODE_XML == mRightBottomBackgroundMode) {
            if (null != mRightBottomBitmap) {
                Rect src = new Rect(0, 0, mRightBottomBitmap.getWidth(), mRightBottomBitmap.getHeight());
                Rect dst = new Rect(pX + Ruler - mRightBottomBitmap.getWidth(), pY + Ruler - mRightBottomBitmap.getHeight(), pX + Ruler, pY + Ruler);
                canvas.drawBitmap(mRightBottomBitmap, src, dst, mRectPaint);
            }
        }
        //endregion

        //region 画下方块
        if (AREA_BACKGROUND_MODE_PIC == mBottomBackgroundMode || RECT_BACKGROUND_MODE_XML == mBottomBackgroundMode) {
            if (null != mBottomBitmap) {
                Rect src = new Rect(0, 0, mBottomBitmap.getWidth(), mBottomBitmap.getHeight());
                // The bottom tile ends at pY * 2 and is centred on pX.
                Rect dst = new Rect(pX - mBottomBitmap.getWidth() / 2, pY * 2 - mBottomBitmap.getHeight() - 0, pX + mBottomBitmap.getWidth() / 2, pY * 2 - 0);

                canvas.drawBitmap(mBottomBitmap, src, dst, mRectPaint);
            }
        } else if (AREA_BACKGROUND_MODE_COLOR == mBottomBackgroundMode) {
            if (0 != mBottomColor) {
                mRectPaint.setColor(mBottomColor);
                canvas.drawRect(pX - 10, pY * 2 - 20, pX + 10, pY * 2, mRectPaint);
            }
        }

        //endregion

        //region 画左下方块
        if (AREA_BACKGROUND_MODE_PIC == mLeftBottomBackgroundMode || RECT_BACKGROUND_MODE_XML == mLeftBottomBackgroundMode) {
            if (null != mLeftBottomBitmap) {
                Rect src = new Rect(0, 0, mLeftBottomBitmap.getWidth(), mLeftBottomBitmap.getHeight());
                Rect dst = new Rect(pX - Ruler, pY + Ruler - mLeftBottomBitmap.getHeight(), pX - Ruler + mLeftBottomBitmap.getWidth(), pY + Ruler);
                canvas.drawBitmap(mLeftBottomBitmap, src, dst, mRectPaint);
            }
        }
        //endregion
    }

    /**
     * Draws at most one pressed overlay per edge while touched, chosen by tempDirection. The left
     * overlay lights for LEFT and both left diagonals, the right one for RIGHT and both right
     * diagonals, the top only for UP, and the bottom only for DOWN. DIRECTION_4_ROTATE_0 produces
     * only diagonals, so in that mode only the side overlays light. There are no corner overlays.
     */
    private void drawRectBackGround(Canvas canvas) {
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int pX = measuredWidth / 2;
        int pY = measuredHeight / 2;
        //region 画左方块
        int Ruler = (int) Math.sqrt(pX * pX / 2);
        if (AREA_BACKGROUND_MODE_PIC == mLeftBackgroundMode || RECT_BACKGROUND_MODE_XML == mLeftBackgroundMode) {
            if ((Direction.DIRECTION_LEFT == tempDirection
                    || Direction.DIRECTION_DOWN_LEFT == tempDirection
                    || Direction.DIRECTION_UP_LEFT == tempDirection) && isTouch) {
                if (null != mLeftPressBitmap) {
                    Rect src = new Rect(0, 0, mLeftPressBitmap.getWidth(), mLeftPressBitmap.getHeight());
                    // Once onMeasure has scaled the overlay to the view square, this rectangle is
                    // the whole view; for a 400 px view it is (0, 0) to (400, 400).
                    Rect dst = new Rect(0, pY - mLeftPressBitmap.getHeight() / 2, 0 + mLeftPressBitmap.getWidth(), pY + mLeftPressBitmap.getHeight() / 2);
                    canvas.drawBitmap(mLeftPressBitmap, src, dst, mRectBackGroundPaint);
                }
            }
        } else if (AREA_BACKGROUND_MODE_COLOR == mLeftBackgroundMode) {
            // In colour mode the same 20 px square as the normal tile is drawn again, whether
            // touched or not.
            if (0 != mLeftColor) {
                mRectBackGroundPaint.setColor(mLeftColor);
                canvas.drawRect(0, pY - 10, 0 + 20, pY + 10, mRectBackGroundPaint);
            }
        }
        //endregion

        //region 画上方块
        if (AREA_BACKGROUND_MODE_PIC == mTopBackgroundMode || RECT_BACKGROUND_MODE_XML == mTopBackgroundMode) {
            if ((Direction.DIRECTION_UP == tempDirection) && isTouch) {
                if (null != mTopPressBitmap) {
                    Rect src = new Rect(0, 0, mTopPressBitmap.getWidth(), mTopPressBitmap.getHeight());
                    Rect dst = new Rect(pX - mTopPressBitmap.getWidth() / 2, 0, pX + mTopPressBitmap.getWidth() / 2, 0 + mTopPressBitmap.getHeight());
                    canvas.drawBitmap(mTopPressBitmap, src, dst, mRectBackGroundPaint);
                }
            }
        } else if (AREA_BACKGROUND_MODE_COLOR == mTopBackgroundMode) {
            if (0 != mTopColor) {
                mRectBackGroundPaint.setColor(mTopColor);
                canvas.drawRect(pX - 10, 0, pX + 10, 0 + 20, mRectBackGroundPaint);
            }
        }
        //endregion

        //region 画右方块
        if (AREA_BACKGROUND_MODE_PIC == mRightBackgroundMode || RECT_BACKGROUND_MODE_XML == mRightBackgroundMode) {
            if ((Direction.DIRECTION_RIGHT == tempDirection
                    || Direction.DIRECTION_DOWN_RIGHT == tempDirection
                    || Direction.DIRECTION_UP_RIGHT == tempDirection) && isTouch) {
                if (null != mRightPressBitmap) {
                    Rect src = new Rect(0, 0, mRightPressBitmap.getWidth(), mRightPressBitmap.getHeight());
                    Rect dst = new Rect(pX * 2 - mRightPressBitmap.getWidth() - 0, pY - mRightPressBitmap.getHeight() / 2, pX * 2 - 0, pY + mRightPressBitmap.getHeight() / 2);
                    canvas.drawBitmap(mRightPressBitmap, src, dst, mRectBackGroundPaint);
                }
            }
        } else if (AREA_BACKGROUND_MODE_COLOR == mRightBackgroundMode) {
            if (0 != mRightColor) {
                mRectBackGroundPaint.setColor(mRightColor);
                canvas.drawRect(pX * 2 - 20, pY - 10, pX * 2, pY + 10, mRectBackGroundPaint);
            }
        }
        //endregion

        //region 画下方块
        if (AREA_BACKGROUND_MODE_PIC == mBottomBackgroundMode || RECT_BACKGROUND_MODE_XML == mBottomBackgroundMode) {
            if ((Direction.DIRECTION_DOWN == tempDirection) && isTouch) {
                if (null != mBottomPressBitmap) {
                    Rect src = new Rect(0, 0, mBottomPressBitmap.getWidth(), mBottomPressBitmap.getHeight());
                    Rect dst = new Rect(pX - mBottomPressBitmap.getWidth() / 2, pY * 2 - mBottomPressBitmap.getHeight() - 0, pX + mBottomPressBitmap.getWidth() / 2, pY * 2 - 0);

                    canvas.drawBitmap(mBottomPressBitmap, src, dst, mRectBackGroundPaint);
                }
            }
        } else if (AREA_BACKGROUND_MODE_COLOR == mBottomBackgroundMode) {
            if (0 != mBottomColor) {
                mRectBackGroundPaint.setColor(mBottomColor);
                canvas.drawRect(pX - 10, pY * 2 - 20, pX + 10, pY * 2, mRectBackGroundPaint);
            }
        }

        //endregion
    }

    /**
     * 禁止
     *
     * @param forbidden
     */
    public void forbidden(boolean forbidden) {
        // Only flips the flag. onTouchEvent checks it on every event, so a gesture in progress
        // gets no further callbacks, including no onFinish.
        isForbidden = forbidden;
        DHTraceLogger.INSTANCE.debug(TAG, "forbidden isForbidden:" + forbidden);
    }


    //  处理 View 中嵌套 ViewPage
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //如果不需要ViewPage滑动，这里记得注释掉
        getParent().requestDisallowInterceptTouchEvent(true);
        // The parent has already been asked, on every event including ACTION_DOWN, not to
        // intercept. A sideways drag across the joystick therefore stays here instead of becoming
        // a page swipe.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While forbidden, every event is consumed and dropped, and the notice is shown once per
        // lift.
        if (isForbidden) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ToastUtils.showShortText(getContext(), getContext().getString(R.string.Video_PTZ_Disabled));
            }
            return true;
        }
        // The detector sees the event first. On ACTION_DOWN its onDown clamps the knob, runs
        // callBack and sends directionWithClickType. Only then does the switch below call
        // callBackStart, which resets tempDirection to CENTER.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            // Each move recomputes the angle and direction and reports tempDirection as
            // PRESS_LONG, including CENTER while the finger is inside the threshold.
            case MotionEvent.ACTION_MOVE: {
                DHTraceLogger.INSTANCE.debug("ptzLog", "onMove->" + System.currentTimeMillis() + "   当前方向->" + tempDirection);
                float x = event.getX();
                float y = event.getY();
                // For a 400 px view with a knob radius of 50, a move to (400, 200) is clamped to
                // (350, 200).
                mRockerPosition = getRockerPositionPoint(mCenterPoint, new Point((int) x, (int) y), mAreaRadius, mRockerRadius);
                moveRocker(mRockerPosition.x, mRockerPosition.y);
                mOnShakeListener.directionWithClickType(tempDirection, ClickType.PRESS_LONG);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                DHTraceLogger.INSTANCE.debug("ptzLog", "移出或抬起->" + System.currentTimeMillis());
                // The getRockerPositionPoint call below runs callBack with the lift point. Finish
                // runs after it and resets tempDirection to CENTER before the knob snaps back, so
                // onFinish() is the last callback of the gesture. The point it returns is then
                // replaced by the move to the centre.
                float x = event.getX();
                float y = event.getY();
                isTouch = false;
                mRockerPosition = getRockerPositionPoint(mCenterPoint, new Point((int) x, (int) y), mAreaRadius, mRockerRadius);
                callBackFinish();
                moveRocker(mCenterPoint.x, mCenterPoint.y);
                break;
            }
            // callBackStart runs before the position is computed, so the callBack below starts
            // from CENTER. In STATE_CHANGE mode, the press's first direction is therefore reported
            // here even if onDown already reported it.
            case MotionEvent.ACTION_DOWN: {
                DHTraceLogger.INSTANCE.debug("ptzLog", "按下按钮->" + System.currentTimeMillis());
                callBackStart();
                isTouch = true;
                float x = event.getX();
                float y = event.getY();
                mRockerPosition = getRockerPositionPoint(mCenterPoint, new Point((int) x, (int) y), mAreaRadius, mRockerRadius);
                moveRocker(mRockerPosition.x, mRockerPosition.y);

                break;
            }
            default:
                break;
        }
        // Every event is consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * 获取摇杆实际要显示的位置（由于摇杆只能在摇杆区域内移动,因此需要对当前触摸位置和摇杆可以显示的位置做一个判断）
     *
     * @param centerPoint    摇杆处于摇杆区域中心时的坐标
     * @param touchPoint     当前触摸位置的坐标
     * @param regionRadius   摇杆区域的半径
     * @param rockerRadius   摇杆的半径
     * @return 摇杆实际显示的坐标
     */
    private Point getRockerPositionPoint(Point centerPoint, Point touchPoint, float regionRadius, float rockerRadius) {
        //两点在X轴的距离
        float lenX = (float) (touchPoint.x - centerPoint.x);
        //两点在Y轴距离
        float lenY = (float) (touchPoint.y - centerPoint.y);
        //两点距离
        float lenXY = (float) Math.sqrt((double) (lenX * lenX + lenY * lenY));
        //计算弧度
        double radian = Math.acos(lenX / lenXY) * (touchPoint.y < centerPoint.y ? -1 : 1);
        //计算角度
        double angle = radian2Angle(radian);
        //回调返回参数
        callBack(angle, lenX, lenY);

        // acos gives 0 to π from lenX, and a touch above the centre negates it. Straight up (lenX
        // 0, lenY -50) gives -π/2, which radian2Angle turns into 270. At the exact centre the
        // ratio is NaN, and the angle comes out as 0. callBack runs before clamping, so the
        // direction reflects the finger, not the drawn knob.
        DHTraceLogger.INSTANCE.debug(TAG, "getRockerPositionPoint: 角度 :" + angle);

        // The touch point is kept when the knob's whole disc fits in the area. With radii 200 and
        // 50, a touch 100 px from the centre stays put, since 150 ≤ 200.
        if (lenXY + rockerRadius <= regionRadius) { //触摸位置在可活动区域内
            return touchPoint;
        } else { //触摸位置在可活动区域外
            // Otherwise the knob goes on the same ray at distance regionRadius - rockerRadius, so
            // its rim touches the area edge; the int cast truncates. For example, centre (200,200)
            // with radii 200 and 50 and a touch at (200, 400) gives radian π/2 and the point (200,
            // 350).
            int getX = (int) (centerPoint.x + (regionRadius - rockerRadius) * Math.cos(radian));
            int getY = (int) (centerPoint.y + (regionRadius - rockerRadius) * Math.sin(radian));
            return new Point(getX, getY);
        }
    }


    /**
     * 移动摇杆到指定位置
     *
     * @param x x坐标
     * @param y y坐标
     */
    private void moveRocker(float x, float y) {
        // The float arguments are truncated to ints. A redraw is only scheduled; the frame uses
        // whatever position is current when onDraw runs.
        mRockerPosition.set((int) x, (int) y);
        DHTraceLogger.INSTANCE.debug(TAG, "onTouchEvent: 移动位置 : x = " + mRockerPosition.x + " y = " + mRockerPosition.y);
        invalidate();
    }

    /**
     * 弧度转角度
     *
     * @param radian
     * @return
     */
    private double radian2Angle(double radian) {
        // Rounds to whole degrees before wrapping. -0.3 becomes 0, -1 becomes 359, and -π becomes
        // 180, so inputs from -π to π always give 0 to 359.
        double tmp = Math.round(radian / Math.PI * 180);
        return (tmp >= ANGLE_0) ? tmp : (ANGLE_360 + tmp);
    }

    /**
     * 将Drawable转化为Bitmap
     *
     * @param drawable drawable
     * @return bitmap
     */
    private Bitmap drawable2Bitmap(Drawable drawable) {
        // Rasterizes at the drawable's intrinsic size, so the drawable must report a positive
        // width and height. Opaque drawables get the smaller RGB_565 format; others get ARGB_8888
        // to keep transparency. setBounds changes the bounds of the drawable passed in.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, (drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 按下时
     */
    private void callBackStart() {
        // tempDirection is cleared first, so each press starts with no direction. Each listener
        // then gets onStart only if it is set.
        tempDirection = Direction.DIRECTION_CENTER;

        if (null != mOnAngleChangeListener) {
            mOnAngleChangeListener.onStart();
        }
        if (null != mOnShakeListener) {
            mOnShakeListener.onStart();
        }
    }

    /**
     * Sends the angle to the angle listener on every call, inside the threshold or not. It maps
     * the angle to a direction for the shake listener only when the touch lies outside the
     * threshold box. The box is a square: with threshold 32, an offset of (30, 30) is inside
     * although it is 42 px from the centre, while (33, 0) is outside.
     */
    private void callBack(double angle, float lenX, float lenY) {
        //确保操作在警戒线之外才回调
        boolean withInThreshold = !(Math.abs(lenY) > threshold) && !(Math.abs(lenX) > threshold);
        //发送角度及摇杆方向参数
        if (null != mOnAngleChangeListener) {
            mOnAngleChangeListener.angle(angle);
        }
        if (null != mOnShakeListener) {
            // Outside the box the angle is matched against the sectors of mDirectionMode, and each
            // matching branch ends the switch with its own break.
            if (!withInThreshold) {
                // For example, with DIRECTION_8, every move event at any angle from 23 to 67 sends
                // DOWN_RIGHT again.
                if (CallBackMode.CALL_BACK_MODE_MOVE == mCallBackMode) {
                    /*不是为了防止重复发送，只要保持摇杆在圈外操作就是要不停的发送命令的*/
                    switch (mDirectionMode) {
                        case DIRECTION_2_HORIZONTAL:
                            // Right takes 0 to 89 and 270 to 359, the half of the circle to the
                            // right of the vertical axis; for example, 300, up and to the right,
                            // counts as right.
                            if ((ANGLE_0 <= angle && ANGLE_HORIZONTAL_2D_OF_0P > angle) || (ANGLE_HORIZONTAL_2D_OF_1P <= angle && ANGLE_360 > angle)) {
                                mOnShakeListener.direction(Direction.DIRECTION_RIGHT);//for right
                                tempDirection = Direction.DIRECTION_RIGHT;
                                break;
                            } else if (ANGLE_HORIZONTAL_2D_OF_0P <= angle && ANGLE_HORIZONTAL_2D_OF_1P > angle) {
                                mOnShakeListener.direction(Direction.DIRECTION_LEFT);//for left
                                tempDirection = Direction.DIRECTION_LEFT;
                                break;
                            } else {
                                break;
                            }
                        case DIRECTION_2_VERTICAL:
                            // Angles below 180 lie below the centre because y grows downward,
                            // hence DOWN; 90 is straight down.
                            if (ANGLE_VERTICAL_2D_OF_0P <= angle && ANGLE_VERTICAL_2D_OF_1P > angle) {
                                mOnShakeListener.direction(Direction.DIRECTION_DOWN);//for down
                                tempDirection = Direction.DIRECTION_DOWN;
                                break;
                            } else if (ANGLE_VERTICAL_2D_OF_1P <= angle && ANGLE_360 > angle) {
                                mOnShakeListener.direction(Direction.DIRECTION_UP);//for up
                                tempDirection = Direction.DIRECTION_UP;
                                break;
                            } else {
                                break;
                            }
                        case DIRECTION_4_ROTATE_0:
                            // These sectors are bounded by the axes, so only diagonals come out:
                            // 45 is down-right and 315 is up-right.
                            if (ANGLE_4D_OF_0P <= angle && ANGLE_4D_OF_1P > angle) {
                                mOnShakeListener.direction(Direction.DIRECTION_DOWN_RIGHT);//for down and right
                                tempDirection = Direction.DIRECTION_DOWN_RIGHT;
                                break;
                            } else if (ANGLE_4D_OF_1P <= angle && ANGLE_4D_OF_2P > angle) {
                                mOnShakeListener.direction(Direction.DIRECTION_DOWN_LEFT);//for down and left
                                tempDirection = Direction.DIRECTION_DOWN_LEFT;
                                break;
                            } else if (ANGLE_4D_OF_2P <= angle && ANGLE_4D_OF_3P > angle) {
                                mOnShakeListener.direction(Direction.DIRECTION_UP_LEFT);//for up and left
                                tempDirection = Direction.DIRECTION_UP_LEFT;
                                break;
                            } else if (ANGLE_4D_OF_3P <= angle && ANGLE_360 > angle) {
                                mOnShakeListener.direction(Direction.DIRECTION_UP_RIGHT);//for up and right
                                tempDirection = Direction.DIRECTION_UP_RIGHT;
                                break;
                            } else {
                                break;
                            }
                        case DIRECTION_4_ROTATE_45:
                            // Right spans 315 through 44, wrapping past 0, so it needs two ranges.
                            if ((ANGLE_4D_OF_0P <= angle && ANGLE_ROTATE45_4D_OF_0P > angle)
                                    || (ANGLE_ROTATE45_4D_OF_3P <= angle && ANGLE_360 > angle)) {
                                mOnShakeListener.direction(Direction.DIRECTION_RIGHT);//for right
                                tempDirection = Direction.DIRECTION_RIGHT;
                                break;
                            } else if (ANGLE_ROTATE45_4D_OF_0P <= angle && ANGLE_ROTATE45_4D_OF_1P > angle) {
                                mOnShakeListener.direction(Direction.DIRECTION_DOWN);//for down
                                tempDirection = Direction.DIRECTION_DOWN;
                                break;
                            } else if (ANGLE_ROTATE45_4D_OF_1P <= angle && ANGLE_ROTATE45_4D_OF_2P > angle) {
                                mOnShakeListener.direction(Direction.DIRECTION_LEFT);//for left
                                tempDirection = Direction.DIRECTION_LEFT;
                                break;
                            } else if (ANGLE_ROTATE45_4D_OF_2P <= angle && ANGLE_ROTATE45_4D_OF_3P > angle) {
                                mOnShakeListener.direction(Direction.DIRECTION_UP);//for up
                                tempDirection = Direction.DIRECTION_UP;
                                break;
                            } else {
                                break;
                            }
                        case DIRECTION_8:
                            // Right wraps past 0 here too, covering 338 to 359 and 0 to 22.
                            if ((ANGLE_0 <= angle && ANGLE_8D_OF_0P > angle)
                                    || (ANGLE_8D_OF_7P <= angle && ANGLE_360 > angle)) {
                                mOnShakeListener.direction(Direction.DIRECTION_RIGHT);//for right
                                tempDirection = Direction.DIRECTION_RIGHT;
                                break;
                            } else if (ANGLE_8D_OF_0P <= angle && ANGLE_8D_OF_1P > angle) {
                                mOnShakeListener.direction(Direction.DIRECTION_DOWN_RIGHT);//for right and down
                                tempDirection = Direction.DIRECTION_DOWN_RIGHT;
                                break;
                            } else if (ANGLE_8D_OF_1P <= angle && ANGLE_8D_OF_2P > angle) {
                                mOnShakeListener.direction(Direction.DIRECTION_DOWN);//for down
                                tempDirection = Direction.DIRECTION_DOWN;
                                break;
                            } else if (ANGLE_8D_OF_2P <= angle && ANGLE_8D_OF_3P > angle) {
                                mOnShakeListener.direction(Direction.DIRECTION_DOWN_LEFT);//for down and left
                                tempDirection = Direction.DIRECTION_DOWN_LEFT;
                                break;
                            } else if (ANGLE_8D_OF_3P <= angle && ANGLE_8D_OF_4P > angle) {
                                mOnShakeListener.direction(Direction.DIRECTION_LEFT);//for left
                                tempDirection = Direction.DIRECTION_LEFT;
                                break;
                            } else if (ANGLE_8D_OF_4P <= angle && ANGLE_8D_OF_5P > angle) {
                                mOnShakeListener.direction(Direction.DIRECTION_UP_LEFT);//for left and up
                                tempDirection = Direction.DIRECTION_UP_LEFT;
                                break;
                            } else if (ANGLE_8D_OF_5P <= angle && ANGLE_8D_OF_6P > angle) {
                                mOnShakeListener.direction(Direction.DIRECTION_UP);//for up
                                tempDirection = Direction.DIRECTION_UP;
                                break;
                            } else if (ANGLE_8D_OF_6P <= angle && ANGLE_8D_OF_7P > angle) {
                                mOnShakeListener.direction(Direction.DIRECTION_UP_RIGHT);//for right and up
                                tempDirection = Direction.DIRECTION_UP_RIGHT;
                                break;
                            } else {
                                break;
                            }
                        default:
                            break;
                    }
                } else if (CallBackMode.CALL_BACK_MODE_STATE_CHANGE == mCallBackMode) {
                    // Uses the same sectors as MOVE mode, but updates tempDirection and reports
                    // only when the direction changes. Dragging within one sector sends a single
                    // call. Returning inside the threshold resets tempDirection, so going back out
                    // into the same sector reports it again.
                    switch (mDirectionMode) {
                        case DIRECTION_2_HORIZONTAL:
                            if ((ANGLE_0 <= angle && ANGLE_HORIZONTAL_2D_OF_0P > angle) || (ANGLE_HORIZONTAL_2D_OF_1P <= angle && ANGLE_360 > angle)) {
                                if (tempDirection != Direction.DIRECTION_RIGHT) {
                                    tempDirection = Direction.DIRECTION_RIGHT;
                                    mOnShakeListener.direction(Direction.DIRECTION_RIGHT);//for right
                                }
                                break;
                            } else if (ANGLE_HORIZONTAL_2D_OF_0P <= angle && ANGLE_HORIZONTAL_2D_OF_1P > angle) {
                                if (tempDirection != Direction.DIRECTION_LEFT) {
                                    tempDirection = Direction.DIRECTION_LEFT;
                                    mOnShakeListener.direction(Direction.DIRECTION_LEFT);//for left
                                }
                                break;
                            } else {
                                break;
                            }
                        case DIRECTION_2_VERTICAL:
                            if (ANGLE_VERTICAL_2D_OF_0P <= angle && ANGLE_VERTICAL_2D_OF_1P > angle) {
                                if (tempDirection != Direction.DIRECTION_DOWN) {
                                    tempDirection = Direction.DIRECTION_DOWN;
                                    mOnShakeListener.direction(Direction.DIRECTION_DOWN);//for down
                                }
                                break;
                            } else if (ANGLE_VERTICAL_2D_OF_1P <= angle && ANGLE_360 > angle) {
                                if (tempDirection != Direction.DIRECTION_UP) {
                                    tempDirection = Direction.DIRECTION_UP;
                                    mOnShakeListener.direction(Direction.DIRECTION_UP);//for up
                                }
                                break;
                            } else {
                                break;

                            }
                        case DIRECTION_4_ROTATE_0:
                            if (ANGLE_4D_OF_0P <= angle && ANGLE_4D_OF_1P > angle) {
                                if (tempDirection != Direction.DIRECTION_DOWN_RIGHT) {
                                    tempDirection = Direction.DIRECTION_DOWN_RIGHT;
                                    mOnShakeListener.direction(Direction.DIRECTION_DOWN_RIGHT);//for down and right
                                }
                                break;
                            } else if (ANGLE_4D_OF_1P <= angle && ANGLE_4D_OF_2P > angle) {
                                if (tempDirection != Direction.DIRECTION_DOWN_LEFT) {
                                    tempDirection = Direction.DIRECTION_DOWN_LEFT;
                                    mOnShakeListener.direction(Direction.DIRECTION_DOWN_LEFT);//for down and left
                                }
                                break;
                            } else if (ANGLE_4D_OF_2P <= angle && ANGLE_4D_OF_3P > angle) {
                                if (tempDirection != Direction.DIRECTION_UP_LEFT) {
                                    tempDirection = Direction.DIRECTION_UP_LEFT;
                                    mOnShakeListener.direction(Direction.DIRECTION_UP_LEFT);//for up and left
                                }
                                break;
                            } else if (ANGLE_4D_OF_3P <= angle && ANGLE_360 > angle) {
                                if (tempDirection != Direction.DIRECTION_UP_RIGHT) {
                                    tempDirection = Direction.DIRECTION_UP_RIGHT;
                                    mOnShakeListener.direction(Direction.DIRECTION_UP_RIGHT);//for up and right
                                }
                                break;
                            } else {
                                break;

                            }
                        case DIRECTION_4_ROTATE_45:
                            if ((ANGLE_4D_OF_0P <= angle && ANGLE_ROTATE45_4D_OF_0P > angle)
                                    || (ANGLE_ROTATE45_4D_OF_3P <= angle && ANGLE_360 > angle)) {
                                if (tempDirection != Direction.DIRECTION_RIGHT) {
                                    tempDirection = Direction.DIRECTION_RIGHT;
                                    mOnShakeListener.direction(Direction.DIRECTION_RIGHT);//for right
                                }
                                break;
                            } else if (ANGLE_ROTATE45_4D_OF_0P <= angle && ANGLE_ROTATE45_4D_OF_1P > angle) {
                                if (tempDirection != Direction.DIRECTION_DOWN) {
                                    tempDirection = Direction.DIRECTION_DOWN;
                                    mOnShakeListener.direction(Direction.DIRECTION_DOWN);//for down
                                }
                                break;
                            } else if (ANGLE_ROTATE45_4D_OF_1P <= angle && ANGLE_ROTATE45_4D_OF_2P > angle) {
                                if (tempDirection != Direction.DIRECTION_LEFT) {
                                    tempDirection = Direction.DIRECTION_LEFT;
                                    mOnShakeListener.direction(Direction.DIRECTION_LEFT);//for left
                                }
                                break;
                            } else if (ANGLE_ROTATE45_4D_OF_2P <= angle && ANGLE_ROTATE45_4D_OF_3P > angle) {
                                if (tempDirection != Direction.DIRECTION_UP) {
                                    tempDirection = Direction.DIRECTION_UP;
                                    mOnShakeListener.direction(Direction.DIRECTION_UP);//for up
                                }
                                break;
                            } else {
                                break;

                            }
                        case DIRECTION_8:
                            if ((ANGLE_0 <= angle && ANGLE_8D_OF_0P > angle)
                                    || (ANGLE_8D_OF_7P <= angle && ANGLE_360 > angle)) {
                                if (tempDirection != Direction.DIRECTION_RIGHT) {
                                    tempDirection = Direction.DIRECTION_RIGHT;
                                    mOnShakeListener.direction(Direction.DIRECTION_RIGHT);//for right
                                }
                                break;
                            } else if (ANGLE_8D_OF_0P <= angle && ANGLE_8D_OF_1P > angle) {
                                if (tempDirection != Direction.DIRECTION_DOWN_RIGHT) {
                                    tempDirection = Direction.DIRECTION_DOWN_RIGHT;
                                    mOnShakeListener.direction(Direction.DIRECTION_DOWN_RIGHT);//for right and down
                                }
                                break;
                            } else if (ANGLE_8D_OF_1P <= angle && ANGLE_8D_OF_2P > angle) {
                                if (tempDirection != Direction.DIRECTION_DOWN) {
                                    tempDirection = Direction.DIRECTION_DOWN;
                                    mOnShakeListener.direction(Direction.DIRECTION_DOWN);//for down
                                }
                                break;
                            } else if (ANGLE_8D_OF_2P <= angle && ANGLE_8D_OF_3P > angle) {
                                if (tempDirection != Direction.DIRECTION_DOWN_LEFT) {
                                    tempDirection = Direction.DIRECTION_DOWN_LEFT;
                                    mOnShakeListener.direction(Direction.DIRECTION_DOWN_LEFT);//for down and left
                                }
                                break;
                            } else if (ANGLE_8D_OF_3P <= angle && ANGLE_8D_OF_4P > angle) {
                                if (tempDirection != Direction.DIRECTION_LEFT) {
                                    tempDirection = Direction.DIRECTION_LEFT;
                                    mOnShakeListener.direction(Direction.DIRECTION_LEFT);//for left
                                }
                                break;
                            } else if (ANGLE_8D_OF_4P <= angle && ANGLE_8D_OF_5P > angle) {
                                if (tempDirection != Direction.DIRECTION_UP_LEFT) {
                                    tempDirection = Direction.DIRECTION_UP_LEFT;
                                    mOnShakeListener.direction(Direction.DIRECTION_UP_LEFT);//for left and up
                                }
                                break;
                            } else if (ANGLE_8D_OF_5P <= angle && ANGLE_8D_OF_6P > angle) {
                                if (tempDirection != Direction.DIRECTION_UP) {
                                    tempDirection = Direction.DIRECTION_UP;
                                    mOnShakeListener.direction(Direction.DIRECTION_UP);//for up
                                }
                                break;
                            } else if (ANGLE_8D_OF_6P <= angle && ANGLE_8D_OF_7P > angle) {
                                if (tempDirection != Direction.DIRECTION_UP_RIGHT) {
                                    tempDirection = Direction.DIRECTION_UP_RIGHT;
                                    mOnShakeListener.direction(Direction.DIRECTION_UP_RIGHT);//for right and up
                                }
                                break;
                            } else {
                                break;

                            }
                        default:
                            break;
                    }
                }
            } else if (tempDirection != Direction.DIRECTION_CENTER) {
                // Inside the threshold no direction is sent. Resetting to CENTER turns off the
                // pressed overlay, and later PRESS_LONG reports then carry CENTER.
                tempDirection = Direction.DIRECTION_CENTER;
            }

        }
    }

    /**
     * 抬起时
     */
    private void callBackFinish() {
        // tempDirection is already CENTER by the time the listeners hear onFinish, and each
        // listener is notified only if it is set.
        tempDirection = Direction.DIRECTION_CENTER;

        if (null != mOnAngleChangeListener) {
            mOnAngleChangeListener.onFinish();
        }
        if (null != mOnShakeListener) {
            mOnShakeListener.onFinish();
        }
    }

    /**
     * Runs from gestureDetector before the ACTION_DOWN case in onTouchEvent, so each press
     * computes the position and angle twice. The first directionWithClickType of a press reports
     * whatever callBack has just chosen here, possibly CENTER.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        DHTraceLogger.INSTANCE.debug("ptzLog", "手指头按下onDown->" + System.currentTimeMillis() + "   当前方向->" + tempDirection);
        float x = e.getX();
        float y = e.getY();
        mRockerPosition = getRockerPositionPoint(mCenterPoint, new Point((int) x, (int) y), mAreaRadius, mRockerRadius);
        moveRocker(mRockerPosition.x, mRockerPosition.y);
        mOnShakeListener.directionWithClickType(tempDirection, ClickType.PRESS_LONG);
        return true;
    }

    /**
     * Nothing is drawn for the show-press stage; the knob already moved in onDown.
     */
    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * Only logs. Returning false leaves the tap unhandled by the detector, while the ACTION_UP
     * case in onTouchEvent still finishes the gesture.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        DHTraceLogger.INSTANCE.debug("ptzLog", "onSingleTapUp->" + System.currentTimeMillis() + "   当前方向->" + tempDirection);
        return false;
    }

    /**
     * Dragging is handled by the ACTION_MOVE case in onTouchEvent; this returns true without
     * acting.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    /**
     * Fires from the detector's timer when the finger stays down without moving past the touch
     * slop. It sends the current tempDirection as PRESS_LONG once more.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        DHTraceLogger.INSTANCE.debug("ptzLog", "onLongPress->" + System.currentTimeMillis() + "   当前方向->" + tempDirection);
        //长按
        mOnShakeListener.directionWithClickType(tempDirection, ClickType.PRESS_LONG);
    }

    /**
     * Flings are ignored; the lift in onTouchEvent recentres the knob either way.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    /**
     * 设置回调模式
     *
     * @param callBackMode CallBackMode
     */

    public void setCallBackMode(CallBackMode callBackMode) {
        // Takes effect on the next callBack. tempDirection is kept, so switching to STATE_CHANGE
        // mid-drag does not repeat the current direction.
        mCallBackMode = callBackMode;
    }

    public void setOnAngleChangeListener(OnAngleChangeListener onAngleChangeListener) {
        // May be null, since every use is null-checked.
        mOnAngleChangeListener = onAngleChangeListener;
    }

    public void setOnShakeListener(DirectionMode directionMode, OnShakeListener onShakeListener) {
        // The mode and the listener are set together, and callBack switches on the mode only when
        // the listener is non-null.
        mDirectionMode = directionMode;
        mOnShakeListener = onShakeListener;
    }

    /**
     * Receives onStart on press, angle on every position update, and onFinish on lift or cancel.
     * The angle is in whole degrees, 0 to 359, clockwise from the right. The first angle of a
     * press comes from onDown, before onStart.
     */
    public interface OnAngleChangeListener {
        void onStart();

        void angle(double angle);

        void onFinish();
    }

    public enum ClickType {PRESS_LONG, PRESS_SHORT}


    /**
     * onStart and onFinish bracket each press, and direction follows CallBackMode.
     * directionWithClickType is sent from onDown, from each ACTION_MOVE and from onLongPress with
     * the current tempDirection, which may be CENTER.
     */
    public interface OnShakeListener {
        void onStart();

        void direction(Direction direction);

        void directionWithClickType(Direction direction, ClickType clickType);

        void onFinish();
    }
}
