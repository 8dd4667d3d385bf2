/*
 * Routes JSON messages from a web page to Java plugin objects and returns each result through a
 * response callback. The constructor registers every plugin found by ServiceLoader under its
 * lowercased simple class name. notify parses a message and maps its three-part plugin name to a
 * registry key or to a class name. It then invokes the named method by reflection: on a new thread
 * for pluginInitialize, through a promise when the method's last parameter is a DHBPromise, and
 * synchronously otherwise. Plugins that getPlugin loads on demand are cached in the same map, so
 * each key yields one shared instance, and lifecycle calls fan out to every cached plugin.
 */
package com.landatix;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceLoader;

public class DHBridgePluginManager {
    private WebView webView;
    private DHBridgeEngine engine;
    /**
     * Keys are either lowercased simple names, for ServiceLoader plugins, or the fully qualified
     * class names used when a plugin is loaded on its first call.
     */
    protected HashMap<String, DHBridgePlugin> pluginsInstance;

    DHBridgePluginManager(WebView webView, DHBridgeEngine engine) {
        this.webView = webView;
        this.engine = engine;
        this.pluginsInstance = new HashMap<String, DHBridgePlugin>();
        Iterator<DHBridgePlugin> plugins = ServiceLoader.load(DHBridgePlugin.class).iterator();
        while (plugins.hasNext()) {
            DHBridgePlugin plugin = plugins.next();
            // The engine is set before the plugin is stored, so every plugin reachable through the
            // map already has it.
            plugin.engine = engine;
            // Key example: class DHCommonAudioPlayer is stored as "dhcommonaudioplayer", which is
            // exactly what notify builds from the pluginName "dh/common/audioPlayer".
            String className = plugin.getClass().getSimpleName().toLowerCase();
            this.pluginsInstance.put(className, plugin);
        }
    }

    /**
     * Forwards teardown to every cached plugin, including those loaded on demand by getPlugin; the
     * map itself is left filled.
     */
    public void destroy() {
        if (this.pluginsInstance != null) {
            for (DHBridgePlugin plugin : this.pluginsInstance.values()) {
                plugin.destroy();
            }
        }
    }

    /**
     * Every cached plugin receives every result, so each plugin has to pick out its own
     * requestCode.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        for (DHBridgePlugin plugin: this.pluginsInstance.values()) {
            plugin.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        for (DHBridgePlugin plugin: this.pluginsInstance.values()) {
            plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    //处理消息
    public void notify(String message, final DHBridgeHandlerResponse response) {
        // A message carries pluginName (three segments separated by '/'), pluginMethod and an
        // optional pluginArgs. Any exception here, including one from a missing name or method, is
        // reported as callBack(null, e).
        try {
            Gson gson = new Gson();
            // Gson reads JSON into a raw HashMap, so nested objects become maps and numbers become
            // Double; this is why non-string arguments are serialized again below.
            HashMap<String, Object> dic = gson.fromJson(message, HashMap.class);
            String pluginId = (String)dic.get("pluginName");
            String method = (String)dic.get("pluginMethod");
            String arg = null;
            // The plugin always receives its argument as one String: a JSON string passes through
            // as it is, and anything else as JSON text, e.g. {"id":1} arrives as {"id":1.0}
            // because Gson read the number as a Double.
            if (dic.get("pluginArgs") != null) {
                Object argObject = dic.get("pluginArgs");
                if (argObject instanceof String) {
                    arg = argObject.toString();
                } else {
                    arg = gson.toJson(argObject);
                }
            }
            String[] pluginKeys = pluginId.split("/");
            // A name with fewer or more than three segments ends the call with no callback at all.
            if (pluginKeys == null || pluginKeys.length != 3) {
                return;
            }
            // Registry lookup first: "dh/common/audioPlayer" becomes the key
            // "dhcommonaudioplayer".
            String className = (pluginKeys[0] + pluginKeys[1] + pluginKeys[2]).toLowerCase();
            if (!this.pluginsInstance.containsKey(className)) {
                // Fallback for plugins not registered through ServiceLoader: "dh/audio/recorder"
                // becomes class DHAudioRecorder in the audio subpackage of this package. The first
                // segment is fully uppercased and the others only capitalized. An empty segment
                // such as "a//b" makes capitalizedString throw, and that exception is reported
                // through callBack.
                String name = pluginKeys[0].toUpperCase() + capitalizedString(pluginKeys[1]) + capitalizedString(pluginKeys[2]);
                className = "com.landatix.".concat(pluginKeys[1].toLowerCase()).concat(".").concat(name);
            }
            // pluginInitialize runs on its own thread, so its callBack comes from that thread and
            // carries the return value even when it is null.
            if (method.equals("pluginInitialize")) {
                final String _className = className;
                final String _method = method;
                final String _arg = arg;
                new Thread() {
                    public void run() {
                        super.run();
                        try {
                            Object message = callPlugin(_className, _method, _arg);
                            response.callBack(message, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            response.callBack(null, e);
                        }
                    }
                }.start();
            } else {
                // isSupportPromise already instantiates the plugin, so a class that cannot be
                // found fails here before any method is invoked.
                if (isSupportPromise(className, method)) {
                   // Promise methods report through resolve or reject whenever the plugin decides
                   // to; nothing here waits for them.
                   callPlugin(className, method, arg, new DHBPromise() {
                       @Override
                       public void resolve(Object obj) {
                           response.callBack(obj, null);
                       }

                       @Override
                       public void reject(Exception e) {
                           response.callBack(null, e);
                       }
                   });
                } else {
                    // Methods without a promise parameter answer at once with their return value,
                    // which is null for void methods.
                    Object result = callPlugin(className, method, arg);
                    response.callBack(result, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.callBack(null, e);
        }
    }


    /**
     * Picks the overload from arg: a null arg selects a public no-argument method, and otherwise a
     * public method taking one String. Exceptions thrown by the plugin arrive wrapped in
     * InvocationTargetException.
     */
    public Object callPlugin(String pluginId, String method, String arg) throws NoSuchMethodException,  ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException {
        DHBridgePlugin plugin = getPlugin(pluginId);
        Object result = null;
        if (arg == null) {
            Method _method = getPluginMethod(plugin, method);
            result = _method.invoke(plugin);
        } else {
            Method _method = getPluginMethod(plugin, method, String.class);
            result = _method.invoke(plugin, arg);
        }
        return result;
    }

