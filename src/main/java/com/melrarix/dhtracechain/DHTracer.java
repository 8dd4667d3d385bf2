/*
 * Holds the process-wide tracing setup. init builds an OpenTelemetry SDK whose tracer provider
 * logs every ended span and sends spans in batches to a Zipkin endpoint on the report server. It
 * registers that SDK globally and stores the tracer and the device and app values that DHSpan
 * reads. One of the init methods must run before any DHSpan is created, since getTracer returns
 * null until then. Calling init again replaces the previous provider and the global registration.
 */
package com.melrarix.dhtracechain;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.melrarix.dhutils.DeviceInfoUtils;

import io.opentelemetry.api.GlobalOpenTelemetry;
import io.opentelemetry.api.OpenTelemetry;
import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.api.trace.Tracer;
import io.opentelemetry.api.trace.propagation.W3CTraceContextPropagator;
import io.opentelemetry.context.propagation.ContextPropagators;
import io.opentelemetry.exporter.logging.LoggingSpanExporter;
import io.opentelemetry.exporter.zipkin.ZipkinSpanExporter;
import io.opentelemetry.sdk.OpenTelemetrySdk;
import io.opentelemetry.sdk.resources.Resource;
import io.opentelemetry.sdk.trace.SdkTracerProvider;
import io.opentelemetry.sdk.trace.export.BatchSpanProcessor;
import io.opentelemetry.sdk.trace.export.SimpleSpanProcessor;
import io.opentelemetry.semconv.resource.attributes.ResourceAttributes;

import java.util.concurrent.TimeUnit;

public class DHTracer {

    private static Tracer tracer;
    private static SdkTracerProvider tracerProvider;
    /**
     * Only consulted by DHSpan.end; spans are still created and attributed while this is false.
     */
    private static boolean enableTrack = true;
    public static String appKey = "";
    public static String deviceId = "";
    public static String appVersion = "";
    /**
     * Read only inside innerInit, so it must be set before init to take effect.
     */
    private static boolean enableStrategy = false;
    private static int MAX_BATCH_SPANS = 100;
    private static int SCHEDULE_DELAY_TIME = 60;

    public static Tracer getTracer() {
        return tracer;
    }

    private static void innerInit(Application application, String appUrl) {

        // The service name is the app's label from getAppName, merged over the SDK's default
        // resource attributes.
        Resource resource = Resource.getDefault().merge(Resource.create(
                Attributes.of(ResourceAttributes.SERVICE_NAME, getAppName(application)))
        );

        SdkTracerProvider sdkTracerProvider;

        if (enableStrategy) {
            // Both branches log each ended span synchronously and export to appUrl uncompressed in
            // batches; this branch also fixes the batch delay to SCHEDULE_DELAY_TIME seconds and
            // the batch size to MAX_BATCH_SPANS.
            sdkTracerProvider = SdkTracerProvider.builder()
                    .addSpanProcessor(SimpleSpanProcessor.create(LoggingSpanExporter.create()))
                    .addSpanProcessor(
                            BatchSpanProcessor.builder(ZipkinSpanExporter.builder().setCompression("none").setEndpoint(appUrl).build())
                                    .setScheduleDelay(SCHEDULE_DELAY_TIME, TimeUnit.SECONDS)
                                    .setMaxExportBatchSize(MAX_BATCH_SPANS)
                                    .build())
                    .setResource(resource)
                    .build();
        } else {
            // Batch delay and batch size are left at the SDK defaults here.
            sdkTracerProvider = SdkTracerProvider.builder()
                    .addSpanProcessor(SimpleSpanProcessor.create(LoggingSpanExporter.create()))
                    .addSpanProcessor(
                            BatchSpanProcessor.builder(ZipkinSpanExporter.builder().setCompression("none").setEndpoint(appUrl).build())
                                    .build())
                    .setResource(resource)
                    .build();
        }

        // Shutting down the old provider on re-init stops its processors instead of leaving a
        // second export pipeline running.
        if (tracerProvider != null) {
            tracerProvider.shutdown();
        }
        tracerProvider = sdkTracerProvider;
        // Clears any earlier global registration; without it buildAndRegisterGlobal would throw on
        // a second init, because the global can only be set once.
        GlobalOpenTelemetry.resetForTest();
        OpenTelemetry openTelemetry = OpenTelemetrySdk.builder()
                .setTracerProvider(sdkTracerProvider)
                .setPropagators(ContextPropagators.create(W3CTraceContextPropagator.getInstance()))
                .buildAndRegisterGlobal();

        deviceId = DeviceInfoUtils.INSTANCE.getDeviceId(application);
        appVersion = DeviceInfoUtils.INSTANCE.getAppVersion(application);
        // The tracer comes from the newly registered SDK with an empty instrumentation name, so
        // spans created by DHSpan use the new provider.
        tracer = openTelemetry.getTracer("");
    }

    public static void init(Application application) {
        // Both the report URL and appKey come from DHTraceLogger's server info, which must already
        // be available when this runs.
        String appUrl = DHTraceLogger.INSTANCE.getServerInfo().getDomain() + "/events/traceReport";
        innerInit(application, appUrl);
        appKey = DHTraceLogger.INSTANCE.getServerInfo().getAppKey();
    }

    public static void init(Application application, String host, String port, boolean isHttps, String appKey) {

        StringBuilder builder = new StringBuilder();
        if (isHttps) {
            builder.append("https://");
        } else {
            builder.append("http://");
        }
        builder.append(host);

        // The port is only appended for plain http
        if (!TextUtils.isEmpty(port) && !isHttps) {
            builder.append(":").append(port);
        }
        builder.append("/events/traceReport");

        innerInit(application, builder.toString());

        // Qualified because the parameter shadows the static field.
        DHTracer.appKey = appKey;
    }

    public static void setEnableTrack(boolean isEnable) {
        enableTrack = isEnable;
    }

    public static boolean isEnableTrack() {
        return enableTrack;
    }

    public static boolean isEnableStrategy() {
        return enableStrategy;
    }

    //EnableStrategy为true则会有上报策略，超过60s或达到100个span则会被强制上报
    public static void setEnableStrategy(boolean value) {
        enableStrategy = value;
    }

    public static String getAppName(Application application) {
        // The package name is kept as the fallback if the label lookup throws
        // NameNotFoundException.
        String appName = application.getPackageName();
        PackageManager packageManager = application.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            // Concatenating an empty string turns the CharSequence label into a String.
            appName = applicationInfo.loadLabel(packageManager) + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

}
