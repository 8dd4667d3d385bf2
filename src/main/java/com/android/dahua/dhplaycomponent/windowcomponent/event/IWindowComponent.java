package com.android.dahua.dhplaycomponent.windowcomponent.event;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.entity.FlashMode;
import com.android.dhsdk.play.windowcomponent.entity.WinCoordinateInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindowListener;
import com.android.dhsdk.play.windowcomponent.utils.Time;

/**
 * 宫格播放器接口,提供窗口管理(添加、删除、分屏)、播放控制(播放/停止,暂停/恢复,seek等)、云台控制等功能
 *
 */
public interface IWindowComponent {

    /**
     * Init.
     *
     * @param identity  窗口组标识
     * @param splitMode 分屏数
     * @param pageIndex 默认显示的页面
     */
    void init(int identity, int splitMode, int pageIndex);
    /**
     * Sets identity.
     */
    void setIdentity(int id);

    /**
     * 设置窗口事件分发监听
     *
     * @param l IWindowListener
     */
    void setWindowListener(IWindowListener l);



    /**
     * Gets cell window.
     *
     * @param winIndex 窗口index
     * @return the cell window
     */
    IWindow getWindow(int winIndex);

    /**
     * @return 页面数量
     */
    int getPageCount();

    /**
     * Sets cell window count.
     *
     * @param count     窗口数量
     * @param pageIndex 显示的页数
     * @return boolean 处理结果
     */
    boolean setCellWindowCount(int count, int pageIndex);

    /**
     * 设置选中窗口
     *
     * @param winIndex 窗口index
     * @return boolean 处理结果
     */
    boolean setCellSelected(int winIndex);


    /**
     * 添加摄像机,绑定窗口和播放相机
     *
     * @param winIndex 窗口index
     * @param camera   相机@Camera
     */
    void addCamera(int winIndex, Camera camera);

    /**
     * 在指定窗口添加相机
     *
     * @param winIndex 窗口index
     * @param camera   添加相机在指定窗口
     * @param cellMode 窗口模式@CellWindowMode
     */
    void addCamera(int winIndex, Camera camera, CellWindowMode cellMode);

    /**
     * Add brother camera.
     * 为当前窗口添加兄弟相机
     * @param winIndex the cell index
     * @param camera   the camera
     */
    void addBrotherCamera(int winIndex, Camera camera);
    /**
     * Remove camera.
     *
     * @param index the cell index
     */
    void removeCamera(int index);

    /**
     * Replace camera.
     *
     * @param winIndex the cell index
     * @param camera   the camera
     */
    void replaceCamera(int winIndex, Camera camera);

    /**
     * Replace camera.
     *
     * @param winIndex the cell index
     * @param camera   the camera
     * @param cellMode the cell mode
     */
    void replaceCamera(int winIndex, Camera camera, CellWindowMode cellMode);

    /**
     * Clean cameras.
     */
    void clearCameras();

    /**
     * Clear cell window
     */
    void clearCellWindow();

    /**
     * Insert @CellWindow at the specified index of cells.
     *
     * @param index 插入新的窗口索引
     */
    void insertCellWindow(int index);

    /**
     * Remove @CellWindow at the specified index of cells.
     *
     * @param index 删除的窗口索引
     */
    void removeCellWindow(int index);

    /**
     * 窗口是否有子窗口
     *
     * @param winIndex 窗口index
     * @return the boolean
     */
    boolean hasChildWindow(int winIndex);


    /**
     * Cleans toolbar text.
     *
     * @param index 窗口ID
     */
    void cleanToolbarText(int index);

    /**
     * Sets toolbar text.
     *
     * @param index 窗口ID
     * @param text  设置文本
     */
    void setToolbarText(int index, String text);

    /**
     * Sets toolbar extend info.
     *
     * @param event 窗口ID
     * @param exStr 扩展信息
     */
    void setToolbarExInfo(int event, String exStr);

    /**
     * set toolbar image
     *
     * @param bitmap the bitmap
     * @param buttonType 按钮类型
     */
    void setToolbarImage(String bitmap, int buttonType);
    /**
     * Sets toolbar image visible.
     *
     * @param index   the index
     * @param desc    描述
     * @param visible VISIBLE,INVISIBLE,GONE
     */
    void setToolbarImageVisible(int index, int desc, int visible);

