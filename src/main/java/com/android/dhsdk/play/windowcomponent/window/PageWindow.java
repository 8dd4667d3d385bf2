/*
 * Arranges the CellWindow children of one page in a square grid and pairs each PlayerWindowInfo in
 * playerWindowInfoList with the CellWindow at the same index in cellWindowList. initPageWindow
 * must run first: it stores the collaborators, builds the CellWindowPosition and creates empty
 * cells. resetPlayerWindowInfo then binds infos to cells, reusing cells whose info is unchanged,
 * and recycler unbinds them again. Selection is kept as a winIndex in currentSelectedIndex and
 * reported through IWindowEvent. In the maximized state onMeasure and onLayout give the selected
 * cell the whole page, and drag callbacks from cells can end in a swap request to the listener.
 */
package com.android.dhsdk.play.windowcomponent.window;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.WindowAnimAttrs;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.playManagerInner.IMediaPlayInner;
import com.android.dhsdk.play.windowcomponent.IPlayWindowInner;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.entity.WinCoordinateInfo;
import com.android.dhsdk.play.windowcomponent.event.IWindowEvent;
import com.android.dhsdk.play.windowcomponent.event.OnCellWindowMoveListener;
import com.android.dhsdk.play.windowcomponent.utils.CellWindowPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 播放大窗
 *
 */
public class PageWindow extends FrameLayout implements OnCellWindowMoveListener {
	/** 本应用的最大播放窗口数目 */
	public static final int MAX_PAGE_CELL_NUMBER = 16;
	/** 支持的最大窗口数目 */
	private int mMaxCellNumber = MAX_PAGE_CELL_NUMBER;
	/** 用户配置的窗口数目 */
	private int mTotalCellNumber = MAX_PAGE_CELL_NUMBER;
	/** 当前页的播放窗数目 */
	private int mPageCellNumber;

	/**
	 * Number of cells on the page; its square root is the grid side and sets the cell scale, e.g.
	 * 4 gives a 2x2 grid and a scale of 0.5.
	 */
	private int pageSize=0;
	/** 播放窗口Postion的信息 */
	private CellWindowPosition mPosition;

	/** 播放窗口列表 */
	private HashMap<Integer, CellWindow> mCellWindow = new HashMap<Integer, CellWindow>();
	/** 播放窗口缓存池 */
	private List<CellWindow> mCellWindowPool = new ArrayList<CellWindow>();
	/** 当前选中的播放窗口列表 pos -> pos */
	private HashMap<Integer, Integer> mPositionIndexMap = new HashMap<Integer, Integer>();

	private CellWidowBorder mCellWindowBorder;
	/** 是否已经加入播放窗口界面*/
	private boolean bAddCellView = false;

	/**
	 * Index i here pairs with index i of cellWindowList; the lookups by winIndex below depend on
	 * that pairing.
	 */
	private final List<PlayerWindowInfo> playerWindowInfoList = new ArrayList<PlayerWindowInfo>();

	/**
	 * Kept in the same order as the child views, so list index i is also child index i in
	 * onMeasure and onLayout.
	 */
	private final List<CellWindow> cellWindowList = new ArrayList<CellWindow>();


	/**最大化状态*/
	private boolean maximizeWindow = false;

	private PlayWindow mParent;

	/**当前选中的窗口*/
	private int currentSelectedIndex = -1;

	/**是否空页面（没有绑定播放源）*/
	private volatile boolean isEmptyPage = false;

	private IPlayGlobalConfigGet playGlobalConfigGet;

	private IMediaPlayInner mediaPlayManager;

	private IPlayWindowInner playWindowManager;

	private IWindowEvent windowEvent;

	/**
	 * Page number used by getPositionByWinIndex to turn a position on this page into a position
	 * across all pages.
	 */
	private int mPageIndex;

	private PlayWindowResource resource;

	public PageWindow(Context context) {
		super(context);
	}

