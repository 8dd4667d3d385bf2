/*
 * Computes the rectangle of one cell inside an outer rectangle for split layouts of 1, 4, 6, 8, 9
 * or 16 cells, and returns null for any other count. A count of 4, 9 or 16 is an even grid of 2x2,
 * 3x3 or 4x4 built by getMatrixCell. A count of 6 or 8 uses getMatrixTransformCell, where cell 0
 * is large and the rest wrap around it. The one-argument-count overload uses the stored cell
 * number and wraps the index modulo it.
 */
package com.android.dhsdk.play.windowcomponent.utils;

import android.graphics.Rect;

public class CellWindowPosition {
	
	private int mCellNumber = 0;	
	public CellWindowPosition(int cellNumber)
	{
		mCellNumber = cellNumber;
	}
	
	public void setCellNumber(int cellNumber)
	{
		mCellNumber = cellNumber;
	}
	
	/**
	 * The index is reduced modulo mCellNumber, so with 4 cells index 5 gives cell 1. A stored cell
	 * number of 0 makes the modulo throw ArithmeticException.
	 */
	public Rect getCellWindowRect(int index, Rect outRect)
	{
		//索引值相当于每行，每列的索引 矩阵
		int rowIndex = index % mCellNumber;
		switch(mCellNumber)
		{
		case 1:
			return getOneCellWindowRect(outRect);
		case 4:
			return getFourCellWindowRect(rowIndex, outRect);			
		case 6:
			return getSixCellWindowRect(rowIndex, outRect);
		case 16:
			return getSixteenCellWindowRect(rowIndex, outRect);
		case 8:
			return getEightCellWindowRect(rowIndex, outRect);
		case 9:
			return getNineCellWindowRect(rowIndex, outRect);
		default:
			break;
		}
		
		return null;
	}
	
	//按指定的分屏数计算索引对应的窗口位置
	public Rect getCellWindowRect(int rowIndex, int cellNumber, Rect outRect) {
		// Unlike the overload above, rowIndex is used as given with no modulo, so it must already
		// be inside the layout.
		switch(cellNumber)
		{
		case 1:
			return getOneCellWindowRect(outRect);
		case 4:
			return getFourCellWindowRect(rowIndex, outRect);			
		case 6:
			return getSixCellWindowRect(rowIndex, outRect);
		case 16:
			return getSixteenCellWindowRect(rowIndex, outRect);
		case 8:
			return getEightCellWindowRect(rowIndex, outRect);
		case 9:
			return getNineCellWindowRect(rowIndex, outRect);
		default:
			break;
		}
		
		return null;
	}
	
	/**
	 * Returns a new Rect holding outRect's values, so changing the result leaves outRect as it
	 * was.
	 */
	public Rect getOneCellWindowRect(Rect outRect)
	{
		Rect rt = new Rect();
		rt.set(outRect);
		return rt;
	}
	
	private Rect getFourCellWindowRect(int index, Rect outRect) //2*2矩阵
	{
		return getMatrixCell(index, 2, outRect);
	}
	
	private Rect getNineCellWindowRect(int index, Rect outRect) //3*3矩阵
	{
		return getMatrixCell(index, 3, outRect);
	}
	
	private Rect getEightCellWindowRect(int index, Rect outRect) //1大多小的窗口排列
	{
		return getMatrixTransformCell(index, 4, outRect);
	}
	
	private Rect getSixCellWindowRect(int index, Rect outRect)
	{
		return getMatrixTransformCell(index, 3, outRect);
	}
	
	private Rect getSixteenCellWindowRect(int index, Rect outRect) //4*4矩阵
	{
		return getMatrixCell(index, 4, outRect);
	}
	
	private Rect getMatrixCell(int index, int cellNumber, Rect outRect)
	{
		// Integer division drops leftover pixels. A 1001 px wide area in 2 columns gives 500 px
		// cells, and the last pixel column is not covered.
		int width = (outRect.right-outRect.left)/cellNumber;
		int height = (outRect.bottom-outRect.top)/cellNumber;
		
		//左上角起始点
		int xBegin = outRect.left + (index%cellNumber)*width;
		// The column is index % cellNumber and the row is index / cellNumber. For 4 cells in
		// (0,0,1000,800), index 3 gives column 1, row 1 and the rectangle (500,400,1000,800).
		int yBegin = outRect.top + (index/cellNumber)*height;
		
		//分布及其位置，Rect类
		return new Rect(xBegin, yBegin, xBegin + width, yBegin + height);
	}
	
	/**
	 * Cell 0 covers all but one column and one row; low indices fill the right-hand column from the
	 * top and higher ones fill the bottom row of the grid from the left.
	 */
	private Rect getMatrixTransformCell(int index, int cellNumber, Rect outRect) //变换矩阵；适应新的分布3+1等的布局形状
	{
		// The unit size is one grid cell of a cellNumber x cellNumber grid. Six cells use a 3x3
		// grid and eight cells use a 4x4 grid.
		int width = (outRect.right-outRect.left)/cellNumber;     //单元窗口宽度
		int height = (outRect.bottom-outRect.top)/cellNumber; //单元窗口高度
		//0号为大窗口，右下角向左上各让出一个单元，空白地方留给其它小窗口
		if(0 == index)
		{
			return new Rect(outRect.left, outRect.top, outRect.right - width, outRect.bottom - height);
		}
		else if(index >= cellNumber)
		{
			// Indices from cellNumber upward map onto the grid's last row from the left. With n=3,
			// index 3 becomes 3+3=6, which is row 2, column 0. Index 5 becomes 8, which is row 2,
			// column 2, for six cells in all.
			return getMatrixCell(index + cellNumber*(cellNumber-2), cellNumber, outRect);
		}
		// Indices 1..cellNumber-1 fill the right-hand column from the top. Index 1 gives row 0 and
		// index 2 gives row 1 when n=3.
		int yBegin = outRect.top + (index-1)*height;
		
		return new Rect(outRect.right - width, yBegin, outRect.right, yBegin+height);
	}
}
