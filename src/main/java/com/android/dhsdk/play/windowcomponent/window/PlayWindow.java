/*
 * Hosts a grid of video cells: a RecyclerView fills the FrameLayout and a CustomViewContainer sits
 * above it for overlay views. The cells come from one shared list of PlayerWindowInfo, and
 * index2PosMap maps each winIndex to its list position; every structural edit rebuilds that map
 * and then notifies the adapter. init() creates the recycler, adapter, drag helper and layout
 * strategy, so most other methods need it to have run first. Paging, maximizing and splitting are
 * delegated to the strategy, which is mode-4 grid paging or the common one. Selection lives in
 * currentSelectedIndex and is reported through IWindowEvent, and uninit() releases the SDK play
 * windows held by each entry.
 */
package com.android.dhsdk.play.windowcomponent.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.ICustomSupport;
import com.android.dhsdk.play.WindowAnimAttrs;
import com.android.dhsdk.play.camera.inner.EmptyCamera;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.customview.CustomViewContainer;
import com.android.dhsdk.play.playManagerInner.IMediaPlayInner;
import com.android.dhsdk.play.windowcomponent.IPlayWindowInner;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.WindowGestureManager;
import com.android.dhsdk.play.windowcomponent.adapter.DefaultCellWindowDelegate;
import com.android.dhsdk.play.windowcomponent.adapter.PlayerCellWindowAdapter;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.event.IWindowEvent;
import com.android.dhsdk.play.windowcomponent.layoutmanager.CommonLayoutManagerStrategy;
import com.android.dhsdk.play.windowcomponent.layoutmanager.DHPlayerGridLayoutManager;
import com.android.dhsdk.play.windowcomponent.layoutmanager.DHPlayerLinearLayoutManager;
import com.android.dhsdk.play.windowcomponent.layoutmanager.GridPagerLayoutManagerStrategy;
import com.android.dhsdk.play.windowcomponent.layoutmanager.IPlayWindowLayoutManagerStrategy;
import com.android.dhsdk.play.windowcomponent.listener.PlayerItemTouchCallback;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.lorreno.opensdk.LCOpenSDK_PlayWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * onMeasure keeps a 16:9 box when only one side is fixed, and each child is measured to exactly
 * the same content size.
 */
public class PlayWindow extends FrameLayout {

    /**
     * Sentinel for "no window selected", stored in currentSelectedIndex when a selection is
     * cancelled and returned by getWindowIndexByPosition for out-of-range positions; several
     * methods compare against the literal -1 with the same meaning.
     */
    public static final int NO_SELECTED_INDEX = -1;

    /**
     * Built once in the constructor from the XML attributes; it paints this view's background and
     * is handed to the adapter and to the common layout strategy.
     */
    private final PlayWindowResource playWindowResource;

    /**
     * The adapter, recycler and layout manager stay null until init() runs, and public methods
     * that dereference them directly (scrolling, lookups, list edits) need init() first.
     */
    private PlayerCellWindowAdapter playerCellWindowAdapter;
    private DHPlayerRecyclerView playerRecyclerView;
    private RecyclerView.LayoutManager playerLayoutManager;
    /**
     * Created by the first init() call only; because it is added after the recycler, the
     * FrameLayout draws it on top of the cells.
     */
    private CustomViewContainer customViewContainer;

    private IMediaPlayInner mediaPlayManager;

    /**
     * Stays null if init() received a null window mode, which is why the delegating methods guard
     * it and fall back to defaults such as 0 pages or scale 1.0.
     */
    private IPlayWindowLayoutManagerStrategy layoutManagerStrategy;
    // 当前窗口模式
    private PlayWindowMode currentPlayWindowMode;
    // 当前选中的窗口索引
    private int currentSelectedIndex = -1;

    private IPlayGlobalConfigGet playGlobalConfigGet;
    // 管理窗口信息的列表
    private final List<PlayerWindowInfo> playerWindowInfoList = new ArrayList<>();
    // 存储窗口索引与列表中位置的映射关系
    private final SparseIntArray index2PosMap = new SparseIntArray();

    // 手势操作管理
    private WindowGestureManager windowGestureManager;
    // 窗口事件监听接口
    private IWindowEvent windowEvent;

    // 拖拽服务
    private ItemTouchHelper itemTouchHelper;
    private PlayerItemTouchCallback playerItemTouchCallback;
    // 是否允许拖动窗口
    private boolean cellMoveFlag = true;

    /**
     * Bound to the Looper of the thread that constructs the view; the callback returns false and
     * handles nothing, so the handler only runs posted Runnables such as the delayed scroll in
     * switchWindowMode, and uninit() clears them.
     */
    private final Handler playWindowHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    /**
     * Code construction path, equivalent to inflating with no attributes.
     */
    public PlayWindow(Context context) {
        this(context,null);
    }

    public PlayWindow(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * Only resources are prepared here; the child views exist after init().
     */
    public PlayWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化播放窗口的样式和资源
        this.playWindowResource = new PlayWindowResource(context, attrs);
    }

    /**
     * 获取拆分数量
     */
    public int getSplitNumber(){
        // Returns 0 until a strategy exists.
        if (layoutManagerStrategy != null)
            return layoutManagerStrategy.getSplitNumber();
        return 0;
    }