	/**
	 * Must run before the other methods, because mPosition is created here and most of them use
	 * it; empty cells are created only while no infos are bound.
	 */
	public void initPageWindow(int pageSize,
							   IPlayGlobalConfigGet globalConfigGet, PlayWindowResource resource, IMediaPlayInner mediaPlayManager,
							   IPlayWindowInner playWindowManager,IWindowEvent windowEvent) {
		this.pageSize=pageSize;
		this.playGlobalConfigGet = globalConfigGet;
		this.mediaPlayManager = mediaPlayManager;
		this.playWindowManager = playWindowManager;
		this.windowEvent = windowEvent;
		this.resource=resource;

		mPosition = new CellWindowPosition(pageSize);

		if(playerWindowInfoList.isEmpty()) {
			createEmptyCellWindows(pageSize);
		}

	}
	/**
	 * Marks the page empty and resizes the cell list to cellCount. A first call creates every
	 * cell; later calls grow or shrink the existing list. Example: going from 4 to 9 appends cells
	 * at indices 4..8; going from 9 to 4 removes indices 8 down to 4, and their views with them.
	 */
	public void createEmptyCellWindows(int cellCount) {

		isEmptyPage = true;

		// Captured before pageSize is overwritten, because the grow and shrink ranges start at the
		// old size.
		int oldPageSize=this.pageSize;

		this.pageSize=cellCount;

		// Updated before any rect lookup so the rects follow the new cell count.
		mPosition.setCellNumber(pageSize);

		if(!cellWindowList.isEmpty()){
			if(cellCount>=oldPageSize){
				int i = oldPageSize;
				for (; i < cellCount; i++) {
					CellWindow cellWindow = CellWindow.EMPTY(getContext(),resource, playGlobalConfigGet, mediaPlayManager, playWindowManager,windowEvent,null);
					cellWindowList.add(cellWindow);
					// Before the first layout the page size may still be zero; onLayout positions
					// the cells again from mPosition once the real size is known.
					Rect cellRect = mPosition.getCellWindowRect(i, pageSize, new Rect(0, 0, getWidth(), getHeight()));
					// 基本不会发生，因为当前窗口的cellIndex < 当前页总的窗口数
					if(cellRect != null) {
						// addViewInLayout adds the child without requesting a layout, and
						// inserting at i keeps child index equal to list index.
						addViewInLayout(cellWindow, i, getRelativeParam(cellRect));
					}
				}
			}else{
				// Removes from the end so earlier indices do not shift during the loop.
				for(int i=cellWindowList.size()-1;i>=cellCount;i--){
					cellWindowList.remove(i);
				}
				// Removes the views at the same positions, which relies on the children matching
				// cellWindowList one for one.
				removeViewsInLayout(cellCount,oldPageSize-cellCount);
			}
		}else{
			int i=0;
			for (; i < cellCount; i++) {
				CellWindow cellWindow = CellWindow.EMPTY(getContext(),resource, playGlobalConfigGet, mediaPlayManager, playWindowManager,windowEvent,null);
				cellWindowList.add(cellWindow);
				Rect cellRect = mPosition.getCellWindowRect(i, pageSize, new Rect(0, 0, getWidth(), getHeight()));
				// 基本不会发生，因为当前窗口的cellIndex < 当前页总的窗口数
				if(cellRect != null) {
					addViewInLayout(cellWindow, i, getRelativeParam(cellRect));
				}
			}
		}


	}

	/**
	 * 重置当前页绑定的播放窗口信息
	 */
	public void resetPlayerWindowInfo(List<PlayerWindowInfo> newPlayerWinList) {
		// Shorthand for a non-maximized reset on page 0 that selects the window at position 0.
		resetPlayerWindowInfo(newPlayerWinList,false,0,0);
	}

	/**
	 * Only stores the size; mPosition picks it up on the next resetPlayerWindowInfo or
	 * createEmptyCellWindows call.
	 */
	public  void setSplitMode(int pageSize){
		this.pageSize=pageSize;
	}

