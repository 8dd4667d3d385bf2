/*
 * Sends ruler events from the native view to JavaScript. sendTouchEvent packs a command key and a
 * time value into a map, posts to the UI thread and hands the map to dispatchEvent. dispatchEvent
 * wraps it in a ReactPlayEvent addressed by the view's id and queues it on the UIManager event
 * dispatcher. The dispatcher later calls dispatch, which emits the event to JavaScript under the
 * shared event name.
 */
package com.talberel.videoplaybacktimeruler;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class DispatchEventManager {
  private static DispatchEventManager instance;
  public static final String COMMON_EVENT_NAME_KEY = "cmd";
  /**
   * Created on the first call; callers that run after that share the one instance.
   */
  public static DispatchEventManager getInstance() {
    if(instance == null) {
      instance = new DispatchEventManager();
    }
    return instance;
  }

  private DispatchEventManager() {

  }

  /**
   * For example, cmd "panDidEnd" with value 360 produces the map {"cmd": "panDidEnd", "dateTime":
   * 360}.
   */
  public void sendTouchEvent(RCTVideoPlayBackSeekBar view, String cmd, int curValue) {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        WritableMap event = Arguments.createMap();
        event.putString(COMMON_EVENT_NAME_KEY,cmd);
        event.putInt("dateTime",curValue);
        dispatchEvent(view, CmdEventConstants.TIME_RULER_EVENT_CALLBACK,event);
      }
    });
  }


  public void dispatchEvent(RCTVideoPlayBackSeekBar view,String event,WritableMap eventData) {
    // The cast requires the view to have been created with a ReactContext. The view id serves as
    // the React tag that routes the event to the matching JS component.
    ReactContext reactContext = (ReactContext) view.getContext();
    int tag = view.getId();
    reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(new ReactPlayEvent(tag, event,eventData));
  }


  class ReactPlayEvent extends Event<ReactPlayEvent> {

    String eventName;
    WritableMap eventData;



      public ReactPlayEvent(int tag,String eventName,WritableMap eventData){
        super(tag);
        this.eventName = eventName;
        this.eventData = eventData;
    }

    @Override
    public String getEventName() {
      return eventName;
    }

    public WritableMap getEventData() {
      return eventData;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
      rctEventEmitter.receiveEvent(getViewTag(), getEventName(), getEventData());
    }
  }
}