    /**
     * 初始化播放窗口
     */
    @SuppressLint("NotifyDataSetChanged")
    public void init(PlayWindowMode windowMode,
                     IPlayGlobalConfigGet configGet,
                     IMediaPlayInner mediaPlayManager,
                     IPlayWindowInner windowInner,
                     IWindowEvent windowEvent) {
        // Collaborators are stored before any child is built because the gesture manager, drag
        // callback and adapter receive them at construction.
        this.playGlobalConfigGet = configGet;
        this.mediaPlayManager = mediaPlayManager;
        this.windowEvent = windowEvent;
        this.windowGestureManager = new WindowGestureManager(windowInner, mediaPlayManager, configGet, windowEvent);
        // 设置播放窗口的背景
        playWindowResource.setPlayWinBackground(this);

        // 创建并配置 RecyclerView
        playerRecyclerView = new DHPlayerRecyclerView(getContext());
        // Shortens the remove animation to 10 ms, which affects the notifyItemRemoved calls made
        // by appendWindowInfoList and removeWindowInfo.
        if (playerRecyclerView.getItemAnimator() != null) {
            playerRecyclerView.getItemAnimator().setRemoveDuration(10);
        }
        playerRecyclerView.setWindowGestureManager(windowGestureManager);
        playerRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The callback gets the shared info list, so drag moves it performs act on the same data
        // this class indexes.
        playerItemTouchCallback = new PlayerItemTouchCallback(this, playerRecyclerView, windowEvent, playerWindowInfoList);
        itemTouchHelper = new ItemTouchHelper(playerItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(playerRecyclerView);
        // With a null mode no strategy or layout manager is created, and the adapter receives a
        // null mode.
        if(windowMode != null){
            currentPlayWindowMode = windowMode;

            // Mode 4 uses the paged grid strategy; every other mode uses the common strategy.
            if (currentPlayWindowMode.getMode() == 4) {
                layoutManagerStrategy = new GridPagerLayoutManagerStrategy(this,currentPlayWindowMode,windowEvent,playerRecyclerView);
            }else {
                layoutManagerStrategy = new CommonLayoutManagerStrategy(this,playWindowResource,playerRecyclerView);
            }
            playerLayoutManager = getPlayerLayoutManager(currentPlayWindowMode);
            // The layout manager is attached only when windowInner is non-null; otherwise
            // playerLayoutManager is held but the recycler has none set.
            if (windowInner != null)
                playerRecyclerView.setLayoutManager(playerLayoutManager);
            // This callback fires before the adapter exists, while onPlayWindowInitialized at the
            // end fires after both children are attached.
            if (windowEvent != null)
                windowEvent.onPlayWindowModeChange(currentPlayWindowMode,playerRecyclerView);
        }
        // The adapter receives the shared list and the mode chosen above, so it is built after the
        // strategy block.
        playerCellWindowAdapter = new PlayerCellWindowAdapter(getContext(),
                playerWindowInfoList,
                playWindowResource,
                configGet,
                mediaPlayManager,
                windowInner,
                windowEvent,
                windowGestureManager,
                currentPlayWindowMode);
        // The adapter is set before the recycler is added to the view tree.
        playerRecyclerView.setAdapter(playerCellWindowAdapter);

        // The recycler fills this view; onMeasure later overrides its size with exact specs
        // anyway.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        // 将 RecyclerView 添加到播放窗口中
        addView(playerRecyclerView,layoutParams);
        // The container is reused on later init() calls instead of being added again.
        if (customViewContainer == null) {
            customViewContainer = new CustomViewContainer(getContext());
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            addView(customViewContainer, layoutParams2);
        }

        // Reports the final mode, which is null when init() got no mode.
        if (windowEvent != null)
            windowEvent.onPlayWindowInitialized(currentPlayWindowMode,playerRecyclerView);
    }

    /**
     *
     * @param windowMode 范式窗口模式 {@link PlayWindowMode}
     * @return RecyclerView.LayoutManager
     */
    private RecyclerView.LayoutManager getPlayerLayoutManager(PlayWindowMode windowMode) {
        // Returns null when there is no strategy, and callers then set a null layout manager.
        if (layoutManagerStrategy != null) {
            return layoutManagerStrategy.createLayoutManager(windowMode);
        }
        return null;
    }

    /**
     * 切换窗口模式
     */
    public void switchWindowMode(PlayWindowMode windowMode,int maximizeIndex) {
        // Scroll target precedence: the maximizeIndex window, else the current selection, else the
        // first fully visible item. Example: maximizeIndex -1, selection 5, map 5→2 gives
        // scrollIndex 2.
        this.currentPlayWindowMode = windowMode;

        // 获取要跳转的索引
        int scrollIndex = -1;
        // 确定当前选中的窗口索引，如果没有选中则使用默认索引
        int selectIndex = maximizeIndex;

        // 默认选中有选中的窗口
        if (selectIndex != -1){
            // If maximizeIndex is not in the map, get returns 0 and the scroll goes to position 0.
            scrollIndex = index2PosMap.get(selectIndex);
        }else {
            selectIndex = currentSelectedIndex;
            if (selectIndex != -1) {
                scrollIndex = index2PosMap.get(selectIndex);
            }else if (playerLayoutManager instanceof LinearLayoutManager){
                // Used only when nothing is selected and the manager is linear; it returns -1 when
                // no item is fully visible, which disables the later scroll.
                scrollIndex = ((LinearLayoutManager) playerLayoutManager).findFirstCompletelyVisibleItemPosition();
            }
        }

        // Mode 0 is vertical linear, 1 horizontal linear, 2 vertical grid and 3 horizontal grid; a
        // matching existing manager is adjusted in place, otherwise the strategy builds a new one,
        // and other modes leave the manager untouched.
        if (currentPlayWindowMode.getMode() == 0) {
            if (playerLayoutManager instanceof DHPlayerLinearLayoutManager) {
                ((LinearLayoutManager) playerLayoutManager).setOrientation(RecyclerView.VERTICAL);
            }else {
                playerLayoutManager = getPlayerLayoutManager(windowMode);
                playerRecyclerView.setLayoutManager(playerLayoutManager);
            }
        }else if (currentPlayWindowMode.getMode() == 1) {
            if (playerLayoutManager instanceof DHPlayerLinearLayoutManager) {
                ((LinearLayoutManager) playerLayoutManager).setOrientation(RecyclerView.HORIZONTAL);
            }else {
                playerLayoutManager = getPlayerLayoutManager(windowMode);
                playerRecyclerView.setLayoutManager(playerLayoutManager);
            }
        }else if (currentPlayWindowMode.getMode() == 2) {
            // Orientation and span count are written only when they differ, which avoids needless
            // relayouts of a manager that already fits.
            if (playerLayoutManager instanceof DHPlayerGridLayoutManager) {
                if (((GridLayoutManager) playerLayoutManager).getOrientation() != RecyclerView.VERTICAL) {
                    ((GridLayoutManager) playerLayoutManager).setOrientation(RecyclerView.VERTICAL);
                }
                if (((GridLayoutManager) playerLayoutManager).getSpanCount() != currentPlayWindowMode.getSpanCount())
                    ((GridLayoutManager) playerLayoutManager).setSpanCount(currentPlayWindowMode.getSpanCount());
            }else {
                playerLayoutManager = getPlayerLayoutManager(windowMode);
                playerRecyclerView.setLayoutManager(playerLayoutManager);
            }
        }else if (currentPlayWindowMode.getMode() == 3){
            if (playerLayoutManager instanceof DHPlayerGridLayoutManager) {
                if (((GridLayoutManager) playerLayoutManager).getOrientation() != RecyclerView.HORIZONTAL) {
                    ((GridLayoutManager) playerLayoutManager).setOrientation(RecyclerView.HORIZONTAL);
                }
                if (((GridLayoutManager) playerLayoutManager).getSpanCount() != currentPlayWindowMode.getSpanCount())
                    ((GridLayoutManager) playerLayoutManager).setSpanCount(currentPlayWindowMode.getSpanCount());
            }else {
                playerLayoutManager = getPlayerLayoutManager(windowMode);
                playerRecyclerView.setLayoutManager(playerLayoutManager);
            }
        }

        // 切换播放窗口的模式
        playerCellWindowAdapter.switchPlayWindowMode(currentPlayWindowMode);
        DHPlayerLog.debug("switchWindowMode firstCompletelyVisibleItemPosition="+scrollIndex+" selectIndex="+selectIndex);
        // 如果窗口索引有效，滚动到指定位置
        if (playerLayoutManager instanceof LinearLayoutManager && scrollIndex > -1) {
            final int finalScrollIndex = scrollIndex;
            // Posted rather than run inline, so the scroll happens on a later message-loop pass
            // after this method and the manager/adapter changes return.
            playWindowHandler.post(new Runnable() {
                @Override
                public void run() {
                    ((LinearLayoutManager) playerLayoutManager).scrollToPositionWithOffset(finalScrollIndex, 0);
                }
            });
            // The guard avoids calling setSelectedWindow with the already-selected index, which
            // would otherwise deselect it or refire onWindowSelected.
            if (selectIndex != -1 && currentSelectedIndex != selectIndex) {
                setSelectedWindow(selectIndex);
            }
        }

        // Listeners get the requested mode together with the recycler.
        if (windowEvent != null)
            windowEvent.onPlayWindowModeChange(windowMode,playerRecyclerView);
    }

    /**
     * 获取当前播放窗口模式
     * @return
     */
    public PlayWindowMode getCurrentWindowMode(){
        return currentPlayWindowMode;
    }

    /**
     * 设置当前播放窗口模式
     * @param windowMode
     */
    public void setCurrentWindowMode(PlayWindowMode windowMode){
        // Only stores the mode; it neither changes the layout manager nor tells the adapter,
        // unlike switchWindowMode.
        this.currentPlayWindowMode = windowMode;
    }

    /**
     * 获取当前选中的窗口索引
     * @return
     */
    public int getSelectedWindowIndex(){
        // Returns -1 (NO_SELECTED_INDEX) when nothing is selected.
        return currentSelectedIndex;
    }

    /**
     * 设置选中的窗口
     */
    public void setSelectedWindow(int index) {
        // Three cases: a new index is stored and fires onWindowSelected plus
        // onSelectWinIndexChange(new, old). Re-selecting with cancel enabled resets to -1 and
        // fires onWindowUnselected. Re-selecting with cancel disabled only refires
        // onWindowSelected. Example: selected 3, select 3 with cancel on gives -1.
        DHPlayerLog.debug("Window setSelectedWindow winIndex = "+index);
        int lastSelectedWinIndex = currentSelectedIndex;
        if (index != lastSelectedWinIndex) {
            this.currentSelectedIndex = index;
            if (windowEvent != null) {
                windowEvent.onWindowSelected(index);
                windowEvent.onSelectWinIndexChange(index, lastSelectedWinIndex);
            }
        } else if (playGlobalConfigGet.cancelSelectedWindowEnable()) {
            this.currentSelectedIndex = NO_SELECTED_INDEX;
            if (windowEvent != null) {
                windowEvent.onWindowUnselected(index);
            }
        }else if (windowEvent != null) {
            windowEvent.onWindowSelected(index);
        }
    }


    /**
     * 窗口最大化操作
     * @param index 窗口索引
     */
    public void maximizeWindow(int index) {
        // Negative indices are ignored here and in resumeWindow and isWindowMax, before reaching
        // the strategy.
        if (index < 0)
            return;
        DHPlayerLog.debug("Window maximizeWindow winIndex = "+index);
        if (layoutManagerStrategy != null)
            layoutManagerStrategy.maximizeWindow(index);
    }

    /**
     * 窗口还原操作
     * @param index 窗口索引
     */
    public void resumeWindow(int index) {
        if (index < 0)
            return;
        DHPlayerLog.debug("Window resumeWindow winIndex = "+index);
        if (layoutManagerStrategy != null)
            layoutManagerStrategy.resumeWindow(index);
    }

    /**
     * 判断窗口是否处于最大化状态
     * @param index 窗口索引
     * @return boolean true：最大化
     */
    public boolean isWindowMax(int index) {
        if (index < 0)
            return false;
        if (layoutManagerStrategy != null)
            return layoutManagerStrategy.isWindowMax(index);
        return false;
    }

    /**
     * 设置分割模式
     * @param splitMode 分割模式
     * @param splitNumber  自定义拆分数
     * @return boolean true：生效
     *      false：失败
     */
    public boolean setSplitMode(int splitMode, int splitNumber) {
        // Returns false when no strategy exists; otherwise the strategy decides whether the split
        // applies.
        if (layoutManagerStrategy != null)
            return layoutManagerStrategy.setSplitMode(splitMode,splitNumber);
        return false;
    }

    /**
     * 反初始化播放窗口
     */
    public void uninit() {
        // Each entry can hold a main and a child SDK window; listeners are detached before
        // uninitPlayWindow so no callback reaches this view during teardown.
        if(playerWindowInfoList != null && !playerWindowInfoList.isEmpty()){
            for (PlayerWindowInfo windowInfo : playerWindowInfoList) {
                LCOpenSDK_PlayWindow mainWindow = windowInfo.getPlayer();
                LCOpenSDK_PlayWindow childWindow = windowInfo.getChildPlayer();
                if (mainWindow != null) {
                    mainWindow.setWindowListener(null);
                    mainWindow.uninitPlayWindow();
                }
                if (childWindow != null) {
                    childWindow.setWindowListener(null);
                    childWindow.uninitPlayWindow();
                }
            }
        }
        // The map and list are emptied after the SDK windows are released, since the loop reads
        // the entries.
        index2PosMap.clear();
        playerWindowInfoList.clear();
        // 清空 Handler 的所有消息和回调
        playWindowHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 切页
     * @param index 目标循环或分割窗口索引
     * @param mode 分割或循环回看模式
     */
    public void switchToPage(int index, int mode) {
        // Paging is delegated wholly to the strategy and does nothing before init().
        DHPlayerLog.debug("Operation  switchToPage: winIndex = " + index);
        if (layoutManagerStrategy != null)
            layoutManagerStrategy.switchToPage(index,mode);
    }

    /**
     * 滚动RecycleView到指定索引位置
     * @param index
     */
    public void scrollToPosition(int index){
        // Takes a list position; one is added when the adapter has a header so the scroll targets
        // the matching adapter row.
        if (index  > -1 && index < playerCellWindowAdapter.getItemCount()) {
            playerRecyclerView.scrollToPosition(playerCellWindowAdapter.hasHeader() ? index+1 : index);
        }
    }

    /**
     * 滚动RecycleView到指定索引位置
     * @param winIndex
     */
    public void scrollToWinIndex(int winIndex){
        // Translates winIndex to list position first, ignoring unknown windows.
        int position = index2PosMap.get(winIndex, -1);
        if (position  > -1) {
            scrollToPosition(position);
        }
    }


    /**
     * 切换到上一页
     */
    public void previousPage() {
        DHPlayerLog.debug("Operation previousPage");
        if (layoutManagerStrategy != null)
            layoutManagerStrategy.previousPage();
    }

    /**
     * 切换到下一页
     */
    public void nextPage() {
        DHPlayerLog.debug("Operation nextPage");
        if (layoutManagerStrategy != null)
            layoutManagerStrategy.nextPage();
    }


    /**
     * 获取回看或分割的总页数范式窗口模式 {@link PlayWindowMode}
     * @return int 窗口模式总页数
     */
    public int getPageCount(){
        if (layoutManagerStrategy != null)
            return layoutManagerStrategy.getPageCount();
        return 0;
    }

    /**
     * 获取自定义资源集合
     * @return PlayWindowResource
     */
    public PlayWindowResource getCustomResource() {
        return playWindowResource;
    }

    /**
     * 获取回看或分割的当前页
     * @return int
     */
    public int getCurrentPage() {
        if (layoutManagerStrategy != null)
            return layoutManagerStrategy.getCurrentPage();
        return -1;
    }

    /**
     * 是否是自定义大窗口模式
     */
    public boolean isWindowMaximized(){
        if (layoutManagerStrategy != null)
            return layoutManagerStrategy.isWindowMaximized();
        return false;
    }

    /**
     * 设置窗口格式
     * @param index 窗口索引
     * @param format 格式
     */
    public void setFormat(int index, int format) {
        // Applies only when the cell's view holder is currently bound; otherwise nothing happens.
        CellWindow cellWindow = getCellWindowByWinIndex(index);
        if (cellWindow != null)
            cellWindow.setFormat(format);
    }

    /**
     * 开始拖动窗口
     * @param index 被移动或被交换的窗口
     */
    public void moveWindowBegin(int index) {
        // Drag order is moveWindowBegin, then moveWindowEnd: begin disables horizontal scrolling
        // in the strategy and end re-enables it.
        if (!cellMoveFlag) {
            return;
        }
        // 获取被移动或被交换的 ViewHolder
        int position = index2PosMap.get(index);
        PlayerWindowInfo windowInfo = null;
        if (playerWindowInfoList != null && playerWindowInfoList.size() > position) {
            windowInfo = playerWindowInfoList.get(position);
        }
        // Dragging starts only if the view holder is currently attached; off-screen windows are
        // silently skipped.
        RecyclerView.ViewHolder dragViewHolder = playerRecyclerView.findViewHolderForAdapterPosition(
                playerCellWindowAdapter.hasHeader() ? position + 1 : position);
        if (windowInfo != null && dragViewHolder != null) {
            if (itemTouchHelper != null) {
                itemTouchHelper.startDrag(dragViewHolder);
                layoutManagerStrategy.setScrollHorizontalEnable(false);
                DHPlayerLog.debug("Window startDrag winIndex="+index);
            }
        }
    }
    /**
     * 设置是否允许拖动窗口
     */
    public void setCellMoveFlag(boolean cellMoveFlag) {
        this.cellMoveFlag = cellMoveFlag;
    }

    /**
     * 设置是否响应长按，需在init之后调用
     */
    public void setLongClickEnable(boolean enable) {
        if (windowGestureManager != null) {
            windowGestureManager.setLongClickEnable(enable);
        }
    }

    /**
     * 按给定宽高重新布局播放窗口
     */
    public void forceLayout(int width, int height) {
        // Overloads View.forceLayout(); updating existing params already requests layout, and the
        // explicit requestLayout covers a view that has no params yet.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = height;
            setLayoutParams(layoutParams);
        }
        requestLayout();
    }

    /**
     * The index argument is not used; only scroll enabling is restored.
     */
    public void moveWindowEnd(int index){
        layoutManagerStrategy.setScrollHorizontalEnable(true);
    }

    /**
     * 获取当前显示的surface的view容器，这里是SurfaceView
     * @param index 窗口索引
     * @return SurfaceView {@link SurfaceView}
     */
    public SurfaceView getIndexView(int index) {
        // Returns null when the window's cell is not bound to a view.
        CellWindow cellWindow = getCellWindowByWinIndex(index);
        if (cellWindow != null)
            return cellWindow.getSurfaceView();
        return null;
    }

    /**
     * False when no configuration has been stored.
     */
    private boolean isVideoFitXYEnable(){
        return playGlobalConfigGet != null && playGlobalConfigGet.isVideoFitXYEnable();
    }

    /**
     * 添加自定义view
     *
     * @param view
     */
    public boolean addCustomView(CustomBaseView view) {
        // Returns false before init(), because the container is created there.
        if (customViewContainer != null) {
            customViewContainer.addView(view);
            return true;
        }
        return false;
    }

    /**
     * 移除自定义view
     * @param view
     */
    public void removeCustomView(CustomBaseView view) {
        if (customViewContainer != null) {
            customViewContainer.removeView(view);
        }
    }

    public boolean hasChildWindow(int index) {
        // False when the winIndex is not in the map.
        PlayerWindowInfo playerWindowInfo = getPlayerWindowInfo(index);
        if (playerWindowInfo != null)
            return playerWindowInfo.hasChildWindow();
        return false;
    }

    /**
     * Null before init() stores a configuration.
     */
    public ICustomSupport getCustomSupportProxy(){
        if (playGlobalConfigGet != null)
            return playGlobalConfigGet.getCustomSupport();
        return null;
    }

    public void changeCellWindowMode(int winIndex,
                                     PlayerWindowInfo windowInfo,
                                     CellWindowMode mode,
                                     boolean isTargetPageEnter,
                                     WindowAnimAttrs animAttrs){
        // Delegated to the strategy; does nothing when none exists.
        if (layoutManagerStrategy != null)
            layoutManagerStrategy.changeCellWindowMode(winIndex,windowInfo,mode,isTargetPageEnter,animAttrs);
    }

    /**
     * 清空所有窗口
     */
    @SuppressLint("NotifyDataSetChanged")
    public void clearAllWindows() {
        // Empties list and map together so lookups cannot point at removed entries, then reports
        // an empty state: null list, not maximized, page 0 of 0.
        playerWindowInfoList.clear();
        index2PosMap.clear();
        playerCellWindowAdapter.notifyDataSetChanged();
        if (windowEvent != null)
            windowEvent.onResetWindowInfoList(null,false,0,0);

    }

    /**
     * 替换窗口信息列表
     * @param list 替换列表
     */
    @SuppressLint("NotifyDataSetChanged")
    public void resetWindowInfoList(List<PlayerWindowInfo> list) {
        // The argument must be non-null; its entries are copied into the shared list, so later
        // edits to the caller's list do not reach the adapter.
        DHPlayerLog.debug("resetWindowInfoList list size = "+list.size());
        playerWindowInfoList.clear();
        index2PosMap.clear();
        playerWindowInfoList.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            index2PosMap.put(list.get(i).getWinIndex(), i);
        }
        playerCellWindowAdapter.notifyDataSetChanged();
        // Auto-selects the first window only when cancelling is disabled, so a re-select of the
        // same window just refires onWindowSelected and never clears it.
        if (!playGlobalConfigGet.cancelSelectedWindowEnable() && !list.isEmpty())
            setSelectedWindow(list.get(0).getWinIndex());
        if (windowEvent != null) {
            // The defaults give one window per page when there is no strategy.
            int splitNumber = 1;
            boolean isWindowMax = false;
            int currentPage = 0;
            if (layoutManagerStrategy != null){
                splitNumber = layoutManagerStrategy.getSplitNumber();
                isWindowMax = layoutManagerStrategy.isWindowMaximized();
                currentPage =  layoutManagerStrategy.getCurrentPage();
            }
            int pageCount = 0;
            if (splitNumber > 0) {
                // Ceiling division: 10 windows split by 4 give (10 + 3) / 4 = 3 pages; a split of
                // 0 leaves 0 pages.
                pageCount = (list.size() + splitNumber - 1) / splitNumber;
            }
            windowEvent.onResetWindowInfoList(list,isWindowMax,currentPage,pageCount);
        }

    }