	/**
	 * Two paths. On an empty page the infos are bound in place onto the existing cells. Otherwise
	 * each new info is looked up among the old ones, cells whose info is gone are unbound, new
	 * infos get free or freshly made cells, and the children are rebuilt in the new order.
	 * selectedWin is a position in newPlayerWinList and is turned into a winIndex.
	 */
	public void resetPlayerWindowInfo(List<PlayerWindowInfo> newPlayerWinList,boolean maximize,int pageIndex,int selectedWin) {

		maximizeWindow=maximize;
		mPageIndex=pageIndex;

		mPosition.setCellNumber(pageSize);

		if(isEmptyPage) {
			playerWindowInfoList.clear();
			playerWindowInfoList.addAll(newPlayerWinList);

			// Infos beyond the cell count are stored but not bound; for example, 4 cells and 6
			// infos bind only the first 4.
			int winCount = Math.min(cellWindowList.size(),playerWindowInfoList.size());
			int activeSelectWin=-1;

			if(selectedWin<winCount) {
				// If empty cells cannot be selected and the chosen info is empty, the loop does
				// not break, so the last non-empty info wins. Example: [A, empty, B, empty] with
				// selectedWin 1 selects B. The result stays -1 if all are empty.
				if (!playGlobalConfigGet.isEmptyCellWindowSelectable() && newPlayerWinList.get(selectedWin).isEmpty()) {
					// 空播放窗口不可选中
					for (int i = 0; i < winCount; i++) {
						if (newPlayerWinList.get(i) == null || newPlayerWinList.get(i).isEmpty()) {
							continue;
						}
						activeSelectWin = newPlayerWinList.get(i).getWinIndex();
					}

				} else {
					activeSelectWin=newPlayerWinList.get(selectedWin).getWinIndex();
				}
			}

			for(int i = 0; i < winCount; i++) {
				bind(playerWindowInfoList.get(i), cellWindowList.get(i));

				// When maximized, only the selected window is shown and every other cell is
				// hidden.
				if(maximizeWindow){//最大化状态
					if(playerWindowInfoList.get(i).getWinIndex() !=activeSelectWin) {
						cellWindowList.get(i).hideCellWindow();//隐藏未选中窗口
						continue;
					}
				}
				cellWindowList.get(i).showCellWindow();
				// The scale is 1 when maximized, otherwise 1/sqrt(pageSize), e.g. 1/3 for a 9-cell
				// page.
				cellWindowList.get(i).setCustomViewScale(maximizeWindow?1.0f:(1.0f/(float)Math.sqrt(pageSize)),maximizeWindow?1.0f:(1.0f/(float)Math.sqrt(pageSize)));
			}

			// The page stops being empty only if at least one pair was bound, and a selection is
			// made only if one was found.
			if(winCount > 0) {
				isEmptyPage = false;
				if(activeSelectWin>-1) {
					setSelectedWindow(activeSelectWin);
				}
			}
		}else{
			// Refers to the same list object as the field; it is cleared at the end, after every
			// read of the old contents.
			List<PlayerWindowInfo> oldPlayerWinList=playerWindowInfoList;

			//找出复用的CellWindow
			int[] posInOldList=new int[newPlayerWinList.size()];
			Set<Integer> reuseSet=new HashSet<>();
			for(int i = 0; i < newPlayerWinList.size(); i++) {
				// indexOf compares with equals, so an equal info keeps its old cell; a new info
				// gets -1.
				posInOldList[i]=oldPlayerWinList.indexOf(newPlayerWinList.get(i));
				// An old info past the end of cellWindowList was never bound, so it has no window to reuse.
				if(posInOldList[i]>=cellWindowList.size()) posInOldList[i]=-1;
				// Holds the old positions that stay in use; a -1 entry matches no cell index.
				reuseSet.add(posInOldList[i]);
			}
			DHPlayerLog.debug("posInOldList = "+posInOldList);
			DHPlayerLog.debug("reuseSet = "+reuseSet);

			// 释放窗口
			for(int i = 0; i < oldPlayerWinList.size() && i < cellWindowList.size(); i++) {
				if(!reuseSet.contains(i)){
					CellWindow cellWindow = cellWindowList.get(i);
					unbind(cellWindow);
				}
			}

			// Cursor over free old cells, so each free cell goes to at most one new info; it
			// becomes -1 once the scan has run out.
			int nextSearchStart=0;
			List<CellWindow> bindCellWindowList=new ArrayList<>();
			for(int i = 0; i < newPlayerWinList.size(); i++) {

				if(posInOldList[i]>-1){
					DHPlayerLog.debug("setNewCellWindowList reuse winIndex = "+newPlayerWinList.get(i).getWinIndex());
					bindCellWindowList.add(cellWindowList.get(posInOldList[i]));
				}else{
					CellWindow cellWindow = null;

					if(nextSearchStart>-1&&nextSearchStart<cellWindowList.size()){

						boolean findReuse=false;
						// Takes the first index at or after the cursor that is not in reuseSet. If
						// the last index is reached and is reused, a fresh cell is made and the
						// cursor becomes -1. Example: 3 cells, reuseSet {0,2}, two new infos: the
						// first gets cell 1 and the cursor moves to 2; the second finds 2 reused
						// and last, so it gets a new cell.
						for(int j=nextSearchStart;j<cellWindowList.size();j++){
							if(!reuseSet.contains(j)){
								nextSearchStart=j+1;
								cellWindow=cellWindowList.get(j);
								bind(newPlayerWinList.get(i), cellWindow);
								findReuse=true;
								break;

							}else if(j==cellWindowList.size()-1){
								nextSearchStart=-1;
								cellWindow=CellWindow.EMPTY(getContext(),resource, playGlobalConfigGet, mediaPlayManager, playWindowManager,windowEvent,null);
								bind(newPlayerWinList.get(i), cellWindow);
								findReuse=true;
								break;
							}
						}
						if(findReuse){
							bindCellWindowList.add(cellWindow);
							continue;
						}
					}

					// 没有可复用的窗口，新建一个
					cellWindow = CellWindow.EMPTY(getContext(),resource, playGlobalConfigGet, mediaPlayManager, playWindowManager,windowEvent,null);

					// Reached when the cursor is -1 or past the end, so no old cell is left to
					// hand out.
					bind(newPlayerWinList.get(i), cellWindow);
					bindCellWindowList.add(cellWindow);

				}
			}


			// The info list is replaced only now, so index i pairs with bindCellWindowList index i
			// when that list is copied in below.
			playerWindowInfoList.clear();
			playerWindowInfoList.addAll(newPlayerWinList);

			cellWindowList.clear();
			// Every child is removed and the bound cells are re-added in the new order; old cells
			// that were unbound and not handed out are not re-added.
			removeAllViews();

			Rect parentRect=new Rect(0, 0, getWidth(), getHeight());

			int activeSelectWin=-1;

			// When selectedWin is outside newPlayerWinList, activeSelectWin stays -1 and no window
			// is selected.
			if (selectedWin < newPlayerWinList.size() && !playGlobalConfigGet.isEmptyCellWindowSelectable() && newPlayerWinList.get(selectedWin).isEmpty()) {
				// 空播放窗口不可选中
				for (int i = 0; i < newPlayerWinList.size(); i++) {
					// Same fallback as on the empty path: the last non-empty info in the new list
					// wins.
					if (newPlayerWinList.get(i) == null || newPlayerWinList.get(i).isEmpty()) {
						continue;
					}
					activeSelectWin = newPlayerWinList.get(i).getWinIndex();
				}

			} else if (selectedWin < newPlayerWinList.size()) {
				activeSelectWin=newPlayerWinList.get(selectedWin).getWinIndex();
			}

			// Re-adds each cell at child index i with its grid rect, then applies the show, hide
			// and scale rules.
			for(int i=0;i<bindCellWindowList.size();i++){
				CellWindow cellWindow=bindCellWindowList.get(i);

				cellWindowList.add(cellWindow);

				Rect cellRect = mPosition.getCellWindowRect(i, pageSize, parentRect);

				if(cellRect != null) {
					addViewInLayout(cellWindow, i, getRelativeParam(cellRect));
				}

				if(maximizeWindow){//最大化状态
					if(playerWindowInfoList.get(i).getWinIndex() !=activeSelectWin) {
						cellWindow.hideCellWindow();//隐藏未选中窗口
						continue;
					}
				}
				cellWindow.showCellWindow();
				cellWindow.setCustomViewScale(maximizeWindow?1.0f:(1.0f/(float)Math.sqrt(pageSize)),maximizeWindow?1.0f:(1.0f/(float)Math.sqrt(pageSize)));
			}

			if(activeSelectWin>-1) {
				setSelectedWindow(activeSelectWin);
			}
		}
	}