    /**
     * Shows toolbar image.
     *
     * @param index the index
     * @param desc  描述
     * @param image 图片
     */
    void showToolbarImage(int index, int desc, String image);

    /**
     * Start toolbar btn flash.
     *
     * @param index  the index
     * @param desc   the desc
     * @param mode   the mode , refer@FlashMode
     * @return the boolean 处理结果
     */
    boolean startToolbarBtnFlash(int index, int desc, FlashMode mode);

    /**
     * Stop toolbar btn flash.
     *
     * @param index the index
     * @param desc  the desc
     * @param mode  the mode
     * @return the boolean 处理结果
     */
    boolean stopToolbarBtnFlash(int index, int desc, FlashMode mode);




    /********************播放器控制功能 START********************/
    /**
     * 播放
     * @param index 窗口ID
     */
    int play(int index);

    /**
     * 指定窗口播放视频（异步）
     * @param windowNumber 窗口ID
     */
    void playAsync(int windowNumber);

    /**
     * 播放当前页面上的所有窗口（异步）
     */
    void playCurPageAsync();

    /**
     * 停止当前页面中的所有窗口（异步）
     */
    void stopCurPageAsync();

    /**
     * 播放窗口（异步）
     *
     * @param windowNum 窗口ID
     * @param updateUI  是否更新屏幕窗口
     */
    void playAsync(int windowNum, boolean updateUI);

    /**
     * 播放窗口（异步）
     *
     * @param winIndex     the win index
     * @param streamNumber the stream number
     */
    void playAsync(int winIndex, int streamNumber);

    /**
     * 切换主子码流
     * @param windowNumber 窗口ID
     * @param mainStream true：切换主码流；false：切换子码流
     * @param updateUI 是否更新屏幕窗口
     * @return boolean 执行结果
     */
    boolean switcherPlayer(int windowNumber, boolean mainStream, boolean updateUI);

    /**
     * 暂停接口
     * @param windowNum 窗口ID
     */
    void pause(int windowNum);

    /**
     *   指定窗口暂停视频（异步）
     * @param winIndex 窗口ID
     */
    void pauseAsync(int winIndex);

    /**
     *  暂停当前页面上的所有窗口（异步）
     */
    void pauseCurPageAsync();

    /**
     * 恢复接口
     * @param windowNum 窗口ID
     * @return int 执行结果
     */
    int resume(int windowNum);

    /**
     * 指定窗口恢复播放视频（异步）
     * @param windowNum 窗口ID
     */
    void resumeAsync(int windowNum);

    /**
     *  恢复当前页面上的所有窗口（异步）
     */
    void resumeCurPageAsync();

    /**
     * 停止接口
     * @param window 窗口ID
     * @return int 执行结果
     */
    int stop(int window);

    /**
     * 停止接口
     * @param window 窗口ID
     * @param reset_params 是否重置之前的参数
     * @return int 执行结果
     */
    int stop(int window, boolean reset_params);

    /**
     * 停止接口
     * @param window 窗口ID
     * @param streamNumber 码流编号
     * @param reset_params 是否重置之前的参数
     * @return int 执行结果
     */
    int stop(int window, int streamNumber, boolean reset_params);

    /**
     * 指定窗口停止视频（异步）
     * @param windowNumber 窗口ID
     */
    void stopAsync(int windowNumber);

    /**
     * Seek int.
     *
     * @param winIndex the win index
     * @param tm       the tm
     * @return the int
     */
    int seek(int winIndex, Time tm);

    /**
     * seek异步方法
     * @param winNumber         窗口ID
     * @param unixTimeStamp 时间戳
     */
    void seekAsync(int winNumber, long unixTimeStamp);

    /**
     *  实时流播放参数设置
     * @param winNumber  窗口id
     * @param streamType 码流类型
     * @param protocolType  协议类型
     * @param frameExchange 跳帧策略
     * @return long 执行结果
     */
    long setRealPlayPolicy(int winNumber, int streamType, int protocolType, int frameExchange);
    /**
     * 设置播放速度
     *
     * @param windowNumber 窗口id
     * @param fSpeed       速度
     */
    void setPlaySpeed(int windowNumber, float fSpeed);