    /**
     * 追加到现有信息列表中
     * @param list 追加列表
     */
    public void appendWindowInfoList(List<PlayerWindowInfo> list) {
        // Placeholder entries whose camera is an EmptyCamera are removed before the new entries
        // are appended, so the appended windows take their places at the end.
        DHPlayerLog.debug("appendWindowInfoList list size = "+list.size());
        // 移除空窗口信息
        Iterator<PlayerWindowInfo> iterator = playerWindowInfoList.listIterator();
        int removedCount = 0;
        while(iterator.hasNext()) {
            PlayerWindowInfo windowInfo = iterator.next();
            if(windowInfo.getCamera() instanceof EmptyCamera){
                int winIndex = windowInfo.getWinIndex();
                // The map still holds pre-removal positions, so each notification subtracts the
                // removals made so far. Example: placeholders at 2 and 5 are notified as 2, then 5
                // - 1 = 4.
                int hashCodePos = index2PosMap.get(winIndex);
                iterator.remove();
                playerCellWindowAdapter.notifyItemRemoved(hashCodePos - removedCount++);
            }
        }
        // Rebuilt from scratch after the appended entries are added, since removals shifted the
        // positions.
        index2PosMap.clear();
        // 记录添加前列表的大小
        int addBeferSize = playerWindowInfoList.size();
        playerWindowInfoList.addAll(list);
        // 更新索引位置映射
        for (int i = 0; i < playerWindowInfoList.size(); i++) {
            index2PosMap.put(playerWindowInfoList.get(i).getWinIndex(), i);
        }
        // Insertion starts at the size after removals; for example, 6 entries with 2 placeholders
        // and 3 new ones notify 3 items inserted at position 4.
        playerCellWindowAdapter.notifyItemRangeInserted(addBeferSize, list.size());
    }