	/**
	 * Finds the position of winIndex and rebinds the same cell to the new info. The loop does not
	 * break, so the last match wins. Afterwards, if empty cells are not selectable and the new
	 * info is empty, selection moves to the first non-empty info, whatever was selected before.
	 */
	public void replacePlayerWindowInfo(int winIndex,PlayerWindowInfo playerWindowInfo){
		if (playerWindowInfoList != null) {
			int replacePos=-1;

			for(int i=0;i<playerWindowInfoList.size();i++){
				if(playerWindowInfoList.get(i).getWinIndex()==winIndex){
					replacePos=i;
				}
			}

			if(replacePos>-1) {
				playerWindowInfoList.set(replacePos, playerWindowInfo);

				//解绑
				if(cellWindowList != null) {
					if(cellWindowList.get(replacePos) != null) {
						unbind(cellWindowList.get(replacePos));
						bind(playerWindowInfo, cellWindowList.get(replacePos));
					}
				}


				if (!playGlobalConfigGet.isEmptyCellWindowSelectable() && playerWindowInfo.isEmpty()) {
					// 空播放窗口不可选中
					for (int i = 0; i < playerWindowInfoList.size(); i++) {
						if (playerWindowInfoList.get(i).isEmpty()) {
							continue;
						}

						setSelectedWindow(playerWindowInfoList.get(i).getWinIndex());
						return;
					}

				}
			}
		}
	}


