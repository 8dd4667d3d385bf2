/*
 * Exposes the native timeline view to React Native. It creates RCTDateSeekBar instances, exports
 * the event name, command ids and touch keys, and turns props and commands into calls on the view.
 * The range and recordData props are kept per view, so a later zeroTime can decide whether to move
 * the start date and then rebuild the clips against it. Color strings go through parseJSColor,
 * which accepts only #RRGGBB and #RRGGBBAA.
 */
package com.talberel.dateseek;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

@ReactModule(name = DateSeekBarViewManager.REACT_NAME)
public class DateSeekBarViewManager extends ViewGroupManager<RCTDateSeekBar> {
    protected static final String REACT_NAME = "RCTTimeShaftView";

    private RCTDateSeekBar mDateSeekBar;
    /**
     * mRecordData, start and end are overwritten by whichever view set them last, so every view
     * served by this manager shares them.
     */
    public ReadableArray mRecordData = null;
    public int start = 0;
    public int end = 0;
    /**
     * Entries here are keyed weakly, so a view that is no longer referenced can be collected.
     * setZeroTime reads both maps back.
     */
    private final Map<RCTDateSeekBar, ReadableArray> mRecordDataByView = new WeakHashMap<>();
    /**
     * Stores [start, end] as passed, even when end is not after start; setZeroTime treats such a
     * pair as no range.
     */
    private final Map<RCTDateSeekBar, int[]> mRangeByView = new WeakHashMap<>();
    @Override
    protected RCTDateSeekBar createViewInstance(ThemedReactContext reactContext) {
        mDateSeekBar = new RCTDateSeekBar(reactContext);
        return mDateSeekBar;
    }

    @Override
    public void onDropViewInstance(RCTDateSeekBar view) {
        super.onDropViewInstance(view);
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Registers onRCTTimeShaftView as a direct event whose JavaScript prop name is that same
        // string, matching what DispatchEventManager emits.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put(CmdsEventConstants.TIME_SHAFT_EVENT_CALLBACK, MapBuilder.of("registrationName", CmdsEventConstants.TIME_SHAFT_EVENT_CALLBACK));
        return builder.build();
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // Command ids are enum ordinals, and receiveCommand maps them back with getCommandById, so
        // reordering EnumCommands changes the id JavaScript sends for each command.
        MapBuilder.Builder<String, Integer> builder = MapBuilder.builder();
        for(EnumCommands e : EnumCommands.values()) {
            builder.put(e.getName(), e.ordinal());
        }
        return builder.build();
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedViewConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        // Cmds is an identity map, e.g. panDidEnd -> panDidEnd, so JavaScript can compare an
        // event's cmd field with named constants.
        MapBuilder.Builder<String, Object> eventsBuilder = MapBuilder.builder();
        for (CmdsEventConstants.EnumTouchEvent e : CmdsEventConstants.EnumTouchEvent.values()) {
            eventsBuilder.put(e.toString(), e.toString());
        }
        builder.put("Cmds", eventsBuilder.build());
        return builder.build();
    }

    @Override
    public void receiveCommand(RCTDateSeekBar root, int commandId, @Nullable ReadableArray args) {
        super.receiveCommand(root, commandId, args);
        getCmdRespMap(commandId,root.getId());
        // Only three commands act, each reading args index 0. The other commands, including ids
        // that resolve to UNKNOWN, fall to default and do nothing.
        EnumCommands command = EnumCommands.getCommandById(commandId);
        switch (command) {
            case CMD_SET_DATE_ARRAY:
                root.setClipRects(args.getArray(0));
                break;
            case CMD_SET_CUR_VALUE:
                root.setProgress(args.getInt(0));
                break;
            case CMD_SET_ZERO_TIME:
                root.setStartDate(args.getInt(0));
                break;
            default:
                break;
        }
    }

    public static WritableMap getCmdRespMap(int cmd, int tag){
        WritableMap map = Arguments.createMap();
        map.putInt(Constants.CmdRespKey.CMD_KEY, cmd);
        map.putInt(Constants.CmdRespKey.TAG_KEY, tag);
        map.putInt(Constants.CmdRespKey.RESULT, 0);
        return map;
    }

    @ReactProp(name = "recordData")
    public void setDataWithArray(RCTDateSeekBar rctDateSeekBar, @Nullable ReadableArray recordData) {
        mRecordData = recordData;
        mRecordDataByView.put(rctDateSeekBar, recordData);
        rctDateSeekBar.setClipRects(recordData);
    }

    @ReactProp(name = "curValue")
    public void setCurValue(RCTDateSeekBar rctDateSeekBar, @Nullable int curValue) {
        // Zero and negative values are ignored and leave the position unchanged.
        if (curValue > 0) {
            rctDateSeekBar.setProgress(curValue);
        }

    }

