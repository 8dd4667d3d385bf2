package com.android.dahua.dhplaycomponent.windowcomponent.utils;

/**
 * Callbacks from the window layer for focus, split layout, paging, dragging and player events.
 * Most boolean returns report whether the callee handled the call.
 */
public interface IWindowCall {
    public boolean doShowPTZPic(int win, int nType);

    /**
     * 切换了主窗口或子窗口位置（获取了焦点）
     *
     * @param win 当前窗口索引
     */
    public boolean doShowFocusCell(int win);

    /**
     * 失去了焦点，例如切换到了下一页
     *
     * @param win 当前窗口索引
     */
    public boolean doHideFocusCell(int win);

    /**
     * 关闭预览或播放
     *
     * @param win 当前已选中窗口
     */
    public boolean doResetCellPosition(int win, int type);

    /**
     * 切换播放状态
     *
     * @param win   当前窗口索引
     * @param bPlay true 播放 false 暂停
     */
    public boolean doResumeCell(int win, boolean bPlay);

    /**
     * 切换分割样式
     *
     * @param nindex        第几个按钮（0\1\2\3\4\5\6\7\8\9）
     * @param nSplitNumber  对应分割数量为 1\2\3\4\5\6\8\9\10\12\16，如可以为自定义的分割数量，则
     *                      nIndex为-1，如无则为0，
     * @param splitRowCount 分割行数
     * @param splitColCount 分割列数
     */
    public boolean onSplitNumber(int nindex, int nSplitNumber, int splitRowCount, int splitColCount);

    /**
     * srcIndex 和 destIndex代表的等待交换外部为拖动
     */
    public boolean onSelectWinIndexChange(int srcIndex, int destIndex);

    /**
     * 最大化或还原一个窗口
     *
     * @param max true 最大化 false 还原
     */
    public boolean doMaxCell(int winIndex, boolean max);

    /**
     * 状态文本，如为null，则为默认字符串
     */
    public boolean doSetToolbarText(int idx, String text);

    /**
     * 页码切换
     */
    public boolean doPageChange(int prePageIndex, int currentPageIndex, int maxPageIndex, int srcIndex);

    /**
     * 没有更多页码时触发，如果是新增时isAdd为true
     *
     * @param isAdd
     * @return false无其他处理，true 你已经更新了等待播放窗口数量
     */
    public boolean onNomorePage(boolean isAdd);

    /**
     * @param srcIndex 当前对应的等待更新的不等待窗口索引
     * @param x        相对窗口的X坐标
     * @param y        相对窗口的Y坐标
     * @return false无处理，否则请返回true
     */
    public boolean onLongClickMoveBegin(int srcIndex, float x, float y);

    public boolean onLongClickMoveEnd(int srcIndex, float x, float y);

    /**
     * 拖动操作没有目标时滑动
     *
     * @param oldX 移动后的X
     * @return false取消滑动事件，请返回true
     */
    public boolean onLongClickMoving(int srcIndex, float oldX, float mOldY);

    public boolean onMoveWindowBegin(int srcIndex);

    public Object getWinIndexView(int p);

    void onBadFile(int win);

    void onFrameLost(int win);

    void onHowling(int win, String url, int howlingType);

    void onNetworkDisconnected(int win);

    void onBeforePageChange();

    void onPlayFinished(int win);

    void onPlayerResult(int win, String sId, int ret);

    void onPlayerTime(int win, long sId, int streamFlag);

    void onPlayerTimeAndStamp(int win, String strTime, long baseTime, long currentTime);

    void onPlayerCreateFinish(int win);

    /**
     * Returns a string in answer to a request for this window and stream id.
     */
    String onRequest(int win, String streamID, int i);

    void onRecordStop(int win, int ret);

    void onStreamPlayed(int win);

    void onFileTime(int mId, long startTime, long endTime);

    void notifyStop(int mId);

    void notifyPlay(int mId);

    void onStreamUrl(int mId, String strUrl, int streamType);

    void onStreamTypeChange(int win, int type, int reason, int bitrate);

    void onPlaybackFileChanged(int windex, String filename);

    /**
     * There are two onReceiveData overloads, one carrying the raw bytes and one carrying only a
     * parameter and a size.
     */
    void onReceiveData(int downloadFlag, byte[] sData, int downloadSize);


    void onReceiveData(int param, int downloadSize);

    void onProgressStatus(int win,String sProgress);

    void onResolutionChanged( int win, int width, int height);

    //窗口索引， 人脸信息项， 图片数据(jpeg格式)， 图片数据长度， 图片的相对时间戳，图片的绝对时间戳
    void onIVSInfo(int index, String cmd, byte[] jpegImage, long jpegSize, long fileRelativeTime, long absTime);

    //设置流日志的回调
    void onStreamLogInfo(int win, String streamLog);

    void onTransportDetectInfo(int win, int status, int sendRate);

    void onStreamStartRequest(int idx);


    void onStreamStartRequest(int idx, int streamType);
}