	/**
	 * Returns a winIndex, not a position; -1 when nothing is selected.
	 */
	public int getSelectedWindowIndex() {

		return currentSelectedIndex;
	}

	/**
	 * 设置当前选中窗口
	 */
	public void setSelectedWindow(int winIndex) {
		// A change fires onWindowSelected and then onSelectWinIndexChange(new, old); selecting the
		// current window again fires only onWindowSelected. The winIndex is not checked against
		// this page.
		if(winIndex!=currentSelectedIndex){
			int oldSelectedIndex=currentSelectedIndex;
			currentSelectedIndex=winIndex;

			if (windowEvent != null) {
				windowEvent.onWindowSelected(winIndex);
				windowEvent.onSelectWinIndexChange(winIndex, oldSelectedIndex);
			}

		}else{
			if (windowEvent != null) {
				windowEvent.onWindowSelected(currentSelectedIndex);
			}
		}
	}

	/**
	 * False when no config is set.
	 */
	public boolean isEmptyCellWindowSelectable(){
		return playGlobalConfigGet != null && playGlobalConfigGet.isEmptyCellWindowSelectable();
	}

	protected void setCellSelected(CellWindow selectView) {
		if(!maximizeWindow){
			for(int i = 0; i < cellWindowList.size(); i++) {
				CellWindow cellWindow = mCellWindow.get(i);
			}
		}

	}
	/**
	 * 获取相对布局参数
	 */
	private FrameLayout.LayoutParams getRelativeParam(Rect rect) {
		// Turns a rect into size and margins, e.g. (100,50,300,200) gives 200x150 at left margin
		// 100 and top margin 50; a null rect gives 0x0.
		FrameLayout.LayoutParams param;
		if (rect == null) {
			param = new LayoutParams(0, 0);
		} else {
			param = new LayoutParams(rect.right - rect.left, rect.bottom - rect.top);
			param.leftMargin = rect.left;
			param.topMargin = rect.top;
			param.rightMargin = -250;
			param.bottomMargin = -250;
		}
		return param;
	}
	/**
	 * 设置相对布局参数
	 */
	private void setRelativeParam(CellWindow cellWindow, Rect rect) {
		// Reuses the cell's existing params when present, so fields not set here keep their
		// values.
		LayoutParams param = (LayoutParams) cellWindow.getLayoutParams();
		if(param == null) {
			param = new LayoutParams(0, 0);
		}
		param.leftMargin = rect.left;
		param.topMargin = rect.top;
		param.rightMargin = -250;
		param.bottomMargin = -250;
		param.width = rect.right - rect.left;
		param.height = rect.bottom - rect.top;

		cellWindow.setLayoutParams(param);
	}

