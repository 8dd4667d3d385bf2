/*
 * Wraps an OpenTelemetry span that is started as soon as the object is built. Its parent is either
 * the current context, another DHSpan, or a remote parent given by trace and span ids. Each span
 * is tagged with app and device attributes read from DHTracer. start runs a dispatcher with the
 * span current and ends the span unless the dispatcher claims it. end is gated by DHTracer's
 * tracking flag.
 */
package com.melrarix.dhtracechain;

import com.melrarix.dhutils.DeviceInfoUtils;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.SpanContext;
import io.opentelemetry.api.trace.StatusCode;
import io.opentelemetry.api.trace.TraceFlags;
import io.opentelemetry.api.trace.TraceState;
import io.opentelemetry.context.Context;
import io.opentelemetry.context.Scope;

import java.io.Serializable;

public class DHSpan implements Serializable {
    /**
     * Not serialized; only spanName survives serialization.
     */
    private transient Span span;
    private String spanName;

    public DHSpan(String spanName) {
        this.spanName = spanName;
        // With no explicit parent the builder uses Context.current(), so the span becomes a child
        // of whatever span is current on this thread, or a root span if none is.
        span = DHTracer.getTracer().spanBuilder(spanName)
                .startSpan();
        addCommonAttr();
    }

    public DHSpan(String spanName, DHSpan parentSpan) {
        this.spanName = spanName;
        span = DHTracer.getTracer().spanBuilder(spanName)
                .setParent(Context.current().with(parentSpan.span))
                .startSpan();
        addCommonAttr();
    }

    public DHSpan(String spanName, String parentTraceId, String parentSpanId) {
        // Ids are W3C hex strings, 32 characters for the trace and 16 for the span; the parent is
        // marked sampled so the child is sampled too under a parent-based sampler.
        SpanContext spanContext = SpanContext.create(parentTraceId, parentSpanId, TraceFlags.getSampled(), TraceState.getDefault());
        Context parentContext = withSpanContext(spanContext, Context.current());
        this.spanName = spanName;
        span = DHTracer.getTracer().spanBuilder(spanName)
                .setParent(parentContext)
                .startSpan();
        addCommonAttr();
    }

    public void addSpanEvent(String name, Attributes attributes) {
        if (attributes != null) {
            span.addEvent(name, attributes);
        } else {
            span.addEvent(name);
        }
    }

    public void setAttribute(String key, String value) {
        span.setAttribute(key, value);
    }

    // If the dispatcher returns true it takes over ending the span; otherwise the span is ended here
    public void start(DHSpanDispatcher dhSpanDispatcher) {
        boolean callback = false;
        // Making the span current lets spans created inside dispatchBusiness without an explicit
        // parent become its children; the scope closes before the finally block runs.
        try (Scope scope = span.makeCurrent()) {
            callback = dhSpanDispatcher.dispatchBusiness();
        } catch (Exception e) {
            // The span is marked ERROR and the exception goes on to the caller. callback stays
            // false, so the span still ends here.
            span.setStatus(StatusCode.ERROR, spanName);
            throw e;
        } finally {
            if (!callback) {
                end();
            }
        }
    }

    public void end() {
        // With tracking disabled the span is left unended, so it is never handed to the exporters.
        if (DHTracer.isEnableTrack()) {
            span.end();
        }
    }

    private Context withSpanContext(SpanContext spanContext, Context context) {
        // A non-recording wrapper lets the remote ids act as parent without creating or exporting
        // a span for them.
        Span nonRecordingSpan = Span.wrap(spanContext);
        return context.with(nonRecordingSpan);
    }

    public String getTraceId() {
        return span.getSpanContext().getTraceId();
    }

    public String getSpanId() {
        return span.getSpanContext().getSpanId();
    }

    private void addCommonAttr() {
        // Values are read from DHTracer's statics when the span is created, so they reflect the
        // most recent init.
        setAttribute("appKey", DHTracer.appKey);
        setAttribute("deviceId", DHTracer.deviceId);
        setAttribute("app_version", DHTracer.appVersion);

        setAttribute("model", DeviceInfoUtils.INSTANCE.getPhoneModel());
        setAttribute("os", DeviceInfoUtils.INSTANCE.getOSName());
        setAttribute("os_version", DeviceInfoUtils.INSTANCE.getOSVersion());
    }

}