    /**
     * 设置解码引擎
     *
     * @param winID 窗口id
     * @param codecType 解码类型
     */
    void setDecodeEngine(int winID,  int codecType);

    /**
     * 修改播放参数
     *
     * @param winIndex 窗口id
     * @param params   播放参数
     */
    void changePlayParams(int winIndex, String params);

    /**
     * 设置增强模式
     *
     * @param winIndex 窗口id
     * @param mode     模式
     */
    void setSEnhanceMode(int winIndex, int mode);

    /**
     * Play continuous frame.
     *
     * @param index 窗口Id
     */
    void playContinuousFrame(int index);

    /**
     * 播放下一帧
     * @param windowNum 窗口ID
     */
    void playNextFrame(int windowNum);

    /**
     * 快照,将当前帧图像保存到本地.
     *
     * @param index 窗口ID
     * @param path  要保存图片的路径
     */
    int snapShot(int index, String path);

    /**
     * 快照,将当前帧图像保存到本地.
     *
     * @param winNumber     窗口ID
     * @param toFilePath     图像保存地址
     */
    String[] snapShotExt(int winNumber, String toFilePath);

    /**
     * 录像
     *
     * @param index      窗口ID
     * @param path       存放路径
     * @param limitMin   文件时间长度
     * @param limitBytes 文件大小
     * @param filePolicy 文件限制策略
     * @return int 执行结果
     */
    int startRecord(int index, String path, int limitMin, long limitBytes, int filePolicy);

    /**
     * 开始录像接口
     *
     * @param winNumber  窗口id
     * @param toFilePath 文件保存路径
     * @param limitMin   文件时间长度
     * @param limitBytes 文件大小
     * @param limit      文件限制策略
     * @return 录像结果信息
     */
    String[] startRecordExt(int winNumber, String toFilePath, int limitMin, long limitBytes, int limit);

    /**
     * Window append rec file int.
     *
     * @param windowIndex the window index
     * @param filePath    the file path
     * @return int
     */
    int appendRecFile(int windowIndex, String filePath);

    /**
     * An overload of appendRecFile(int, String) that also takes a direction argument.
     */
    int appendRecFile(int windowIndex, int direction, String filePath);

    /**
     * 停止录像接口
     * @param winNumber  窗口ID
     * @return int 执行结果
     */
    int stopRecord(int winNumber);

    /**
     * 停止录像
     *
     * @param index      窗口id
     * @param recordFlag 录像类型
     * @return int 操作结果
     */
    int stopRecord(int index, int recordFlag);

    /**
     * 获取当前播放的时间
     * @param idx 窗口ID
     * @return long 当前播放的时间
     */
    long getCurTime(int idx);

    /**
     * 启用云台功能
     * @param index 窗口ID
     */
    public void enablePTZ(int index);

    /**
     * 禁用云台功能
     *
     * @param index 窗口ID
     */
    public void disablePTZ(int index);

    /**
     * 云台转动事件
     *
     * @param winIndex 窗口ID
     * @param ptzCmd   the ptz cmd@Direction
     */
    void notifyPTZEvent(int winIndex, Direction ptzCmd);

    /**
     * 启动鱼眼效果
     *
     * @param winIndex 窗口ID
     * @param startX   起点x
     * @param startY   起点y
     * @return the boolean
     */
    boolean startFishEye(int winIndex, float startX, float startY);

    /**
     * 启用鱼眼
     *
     * @param winIndex 窗口ID
     * @return the boolean
     */
    boolean enableFishEye(int winIndex);

    /**
     * 禁用鱼眼
     *
     * @param winIndex 窗口ID
     */
    void disableFishEye(int winIndex);

    /**
     * 鱼眼扩展操作
     *
     * @param winIndex   窗口ID
     * @param offsetX    平移x轴
     * @param zoomOffset 缩放级别
     * @param rotate     the rotate
     * @param points     坐标数据
     * @return the boolean
     */
    boolean fishEyeExtend(int winIndex, int offsetX, int zoomOffset, int rotate, int[][] points);

    /**
     * 鱼眼移动
     *
     * @param winIndex   窗口ID
     * @param basePointX 基点x坐标
     * @param basePointY 基点y坐标
     * @param viewOffset 偏移量
     * @param points     坐标数据
     * @return the boolean
     */
    boolean fishEyeMove(int winIndex, int basePointX, int basePointY, int viewOffset, int[][] points);