	/**
	 * 切换窗口模式
	 */
	public void changeCellWindowMode(int currentSelected,PlayerWindowInfo playerWindowInfo,CellWindowMode mode,boolean anim,WindowAnimAttrs windowAnimAttrs) {

		// Always enters the maximized state and changes currentSelectedIndex directly, so no
		// selection events fire here. The matching cell is shown at scale 1, every other cell is
		// hidden, and the selected cell then changes mode toward the target size.
		if(!maximizeWindow){
			maximizeWindow=true;
		}
		if(currentSelectedIndex!=currentSelected){
			currentSelectedIndex=currentSelected;
		}

		CellWindow selectedCellWindow=null;
		for(int i = 0; i < cellWindowList.size(); i++) {
			// Cells with no info at their index can never match, so they are hidden.
			if(i<playerWindowInfoList.size()&&playerWindowInfoList.get(i).getWinIndex()==currentSelectedIndex){
				selectedCellWindow=cellWindowList.get(i);
				selectedCellWindow.setCustomViewScale(maximizeWindow?1.0f:(1.0f/(float)Math.sqrt(pageSize)),maximizeWindow?1.0f:(1.0f/(float)Math.sqrt(pageSize)));
				selectedCellWindow.showCellWindow(true);

			}else{
				cellWindowList.get(i).hideCellWindow(true);
			}
		}
		if(selectedCellWindow!=null) {
			// Without animation attributes the target is the page's own size.
			int targetWidth = windowAnimAttrs == null ? getWidth() : windowAnimAttrs.getTargetWidth();
			int targetHeight = windowAnimAttrs == null ? getHeight() : windowAnimAttrs.getTargetHeight();
			selectedCellWindow.changeMode(mode, anim, windowAnimAttrs == null ? null : windowAnimAttrs.getAnimator(), targetWidth, targetHeight);
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Takes the spec sizes whatever the mode, so the page fills what its parent offers.
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		setMeasuredDimension(measuredWidth, measuredHeight);


		int childCount = getChildCount();
		// Position of the selected winIndex on this page; -1 when it is not here, so no child gets
		// the full size.
		int selectedPosition=getPositionInCurrentPageByWinIndex(currentSelectedIndex);

		// The grid side is the truncated square root, e.g. 4 cells on a 1080x720 page give a side
		// of 2 and 540x360 cells.
		int pageLineNumber= (int) Math.sqrt(Double.valueOf(pageSize));

		int cellWidth=measuredWidth/pageLineNumber;

		int cellHeight=measuredHeight/pageLineNumber;

		int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);

		for (int i = 0; i < childCount ; i++) {
			// Children that are not visible are not measured.
			if(getChildAt(i).getVisibility()==VISIBLE){//检测view的visibily
				// When maximized, the selected child is measured at the full page size.
				if(maximizeWindow&&selectedPosition==i) {

					getChildAt(i).measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));

				}
				else{
					getChildAt(i).measure(childWidthSpec, childHeightSpec);
				}
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		DHPlayerLog.debug("PageWindow onLayout changed="+changed+" l="+l+" t="+t+" r="+r+" b="+b);

		// The parent rect is in local coordinates, so it starts at 0,0 whatever the page's offset.
		Rect parentRect = new Rect(0, 0, r - l, b - t);

		int childCount = getChildCount();
		int selectedPosition=getPositionInCurrentPageByWinIndex(currentSelectedIndex);

		Rect childRect;

		for (int i = 0; i < childCount ; i++) {
			View child=getChildAt(i);
			if(child.getVisibility()==VISIBLE){

				// When maximized, the selected child covers the whole page.
				if(maximizeWindow&&selectedPosition==i) {
					child.layout(0, 0, r - l, b - t);
				}
				else{
					// Other visible children take their grid rect; a null rect leaves the child
					// where it was.
					childRect = mPosition.getCellWindowRect(i, pageSize, parentRect);
					if(childRect != null) {
						child.layout(childRect.left, childRect.top, childRect.right, childRect.bottom);
					}
				}
			}
		}
	}

	@Override
	public void startMoving(int winIndex, CellWindow cellWindow, MotionEvent event) {
		// 提高 Z 序，使拖动中的窗口位于最上层
		if(cellWindow!=null){
			// The raised Z draws the dragged cell above its siblings while it moves.
			cellWindow.setZ(100);

			cellWindow.setZOrderMediaOverlay(true);
		}

		if (windowEvent != null) {
			windowEvent.onMoveWindowBegin(winIndex);
		}
	}

	@Override
	public void doMoving(int winIndex, CellWindow cellWindow, MotionEvent event, float oldRawX, float oldRawY) {

		if (windowEvent != null) {
			// Forwards screen coordinates; oldRawX and oldRawY are not used here.
			windowEvent.onMovingWindow(winIndex, event.getRawX(), event.getRawY());
		}
	}

	@Override
	public void endMoving(int winIndex, CellWindow cellWindow, MotionEvent event) {

		if(cellWindow!=null){
			// Z goes back down to 90, and requestLayout lets onLayout return the cell to its grid
			// rect.
			cellWindow.setZ(90);
			cellWindow.setZOrderMediaOverlay(false);
		}

		// 更新位置
		requestLayout();
		boolean cancelSwap=false;

		if (windowEvent != null) {
			// The listener can cancel the swap by returning true.
			cancelSwap = windowEvent.onMoveWindowEnd(winIndex);
		}
		if(!cancelSwap) {
			// A swap needs the config flag and a target position that has an info. The listener
			// gets both winIndexes; this class does not reorder its lists here.
			if(playGlobalConfigGet.isWindowSwapEnable() && cellWindow != null) {

					int swapPos = checkMotionEventMeetSwapCondition(cellWindow, event);
					if(swapPos > -1 && playerWindowInfoList.size() > swapPos) {
						PlayerWindowInfo swapPlayerInfo = playerWindowInfoList.get(swapPos);
						if(windowEvent != null && swapPlayerInfo != null) {
							windowEvent.onSwapCell(winIndex, swapPlayerInfo.getWinIndex());
						}
					}
				 
			}
		}
	}