    /**
     * 替换指定位置的窗口信息
     * @param winIndex 窗口索引
     * @param position 列表位置
     * @param info 替换的窗口信息
     */
    public void replaceWindowInfo(int winIndex,int position,PlayerWindowInfo info) {
        // ArrayList.get throws for a position outside the list, so the caller must pass a valid
        // one; winIndex is not used.
        if (playerWindowInfoList != null && playerWindowInfoList.get(position) != null) {
            // 数据替换
            playerWindowInfoList.set(position, info);
            // 通知 Adapter 更新
            playerCellWindowAdapter.notifyItemChanged(position, 0);
        }
    }

    /**
     * 在指定位置插入一个窗口信息
     * @param winIndex 窗口索引
     * @param position 列表位置
     * @param info 插入的窗口信息
     */
    public void insertWindowInfo(int winIndex,int position,PlayerWindowInfo info) {
        // Insertion shifts every later entry by one, so the whole map is rebuilt; winIndex is not
        // used.
        playerWindowInfoList.add(position, info);
        // 更新索引位置映射
        index2PosMap.clear();
        for (int i = 0; i < playerWindowInfoList.size(); i++) {
            index2PosMap.put(playerWindowInfoList.get(i).getWinIndex(), i);
        }
        playerCellWindowAdapter.notifyItemInserted(position);
    }