    /**
     * 鱼眼旋转
     *
     * @param winIndex   窗口ID
     * @param basePointX the base point x
     * @param basePointY the base point y
     * @param points     坐标数据
     * @return the boolean
     */
    boolean fishEyeRotate(int winIndex, int basePointX, int basePointY, int[][] points);

    /**
     * fish eye drag pic.
     *
     * @param winIndex   窗口ID
     * @param basePointX 基点x坐标
     * @param basePointY 基点y坐标
     * @param shiftX     平移x轴
     * @param shiftY     平移Y轴
     * @param points     坐标数据
     * @return the boolean
     */
    boolean fishEyeDragPic(int winIndex, int basePointX, int basePointY, int shiftX, int shiftY, int[][] points);

    /**
     * fisheye get optinfo
     *
     * @param winIndex     窗口ID
     * @param optType      操作类型
     * @param optValue     操作参数
     * @param windowHeight the window height
     * @param windowWidth  the window width
     * @param points       坐标数据
     * @param optData      操作数据
     * @return the boolean
     */
    boolean fishEyeGetOptInfo(int winIndex, int optType, int optValue, int windowHeight, int windowWidth, int[][] points, int[][] optData);


    /**
     * fisheye set optinfo
     *
     * @param winIndex 窗口ID
     * @param optType  操作类型
     * @param optValue 操作参数
     * @return the boolean
     */
    boolean fishEyeSetOptInfo(int winIndex, int optType, int optValue);


    /**
     * 检查点的位置
     *
     * @param pos    点的位置
     * @param posQua 点的精度
     * @param width  窗口宽度
     * @param height 窗口高度
     * @return the boolean
     */
    boolean fishEyeCheckPointPosition(int pos, int posQua, int width, int height);


    /**
     * 确认是否是鱼眼模式
     *
     * @param winIndex 窗口ID
     * @return the boolean
     */
    boolean isFishEyeEnabled(int winIndex);

    /**
     * 关闭鱼眼模式
     *
     * @param winIndex 窗口ID
     * @return the boolean
     */
    boolean endFisEye(int winIndex);

    /**
     * 鱼眼操作中
     *
     * @param windowNumber 窗口id
     * @param startX
     * @param startY
     */
    void doingFishEye(int windowNumber, float startX, float startY);


    /**
     * Enable e zoom.启用缩放效果
     *
     * @param windowNumber 窗口ID
     */
    void enableEZoom(int windowNumber);

    /**
     * Disable e zoom. 禁止缩放效果
     *
     * @param windowNumber 窗口ID
     */
    void disableEZoom(int windowNumber);

    /**
     * Enable sit postion.
     *
     * @param winIndex 窗口ID
     */
    void enableSitPostion(int winIndex);

    /**
     * Disable sit postion.
     *
     * @param winIndex 窗口ID
     */
    void disableSitPostion(int winIndex);

    /**
     * 最大化窗口
     *
     * @param idx 窗口ID
     */
    void maximizeWindow(int idx);

    /**
     * @return 窗口是否已最大化
     */
    boolean isWindowMaximized();

    /**
     * @return 是否处于最大格子状态
     */
    boolean isMaxCellState();


    void setCoordinateData(int winIndex, WinCoordinateInfo coordinateInfo) ;


    /**
     * set encrypt key
     *
     * @param winID        窗口ID
     * @param strautokey   key
     */
    public void setEncryptKey(int winID, String strautokey);

    /**
     * Gets scale.  获取缩放大小
     *
     * @param winIndex 窗口ID
     * @return the scale
     */
    float getScale(int winIndex);

    /**
     * Scale.  开始缩放
     *
     * @param scale      缩放比例
     * @param windowNumber 窗口ID
     */
    void scale(int windowNumber, int scale);

    /**
     * Translate.  窗口平移
     *
     * @param winNumber 窗口id
     * @param offestX        X偏移
     * @param offestY        Y偏移
     */
    void translate(int winNumber, float offestX, float offestY);

    /**
     * Gets translate x.
     *
     * @param idx 窗口ID
     * @return the translate x
     */
    public float getTranslateX(int idx);