	//检查是否有符合交换的位置 返回位置Index
	private int checkMotionEventMeetSwapCondition(CellWindow swapedView, MotionEvent event){
		// 以拖动窗口的中点作为判断点
		Point motionPoint = new Point( swapedView.getLeft() + swapedView.getWidth() / 2, swapedView.getTop() + swapedView.getHeight()/ 2);

		for(int i = 0; i < cellWindowList.size(); i++) {
			CellWindow view = cellWindowList.get(i);
			if(swapedView == view) {
				// 自己不能交换自己
				continue;
			}
			Rect hitRect = new Rect();
			view.getHitRect(hitRect);
			if(hitRect.contains(motionPoint.x, motionPoint.y)) {
				// 中心点命中
				DHPlayerLog.debug("Window checkMotionEventMeetSwapCondition pos = "+i);
				// The first other cell that contains the center wins; -1 means no target.
				return i;
			}
		}
		return -1;
	}

	/**
	 * 单独设置某个CellWindow的坐标信息
	 */
	public void setCoordinateData(CellWindow cellWindow, WinCoordinateInfo coord) {
		// A null cell is ignored.
		if(cellWindow != null) {
			cellWindow.setCoordinateData(coord);
		}
	}


	/**
	 * 是否是空页面（没有绑定播放源）
	 */
	public boolean isEmptyPage() {
		return isEmptyPage;
	}

	/**
	 * Binds, notifies the listener, applies the current scale and registers this page as the move
	 * listener so drag callbacks from the cell reach it.
	 */
	private void bind(PlayerWindowInfo playerWindowInfo,CellWindow cellWindow){

		cellWindow.bindPlayerInfo(playerWindowInfo);

		if(windowEvent!=null){
			windowEvent.onCellWindowBound(cellWindow, playerWindowInfo);
		}

		cellWindow.setCustomViewScale(maximizeWindow?1.0f:(1.0f/(float)Math.sqrt(pageSize)),maximizeWindow?1.0f:(1.0f/(float)Math.sqrt(pageSize)));
		cellWindow.setCellWindowMoveListener(this);
	}
	private void unbind(CellWindow cellWindow){

		// The cell stays in cellWindowList and in the view tree; only its binding ends.
		cellWindow.unbind();

		if(windowEvent!=null){
			windowEvent.onCellWindowUnbound(cellWindow);
		}

	}