    /**
     * 移除指定窗口信息
     * @param index 索引窗口
     */
    public void removeWindowInfo(int index) {
        // Unknown winIndex values are ignored because of the -1 default.
        int position = index2PosMap.get(index,-1);
        if (position > -1) {
            playerWindowInfoList.remove(position);
            // 更新索引位置映射
            index2PosMap.clear();
            for (int i = 0; i < playerWindowInfoList.size(); i++) {
                index2PosMap.put(playerWindowInfoList.get(i).getWinIndex(), i);
            }
            // An emptied list gets a full refresh instead of a single removal.
            if (playerWindowInfoList.isEmpty()) {
                playerCellWindowAdapter.notifyDataSetChanged();
            } else {
                playerCellWindowAdapter.notifyItemRemoved(position);
            }
        }
    }

    /**
     * 移动某个窗口
     * @param index 主被移动窗口
     * @param from 初始位置
     * @param to 目标位置
     */
    public void moveWindowInfo(int index,int from,int to) {
        // Both positions must be inside the list. ArrayList remove-then-add leaves the item at
        // `to`: [A,B,C,D] moving 1→3 gives [A,C,D,B], which matches notifyItemMoved(from, to).
        if (playerWindowInfoList == null || playerWindowInfoList.size() <=  from || playerWindowInfoList.size() <= to) {
            return;
        }
        PlayerWindowInfo targetInfo = playerWindowInfoList.remove(from);
        if (targetInfo != null) {
            playerWindowInfoList.add(to, targetInfo);
        }
        index2PosMap.clear();
        for (int i = 0; i < playerWindowInfoList.size(); i++) {
            index2PosMap.put(playerWindowInfoList.get(i).getWinIndex(), i);
        }
        playerCellWindowAdapter.notifyItemMoved(from,to);
    }

