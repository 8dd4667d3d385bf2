// Stand-in for RNShareModule of the React Native library react-native-share (no Maven registry serves
// it), with the members the app calls: getInstance() and open(options, failure, success). open hands
// the "urls" of the options (with "type"/"title"/"message") to Android's share sheet.
package cl.json;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;

public class RNShareModule extends ReactContextBaseJavaModule {
    private static RNShareModule instance;

    public RNShareModule(ReactApplicationContext reactContext) {
        super(reactContext);
        instance = this;
    }

    /** The module made by RNSharePackage for the running React instance; null before one exists. */
    public static RNShareModule getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "RNShare";
    }

    public void open(ReadableMap options, Callback failureCallback, Callback successCallback) {
        try {
            ArrayList<Uri> uris = new ArrayList<>();
            if (options.hasKey("urls")) {
                ReadableArray urls = options.getArray("urls");
                for (int i = 0; i < urls.size(); i++) {
                    uris.add(Uri.parse(urls.getString(i)));
                }
            } else if (options.hasKey("url")) {
                uris.add(Uri.parse(options.getString("url")));
            }
            String type = options.hasKey("type") ? options.getString("type") : "*/*";
            // "url" names the kind of content the caller passes, not a MIME type
            if (type == null || !type.contains("/")) {
                type = "*/*";
            }
            Intent send = new Intent(uris.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
            send.setType(type);
            if (uris.size() > 1) {
                send.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            } else if (uris.size() == 1) {
                send.putExtra(Intent.EXTRA_STREAM, uris.get(0));
            }
            if (options.hasKey("message")) {
                send.putExtra(Intent.EXTRA_TEXT, options.getString("message"));
            }
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String title = options.hasKey("title") ? options.getString("title") : null;
            Intent chooser = Intent.createChooser(send, title);
            Activity activity = getCurrentActivity();
            Context context = activity != null ? activity : getReactApplicationContext();
            if (activity == null) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // the share sheet reports nothing back, so successCallback is not called
            context.startActivity(chooser);
        } catch (Exception e) {
            if (failureCallback != null) {
                failureCallback.invoke(e.getMessage());
            }
        }
    }
}
