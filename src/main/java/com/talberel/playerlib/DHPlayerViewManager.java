/*
 * Registers the native player view with React Native and connects it to the script side. It
 * creates RCTDHPlayer instances, applies props that set up windows, layout and buttons, forwards
 * script commands to ReceiveCommandManager, and exports the direct event names and constant maps
 * that DispatchEventManager's events depend on. It also listens to the host activity's lifecycle
 * and turns resume, pause and destroy into onLifecycleListener events. The most recently created
 * view is kept in a field, and those lifecycle events always go to that view.
 */
package com.talberel.playerlib;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

import javax.annotation.Nullable;

@ReactModule(name = DHPlayerViewManager.REACT_NAME)
public class DHPlayerViewManager extends ViewGroupManager<RCTDHPlayer>  implements LifecycleEventListener {
    /**
     * Name used both by the module annotation and by getName; the JavaScript side refers to the
     * native view by this string.
     */
    protected static final String REACT_NAME = "RCTMediaPlayer";
    private DispatchEventManager mDispatchEventManager;
    private ReceiveCommandManager mReceiveCommandManager;
    /**
     * Most recently created view; lifecycle callbacks target only this one, and it stays null
     * until createViewInstance runs.
     */
    private RCTDHPlayer mDHPlayer;
    @Override
    public String getName() {
        return REACT_NAME;
    }

    @Override
    protected RCTDHPlayer createViewInstance(ThemedReactContext reactContext) {
        // Each new view replaces the stored one, and this manager is added again as a lifecycle
        // listener on the new view's context.
        mDHPlayer = new RCTDHPlayer(reactContext);
        mReceiveCommandManager = ReceiveCommandManager.getInstance();
        mDispatchEventManager = DispatchEventManager.getInstance();
        reactContext.addLifecycleEventListener(this);
        return mDHPlayer;
    }

    @Override
    public void onDropViewInstance(RCTDHPlayer view) {
        super.onDropViewInstance(view);
        // The lifecycle listener is removed only when the dropped view is the one created last,
        // while uninitPlayer runs for every dropped view.
        if (view == mDHPlayer) {
            ((ReactContext) view.getContext()).removeLifecycleEventListener(this);
        }
        view.uninitPlayer();
    }