    /**
     * 交换窗口信息
     * @param index 主被移动窗口
     * @param fromIndex 初始位置
     * @param toIndex 目标位置
     */
    public void swapWindowInfo(int index,int fromIndex, int swapedIndex,int toIndex) {
        // Realizes a swap as two moves so the adapter can animate each. Example: [A,B,C,D] with 1
        // and 3 becomes [A,D,B,C] (move 3→1), then [A,D,C,B] (move 2→3).
        if (playerWindowInfoList == null || playerWindowInfoList.size() <=  fromIndex || playerWindowInfoList.size() <= toIndex) {
            return;
        }
        // 交换源和目标位置的元素
        int minPosition = Math.min(fromIndex, toIndex);
        int maxPosition = Math.max(fromIndex, toIndex);
        PlayerWindowInfo camera1 = playerWindowInfoList.remove(maxPosition);
        playerWindowInfoList.add(minPosition, camera1);
        playerCellWindowAdapter.notifyItemMoved(maxPosition, minPosition);

        PlayerWindowInfo camera2 = playerWindowInfoList.remove(minPosition + 1);
        playerWindowInfoList.add(maxPosition,camera2);
        playerCellWindowAdapter.notifyItemMoved(minPosition + 1, maxPosition);

        // 更新索引位置映射
        index2PosMap.clear();
        for (int i = 0; i < playerWindowInfoList.size(); i++) {
            index2PosMap.put(playerWindowInfoList.get(i).getWinIndex(), i);
        }
    }

    /**
     * 获取当前页的窗口信息列表
     * @return List<PlayerWindowInfo> 当前页窗口信息列表
     */
    public List<PlayerWindowInfo> getPlayerWindowInfoListInCurrentPage() {
        // Returns null before a strategy exists.
        if (layoutManagerStrategy != null) {
            return layoutManagerStrategy.getPlayerWindowInfoListInCurrentPage();
        }
        return null;
    }