	/**
	 * 判断当前窗口是否可见
	 */
	public boolean isCellWindowVisible(int winIndex) {

		// When maximized only the selected window counts as visible; otherwise any window bound on
		// this page does, whatever its view visibility.
		if(maximizeWindow){
			return currentSelectedIndex==winIndex;
		}else{
			for(PlayerWindowInfo playerWindowInfo:playerWindowInfoList){
				if(playerWindowInfo.getWinIndex()==winIndex){
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Checks membership only, ignoring the maximized state.
	 */
	public boolean isCellWindowInCurrentPage(int winIndex) {
		for(PlayerWindowInfo playerWindowInfo:playerWindowInfoList){
			if(playerWindowInfo.getWinIndex()==winIndex){
				return true;
			}
		}

		return false;
	}
	
	/** 切换窗口模式，pageNum 为 1 时最大化，为 2 时还原
	 */
	public void switchToPage(int winPos, int pageNum) {
		// A pageNum other than 1 or 2 keeps the current state but can still change the selection.
		boolean tempMaximize=maximizeWindow;
		if(pageNum == 1) {
			maximizeWindow=true;
		}else if(pageNum == 2){
			maximizeWindow=false;
		}

		if(tempMaximize==maximizeWindow&&winPos==currentSelectedIndex){//没有任何变化
			return;
		}

		// Goes through setSelectedWindow, so the selection events fire.
		setSelectedWindow(winPos);

		for (int i = 0; i < cellWindowList.size(); i++) {
			if(maximizeWindow) {
				if (i<playerWindowInfoList.size()&&playerWindowInfoList.get(i).getWinIndex() != winPos) {
					cellWindowList.get(i).hideCellWindow(true);
				}else{
					cellWindowList.get(i).showCellWindow(true);
					cellWindowList.get(i).setCustomViewScale(maximizeWindow?1.0f:(1.0f/(float)Math.sqrt(pageSize)),maximizeWindow?1.0f:(1.0f/(float)Math.sqrt(pageSize)));
				}

			} else {
				cellWindowList.get(i).showCellWindow(true);
				cellWindowList.get(i).setCustomViewScale(maximizeWindow?1.0f:(1.0f/(float)Math.sqrt(pageSize)),maximizeWindow?1.0f:(1.0f/(float)Math.sqrt(pageSize)));
			}
		}

		// Runs onMeasure and onLayout again under the new maximized state.
		requestLayout();
	}
 
	/**
	 * Position across pages, e.g. page 2 with pageSize 4 and local index 1 gives 9; -1 when not
	 * found.
	 */
	public int getPositionByWinIndex(int winIndex) {
		for(int i=0;i<playerWindowInfoList.size();i++){
			if(playerWindowInfoList.get(i).getWinIndex()==winIndex){
				return mPageIndex*pageSize+i;
			}
		}
		return -1;
	}

	/**
	 * Position within this page only, which also indexes cellWindowList.
	 */
	public int getPositionInCurrentPageByWinIndex(int winIndex) {
		for(int i=0;i<playerWindowInfoList.size();i++){
			if(playerWindowInfoList.get(i).getWinIndex()==winIndex){
				return i;
			}
		}
		return -1;
	}


	/**
	 * 回收所有子View，如果是isAsync时 需要考虑平台异步问题 如异步mediaplay.reset()会有IllegalStateException
	 */
	public void recycler(boolean isAysnc) {
		// An empty page has nothing to recycle. Async runs post to the main looper, so they run
		// after the current code on that thread.
		DHPlayerLog.debug("PageWindow recycler isAsync = "+isAysnc+" "+this);
		if(isEmptyPage) {
			return;
		}
		Runnable runnable = new RecyclerRunnable();
		if(isAysnc) {
			// The main-thread handler runs async recycles one at a time, in the order they were
			// posted.
			new Handler(Looper.getMainLooper()).post(runnable);
		} else {
			runnable.run();
		}
	}

	public class RecyclerRunnable implements Runnable {

		@Override
		public void run() {
			// Checked again because the page can become empty between posting and running; a
			// second posted recycle then returns at once.
			if(isEmptyPage) {
				return;
			}
			DHPlayerLog.debug("PageWindow recycler start");
			// Cells stay in the list and as children, only unbound and hidden, so a later reset
			// takes the empty path and binds them in place.
			for(int i = 0; i < cellWindowList.size(); i++) {
				unbind(cellWindowList.get(i));
				// 隐藏窗口
				cellWindowList.get(i).hideCellWindow();
			}

			playerWindowInfoList.clear();

			// Clears the maximized state and the selection along with the bindings.
			maximizeWindow=false;
			currentSelectedIndex=-1;

			isEmptyPage = true;
			DHPlayerLog.debug("PageWindow recycler end");
		}

	}


	public CellWindow getCellWindowByWinIndex(int winIndex){

		for (int i=0;i<playerWindowInfoList.size();i++){
			// The size check covers infos stored past the cell count, which have no cell and give
			// null.
			if(playerWindowInfoList.get(i).getWinIndex()==winIndex&&cellWindowList.size()>i){
				return cellWindowList.get(i);
			}
		}

		return null;

	}

	public PlayerWindowInfo getPlayerWindowInfoByCellWindow(CellWindow cellWindow){
		for (int i=0;i<cellWindowList.size();i++){
			// Compares by identity and returns the info at the same index.
			if(cellWindowList.get(i)==cellWindow){
				if(playerWindowInfoList!=null&&playerWindowInfoList.size()>i){
					return playerWindowInfoList.get(i);
				}
			}
		}
		return null;
	}






	/**
	 * Returns the field itself, so changes made by callers affect this page.
	 */
	public List<CellWindow> getCellWindowList(){
		return cellWindowList;
	}
	public boolean isMaximizeWindow() {
		return maximizeWindow;
	}
}