    @Override
    @Nullable
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each registrationName equals its event name, and these names must match the strings
        // DispatchEventManager passes to dispatchEvent, or the event reaches no JavaScript prop.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put("onPlayListener", MapBuilder.of("registrationName", "onPlayListener"));
        builder.put("onPTZListener", MapBuilder.of("registrationName", "onPTZListener"));
        builder.put("onTalkListener", MapBuilder.of("registrationName", "onTalkListener"));
        builder.put("onWinOpListener", MapBuilder.of("registrationName", "onWinOpListener"));
        builder.put("onUserNoteListener", MapBuilder.of("registrationName", "onUserNoteListener"));
        builder.put("onLifecycleListener", MapBuilder.of("registrationName", "onLifecycleListener"));
        builder.put("onClickSnapViewListener", MapBuilder.of("registrationName", "onClickSnapViewListener"));
        return builder.build();
    }

    @Override
    @Nullable
    public Map<String, Integer> getCommandsMap() {
        // Command ids are the EnumPlayCommand ordinals, so reordering that enum changes the number
        // behind each name; receiveCommand gets that ordinal back as commandId.
        MapBuilder.Builder<String, Integer> builder = MapBuilder.builder();
        for (EnumPlayCommand command: EnumPlayCommand.values()) {
            builder.put(command.getName(), command.ordinal());
        }
        return builder.build();
    }
    @ReactProp(name = "winAttr")
    public void setWinAttrs(RCTDHPlayer root, @Nullable ReadableMap args) {
        if(null == args)
            return;
        // Both keys are read with getInt, so the map needs numeric winCount and maxCount entries.
        int winCount = args.getInt("winCount");
        int maxCount = args.getInt("maxCount");
        // round up to a multiple of 4 unless a single window is requested
        maxCount = (maxCount==1||maxCount%4==0)?maxCount:(maxCount/4+1)*4;
        // After rounding, maxCount 5 gives (5/4+1)*4 = 8, 8 stays 8, 2 becomes 4 and 1 stays 1;
        // that count and winCount go to initPlayer.
        root.initPlayer(maxCount,winCount);
    }
    @ReactProp(name = "hidebgviewPageIndicator")
    public void setHidebgviewPageIndicator(RCTDHPlayer root, boolean hidebgviewPageIndicator) {
        // Only true has an effect, so setting the prop back to false does not undo an earlier
        // hide.
        if (hidebgviewPageIndicator)
            root.setHidebgviewPageIndicator();
    }

    @ReactProp(name = "winSize")
    public void setWinSize(RCTDHPlayer root, @Nullable ReadableMap args) {
        if(null == args)
            return;
        // Sizes arrive as density-independent doubles, are truncated to whole dp, converted to
        // pixels and truncated again: width 200.7 on a density-2 screen becomes 200 dp and then
        // 400 px.
        int width = (int)args.getDouble("width");
        int height = (int)args.getDouble("height");
        root.forcePlayerLayout((int)PixelUtil.toPixelFromDIP(width),(int)PixelUtil.toPixelFromDIP(height));
    }
    @ReactProp(name = "hideMiddleBtn")
    public void setHideMiddleBtn(RCTDHPlayer root, boolean hideMiddleBtn) {
        root.setHideMiddleBtn(hideMiddleBtn);
    }

    @Override
    @Nullable
    public Map<String, Object> getExportedViewConstants() {
        // Builds one nested map per group: event groups map each enum name to itself, and type
        // groups map each key to its SDK ordinal from Constants.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();

        MapBuilder.Builder<String, Object> OnPlayListenerBuilder = MapBuilder.builder();
        for (PlayEventConstants.EnumPlayEvent event : PlayEventConstants.EnumPlayEvent.values()){
            OnPlayListenerBuilder.put(event.toString(),event.toString());
        }
        builder.put("OnPlayListener",OnPlayListenerBuilder.build());

        MapBuilder.Builder<String, Object> PlayStateBuilder = MapBuilder.builder();
        for (Constants.PlayState state : Constants.PlayState.values()) {
            PlayStateBuilder.put(state.getKey(), state.getValue());
        }
        builder.put("PlayState", PlayStateBuilder.build());

        MapBuilder.Builder<String, Object> OnPtzListenerBuilder = MapBuilder.builder();
        for (PtzEventConstants.EnumPtzEvent event : PtzEventConstants.EnumPtzEvent.values()){
            OnPtzListenerBuilder.put(event.toString(),event.toString());
        }
        builder.put("OnPtzListener",OnPtzListenerBuilder.build());

        MapBuilder.Builder<String, Object> PtzOptTypeBuilder = MapBuilder.builder();
        for (Constants.PtzOpType type : Constants.PtzOpType.values()) {
            PtzOptTypeBuilder.put(type.getKey(), type.getValue());
        }
        builder.put("PtzOptType", PtzOptTypeBuilder.build());

        MapBuilder.Builder<String, Object> OnWinOpListenerBuilder = MapBuilder.builder();
        for (WinOpEventConstants.EnumOperationEvent event : WinOpEventConstants.EnumOperationEvent.values()){
            OnWinOpListenerBuilder.put(event.toString(),event.toString());
        }
        builder.put("OnWinOpListener",OnWinOpListenerBuilder.build());

        MapBuilder.Builder<String, Object> WinControlTypeBuilder = MapBuilder.builder();
        for (Constants.WinControlType type : Constants.WinControlType.values()) {
            WinControlTypeBuilder.put(type.getKey(), type.getValue());
        }
        builder.put("WinControlType", WinControlTypeBuilder.build());

        MapBuilder.Builder<String, Object> OnTalkListenerBuilder = MapBuilder.builder();
        for (TalkEventConstants.EnumTalkEvent event : TalkEventConstants.EnumTalkEvent.values()){
            OnTalkListenerBuilder.put(event.toString(),event.toString());
        }
        builder.put("OnTalkListener",OnTalkListenerBuilder.build());

        MapBuilder.Builder<String, Object> TalkResultTypeBuilder = MapBuilder.builder();
        for (Constants.TalkResType type : Constants.TalkResType.values()) {
            TalkResultTypeBuilder.put(type.getKey(), type.getValue());
        }
        builder.put("TalkResultType", TalkResultTypeBuilder.build());

        MapBuilder.Builder<String, Object> OnUserNoteListenerBuilder = MapBuilder.builder();
        for (UserNoteEventConstants.EnumUserNoteEvent event : UserNoteEventConstants.EnumUserNoteEvent.values()){
            OnUserNoteListenerBuilder.put(event.toString(),event.toString());
        }
        builder.put("OnUserNoteListener",OnUserNoteListenerBuilder.build());

        MapBuilder.Builder<String, Object> OnLifecycleListenerBuilder = MapBuilder.builder();
        for (HostStateEventConstants.EnumHostStateEvent event : HostStateEventConstants.EnumHostStateEvent.values()){
            OnLifecycleListenerBuilder.put(event.toString(),event.toString());
        }
        builder.put("OnLifecycleListener",OnLifecycleListenerBuilder.build());

        // Filled from the host-state event enum, so its entries are the same as those in the
        // OnLifecycleListener group.
        MapBuilder.Builder<String, Object> OnSnapListenerBuilder = MapBuilder.builder();
        for (HostStateEventConstants.EnumHostStateEvent event : HostStateEventConstants.EnumHostStateEvent.values()){
            OnSnapListenerBuilder.put(event.toString(),event.toString());
        }
        builder.put("onClickSnapViewListener",OnSnapListenerBuilder.build());

        return builder.build();
    }

    @Override
    public void receiveCommand(RCTDHPlayer root, int commandId, @Nullable ReadableArray args) {
        // The base class sees the command first, then the same id and arguments go to the shared
        // command manager, which acts on the given view.
        super.receiveCommand(root, commandId, args);
        mReceiveCommandManager.receiveCommand(root,commandId,args);
    }

    @Override
    public void onHostResume() {
        // Requests a fresh layout of the stored view before scripts are told the host resumed.
        mDHPlayer.requestLayout();
        mDispatchEventManager.sendHostStateEvent(mDHPlayer,"onHostResume" );
    }

    @Override
    public void onHostPause() {
        // Pause and destroy only emit events; the player itself is not paused or released here.
        mDispatchEventManager.sendHostStateEvent(mDHPlayer,"onHostPause" );
    }

    @Override
    public void onHostDestroy() {
        mDispatchEventManager.sendHostStateEvent(mDHPlayer,"onHostDestroy" );
    }

}
