/*
 * Moves the page container horizontally with the finger and, on release, either flips to the
 * neighbouring page or springs back. During a drag, each move event shifts the container by the
 * finger's movement since the previous event. On release, a fling, a fast horizontal speed, or a
 * drag past one third of the page width decides the flip direction. A flip animates the container
 * one full width and then, in MovePolicy, resets its X and asks the window manager to load the
 * previous or next page. initWindowMove must run first, and the dragStartX value of -1 marks that
 * no drag is in progress.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.event;

import android.view.MotionEvent;
import android.view.animation.Animation;

import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.utils.CommonAnimation;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.PageWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;

/**
 *
 * 窗口组滑动move
 */

public class WindowMoveByOne implements IWindowMove {

    PlayWindow mPlayWin;
    /**
     * True from the first drag event until the gesture ends; reported through isMoving().
     */
    boolean mCellMoving;
    CommonAnimation animatior;
    float dis;
    /**
     * Raw X of the last drag event, or -1 when no drag is in progress; both gesture methods test
     * for -1.
     */
    float dragStartX = -1;

    public WindowMoveByOne() {
    }

    @Override
    public void initWindowMove(PlayWindow playWin) {
        // Must run before any gesture method, because those methods use mPlayWin and animatior,
        // which are set here.
        mPlayWin = playWin;
        mCellMoving = false;
        animatior = new CommonAnimation();
    }

    @Override
    public boolean isMoving() {
        return mCellMoving;
    }

    /**
     * 窗口组跟随手指水平移动
     *
     * @param surrentCell    当前窗口
     * @param e1             起始事件
     * @param e2             当前事件
     * @param distanceX      X坐标差值
     * @param distanceY      Y坐标差值
     * @param mMoveDirection 移动方向
     * @return 是否为首次事件
     */
    @Override
    public boolean onCellMoving(CellWindow surrentCell, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction mMoveDirection) {
        mCellMoving = true;

        if (dragStartX == -1) { //首次事件只记录起点
            dragStartX = e1.getRawX();
            return true;
        }
        int move = (int)e2.getRawX();
        // This is the movement since the previous event, not since the gesture began, because
        // dragStartX is updated after each move. For example, last X 100, current X 130 and page
        // at 0 give moveDis 30 and targetX 30.
        int moveDis = (int) (move - dragStartX);
        // Requires the touched cell's parent to be a PageWindow; the cast fails otherwise.
        int pageX = (int) (((PageWindow) surrentCell.getParent()).getX());
        int targetX = pageX + moveDis;
        WindowMoveHelper.setWinPostionWithX(mPlayWin.getPageWin(), targetX);
        dragStartX = (int) e2.getRawX();
        return false;
    }

    @Override
    public boolean onCellMoveEnd(CellWindow surrentCell, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, Direction direction, boolean isOnFling) {
        // A release with no recorded drag is ignored and returns false.
        if (dragStartX == -1) {
            return false;
        }
        dragStartX = -1;
        mCellMoving = false;

        // A horizontal speed above 1000 counts as a fling, so a quick drag flips the page before
        // it crosses the one-third threshold.
        boolean isFastMove = Math.abs(velocityX) > 1000f;
        int type = getMoveType(mPlayWin.getPageWin(), direction, isOnFling || isFastMove);
        DHPlayerLog.debug("Window onCellMoveEnd getMoveType = " + type);
        // Type 1 slides the page right by a full width and then loads the previous page; -1 slides
        // it left and then loads the next page.
        if (type == 1) {
            MovePolicy movePolicy = new MovePolicy(true);
            long animateTime = getTime(mPlayWin.getWidth());
            animatior.moveWindowWithListener(mPlayWin.getPageWin(), mPlayWin.getWidth(), 0, movePolicy, animateTime);
            return true;
        } else if (type == -1) {
            MovePolicy movePolicy = new MovePolicy(false);
            long animateTime = getTime(-mPlayWin.getWidth());
            animatior.moveWindowWithListener(mPlayWin.getPageWin(), -mPlayWin.getWidth(), 0, movePolicy, animateTime);
            return true;
        } else {
            // 回弹到原位置
            animatior.moveWindow(mPlayWin.getPageWin(), 0, 0, false);
            return true;
        }


    }

    /**
     * Duration in ms grows with the remaining distance, at 500 ms per page width. With width 1000,
     * page X 400 and target 1000, speed = 2 px/ms and time = 300.
     */
    public long getTime(int target) {
        // 每500ms移动一个窗口宽度
        float speed = mPlayWin.getWidth() / 500f;
        long time = (long) (Math.abs(target - mPlayWin.getPageWin().getX()) / speed);
        return time;
    }

    /**
     * @return 1: 向右翻页, -1: 向左翻页, 0: 不翻页
     */
    public int getMoveType(PageWindow pageWindow, Direction direction, boolean isOnFling) {
        // A fling is decided only by its horizontal component. A plain Up or Down direction falls
        // through to the position test below.
        if (isOnFling) { //滑动
            if (direction == Direction.Right || direction == Direction.Right_up || direction == Direction.Right_down) { //右
                return 1;
            } else if (direction == Direction.Left || direction == Direction.Left_up || direction == Direction.Left_down) { //左
                return -1;
            }
        }
        int pageWidth = pageWindow.getWidth();
        float pageX = pageWindow.getX();

        // 移动超过三分之一宽度才翻页
        float offset = pageWidth / 3f;
        // With width 900 the offset is 300: page X 350 gives 1, -320 gives -1, and -200 gives 0.
        if (pageX < offset && pageX > -1f * offset) {
            return 0;
        }
        if (pageX >= offset) {
            return 1;
        }
        if (pageX <= -1f * offset) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onCellDown(CellWindow touchedWindow,MotionEvent e) {
        // Never consumes the down event.
        return false;
    }

    /**
     * Runs when the flip animation ends. It puts the page container back at X 0 and asks the
     * window manager to show the previous page (head true) or the next page.
     */
    public class MovePolicy implements Animation.AnimationListener {

        boolean mHead;

        MovePolicy(boolean head) {
            super();
            mHead = head;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            WindowMoveHelper.setWinPostionWithX(mPlayWin.getPageWin(), 0);
            if (mHead) {
                mPlayWin.getPlayWindowManager().doPrePageTask();
            } else {
                mPlayWin.getPlayWindowManager().doNextPageTask();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
