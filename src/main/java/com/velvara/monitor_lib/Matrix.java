/*
 * Builder collects plugins, at most one per runtime class, and a listener, using a
 * DefaultPluginListener when none is given. build constructs a Matrix, which starts foreground
 * tracking and inits each plugin with the application and that listener. Matrix.init publishes the
 * first instance it receives and returns that one on every later call, so with() and isInstalled
 * reflect it. Plugins are inited inside build, even for an instance that init then ignores.
 */
package com.velvara.monitor_lib;

import android.app.Application;

import com.velvara.monitor_lib.plugin.DefaultPluginListener;
import com.velvara.monitor_lib.plugin.Plugin;

import java.util.HashSet;
import java.util.Set;

/**
 * The monitor: the plugins built in, each reporting to one listener. Matrix.init keeps the one
 * instance that Matrix.with() returns and inits every plugin.
 */
public class Matrix {
    /**
     * volatile so that isInstalled and with(), which read without the lock, see the instance
     * stored inside init's synchronized block.
     */
    private static volatile Matrix sInstance;
    private final Application application;
    private final Set<Plugin> plugins;
    private final DefaultPluginListener pluginListener;

    private Matrix(Application application, DefaultPluginListener pluginListener, Set<Plugin> plugins) {
        this.application = application;
        this.pluginListener = pluginListener;
        this.plugins = plugins;
        // Runs before the plugins are inited, so a plugin's init may already call isAppForeground;
        // building a second Matrix registers nothing new because that init runs once.
        AppActiveMatrixDelegate.INSTANCE.init(application);
        for (Plugin plugin : plugins) {
            plugin.init(application, pluginListener);
        }
    }

    public static Matrix init(Matrix matrix) {
        if (matrix == null) throw new RuntimeException("Matrix init, Matrix should not be null.");
        synchronized (Matrix.class) {
            // A later non-null matrix is not stored; the caller gets back the first instance, not
            // its argument.
            if (sInstance == null) sInstance = matrix;
        }
        return sInstance;
    }

    public static boolean isInstalled() {
        return sInstance != null;
    }

    public static Matrix with() {
        if (sInstance == null) throw new RuntimeException("you must init Matrix sdk first");
        return sInstance;
    }

    public Application getApplication() {
        return application;
    }

    public Set<Plugin> getPlugins() {
        return plugins;
    }

    @SuppressWarnings("unchecked")
    public <T extends Plugin> T getPluginByClass(Class<T> pluginClass) {
        for (Plugin plugin : plugins) {
            // Compares exact runtime classes, so a subclass of pluginClass does not match; null
            // when no plugin matches.
            if (plugin.getClass() == pluginClass) return (T) plugin;
        }
        return null;
    }

    public static class Builder {
        private final Application application;
        private DefaultPluginListener pluginListener;
        private final Set<Plugin> plugins = new HashSet<>();

        public Builder(Application application) {
            if (application == null) throw new RuntimeException("matrix init, application is null");
            this.application = application;
        }

        public Builder plugin(Plugin plugin) {
            for (Plugin exist : plugins) {
                // Duplicates are found by exact runtime class; the tag only appears in the
                // exception message.
                if (exist.getClass() == plugin.getClass()) {
                    throw new RuntimeException(String.format("plugin with tag %s is already exist", plugin.getTag()));
                }
            }
            plugins.add(plugin);
            return this;
        }

        public Builder patchListener(DefaultPluginListener pluginListener) {
            this.pluginListener = pluginListener;
            return this;
        }

        public Matrix build() {
            // The default listener only writes issues to the debug log.
            if (pluginListener == null) pluginListener = new DefaultPluginListener(application);
            return new Matrix(application, pluginListener, plugins);
        }
    }
}