    /**
     * 获取ViewHolder中的所有CellWindow
     * @return List<CellWindow> 已创建的CellWindow列表
     */
    public List<CellWindow> getCellWindowInViewHolderCreated(){
        // Only children attached to the recycler at this moment are returned, and non-CellWindow
        // children such as a header are skipped; null before init().
        if (playerRecyclerView != null) {
            List<CellWindow> cellWindowList = new ArrayList<>();
            for (int i = 0; i < playerRecyclerView.getChildCount(); i++) {
                View itemView = playerRecyclerView.getChildAt(i);
                if (itemView instanceof CellWindow) {
                    cellWindowList.add((CellWindow) itemView);
                }
            }
            return cellWindowList;
        }
        return null;
    }

    /**
     * Page contents come from the strategy; null without one.
     */
    public List<CellWindow> getCellWindowInCurrentPage(){
        if (layoutManagerStrategy != null) {
            return layoutManagerStrategy.getCellWindowInCurrentPage();
        }
        return null;
    }

    /**
     * 根据指定页码获取窗口信息列表
     * @param page 目标页码
     * @return List<PlayerWindowInfo> 当前页窗口信息列表
     */
    public List<PlayerWindowInfo> getWindowInfoListByPage(int page) {
        // Null when no strategy exists.
        if (layoutManagerStrategy != null) {
            return layoutManagerStrategy.getWindowInfoListByPage(page);
        }
        return null;
    }

    /**
     * 判断窗口项是否可见
     * @param index 窗口索引
     * @return true 可见，false 不可见
     */
    public boolean isCellWindowVisible(int index) {
        // True only when the winIndex is mapped and the layout manager currently has a laid-out
        // view for that position.
        int hashCodePos = getWindowPositionByIndex(index);

        return hashCodePos > -1 && playerLayoutManager.findViewByPosition(hashCodePos) != null;
    }

    /**
     * 通过窗口索引获取窗口信息项
     * @param index 窗口索引
     * @return
     */
    public PlayerWindowInfo getPlayerWindowInfo(int index) {
        // Null for an unknown winIndex.
        int position = index2PosMap.get(index,-1);
        if(position > -1){
            return playerWindowInfoList.get(position);
        }
        return null;
    }

    /**
     * 获取信息列表
     * @return
     */
    public List<PlayerWindowInfo> getPlayerWindowInfoList() {
        // Returns the live shared list, not a copy; editing it directly bypasses the map rebuild
        // and adapter notifications.
        return playerWindowInfoList;
    }

    /**
     * 获取部分
     * @param startIndex
     * @param endIndex
     * @return
     */
    public List<PlayerWindowInfo> getPlayerWindowInfoList(int startIndex,int endIndex) {
        // Both bounds are clamped to [0, size - 1] and the end is inclusive. Example: size 5,
        // start -2, end 10 gives items 0 to 4; start 3, end 1 returns null; an empty list also
        // returns null.
        startIndex = Math.max(0, Math.min(startIndex,playerWindowInfoList.size()- 1));
        endIndex = Math.min(playerWindowInfoList.size() - 1, Math.max(0, endIndex));
        if(endIndex >= startIndex){
            // A new list is returned, but it holds the same PlayerWindowInfo objects.
            List<PlayerWindowInfo> subPlayerWindowInfoList = new ArrayList<>();
            for (int i = startIndex; i <= endIndex; i++) {
                subPlayerWindowInfoList.add(playerWindowInfoList.get(i));
            }
            return subPlayerWindowInfoList;
        }
        return null;
    }

    /**
     * 通过窗口索引获取窗口信息项
     * @param index 窗口索引
     */
    public LCOpenSDK_PlayWindow getPlayer(int index) {
        // Null when the winIndex is unknown or the entry is null.
        int position = index2PosMap.get(index,-1);
        if(position > -1){
            PlayerWindowInfo playerWindowInfo = playerWindowInfoList.get(position);
            if (playerWindowInfo != null)
                return playerWindowInfo.getPlayer();
        }
        return null;
    }
    /**
     * 通过窗口索引获取窗口信息项
     * @param index 窗口索引
     */
    public LCOpenSDK_PlayWindow getChildPlayer(int index) {
        // Same lookup as getPlayer, returning the child SDK window.
        int position = index2PosMap.get(index,-1);
        if(position > -1){
            PlayerWindowInfo playerWindowInfo = playerWindowInfoList.get(position);
            if (playerWindowInfo != null)
                return playerWindowInfo.getChildPlayer();
        }
        return null;
    }

    /**
     * 根据窗口索引来获取CellWindow用于显示
     * @param index 窗口索引
     */
    public CellWindow getCellWindowByWinIndex(int index) {
        // Returns null when the window is unmapped, its row is not bound, or the holder is not a
        // cell holder such as a header.
        CellWindow cellWindow = null;
        // 验证索引有效性
        int position = index2PosMap.get(index, -1);
        if (position > -1) {
            // findViewHolderForAdapterPosition can return null while adapter changes are not yet
            // laid out, so the layout-position lookup is tried next.
            RecyclerView.ViewHolder viewHolder1 = playerRecyclerView.findViewHolderForAdapterPosition(
                    playerCellWindowAdapter.hasHeader() ? position + 1 : position);
            if (viewHolder1 == null) {
                viewHolder1 = playerRecyclerView.findViewHolderForLayoutPosition(
                        playerCellWindowAdapter.hasHeader() ? position + 1 : position);
            }
            // 检查ViewHolder是否为CellWindowViewHolder类型
            if (viewHolder1 instanceof DefaultCellWindowDelegate.CellWindowViewHolder) {
                return ((DefaultCellWindowDelegate.CellWindowViewHolder) viewHolder1).cellWindow;
            }
        }
        return cellWindow;
    }

    /**
     * 通过List的position获取窗口索引
     * @param position
     * @return 窗口索引位置
     */
    public int getWindowIndexByPosition(int position) {
        // Bounds are checked first, so any position outside the list returns -1.
        if (position < 0 || position >= playerWindowInfoList.size())
            return NO_SELECTED_INDEX;
        return playerWindowInfoList.get(position).getWinIndex();
    }

