/*
 * Draws an editable closed polygon and lets the user select it, drag it whole, or move single
 * corners by touch. Corners live in pointList, filled by setRegion, while lineList holds one edge
 * per corner. onTouchEvent first clamps each touch into the margin-bounded area. A press on a
 * corner or inside the polygon selects it. A move either shifts every corner or moves the held
 * corner after a crossing check on trial edges, and a short tap in a later gesture deselects.
 * Listeners hear of selection and of each move, and onDraw renders the fill, dashed outline and
 * corners.
 */
package com.galtedex.player.ui.setting.motion.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ChooseArea extends View {

    private static final String TAG = ChooseArea.class.getSimpleName();
    // dp 转 px
    public static float dp2px(float value) {
        // Uses the system display metrics, so no Context is needed; at a density of 2, for
        // example, 25 dp becomes 50 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 范围矩形距离
     */
    private final float mMotionMargin = dp2px(25f);

    // 是否选中
    private boolean mIsSelected = false;
    // 移动侦测区域选中
    private AreaSelectedListener mAreaSelectedListener;
    // 移动侦测区域改变
    private MotionAreaChangedListener mMotionAreaChangedListener;
    // 宽
    private int width;
    // 高
    private int height;

    /**
     * Square of the system touch slop, set in the two-argument constructor and compared with the
     * squared drag distance on ACTION_UP, so no square root is needed.
     */
    private int mTouchSlopSquare;
    /**
     * Down time of the gesture that turned selection on; ACTION_UP compares it with the event's
     * down time so that the selecting press itself does not deselect.
     */
    private long downtime;

    /**
     * Reference point for dragging the whole polygon; it is reset after each applied shift so that
     * the next shift is measured from there.
     */
    private float downX;
    private float downY;
    /**
     * Position at ACTION_DOWN, left unchanged during moves so that ACTION_UP can measure the total
     * finger travel.
     */
    private float actionDownX;
    private float actionDownY;
    // 区域索引
    private int areaIndex = -1;
    /**
     * 手指覆盖的点
     */
    private int currentPoint = -1;
    /**
     * 所有点
     */
    private final List<Point> pointList = new ArrayList<>();
    /**
     * 所有线
     */
    private final List<Line> lineList = new ArrayList<>();

    // 点半径
    public static final int POINT_RADIUS = 15;
    // 点边界
    private static final int BOUND = 80;


    /**
     * 填充颜色 区域选中状态
     */
    private static final Paint paintFillRegion;
    /**
     * 填充颜色 未选中状态
     */
    private static final Paint paintFillSelectedRegion;
    /**
     * 画点的外画笔
     */
    private static final Paint paintDrawCircle;
    /**
     * 画点的内画笔
     */
    private static final Paint paintDrawCircleIn;
    /**
     * 画线
     */
    private static final Paint paintDrawLine;

    static {
        // 填充颜色
        paintFillRegion = new Paint();
        // onDraw uses this fill while mIsSelected is true and paintFillSelectedRegion while it is
        // false.
        paintFillRegion.setStyle(Paint.Style.FILL);
        paintFillRegion.setStrokeWidth(10);
        paintFillRegion.setARGB(0x32, 0x6A, 0xA0, 0xFF);
        // 填充颜色
        paintFillSelectedRegion = new Paint();
        paintFillSelectedRegion.setStyle(Paint.Style.FILL);
        paintFillSelectedRegion.setStrokeWidth(10);
        paintFillSelectedRegion.setARGB(0x32, 0xFF, 0x8A, 0x46);
        // 画点的外画笔
        paintDrawCircle = new Paint();
        paintDrawCircle.setStyle(Paint.Style.STROKE);
        paintDrawCircle.setStrokeWidth(8f);
        paintDrawCircle.setAntiAlias(true);
        paintDrawCircle.setColor(Color.rgb(0xFF, 0xFF, 0xFF));
        // 画点的内画笔
        paintDrawCircleIn = new Paint();
        paintDrawCircleIn.setStyle(Paint.Style.FILL);
        paintDrawCircleIn.setStrokeWidth(8f);
        paintDrawCircleIn.setAntiAlias(true);
        // This inner colour is overwritten on every onDraw according to the selection, and because
        // the paint is static the change is shared by all instances.
        paintDrawCircleIn.setColor(Color.rgb(0x4F, 0x78, 0xFF));
        // 画线
        paintDrawLine = new Paint();
        paintDrawLine.setStyle(Paint.Style.STROKE);
        paintDrawLine.setStrokeWidth(5f);
        paintDrawLine.setColor(Color.rgb(0xFF, 0xFF, 0xFF));
        // The outline is dashed as 25 px drawn, then 8 px skipped, repeating along the path.
        paintDrawLine.setPathEffect(new DashPathEffect(new float[]{25, 8.0f}, 0));
    }




    public ChooseArea(Context context) {
        this(context,null);
    }

    public ChooseArea(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        // This runs after the chained constructors finish, so the slop is computed on this path,
        // which the one-argument constructor also reaches.
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        int touchSlop = viewConfiguration.getScaledTouchSlop();
        mTouchSlopSquare = touchSlop * touchSlop;
    }

    public ChooseArea(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getAreaIndex() {
        return areaIndex;
    }

    public void setAreaIndex(int areaIndex) {
        this.areaIndex = areaIndex;
    }
    /**
     * 设置选中区域监听
     */
    public void setMotionAreaSelectedListener(AreaSelectedListener regionSelectedListener) {
        this.mAreaSelectedListener = regionSelectedListener;
    }

    /***
     * 设置移动侦测区域改变监听
     */
    public void setMotionAreaChangedListener(MotionAreaChangedListener regionMotionareaChangedListener) {
        this.mMotionAreaChangedListener = regionMotionareaChangedListener;
    }



    /**
     * 区域改变回调
     */
    public interface MotionAreaChangedListener {
        void onMotionAreaChanged();
    }

    /**
     * 区域选中回调
     */
    public interface AreaSelectedListener {
        void onAreaSelected(int index);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // width and height become the right and bottom limits for corners and touches; for
        // example, a 600 by 400 px view with a 50 px margin gives 550 and 350, while the left and
        // top limit is the margin itself.
        this.width = (int) (w - mMotionMargin * 1.0f);
        this.height = (int) (h - mMotionMargin * 1.0f);
    }

    /**
     * 获取所有的点
     */

    public List<Point> getPointList() {
        // Returns the live list, so the caller sees later drags, and changes made through it
        // affect what is drawn.
        return pointList;
    }

    /**
     * 设置所有的点
     */
    public void setRegion(List<Point> points) {
        if (points == null) {
            return;
        }
        // Corners are copied into new Point objects, so later drags do not alter the caller's
        // list.
        pointList.clear();
        for (int i = 0; i < points.size(); i++) {
            Point point = new Point();
            point.setX(points.get(i).getX());
            point.setY(points.get(i).getY());
            pointList.add(point);
        }
        lineList.clear();
        for (int i = 0; i < pointList.size(); i++) {
            int start, end;
            // Edge i runs from corner i to corner i+1, and the last edge runs from the final
            // corner back to corner 0; with 4 corners the edges are 0-1, 1-2, 2-3 and 3-0.
            if (i == pointList.size() - 1) {
                // 最后一条线
                start = 0;
                end = pointList.size() - 1;
            } else {
                start = i + 1;
                end = i;
            }
            Line line = new Line();
            line.setNumber(i);
            line.setStart(end);
            line.setEnd(start);
            lineList.add(line);
        }
        invalidate();
    }

    /**
     * 修正手指位置
     */
    private void checkAndCorrect(MotionEvent event, int width, int height) {

        float x = event.getX();
        float y = event.getY();
        // Clamps the touch into the range from the margin to width and height and writes it back
        // into the event, so every later getX or getY in onTouchEvent sees the clamped values.
        if (x < dp2px(25f)) {
            x = dp2px(25f);
        } else if (x > width) {
            x = width;
        }
        if (y < dp2px(25f)) {
            y = dp2px(25f);
        } else if (y > height) {
            y = height;
        }
        event.setLocation(x, y);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        checkAndCorrect(event, width, height);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Selection is only switched on here, never off, and only when the press hits a
                // corner or lies inside the polygon; the down time is stored to recognise this
                // gesture on ACTION_UP.
                if (!mIsSelected && (findTheCoveredPoint(event.getX(), event.getY()) != -1
                        || DistanceUtils.containsPoint(new Point(event.getX(), event.getY()), pointList))) {
                    downtime = event.getDownTime();
                    mIsSelected = true;
                }
                // 移动
                downX = event.getX();
                downY = event.getY();

                actionDownX = event.getX();
                actionDownY = event.getY();
                // 判断手指是否按住点
                int index = findTheCoveredPoint(event.getX(), event.getY());
                // 没有点被找到
                if (index == -1) {
                    // With no corner hit, the gesture is kept only if the press lies inside the
                    // polygon, and the listener then gets areaIndex; returning false otherwise
                    // means this view receives no more events of that gesture.
                    currentPoint = -1;
                    boolean isContains = DistanceUtils.containsPoint(new Point(event.getX(), event.getY()), pointList);
                    // 点击区域内时回调选中
                    if (mAreaSelectedListener != null && isContains) {
                        mAreaSelectedListener.onAreaSelected(areaIndex);
                    }
                    return isContains;
                }
                // 手指覆盖第i个点
                currentPoint = index;
                break;
            case MotionEvent.ACTION_UP:
                currentPoint = -1;

                // A release within the touch slop of the press counts as a tap; it deselects and
                // reports -1 only if selection was already on before this gesture, because
                // downtime then belongs to an earlier press.
                float dX = event.getX() - actionDownX;
                float dY = event.getY() - actionDownY;
                float distanceSquare = dX * dX + dY * dY;
                if (distanceSquare < mTouchSlopSquare) {
                    if (mIsSelected && downtime != event.getDownTime()) {
                        if (mAreaSelectedListener != null) {
                            mAreaSelectedListener.onAreaSelected(-1);
                        }
                        mIsSelected = false;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 判断手指是在点上还是在区域上
                boolean isContains = DistanceUtils.containsPoint(new Point(event.getX(), event.getY()), pointList);
                // The change listener fires on every move event, before it is known whether
                // anything will actually move.
                if (mMotionAreaChangedListener != null) {
                    mMotionAreaChangedListener.onMotionAreaChanged();
                }
                // currentPoint = -1 手指未覆盖点  isContains 手指在区域内
                if (currentPoint == -1 && isContains) {
                    // 移动
                    float x = event.getX() - downX;
                    float y = event.getY() - downY;

                    // Shifts of at most 5 px on both axes are ignored without resetting downX and
                    // downY, so small moves add up until one passes the threshold. Each corner is
                    // clamped on its own, so at a border the polygon can be squashed rather than
                    // stopped.
                    if (Math.abs(x) > 5 || Math.abs(y) > 5) {
                        List<Point> newPoints = new ArrayList<>();
                        for (Point point : pointList) {
                            float newX = point.getX() + x;
                            float newY = point.getY() + y;
                            if (newX < dp2px(25f)) {
                                newX = dp2px(25f);
                            } else if (newX > width) {
                                newX = width;
                            }
                            if (newY < dp2px(25f)) {
                                newY = dp2px(25f);
                            } else if (newY > height) {
                                newY = height;
                            }
                            newPoints.add(new Point(newX, newY));
                        }
                        pointList.clear();
                        pointList.addAll(newPoints);

                        invalidate();
                        downX = event.getX();
                        downY = event.getY();
                    }
                    // Returns false even after a drag, and never falls through to the
                    // single-corner logic.
                    return false;
                }

                // The target for the held corner passes through FileUtils.getDoubleDigitFloat
                // before the crossing test uses it.
                float eventX = FileUtils.getDoubleDigitFloat(event.getX());
                float eventY = FileUtils.getDoubleDigitFloat(event.getY());

                //  a  -> pointIndex -> b
                int aTmp;
                int b;
                // aTmp and b are the corners before and after the held one, wrapping at both ends;
                // with 5 corners, holding corner 0 gives aTmp 4 and b 1, and holding corner 4
                // gives 3 and 0.
                if (currentPoint == 0) {
                    aTmp = pointList.size() - 1;
                    b = currentPoint + 1;
                } else if (currentPoint == pointList.size() - 1) {
                    aTmp = currentPoint - 1;
                    b = 0;
                } else {
                    b = currentPoint + 1;
                    aTmp = currentPoint - 1;
                }
                // With currentPoint at -1, after a move that touched neither a corner nor the
                // inside of the polygon, aTmp works out to -2, so the handler returns false
                // without moving anything.
                if (aTmp < 0 || b < 0 || this.currentPoint < 0) {
                    return false;
                }
                // 移动后的点
                Point touchPoint = new Point(eventX, eventY);
                List<PointLine> pointLines = new ArrayList<>();
                // Builds trial edges with the held corner replaced by the touch: edge currentPoint
                // joins the touch and the next corner, edge aTmp joins the previous corner and the
                // touch, and every other edge keeps its corners, each end passing through
                // getOverLinePoint with the opposite end as second argument.
                for (int i = 0; i < pointList.size(); i++) {
                    int start, end;
                    if (i == pointList.size() - 1) {
                        start = 0;
                        end = pointList.size() - 1;
                    } else {
                        start = i + 1;
                        end = i;
                    }
                    // 线  -> 开始 -> 结束
                    PointLine pointLine = new PointLine();
                    pointLine.setNumber(i);
                    // 获取交点
                    if (i == currentPoint) {
                        // 和线的交点
                        pointLine.setStart(DistanceUtils.getOverLinePoint(pointList.get(start), touchPoint));
                        pointLine.setEnd(DistanceUtils.getOverLinePoint(touchPoint, pointList.get(start)));
                    } else if (i == aTmp) {
                        // 和线的交点
                        pointLine.setEnd(DistanceUtils.getOverLinePoint(pointList.get(end), touchPoint));
                        pointLine.setStart(DistanceUtils.getOverLinePoint(touchPoint, pointList.get(end)));
                    } else {
                        // 和线的交点
                        pointLine.setStart(DistanceUtils.getOverLinePoint(pointList.get(start), pointList.get(end)));
                        pointLine.setEnd(DistanceUtils.getOverLinePoint(pointList.get(end), pointList.get(start)));
                    }
                    pointLines.add(pointLine);
                }
                // 判断是否相交
                int collectionIndex = 0;
                // Every unordered pair of trial edges is tested once; with 4 edges that is 6
                // pairs, and the resulting count is then compared with the edge count.
                for (int i = 0; i < lineList.size(); i++) {
                    for (int j = i + 1; j < lineList.size(); j++) {
                        SegmentsIntersect segmentsIntersect = new SegmentsIntersect(pointLines.get(i), pointLines.get(j));
                        if (segmentsIntersect.isSegmentsIntersect()) {
                            collectionIndex++;
                        }
                    }
                }
                // The move is accepted when no more intersecting pairs are found than there are
                // neighbouring edge pairs.
                if (collectionIndex - lineList.size() <= 0) {
                    // 执行移动操作
                    pointList.get(currentPoint).x = FileUtils.getDoubleDigitFloat(event.getX());
                    pointList.get(currentPoint).y = FileUtils.getDoubleDigitFloat(event.getY());
                    // Only an accepted move changes the corner, using the same getDoubleDigitFloat
                    // values that were tested, and redraws; a rejected move leaves the corner
                    // where it was.
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Any extra finger going down or up drops the held corner, so later moves in this
                // gesture can only drag the whole polygon or do nothing.
                currentPoint = -1;
                return false;
            default:
                return false;
        }
        return true;
    }


    /**
     * 手指是否在点上,点索引
     */
    private int findTheCoveredPoint(float eventX, float eventY) {
        // Returns the first corner whose centre lies within BOUND px of the touch, so where corner
        // areas overlap the lower index wins.
        if (pointList.size() == 0) {
            return -1;
        }
        for (int i = 0; i < pointList.size(); i++) {
            double distance = Math.sqrt((pointList.get(i).x - eventX) * (pointList.get(i).x - eventX)
                    + (pointList.get(i).y - eventY) * (pointList.get(i).y - eventY)) - BOUND;
            if (distance <= 0) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Path pathRegion = getPath(pointList);
        // getPath closes back to the first corner, so the fill and the dashed outline cover the
        // same polygon.
        canvas.drawPath(pathRegion, !mIsSelected ? paintFillSelectedRegion : paintFillRegion);

        canvas.drawPath(pathRegion, paintDrawLine);

        // The static paint's colour is set before the circle loop so that every corner in this
        // draw uses the current selection colour.
        if (mIsSelected) {
            paintDrawCircleIn.setColor(Color.argb(0xCC, 0x6A, 0xA0, 0xFF));
        } else {
            paintDrawCircleIn.setColor(Color.argb(0x4E, 0xDA, 0x38, 0x2E));
        }
        for (int i = 0; i < pointList.size(); i++) {
            // Both circles share POINT_RADIUS; the white stroke is drawn first and the fill over
            // it, which covers the inner half of the 8 px stroke.
            canvas.drawCircle(pointList.get(i).x, pointList.get(i).y, POINT_RADIUS, paintDrawCircle);
            canvas.drawCircle(pointList.get(i).x, pointList.get(i).y, POINT_RADIUS, paintDrawCircleIn);
        }
    }

    /**
     * 通过点画出封闭的区域
     */
    private Path getPath(List<Point> pointList) {
        Path path = new Path();
        // An empty list gives an empty path, so nothing is filled or outlined.
        if (pointList.size() > 0) {
            path.moveTo(pointList.get(0).x, pointList.get(0).y);
            for (int i = 1; i < pointList.size(); i++) {
                path.lineTo(pointList.get(i).x, pointList.get(i).y);
            }
            path.close();
        }
        return path;
    }

    /**
     * 更新区域选中状态
     */
    public void updateArea(boolean isSelected) {
        // Sets the selection directly, without calling the selection listener, and then redraws.
        this.mIsSelected = isSelected;
        invalidate();
    }
}
