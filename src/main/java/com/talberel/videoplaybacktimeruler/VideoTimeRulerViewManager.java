/*
 * Bridges a React Native component to RCTVideoPlayBackSeekBar. createViewInstance builds the view
 * and tells it whether the system navigation bar is on screen. Each @ReactProp setter passes one
 * JS prop to the view, and receiveCommand handles commands sent by numeric id. setRange stores the
 * start and end fields and setZeroTime reads them, so the zero time sets the start date only while
 * no range with end greater than start is stored. Colour strings from timeShaftStyle go through
 * parseJSColor, and deviceInfo is written to the static ConfigDeviceInfo, not to a view.
 */
package com.talberel.videoplaybacktimeruler;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.WindowManager;

import com.talberel.videoplaybacktimeruler.util.ConfigDeviceInfo;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

import javax.annotation.Nullable;

@ReactModule(name = VideoTimeRulerViewManager.REACT_NAME)
public class VideoTimeRulerViewManager extends ViewGroupManager<RCTVideoPlayBackSeekBar> {

  protected static final String REACT_NAME = "RCTRecordTimeRulerView";
  public static final int COMMOND_SHOW_LIVE = 1;
  public static final String COMMOND_SHOW_LIVE_NAME = "showLive";
  /**
   * Holds the view most recently created here and is cleared when a view is dropped; with several
   * mounted instances it refers only to the latest one.
   */
  private RCTVideoPlayBackSeekBar mVideoPlaybackSeekBar;

  public VideoTimeRulerViewManager() {
  }

  public ReadableArray mRecordData = null;
  /**
   * Last range bounds received by setRange; both stay 0 until a range arrives, which makes end <=
   * start true for setZeroTime.
   */
  public int start = 0;
  public int end = 0;

  @Override
  protected RCTVideoPlayBackSeekBar createViewInstance(ThemedReactContext reactContext) {
    mVideoPlaybackSeekBar = new RCTVideoPlayBackSeekBar(reactContext);
    // A null current activity makes getWindow throw inside isShowNavBar, which catches it and
    // reports false.
    boolean isShowNavBar = isShowNavBar(reactContext.getCurrentActivity());
    mVideoPlaybackSeekBar.setIsShowNavBar(isShowNavBar);
    return mVideoPlaybackSeekBar;
  }

  @Override
  public void onDropViewInstance(RCTVideoPlayBackSeekBar view) {
    mVideoPlaybackSeekBar = null;
    super.onDropViewInstance(view);
  }

  @Override
  public String getName() {
    return REACT_NAME;
  }

