/*
 * Business callback for DHSpan.start; returning true means it ends the span.
 */
package com.melrarix.dhtracechain;

public interface DHSpanDispatcher {
    boolean dispatchBusiness();
}