    /**
     * Promise variant. It looks up method(DHBPromise) or method(String, DHBPromise) by the same
     * null test and discards the return value.
     */
    public void callPlugin(String pluginId, String method, String arg, DHBPromise promise) throws NoSuchMethodException,  ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException {
        DHBridgePlugin plugin = getPlugin(pluginId);
        if (arg == null) {
            Method _method = getPluginMethod(plugin, method, DHBPromise.class);
            _method.invoke(plugin, promise);
        } else {
            Method _method = getPluginMethod(plugin, method, String.class, DHBPromise.class);
            _method.invoke(plugin, arg, promise);
        }
    }

    private Method getPluginMethod(DHBridgePlugin plugin, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        // getMethod also finds inherited public methods. The check below rejects any whose
        // declaring class is not a DHBridgePlugin type, so methods declared on Object, such as
        // wait or toString, cannot be invoked from a message.
        Method _method = plugin.getClass().getMethod(name, parameterTypes);
        if (!DHBridgePlugin.class.isAssignableFrom(_method.getDeclaringClass())) {
            throw new NoSuchMethodException(name);
        }
        return _method;
    }

    /**
     * Decides by the first public method with that name in getMethods order, and returns true only
     * when its last parameter type is exactly DHBPromise. No matching name yields false, and the
     * later getMethod lookup then throws NoSuchMethodException.
     */
    private Boolean isSupportPromise(String pluginId, String method) throws ClassNotFoundException, InstantiationException, IllegalAccessException, NoSuchMethodException {
        Boolean isPromise = false;
        DHBridgePlugin plugin = getPlugin(pluginId);
        Method targetMethod = null;
        for (Method _method: plugin.getClass().getMethods()) {
            if (method.equals(_method.getName())) {
                targetMethod = _method;
                break;
            }
        }
        if (targetMethod == null) {
            return isPromise;
        }
        int count = targetMethod.getParameterTypes().length;
        if (count < 1) {
            return isPromise;
        }
        Class<?> cl = targetMethod.getParameterTypes()[count-1];
        isPromise = cl.equals(DHBPromise.class);
        return isPromise;
    }

    /**
     * Synchronized so that a pluginInitialize thread and the calling thread cannot both create an
     * instance for the same key. Class.forName with initialize=false postpones static
     * initialization until newInstance, which needs an accessible no-argument constructor.
     */
    public synchronized DHBridgePlugin getPlugin(String className) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        DHBridgePlugin plugin;
        if (this.pluginsInstance.containsKey(className)) {
            plugin = this.pluginsInstance.get(className);
        } else {
            Class<?> clazz = Class.forName(className, false, DHBridgePluginManager.class.getClassLoader());
            if (!DHBridgePlugin.class.isAssignableFrom(clazz)) {
                throw new ClassNotFoundException(className);
            }
            if (clazz != null) {
                plugin = (DHBridgePlugin)clazz.newInstance();
                plugin.engine = this.engine;
            } else {
                plugin = null;
            }
            // Cached under the fully qualified name, so later messages that resolve to the same
            // name reuse this instance.
            this.pluginsInstance.put(className, plugin);
        }
        return plugin;
    }

    /**
     * Uppercases only the first character, e.g. "audio" becomes "Audio" and "audioPlayer" becomes
     * "AudioPlayer"; an empty string throws StringIndexOutOfBoundsException.
     */
    private String capitalizedString(String string) {
        return string.substring(0, 1).toUpperCase() + string.substring(1);
    }
}