  @Nullable
  @Override
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
    builder.put("onRCTRecordTimeRulerView", MapBuilder.of("registrationName", "onRCTRecordTimeRulerView"));
    return builder.build();
  }

  @Nullable
  @Override
  public Map<String, Object> getExportedViewConstants() {
    MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
    MapBuilder.Builder<String, String> cmds = MapBuilder.builder();
    // Each touch-event enum name is exported as both key and value under Cmds, so JS can read the
    // names as constants.
    for (CmdEventConstants.EnumTouchEvent cmdEvent : CmdEventConstants.EnumTouchEvent.values()) {
      cmds.put(cmdEvent.toString(), cmdEvent.toString());
    }
    builder.put("Cmds", cmds.build());
    return builder.build();
  }

  @Override
  public Map<String, Integer> getCommandsMap() {
    MapBuilder.Builder<String, Integer> cmds = MapBuilder.builder();
    // Command ids are the enum ordinals, so reordering EnumCommands changes the ids JS must send
    // to receiveCommand.
    for (EnumCommands enumCmd : EnumCommands.values()) {
      cmds.put(enumCmd.getName(), enumCmd.ordinal());
    }
    return cmds.build();
  }

  @Override
  /**
   * 直接调用view的方法实现
   */
  public void receiveCommand(RCTVideoPlayBackSeekBar root, int commandId, @Nullable ReadableArray args) {
    super.receiveCommand(root, commandId, args);
    EnumCommands cmd = EnumCommands.getCommandById(commandId);
    // Only the show-live command acts; it reads a boolean at args index 0, and a null args array
    // does nothing.
    switch (cmd) {
      case CMD_SET_SHOW_LIVE:
        if (args != null) {
          root.setShowLive(args.getBoolean(0));
        }
        break;
      default:
        break;
    }
  }

  @ReactProp(name = "recordData")
  public void setDataWithArray(RCTVideoPlayBackSeekBar view, @Nullable ReadableArray values) {
    mRecordData = values;
    view.setClipVideoRecords(values);
  }

  @ReactProp(name = "curValue")
  public void setCurValue(RCTVideoPlayBackSeekBar view, @Nullable int values) {
    // Values of 0 or below are ignored, so a progress of 0 from JS leaves the view's current
    // progress in place.
    if (values > 0) {
      view.setProgress(values);
    }
  }

  @ReactProp(name = "curRecordId")
  public void setCurRecordId(RCTVideoPlayBackSeekBar view, @Nullable String values) {
    view.setCurRecordId(values);
  }

  @ReactProp(name = "zeroTime")
  public void setZeroTime(RCTVideoPlayBackSeekBar view, @Nullable int values) {
    view.setBarEndDate(values);

    // Uses the start and end last stored by setRange: with no range (both 0) or an inverted one, a
    // positive zero time also becomes the start date; once a range with end > start is stored,
    // that range's start date is kept.
    if (values > 0 && end <= start) {
      view.setStartDate(values);
    }
  }

  @ReactProp(name = "range")
  public void setRange(RCTVideoPlayBackSeekBar view, @Nullable ReadableArray values) {
    if (values != null) {
      // Expects at least two ints; start and end are stored even when end <= start, and so still
      // affect later setZeroTime calls, but the view gets the range only when end > start.
      start = values.getInt(0);
      end = values.getInt(1);

      if (end > start) {
        view.setRange(true);
        view.setStartDate(start);
        view.setEndDate(end);
      }
    }
  }

  @ReactProp(name = "showLive")
  public void setActionLive(RCTVideoPlayBackSeekBar view, @Nullable boolean showLive) {
    view.setShowLive(showLive);
  }

  @ReactMethod
  public void setShowLive(RCTVideoPlayBackSeekBar view, @Nullable boolean showLive) {
    view.setShowLive(showLive);
  }

  @ReactProp(name = "isPlayBackByTime")
  public void setIsPlayBackByTime(RCTVideoPlayBackSeekBar view, @Nullable boolean isPlayBackByTime) {
    view.setIsPlayBackByTime(isPlayBackByTime);
  }

  @ReactProp(name = "playStatus")
  public void setPlayStatus(RCTVideoPlayBackSeekBar view, @Nullable int playStatus) {
    view.setPlayStatus(playStatus);
  }

  @ReactProp(name = "timeShaftStyle")
  public void setShaftStyle(RCTVideoPlayBackSeekBar view, @Nullable ReadableMap shaftStyle) {
    //如果没有颜色配置 return
    if (shaftStyle == null) return;

    if (shaftStyle.hasKey("date") && !shaftStyle.isNull("date")) {
      ReadableMap dateMap = shaftStyle.getMap("date");

      if (dateMap.hasKey("dateColor")) {
        view.setDateTextColor(parseJSColor(dateMap.getString("dateColor")));
      }
      if (dateMap.hasKey("dateFont")) {
        // The date font size is also applied to the time text; a time.timeFont, handled in the
        // block below, runs later and overrides it.
        float dateFont = dateMap.getInt("dateFont");
        view.setDateTextSize(dateFont);
        view.setTimeTextSize(dateFont);
      }
    }

    if (shaftStyle.hasKey("time") && !shaftStyle.isNull("time")) {
      ReadableMap timeMap = shaftStyle.getMap("time");

      if (timeMap.hasKey("timeColor")) {
        view.setTimeTextColor(parseJSColor(timeMap.getString("timeColor")));
      }
      if (timeMap.hasKey("timeFont")) {
        view.setTimeTextSize(timeMap.getInt("timeFont"));
      }
    }

    if (shaftStyle.hasKey("scale") && !shaftStyle.isNull("scale")) {
      ReadableMap scaleMap = shaftStyle.getMap("scale");

      if (scaleMap.hasKey("scaleColor")) {
        view.setScaleTextColor(parseJSColor(scaleMap.getString("scaleColor")));
      }
      if (scaleMap.hasKey("scaleFont")) {
        view.setScaleTextSize(scaleMap.getInt("scaleFont"));
      }
    }

    // Unlike the nested maps and "background", "defaultSegColor" is not checked for null; a null
    // value reaches parseJSColor.
    if (shaftStyle.hasKey("background") && !shaftStyle.isNull("background")) {
      // The raw colour string goes to the fill, and it is parsed once for each of the three colour
      // setters.
      String background = shaftStyle.getString("background");
      view.setFillBgColor(background);
      view.setBackGroundColor(parseJSColor(background));
      view.setBackGroundMarginColor(parseJSColor(background));
      view.setFillGroundMarginColor(parseJSColor(background));
    }

    if (shaftStyle.hasKey("defaultSegColor")) {
      view.setFillColor(parseJSColor(shaftStyle.getString("defaultSegColor")));
    }

    if (shaftStyle.hasKey("isPortrait")) {
      view.setOrientation(shaftStyle.getBoolean("isPortrait"));
    }
  }


  @ReactProp(name = "deviceInfo")
  public void setDeviceInfo(RCTVideoPlayBackSeekBar view, @Nullable ReadableMap deviceInfo) {
    //如果没有设备信息 return
    if (deviceInfo == null) return;

    // Each key is written to the static ConfigDeviceInfo only when present and non-null; this call
    // leaves the stored values of absent keys untouched.
    if (deviceInfo.hasKey("deviceId") && !deviceInfo.isNull("deviceId")) {
      ConfigDeviceInfo.setDeviceId(deviceInfo.getString("deviceId"));
    }

    if (deviceInfo.hasKey("ability") && !deviceInfo.isNull("ability")) {
      ConfigDeviceInfo.setAbility(deviceInfo.getString("ability"));
    }

    if (deviceInfo.hasKey("devLoginPassword") && !deviceInfo.isNull("devLoginPassword")) {
      ConfigDeviceInfo.setDeviceLoginPassword(deviceInfo.getString("devLoginPassword"));
    }

  }

  @ReactProp(name = "isCloud")
  public void setIsCloudSource(RCTVideoPlayBackSeekBar view, @Nullable boolean isCloud) {
    view.setIsCloud(isCloud);
  }

  /**
   * 提供了将 RN 输入的色值转化成 View 可用色值的方法
   * 支持 "#RRGGBB" 与 "#RRGGBBAA" 两种格式，结果为 ARGB 色值。
   */
  private int parseJSColor(String color) {
    // Anything not starting with '#' is rejected; the hex digits are parsed as a long so eight
    // digits fit without sign overflow.
    if ((color.charAt(0)) != '#') {
      throw new IllegalArgumentException("Unknown color");
    } else {
      long colorLong = Long.parseLong(color.substring(1), 16);
      if (color.length() == 7) {
        // For "#RRGGBB", setting the top bits forces full alpha, e.g. "#112233" parses to 0x112233
        // and becomes 0xFF112233 after the cast to int.
        colorLong |= 0xffffffffff000000L;
      } else {// 9 位：#RRGGBBAA 转为 AARRGGBB
        if (color.length() != 9) {
          throw new IllegalArgumentException("Unknown color");
        }
        // Moves the trailing alpha byte to the top and shifts RGB down one byte; the shift binds
        // tighter than |, so "#11223344" gives 0x44000000 | 0x00112233 = 0x44112233.
        colorLong = ((colorLong & (long) 255) << 24) | (colorLong & ~((long) 255)) >> 8;
      }
      // The cast keeps the low 32 bits, the ARGB int that Android colour setters take.
      return (int) colorLong;
    }
  }


  /**
   * 判断是否显示虚拟按键
   */
  private boolean isShowNavBar(Activity activity) {
    boolean isShowing = false;
    Rect frame = new Rect();
    try {
      activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
    } catch (Exception ignored) {
      return isShowing;
    }
    // The navigation bar counts as shown only when the visible frame equals the real screen height
    // minus the status-bar and nav-bar heights, e.g. 2400 - 80 - 126 = 2194; any other frame
    // height gives false.
    if (frame.height() == (getRealHeight(activity) - getStatusBarHeight() - getNavBarHeight())) {
      isShowing = true;
    }
    return isShowing;
  }

  /**
   * 获取NavBar高度
   */
  private int getNavBarHeight() {
    Resources resources = Resources.getSystem();
    // Looks up the platform's own dimension by name; a missing resource gives id 0 and a height of
    // 0.
    int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
    if (resourceId != 0) {
      return resources.getDimensionPixelSize(resourceId);
    }
    return 0;
  }

  /**
   * 获取状态栏高度
   */
  private int getStatusBarHeight() {
    Resources resources = Resources.getSystem();
    int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
    return resources.getDimensionPixelSize(resourceId);
  }

  /**
   * 获取屏幕的真实高度
   *
   * @param activity - 运行的activity
   */
  private int getRealHeight(Activity activity) {
    WindowManager wm = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    Point outSize = new Point();
    // getRealSize includes system decorations, unlike the visible display frame it is compared
    // with.
    display.getRealSize(outSize);
    return outSize.y;
  }

}