    /**
     * Gets translate y.
     *
     * @param idx 窗口ID
     * @return the translate y
     */
    public float getTranslateY(int idx);

    /**
     * Gets audio channel num.
     *
     * @param winIndex 窗口ID
     * @return the audio channel num
     */
    int getAudioChannelNum(int winIndex);

    /**
     * 播放音频
     * @param windowNumber 窗口ID
     * @return int 执行结果
     */
    int playAudio(int windowNumber);

    /**
     * 停止播放音频
     *
     * @param windowNumber 窗口ID
     * @return int
     */
    int stopAudio(int windowNumber);

    /**
     * 选择打开的声音通道
     *
     * @param window     窗口ID
     * @param channel    the channel
     * @param forceStart 是否强制开启
     * @return the boolean
     */
    boolean chooseAudio(int window, int channel, boolean forceStart);

    /**
     * 关闭所有声音通道
     */
    void closeAllAudio();

    /**
     * 设置网络参数
     *
     * @param deviceID 参数值
     */
    public void setNetworkParameter (int deviceID);
    /**
     * 获取播放器的播放状态
     *
     * @param windowNum 窗口id
     * @return int 当前播放器的状态
     */
    int getPlayerStatus(int windowNum);

    /**
     * 设置视频是否铺满窗口
     *
     * @param enable the enable
     */
    void setVideoFitXY(boolean enable);

    void setFreezeMode(boolean freeze);

    /**
     * 唤醒窗口
     *
     * @param winIndex 窗口id
     */
    void rewake(int winIndex);

    /**************************status**********************************/

    int getSplitNumber();

    /**
     * Changes the split count and the page shown in a single call. The result reports whether it
     * was handled.
     */
    boolean setSplitMode(int splitMode, int pageIndex);

    /**
     * 恢复指定窗口
     *
     * @param winIndex the win index
     */
    void resumeWindow(int winIndex);

    void hidePlayRander(int winIndex);

    void showPlayRander(int winIndex);

    /**
     * These overloads add a fullScreen argument to hidePlayRander/showPlayRander(int).
     */
    void hidePlayRander(int winIndex, int fullScreen);

    void showPlayRander(int winIndex, int fullScreen);

    /**
     * getWinIndex and getWinPosition convert between a grid position and a window index.
     */
    int getWinIndex(int position);

    int getWinPosition(int winIndex);


    int getRealPageIndexByWinIndex(int windowNumber);

    /**
     * 设置窗口UI控制模式
     *
     * @param winIndex 窗口id
     * @param mode     模式
     */
    void setUIControlMode(int winIndex, int mode);

    /**
     * 获取窗口UI控制模式
     *
     * @param winIndex 窗口id
     * @return 模式
     */
    int getUIControlMode(int winIndex);

    /**
     * Sets window swap enable. 是否允许窗口交换
     *
     * @param windowSwapEnable the window swap enable
     */
    void setWindowSwapEnable(boolean windowSwapEnable);

    int getCurrentPage();

    void switchToPage(int page) ;

    float getPlaySpeed(int winNumber);

    int getSelectedWindowIndex();

    /**
     * Sets log enable.
     *
     * @param enable the enable
     */
    void setLogEnable(boolean enable);


    /**
     * 设置是否允许长按
     *
     * @param isConsume the is consume
     */
    void setLongClickEnable(boolean isConsume);

    /**
     * 判断是否正在录像
     *
     * @param winIndex the win index
     * @return boolean
     */
    boolean isRecording(int winIndex);

    /**
     * 窗口是否播放了视频流
     *
     * @param idx 窗口id
     * @return the boolean
     */
    boolean isStreamPlayed(int idx);


    /**
     * @return 每页窗口格子数量
     */

    int getPageCellNumber();

    /**
     * Add flag.
     *
     * @param winIndex the win index
     * @param key      the key
     * @param object   the object
     * @return the boolean
     */
    boolean addFlag(int winIndex, Object key, Object object);

    /**
     * Gets flag.
     *
     * @param winIndex the win index
     * @param key      the key
     * @return the flag
     */
    Object getFlag(int winIndex, Object key);

    /**
     * 用户点击窗口
     */
    void onWindowUserClick(int windowIndex);

}
