/*
 * Holds the window-operation callback name and one key per window event, covering selection, page
 * change, split count, control click, double click and window dragging. Each enum value wraps one
 * of those keys and returns it from toString, so a value can be passed wherever the event name
 * string is expected.
 */
package com.talberel.playerlib;

public class WinOpEventConstants {
    
    public static final String WIN_OPERATION_EVENT_CALLBACK = "onWinOpListener";
    
    /**
     * Drag events come as a set of three keys, begin, moving and end, one for each stage of a
     * window drag.
     */
    public static class OnOperationKey {
        public static final String WINDOW_SELECTED = "onWindowSelected";
        public static final String PAGE_CHANGE = "onPageChange";
        public static final String SPLIT_NUMBER = "onSplitNumber";
        public static final String CONTROL_CLICK = "onControlClick";
        public static final String SELECT_WININDEX_CHANGE = "onSelectWinIndexChange";
        public static final String WINDOW_DBCLICK = "onWindowDBClick";
        public static final String MOVE_WINDOW_BEGIN = "onMoveWindowBegin";
        public static final String MOVING_WINDOW = "onMovingWindow";
        public static final String MOVE_WINDOW_END = "onMoveWindowEnd";
    }
    
    public enum EnumOperationEvent {

        // 窗口选中
        EVENT_WINDOW_SELECTED(OnOperationKey.WINDOW_SELECTED),
        // 页面切换事件
        EVENT_PAGE_CHANGE(OnOperationKey.PAGE_CHANGE),
        // 视频分屏触发
        EVENT_SPLIT_NUMBER(OnOperationKey.SPLIT_NUMBER),
        // 控件点击
        EVENT_CONTROL_CLICK(OnOperationKey.CONTROL_CLICK),
        // 选中窗口变化
        EVENT_WINDOW_SELECTED_CHANGE(OnOperationKey.SELECT_WININDEX_CHANGE),
        // 对象双击
        EVENT_WINDOW_DBCLICK(OnOperationKey.WINDOW_DBCLICK),
        // 拖动窗口开始
        EVENT_MOVE_WINDOW_BEGIN(OnOperationKey.MOVE_WINDOW_BEGIN),
        // 拖动窗口中
        EVENT_MOVEING_WINDOW(OnOperationKey.MOVING_WINDOW),
        // 拖动窗口结束
        EVENT_MOVE_WINDOW_END(OnOperationKey.MOVE_WINDOW_END);
        ;
        private String name;
        EnumOperationEvent(String name) {
            this.name = name;
        }
        /**
         * Returns the wrapped key instead of the constant name; for example, EVENT_PAGE_CHANGE
         * gives onPageChange.
         */
        public String toString() {
            return name;
        }
    }
}
