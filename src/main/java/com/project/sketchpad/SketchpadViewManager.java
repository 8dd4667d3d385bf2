/*
 * Exposes SketchpadView to React Native as the native component "RCTSketchpad", with props for
 * stroke color, stroke type and a background image, plus commands for snapshot, undo, redo, clear
 * and an edit query. Background images load on a new thread, chosen by URL scheme, and the bitmap
 * is handed back to a Handler that clears the strokes and sets it. Snapshot commands save the
 * canvas on a new thread and then dispatch a topStoreComplete event carrying the path, which JS
 * receives as onStoreComplete. createViewInstance must run first, since it sets the shared
 * mBitmapUtil and mContext that the loaders and savers use.
 */
package com.project.sketchpad;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.project.sketchpad.Contral.BitmapUtil;
import com.project.sketchpad.view.SketchpadView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.annotation.Nullable;

public class SketchpadViewManager extends SimpleViewManager<SketchpadView> {
    /**
     * Command ids and the names JS uses for them; getCommandsMap pairs each name with its id, and
     * receiveCommand switches on the id.
     */
    public static final int COMMOND_STORE_SNAPSHOT_ID = 1;
    public static final String COMMOND_STORE_SNAPSHOT_NAME = "storeSnapshot";

    public static final String COMMOND_STORE_SNAPSHOT_TYPE = "storeSnapshotType";
    public static final int COMMOND_STORE_SNAPSHOT_TYPE_ID = 11;

    public static final int COMMOND_UNDO_ID = 2;
    public static final String COMMOND_UNDO_NAME = "undo";

    public static final int COMMOND_REDO_ID = 3;
    public static final String COMMOND_REDO_NAME = "redo";

    public static final int COMMOND_CLEAR_ID = 4;
    public static final String COMMOND_CLEAR_NAME = "clear";

    public static final int COMMOND_EDIT_ID = 5;
    public static final String COMMOND_EDIt_NAME = "isEdit";

    /**
     * Replaced on each createViewInstance call, so every view managed here uses the helper and
     * context of the most recently created view.
     */
    public BitmapUtil mBitmapUtil;
    public Context mContext = null;
    /**
     * Event raised after a snapshot is stored; it carries the view tag and the saved path,
     * serialized as the map {target, path}.
     */
    class ReactSketchEvent extends Event<ReactSketchEvent> {

        String mPath;

        public ReactSketchEvent(int viewId, String path) {
            super(viewId);

            mPath = path;
        }

        @Override
        public String getEventName() {
            // Must match the key registered in getExportedCustomDirectEventTypeConstants, or JS
            // never receives the event.
            return "topStoreComplete";
        }

        private WritableMap serializeEventData() {
            WritableMap eventData =  Arguments.createMap();
            eventData.putInt("target", getViewTag());
            eventData.putString("path", mPath);
            return eventData;
        }

        @Override
        public void dispatch(RCTEventEmitter rctEventEmitter) {
            rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
        }
    }

    @Override
    public String getName() {
        return "RCTSketchpad";
    }

    @Override
    protected SketchpadView createViewInstance(ThemedReactContext reactContext) {

        SketchpadView layout = new SketchpadView(reactContext);
        mBitmapUtil  = new BitmapUtil(reactContext);
        mContext = reactContext;

        return layout;
    }

    @ReactProp(name = "strokeColor")
    public void setStrokeColor(SketchpadView sketchpadView, String strokeColor) {
        if (TextUtils.isEmpty(strokeColor))  {
            return;
        }
        // Called on the SketchpadView class rather than on the passed view; Color.parseColor
        // throws IllegalArgumentException for strings it cannot parse, while null or empty input
        // is ignored above.
        SketchpadView.setStrokeColor(Color.parseColor(strokeColor));
    }

    @ReactProp(name = "strokeType", defaultInt = 12)
    public void setStrokeType(SketchpadView sketchpadView, int strokeType) {
        // Maps JS values to view stroke types: 0 becomes 12, 1 becomes 13, 2 stays 2; any other
        // value, including the default 12 sent when the prop is unset, falls to default and leaves
        // the stroke type unchanged.
        switch (strokeType) {
            case 0 :
                sketchpadView.setStrokeType(12);
                break;
            case 1 :
                sketchpadView.setStrokeType(13);
                break;
            case 2 :
                sketchpadView.setStrokeType(2);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder builder = MapBuilder.builder();

        // Maps the native event name to the JS callback prop onStoreComplete.
        builder.put("topStoreComplete", MapBuilder.of("registrationName", "onStoreComplete"));
        return builder.build();
    }

    @ReactProp(name = "srcImage")  //接收srcImage变量驱动此方法，异步加载图片作为背景
    public void setBkBitmap(final SketchpadView view, final String path) {
        if (TextUtils.isEmpty(path))  {
            return;
        }
        // A Handler built without a Looper binds to the thread running this setter, so
        // handleMessage runs there even though the bitmap is produced on a worker thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                view.clearAllStrokes();
                view.setBkBitmap((Bitmap) msg.obj);   //设置绘制背景图片
            }
        };

