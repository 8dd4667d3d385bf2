/*
 * Hosts up to three ChooseArea editors, each shaped by six points, and recycles removed editors
 * through a queue instead of dropping them. Points are held in view pixels and are converted to
 * and from a 0 to 8191 config range that spans the area inset by the motion margin. Editors call
 * back here on a change or a selection; this layout then sets the moved flag, marks only the
 * chosen editor as selected and forwards its index. The default points, the area size and the
 * conversions all read the measured size, so they give useful values only after the first size
 * change.
 */
package com.galtedex.player.ui.setting.motion.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melrarix.dhtracelogger.DHTraceLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ChooseAreaFrameLayout extends FrameLayout implements ChooseArea.MotionAreaChangedListener, ChooseArea.AreaSelectedListener {
  private static final String TAG = "ChooseAreaFrameLayout";
  //移动按钮的位置边距
  private final float mMotionMargin = dp2px(25);
  private int areaWidth;
  private int areaHeight;
  private boolean isMoved = false;
  private AreaSelectedListener selectedListener;
  /**
   * Corner and mid-edge points of the full inset area; they are rebuilt on every size change and
   * applied by reset.
   */
  List<Point> mDefaultPointList = new ArrayList<>();

  /**
   * 最大的区域绘制数量
   */
  private static final int MAX_AREA_NUM = 3;
  /**
   * 已展示的区域
   */
  private final List<ChooseArea> showingView = new ArrayList<>();
  /**
   * view对象缓存
   */
  private final ConcurrentLinkedQueue<ChooseArea> viewCache = new ConcurrentLinkedQueue<>();

  public interface AreaSelectedListener {
    void onAreaSelect(int pos);
  }

  public ChooseAreaFrameLayout(Context context) {
    super(context);
  }

  public ChooseAreaFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ChooseAreaFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public AreaSelectedListener getSelectedListener() {
    return selectedListener;
  }

  public void setSelectedListener(AreaSelectedListener selectedListener) {
    this.selectedListener = selectedListener;
  }

  public int getAreaWidth() {
    return areaWidth;
  }

  public int getAreaHeight() {
    return areaHeight;
  }

  public float getMotionMargin() {
    return mMotionMargin;
  }

  /**
   * The points run down the left edge, across the bottom and up the right edge, each inset by the
   * margin. A 1100x600 view with a 50px margin gives (50,50), (50,300), (50,550), (1050,550),
   * (1050,300), (1050,50), and the area becomes 1000x500.
   */
  private void initDefaultPointList() {
    mDefaultPointList.clear();
    mDefaultPointList.add(new Point(mMotionMargin, mMotionMargin));
    mDefaultPointList.add(new Point(mMotionMargin, getMeasuredHeight() / 2));
    mDefaultPointList.add(new Point(mMotionMargin, getMeasuredHeight() - mMotionMargin));
    mDefaultPointList.add(new Point(getMeasuredWidth() - mMotionMargin, getMeasuredHeight() - mMotionMargin));
    mDefaultPointList.add(new Point(getMeasuredWidth() - mMotionMargin, getMeasuredHeight() / 2));
    mDefaultPointList.add(new Point(getMeasuredWidth() - mMotionMargin, mMotionMargin));
    areaWidth = (int) (getMeasuredWidth() - mMotionMargin * 2);
    areaHeight = (int) (getMeasuredHeight() - mMotionMargin * 2);
  }

  /**
   * 初始化新移动区域按钮的坐标信息
   */
  public List<Point> getNewPointList() {
    // The order matches the default points, but at quarter and half positions using integer
    // division: a 1100x600 view gives x of 275 or 825 and y of 150, 300 or 450.
    List<Point> list = new ArrayList<>();

    list.add(new Point(getMeasuredWidth()/4, getMeasuredHeight()/4));
    list.add(new Point(getMeasuredWidth()/4, getMeasuredHeight()/2));
    list.add(new Point(getMeasuredWidth()/4, getMeasuredHeight()*3/4));
    list.add(new Point((getMeasuredWidth()*3)/4, (getMeasuredHeight()*3)/4));
    list.add(new Point((getMeasuredWidth()*3)/4, getMeasuredHeight()/2));
    list.add(new Point((getMeasuredWidth()*3)/4, getMeasuredHeight()/4));
    return list;
  }


  /**
   * Centres a box of the given size in this layout: with width 1100 and areaWidth 1000, the left
   * edge is 50 and the right edge is 1050.
   */
  public void setAreaSize(int areaWidth, int areaHeight) {
    int l = (getWidth() - areaWidth) / 2;
    int t = (getHeight() - areaHeight) / 2;
    int r = (getWidth() - areaWidth) / 2 + areaWidth;
    int b = (getHeight() - areaHeight) / 2 + areaHeight;
    for (ChooseArea view : showingView) {
      ViewGroup.LayoutParams lp = view.getLayoutParams();
      lp.width = areaWidth;
      lp.height = areaHeight;
      view.setLayoutParams(lp);
      view.layout(l, t, r, b);
    }

    // Cached editors get the same size, so an editor taken from the queue later matches the ones
    // on screen.
    for (ChooseArea view : viewCache) {
      ViewGroup.LayoutParams lp = view.getLayoutParams();
      lp.width = areaWidth;
      lp.height = areaHeight;
      view.setLayoutParams(lp);
      view.layout(l, t, r, b);
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    initDefaultPointList();
  }

  public int getShowingViewSize() {
    return showingView.size();
  }

  /**
   * 恢复默认（只显示一个完整区域）
   */
  public void reset() {
    clean();
    ChooseArea view = getAreaView();
    addView(view);
    // Replaces the quarter-position points that getAreaView set, giving one editor over the full
    // inset area; clean has emptied the list, so this editor gets index 0.
    view.setRegion(mDefaultPointList);
  }

  /**
   * 添加一个显示区域，根据point数据
   */
  public void addAreaView(List<Point> points, ViewGroup.LayoutParams lp) {
    // With three editors showing, the call does nothing; getAreaView counts the new editor before
    // it is attached as a child.
    if (showingView.size() < MAX_AREA_NUM) {
      ChooseArea view = getAreaView();
      view.setRegion(points);
      if (lp != null) {
        addView(view, lp);
      } else {
        addView(view);
      }
    }
  }

  /**
   * 添加一个显示区域，根据point数据
   */
  public void addAreaView(List<Point> points) {
    addAreaView(points, null);
  }

  /**
   * 根据配置文件格式获取移动区域数据，用于slot配置文件
   */
  public ArrayList<List<Point>> getConfigPointList() {
    ArrayList<List<Point>> slotPointList = new ArrayList<>();
    for (int i = 0; i < showingView.size(); i++) {
      List<Point> mPointList = new ArrayList<>();
      List<Point> pointList = showingView.get(i).getPointList();
      for (Point point : pointList) {
        // Maps a pixel coordinate into 0 to 8191 across the inset area and rounds it to two
        // decimals: with a 50px margin and width 1100, x=550 gives (550-50)/1000*8191 = 4095.5.
        float x = FileUtils.getDoubleDigitFloat((point.getX() - mMotionMargin*1.0f) / (getMeasuredWidth() - mMotionMargin * 2) * 8191);
        float y = FileUtils.getDoubleDigitFloat((point.getY() - mMotionMargin*1.0f) / (getMeasuredHeight() - mMotionMargin * 2) * 8191);
        mPointList.add(new Point(x, y));
      }
      slotPointList.add(mPointList);
    }
    return slotPointList;
  }

  /**
   * 将配置文件格式的移动区域数据转换为view坐标
   */
  public ArrayList<List<Point>> getViewPointList(List<List<Point>> slotPointList) {
    ArrayList<List<Point>> pointList = new ArrayList<>();
    for (int i = 0; i < slotPointList.size(); i++) {
      List<Point> points = new ArrayList<>();
      List<Point> slotPoints = slotPointList.get(i);
      for (Point slotPoint : slotPoints) {
        // Inverse of getConfigPointList: with a 50px margin and width 1100, 4095.5 maps back to
        // 4095.5/8191*1000+50 = 550.
        float x = FileUtils.getDoubleDigitFloat((slotPoint.getX() / 8191.0f) * (getMeasuredWidth() - mMotionMargin * 2) + mMotionMargin*1.0f);
        float y = FileUtils.getDoubleDigitFloat((slotPoint.getY() / 8191.0f) * (getMeasuredHeight() - mMotionMargin * 2) + mMotionMargin*1.0f);
        points.add(new Point(x, y));
      }
      pointList.add(points);
    }

    return pointList;
  }

  /**
   * 清空展示的view
   */
  public void clean() {
    synchronized (showingView) {
      DHTraceLogger.INSTANCE.debug(TAG, "clean start cacheSize:" + viewCache.size() + ", showView:" + showingView.size());
      // Each shown editor is detached and queued; the contains check keeps an editor from entering
      // the cache twice.
      for (ChooseArea view : showingView) {
        removeView(view);
        if (!viewCache.contains(view)) {
          viewCache.add(view);
        }
      }
      showingView.clear();
      DHTraceLogger.INSTANCE.debug(TAG, "clean end cacheSize:" + viewCache.size() + ", showView:" + showingView.size());
    }
  }

  /**
   * 删除指定的view
   */
  public void removeView(int index) {
    // -1 stands for no selection; an index with no matching editor changes nothing.
    if (index == -1) {
      return;
    }
    DHTraceLogger.INSTANCE.debug(TAG, "removeView start cacheSize:" + viewCache.size() + ", showView:" + showingView.size());
    for (ChooseArea view : showingView) {
      if (view.getAreaIndex() == index) {
        // This calls ViewGroup's removeView(View). Leaving the loop right after showingView
        // changes keeps the iterator from touching the altered list, and the other editors keep
        // their indices until resetIndex runs.
        removeView(view);
        showingView.remove(view);
        viewCache.add(view);
        break;
      }
    }
    DHTraceLogger.INSTANCE.debug(TAG, "removeView end cacheSize:" + viewCache.size() + ", showView:" + showingView.size());
  }

  /**
   * 从缓存里面获取一个view
   */
  private ChooseArea getAreaView() {
    DHTraceLogger.INSTANCE.debug(TAG, "getView start cacheSize:" + viewCache.size() + ", showView:" + showingView.size());
    ChooseArea view = null;
    // A cached editor is reused when one exists. Only a newly built editor is made clickable and
    // focusable and wired to this layout's callbacks, because a recycled editor still has that
    // setup.
    if (!viewCache.isEmpty()) {
      view = viewCache.poll();
    }
    if (view == null) {
      view = new ChooseArea(getContext());
      view.setClickable(true);
      view.setFocusable(true);
      view.setMotionAreaChangedListener(this);
      view.setMotionAreaSelectedListener(this);
    }

    // The new index is the count before adding, so with two editors showing, the next one gets
    // index 2.
    int areaIndex = showingView.size();
    view.setAreaIndex(areaIndex);
    view.setRegion(getNewPointList());
    showingView.add(view);
    // false leaves the editor unselected; onAreaSelected passes true only for the chosen index.
    view.updateArea(false);
    DHTraceLogger.INSTANCE.debug(TAG, "getView end cacheSize:" + viewCache.size() + ", showView:" + showingView.size());
    return view;
  }

  @Override
  public void onMotionAreaChanged() {
    // Once any editor reports a change, the flag stays true; nothing in this class clears it.
    isMoved = true;
  }

  public boolean isMoved() {
    return isMoved;
  }

  @Override
  public void onAreaSelected(int index) {
    for (ChooseArea view : showingView) {
      view.updateArea(index == view.getAreaIndex());
    }
    if (selectedListener != null) {
      selectedListener.onAreaSelect(index);
    }
  }

  /**
   * dp转px
   */
  public static float dp2px(float dp) {
    // Uses the system display metrics, so it needs no Context and can serve the field initialiser
    // of mMotionMargin.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
  }

  /**
   * 根据参数设置Visibility
   */
  public void setShowingViewVisibility(int visibility) {
    for (View view : showingView) {
      view.setVisibility(visibility);
    }
  }

  /**
   * 重置index
   */
  public void resetIndex() {
    // Renumbers editors by their list position: after index 1 is removed from [0,1,2], the
    // remaining two go from [0,2] to [0,1].
    if (showingView.size() == 0) {
      return;
    }

    for (int j = 0; j < showingView.size(); j++) {
      showingView.get(j).setAreaIndex(j);
    }
  }
}