    @ReactProp(name = "zeroTime")
    public void setZeroTime(RCTDateSeekBar rctDateSeekBar, @Nullable int zeroTime) {
        // The bar end is always set to the midnight after zeroTime's day. Only positive values go
        // on to touch the start date and the clips.
        rctDateSeekBar.setBarEndDate(zeroTime);
        if (zeroTime > 0) {
            int[] viewRange = mRangeByView.get(rctDateSeekBar);
            // A stored valid range keeps its own start date; otherwise the start moves to
            // zeroTime.
            if (viewRange == null || viewRange[1] <= viewRange[0]){
                rctDateSeekBar.setStartDate(zeroTime);
            }
            // Clip offsets are relative to the start date, so the stored data is converted again.
            // With no stored data, setClipRects draws one empty clip.
            rctDateSeekBar.setClipRects(mRecordDataByView.get(rctDateSeekBar));
        }
    }

    @ReactProp(name = "range")
    public void setRange(RCTDateSeekBar rctDateSeekBar, @Nullable ReadableArray range) {
        start = range.getInt(0);
        end = range.getInt(1);
        mRangeByView.put(rctDateSeekBar, new int[]{start, end});
        // Range mode and the new bounds apply only when end is after start: [100, 200] applies,
        // while [200, 200] is stored but changes nothing on the view.
        if (end>start) {
            rctDateSeekBar.setRange(true);
            rctDateSeekBar.setStartDate(start);
            rctDateSeekBar.setEndDate(end);
        }
    }


    @ReactProp(name = "timeShaftStyle")
    public void setShaftStyle(RCTDateSeekBar dateTimeView, @Nullable ReadableMap style) {

        if (style == null) return;
        if (style.hasKey("date") && !style.isNull("date")) {
            ReadableMap subMap = style.getMap("date");
            if (subMap.hasKey("dateColor"))
                dateTimeView.setDateTextColor(parseJSColor(subMap.getString("dateColor")));
            if (subMap.hasKey("dateFont")) {
                // dateFont sizes both date and time text. A timeFont in the later time block
                // overrides both, because setTimeTextSize also resizes the bar's date text.
                float fontsize = subMap.getInt("dateFont");
                dateTimeView.setDateTextSize(fontsize);
                dateTimeView.setTimeTextSize(fontsize);
            }
        }
        if (style.hasKey("time") && !style.isNull("time")) {
            ReadableMap subMap = style.getMap("time");
            if (subMap.hasKey("timeColor"))
                dateTimeView.setTimeTextColor(parseJSColor(subMap.getString("timeColor")));
            if (subMap.hasKey("timeFont"))
                dateTimeView.setTimeTextSize(subMap.getInt("timeFont"));
        }
        if (style.hasKey("scale") && !style.isNull("scale")) {
            ReadableMap subMap = style.getMap("scale");
            if (subMap.hasKey("scaleColor"))
                dateTimeView.setScaleTextColor(parseJSColor(subMap.getString("scaleColor")));
            if (subMap.hasKey("scaleFont")) {
                dateTimeView.setScaleTextSize(subMap.getInt("scaleFont"));
            }
        }
        if (style.hasKey("background")) {
            String background = style.getString("background");
            dateTimeView.setFillBgColor(parseJSColor(background));
            dateTimeView.setBackGroundColor(parseJSColor(background));
            dateTimeView.setBackGroundMarginColor(parseJSColor(background));
            dateTimeView.setFillGroundMarginColor(parseJSColor(background));
        }
        if (style.hasKey("defaultSegColor")) {
            dateTimeView.setFillColor(parseJSColor(style.getString("defaultSegColor")));
        }
        if (style.hasKey("isPortrait")) {
            // isPortrait true makes the bar horizontal and hides the time label; false makes it
            // vertical and shows the label.
            dateTimeView.setOrientation(style.getBoolean("isPortrait"));
        }
    }
    /**
     * Converts a hex string to an Android ARGB int. For #336699 the alpha is forced to ff, giving
     * 0xFF336699. For #33669980 the trailing alpha byte moves to the top, giving 0x80336699. Any
     * other length, or a string without a leading #, throws IllegalArgumentException.
     */
    private int parseJSColor(String hexStr) {
        if (hexStr.charAt(0) == '#') {
            long color = Long.parseLong(hexStr.substring(1), 16);
            if (hexStr.length() == 7) {
                color |= 0xffffffffff000000L;
            } else if (hexStr.length() == 9) {
                // #RRGGBBAA -> AARRGGBB
                color = (0xffL & color) << 24 | (color & ~0xffL) >> 8;
            } else {
                throw new IllegalArgumentException("Unknown color");
            }
            return (int) color;
        }
        throw new IllegalArgumentException("Unknown color");
    }

    @Override
    public String getName() {
        return REACT_NAME;
    }
}