        if (path.startsWith("http://") || path.startsWith("https://")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getBitmapFromRemote(Uri.parse(path), handler);
                }
            }).start();
        }  else if (path.startsWith("file://")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String filePath = path.substring(7, path.length());
                    // A missing file posts nothing, so the current background and strokes stay as
                    // they are.
                    if (isExist(filePath)) {
                        handler.obtainMessage(0, mBitmapUtil.convertToBitmap(filePath)).sendToTarget();
                    }
                }
            }).start();
        } else if (path.startsWith("asset:/")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // For example "asset:/img/bg.png" becomes "img/bg.png", a path relative to the
                    // assets root.
                    String filePath = path.substring(7, path.length());
                    handler.obtainMessage(0, getImageFromAssetsFile(filePath)).sendToTarget();
                }
            }).start();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.obtainMessage(0, mBitmapUtil.convertToBitmap(path)).sendToTarget();
                }
            }).start();
        }
    }

    /**
     * Decodes an image from the app assets; on IOException the stack trace is printed and null is
     * returned.
     */
    private Bitmap getImageFromAssetsFile(String filePath)
    {
        Bitmap image = null;
        AssetManager am = mContext.getResources().getAssets();
        try
        {
            InputStream is = am.open(filePath);
            image = BitmapFactory.decodeStream(is);
            is.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return image;

    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        MapBuilder.Builder builder = MapBuilder.builder();
        builder.put(COMMOND_STORE_SNAPSHOT_NAME, COMMOND_STORE_SNAPSHOT_ID);
        builder.put(COMMOND_STORE_SNAPSHOT_TYPE, COMMOND_STORE_SNAPSHOT_TYPE_ID);
        builder.put(COMMOND_UNDO_NAME, COMMOND_UNDO_ID);
        builder.put(COMMOND_REDO_NAME, COMMOND_REDO_ID);
        builder.put(COMMOND_CLEAR_NAME, COMMOND_CLEAR_ID);
        builder.put(COMMOND_EDIt_NAME, COMMOND_EDIT_ID);
        return builder.build();
    }

    @Override
    public void receiveCommand(SketchpadView root, int commandId, @Nullable ReadableArray args) {
        // The response map is built for every command but sent only for isEdit.
        WritableMap cmdMap = getCmdRespMap(commandId, root.getId());

        switch (commandId) {
            case COMMOND_STORE_SNAPSHOT_ID :
                // Store commands read the target path from args index 0; storeSnapshotType also
                // reads an int from index 1.
                storeSnapshot(root, args.getString(0));
                break;
            case COMMOND_STORE_SNAPSHOT_TYPE_ID:
                storeSnapshotType(root, args.getString(0), args.getInt(1));
                break;
            case COMMOND_UNDO_ID:
                root.undo();
                break;
            case COMMOND_REDO_ID:
                root.redo();
                break;
            case COMMOND_CLEAR_ID:
                root.clearAllStrokes();
                break;
            case COMMOND_EDIT_ID:
                // Replies with whether the view can undo, through the "Sketchpad" device event
                // rather than a callback.
                cmdMap.putBoolean(COMMOND_EDIt_NAME, root.canUndo());
                sendCmdRespEvent(root.getContext(), cmdMap);
                break;
            default:
                break;

        }
    }

    /**
     * Does nothing when the view's context is not a ReactContext, so no reply is sent.
     */
    private void sendCmdRespEvent(Context context, WritableMap body) {
        if (!(context instanceof ReactContext)) {
            return;
        }
        ReactContext reactContext = (ReactContext)context;
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("Sketchpad", body);
    }

    /**
     * Every reply starts with cmd, tag and a result of 0; callers add fields to it.
     */
    private WritableMap getCmdRespMap(int commandId, int tag) {
        WritableMap cmdMap = Arguments.createMap();
        cmdMap.putInt("cmd", commandId);
        cmdMap.putInt("tag", tag);
        cmdMap.putInt("result", 0);
        return cmdMap;
    }

    /**
     * True only when a file or directory exists at the given path.
     */
    public boolean isExist(String path) {
        File file = new File(path);
        if(!file.exists()){
            return false;
        }else{
            return true;
        }
    }

    /**
     * An empty path returns without saving or sending any event.
     */
    public void storeSnapshot(final SketchpadView view, final String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Saves the current canvas to the path, then clears the view, then tells JS the
                // path; the event goes out only after the save call returns.
                mBitmapUtil.saveBitmapToSDCard(view.getCanvasSnapshot(), path);
                view.clearAll();
                ((ReactContext)view.getContext()).getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(
                        new ReactSketchEvent(
                                view.getId(),
                                path));
            }
        }).start();
    }

    /**
     * Like storeSnapshot, but instead of clearing the view it reads the saved file back and passes
     * it to setBkBitmap6; the int argument is not read here.
     */
    public void storeSnapshotType(final SketchpadView view, final String path, final int snaType) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                mBitmapUtil.saveBitmapToSDCard(view.getCanvasSnapshot(), path);
                // Reads the file just written at the same path, so it depends on
                // saveBitmapToSDCard having finished writing.
                view.setBkBitmap6(mBitmapUtil.convertToBitmap(path));
                ((ReactContext)view.getContext()).getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(
                        new ReactSketchEvent(
                                view.getId(),
                                path));
            }
        }).start();
    }

    /**
     * Fetches and decodes the remote image through Fresco's image pipeline, then sends a copy of
     * the bitmap to the handler.
     */
    private void getBitmapFromRemote(Uri uri, final Handler handler) {
        ImageRequest imageRequest =
                ImageRequestBuilder
                        .newBuilderWithSource(uri)
                        .setProgressiveRenderingEnabled(true)
                        .build();

        DataSource<CloseableReference<CloseableImage>>
                dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);

        // CallerThreadExecutor runs these callbacks on whichever thread delivers the result, which
        // is why the bitmap goes through the handler instead of being set here.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (handler != null) {
                    // Fresco recycles the bitmap it passes to a BaseBitmapDataSubscriber once the
                    // callback returns, so a duplicate is posted instead.
                    handler.obtainMessage(0, mBitmapUtil.duplicateBitmap(bitmap)).sendToTarget();
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                // On failure only a debug trace is written; the handler gets no message and the
                // view keeps its current background.
                DHTraceLogger.INSTANCE.debug("Sketchpad", "onFailureImpl()****");
            }
        }, CallerThreadExecutor.getInstance());

    }


}
