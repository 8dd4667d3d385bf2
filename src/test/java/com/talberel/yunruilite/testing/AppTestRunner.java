package com.talberel.yunruilite.testing;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Starts the app as the device does: the manifest's content providers (androidx.startup's
 * InitializationProvider with the app's initializers) are installed before Application.onCreate.
 * Robolectric 4.18.1 leaves them out unless its test environment is told to install them.
 * Each test starts a later launch of the installed app (consent given, guide seen) unless marked {@link FirstLaunch}.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        freshProcess(sandbox);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        clearStoredDevices(sandbox.getRobolectricClassLoader());
        start(sandbox, method);
    }

    /**
     * The app process starts here (robolectric.properties has Robolectric create the application lazily, at the first
     * getApplication): a later launch unless the test is marked {@link FirstLaunch}, so the values an earlier launch
     * stored are there when YLApplication.onCreate reads them (LaterLaunch).
     */
    private void start(Sandbox sandbox, FrameworkMethod method) throws Exception {
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        if (method.getAnnotation(FirstLaunch.class) == null && getTestClass().getAnnotation(FirstLaunch.class) == null) {
            loader.loadClass("com.talberel.yunruilite.testing.LaterLaunch").getMethod("expect").invoke(null);
        }
        loader.loadClass("org.robolectric.RuntimeEnvironment").getMethod("getApplication").invoke(null);
    }

    /**
     * The home's device lists that DeviceManager stores (the previous test's cameras, the safe box's among them). Done
     * once this test's main looper is set up: DeviceManager's start registers an observer on it.
     */
    private static void clearStoredDevices(ClassLoader loader) throws Exception {
        Class<?> devices = loader.loadClass("com.ralrevel.home.manager.DeviceManager");
        for (String name : new String[] {"devices", "hongDunDevices"}) {
            java.lang.reflect.Field list = devices.getDeclaredField(name);
            list.setAccessible(true);
            list.set(null, new java.util.ArrayList<>());
        }
        java.lang.reflect.Field channels = devices.getDeclaredField("deviceChannelMap");
        channels.setAccessible(true);
        ((java.util.Map<?, ?>) channels.get(null)).clear();
    }

    /** The next test (whatever its runner) installs the providers again, ML Kit's among them. */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        super.afterTest(method, bootstrappedMethod);
        try {
            clearMlKit(bootstrappedMethod.getDeclaringClass().getClassLoader());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** ML Kit's context, which its MlKitInitProvider sets once per process at each start. */
    private static void clearMlKit(ClassLoader loader) throws Exception {
        for (java.lang.reflect.Field f : loader.loadClass("com.google.mlkit.common.sdkinternal.MlKitContext").getDeclaredFields()) {
            if (f.getType() == java.util.concurrent.atomic.AtomicReference.class) {
                f.setAccessible(true);
                ((java.util.concurrent.atomic.AtomicReference<?>) f.get(null)).set(null);
            }
        }
    }

    /**
     * Each test is a new app process, as on a device: the JVM (and the sandbox's classes) outlive a
     * test, so androidx.startup's AppInitializer (which runs each initializer once) and ARouter's static
     * state (init flags, the previous test's Application, cached providers) and the monitor's Matrix
     * instance (its plugin counts upload errors), the task list of ActivityTaskManager (its activities and the
     * lifecycle listener registered on the previous Application) and the AppNetErrorHandler singletons (they keep
     * the previous test's user provider) and the account adapter SmbAdapterImpl and the other parts' adapters (their services keep the previous test's server) and YLSpaceManager's scene listeners and UserProvider's user callbacks (the previous test's screens) and the download SDK's listener with
     * RecordDownloadManager's collectors and user repository (started by the previous test's sign-in) and ML Kit's context and
     * FileProvider's roots (the previous test's folders) and the device SDK's searched devices and FlowEventBus's flows are cleared here; the app's initializers then run again with this
     * test's Application.
     */
    private static void freshProcess(Sandbox sandbox) throws Exception {
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        java.lang.reflect.Field startup = loader.loadClass("androidx.startup.AppInitializer").getDeclaredField("sInstance");
        startup.setAccessible(true);
        startup.set(null, null);
        java.lang.reflect.Field matrix = loader.loadClass("com.velvara.monitor_lib.Matrix").getDeclaredField("sInstance");
        matrix.setAccessible(true);
        matrix.set(null, null);
        for (String name : new String[] {"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
            java.lang.reflect.Field hasInit = loader.loadClass(name).getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        }
        Class<?> tasks = loader.loadClass("com.galtedex.core.base.ActivityTaskManager");
        Object taskManager = tasks.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field activities = tasks.getDeclaredField("activities");
        activities.setAccessible(true);
        ((java.util.List<?>) activities.get(taskManager)).clear();
        java.lang.reflect.Field listener = tasks.getDeclaredField("listener");
        listener.setAccessible(true);
        listener.set(taskManager, null);
        for (String name : new String[] {"com.galtedex.player.reactrouter.AppNetErrorHandler", "com.galtedex.play2.projson.AppNetErrorHandler",
                "com.ralrevel.account.projson.SmbAdapterImpl",
                "com.ralrevel.message.projson.YLMessageAdapterImpl", "com.galtedex.play2.projson.SMBPlayerAdapterImpl",
                "com.galtedex.mall.projson.YLTabShoppingMallImpl", "com.galtedex.my.projson.YLMyAdapterImpl",
                "com.galtedex.hongdun.projson.YLHongDunAdapterImpk", "com.galtedex.space.projson.YLSpaceAdapterImpl",
                "com.galtedex.tools.impl.YLToolsAdapterImpl", "com.galtedex.device.projson.YLDeviceAdapterImpl",
                "com.galtedex.player.projson.YLPlayerAdapterImpl"}) {
            java.lang.reflect.Field instance = loader.loadClass(name).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // the home adapter stays (HomeAdapterImpl holds it); its service is made again for this test's server
        java.lang.reflect.Field home = loader.loadClass("com.ralrevel.home.projson.YLHomeAdapterImpl").getDeclaredField("instance");
        home.setAccessible(true);
        if (home.get(null) != null) {
            java.lang.reflect.Field api = home.getType().getDeclaredField("newSmbApi");
            api.setAccessible(true);
            api.set(home.get(null), null);
        }
        java.lang.reflect.Field scenes = loader.loadClass("com.galtedex.space.router.YLSpaceManager").getDeclaredField("mISceneListenerSet");
        scenes.setAccessible(true);
        ((java.util.Set<?>) scenes.get(null)).clear();
        java.lang.reflect.Field users = loader.loadClass("com.ralrevel.common.UserProvider").getDeclaredField("mUserProviderCallbackSet");
        users.setAccessible(true);
        ((java.util.Set<?>) users.get(null)).clear();
        java.lang.reflect.Field sdkListener = loader.loadClass("com.lorreno.common.download.DownloadManager").getDeclaredField("sListener");
        sdkListener.setAccessible(true);
        if (sdkListener.get(null) != null) {
            sdkListener.set(null, null);
            java.lang.reflect.Field lcListener = loader.loadClass("com.lorreno.opensdk.LCOpenSDK_Download").getDeclaredField("mListener");
            lcListener.setAccessible(true);
            lcListener.set(null, null);
            Class<?> downloads = loader.loadClass("com.galtedex.play2.ui.playback.download.RecordDownloadManager");
            Object manager = downloads.getField("INSTANCE").get(null);
            Method cancelChildren = loader.loadClass("kotlinx.coroutines.JobKt").getMethod("cancelChildren",
                    loader.loadClass("kotlin.coroutines.CoroutineContext"), java.util.concurrent.CancellationException.class);
            Method context = loader.loadClass("kotlinx.coroutines.CoroutineScope").getMethod("getCoroutineContext");
            for (String scope : new String[] {"getManagerScope", "getJobEventScope"}) {
                cancelChildren.invoke(null, context.invoke(downloads.getMethod(scope).invoke(manager)), null);
            }
            java.lang.reflect.Field repository = downloads.getDeclaredField("jobRepository");
            repository.setAccessible(true);
            repository.set(null, null);
        }
        clearMlKit(loader);
        // FlowEventBus's flows: the previous test's screens still collect them (each home tab would refresh again)
        Class<?> bus = loader.loadClass("com.fendarel.FlowEventBus");
        for (String name : new String[] {"flowEvents", "stickyEvents", "keyEvents"}) {
            java.lang.reflect.Field flows = bus.getDeclaredField(name);
            flows.setAccessible(true);
            ((java.util.Map<?, ?>) flows.get(null)).clear();
        }
        java.lang.reflect.Field fileRoots = loader.loadClass("androidx.core.content.FileProvider").getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((java.util.Map<?, ?>) fileRoots.get(null)).clear();
        Class<?> netSdk = loader.loadClass("com.company.NetSDK.INetSDK");
        java.lang.reflect.Field known = netSdk.getDeclaredField("knownDevices");
        known.setAccessible(true);
        ((java.util.List<?>) known.get(null)).clear();
        java.lang.reflect.Field searches = netSdk.getDeclaredField("searches");
        searches.setAccessible(true);
        ((java.util.Map<?, ?>) searches.get(null)).clear();
        Method clear = loader.loadClass("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        // The older player's adapter (YLPlayerAdapterImpl) made its API for the previous test's server.
        java.lang.reflect.Field playerAdapter = loader.loadClass("com.galtedex.player.projson.YLPlayerAdapterImpl").getDeclaredField("instance");
        playerAdapter.setAccessible(true);
        playerAdapter.set(null, null);
    }
}