    /**
     * 通过窗口索引获取窗口位置
     * @param index 窗口索引
     * @return List中的点位置
     */
    public int getWindowPositionByIndex(int index) {
        // Returns -1 for an unknown winIndex.
        return index2PosMap.get(index,-1);
    }

    /**
     * 获取指定窗口中的播放窗口(0 mainCellPlayWin，其他 childCellPlayWin)
     * @param index 窗口索引
     * @param player_type
     * @return CellPlayWindow
     */
    public CellPlayWindow getCellPlayWindowByWinIndex(int index,int player_type) {
        // player_type 0 selects the main play surface, and any other value selects the child
        // surface.
        CellWindow cellWindow = getCellWindowByWinIndex(index);
        if (cellWindow != null) {
            if(player_type == 0)
                return cellWindow.getCellPlayWin();
            else
                return cellWindow.getChildCellPlayWin();
        }
        return null;
    }

    /**
     * 获取缩放比例
     */
    public float getCellWindowScale() {
        // Scale 1.0 when no strategy exists.
        if (layoutManagerStrategy != null) {
            return layoutManagerStrategy.getCellWindowScale();
        }
        return 1.0F;
    }

    /**
     * A cell counts as selected when its entry's winIndex equals currentSelectedIndex.
     */
    public boolean isCellWindowSelected(CellWindow cellWindow){
        if (playerRecyclerView != null){
            // The child's adapter position, shifted past the optional header, is used as an index
            // into the list, and out-of-range positions return false.
            int position = playerRecyclerView.getChildAdapterPosition(cellWindow);
            if (playerCellWindowAdapter.hasHeader())
                position = position - 1;
            if (position >= 0 && position < playerWindowInfoList.size()) {
                if (playerWindowInfoList.get(position).getWinIndex() == currentSelectedIndex){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A view that is not a child of the recycler yields -1 from getChildAdapterPosition, so it
     * maps to null.
     */
    public PlayerWindowInfo getPlayerWindowInfoByCellWindow(CellWindow cellWindow) {
        if (playerRecyclerView != null){
            int position = playerRecyclerView.getChildAdapterPosition(cellWindow);
            if (playerCellWindowAdapter.hasHeader())
                position = position - 1;
            if (position >= 0 && position < playerWindowInfoList.size()) {
                return playerWindowInfoList.get(position);
            }
        }
        return null;
    }

    /**
     * 获取PlayerLayoutManager
     * @return {@link RecyclerView.LayoutManager}
     */
    public RecyclerView.LayoutManager getPlayerLayoutManager() {
        // May be null before init() or without a mode.
        return playerLayoutManager;
    }

    public DHPlayerRecyclerView getPlayerRecyclerView() {
        return playerRecyclerView;
    }

    public void setCustomSupportProxy(ICustomSupport customSupportProxy) {
    }

    public void setSurfaceBGColor(String backColor, String foreColor) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth, measureHeight;
        // Padding is removed from the spec sizes to get the content box that both children
        // receive.
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        measureWidth = sizeWidth - getPaddingLeft() - getPaddingRight();
        measureHeight = sizeHeight - getPaddingTop() - getPaddingBottom();

        // 只有一边为精确尺寸时按 16:9 计算另一边
        if (modeWidth != MeasureSpec.EXACTLY && modeHeight == MeasureSpec.EXACTLY) {
            // Example: exact height 900 with no padding gives width 900 * 16 / 9 = 1600.
            sizeWidth = measureHeight * 16 / 9;
            measureWidth = sizeWidth;
        }else if (modeWidth == MeasureSpec.EXACTLY && modeHeight != MeasureSpec.EXACTLY) {
            // Integer division truncates: width 1080 gives 1080 * 9 / 16 = 607.
            sizeHeight = measureWidth * 9 / 16;
            measureHeight = sizeHeight;
        }
        // Both children are measured with the same exact content size, so the overlay covers the
        // cells.
        if (playerRecyclerView != null)
            playerRecyclerView.measure(MeasureSpec.makeMeasureSpec(measureWidth,MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(measureHeight,MeasureSpec.EXACTLY));
        if (customViewContainer != null)
            customViewContainer.measure(MeasureSpec.makeMeasureSpec(measureWidth,MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(measureHeight,MeasureSpec.EXACTLY));
        setMeasuredDimension(sizeWidth, sizeHeight);
    }

    public void notifyPTZEvent(int index, Direction ptzDirection) {
    }

    /**
     * Requires a strategy, meaning init() must have run with a non-null mode.
     */
    public void setScrollHorizontalEnable(boolean scrollEnable){
        layoutManagerStrategy.setScrollHorizontalEnable(scrollEnable);
    }


    public boolean getScrollHorizontalEnable(){
       // Same strategy precondition as the setter.
       return layoutManagerStrategy.getScrollHorizontalEnable();
    }

    /**
     * 工具栏高度：窗口上方为工具栏留出的高度，0 表示不留
     */
    private int toolbarHeight;

    public void setToolbarHeight(int height) {
        toolbarHeight = height;
    }

    /**
     * 按每页窗口数重新分割（以选中窗口为准）
     */
    public void setWinConfigure(com.android.dhsdk.play.common.WindowCountPerPage winCountPerPage) {
        // The selected window index is passed as the split mode, so with no selection -1 is
        // passed; the per-page count becomes the split number.
        setSplitMode(getSelectedWindowIndex(), winCountPerPage.getValue());
    }

    /**
     * 按给定布局参数的宽高重新布局播放窗口
     */
    public void tick(ViewGroup.LayoutParams params) {
        // params must be non-null; MATCH_PARENT or WRAP_CONTENT values are copied into this view's
        // params unchanged.
        forceLayout(params.width, params.height);
    }
}
