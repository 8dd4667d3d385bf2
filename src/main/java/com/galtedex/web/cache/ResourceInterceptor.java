/*
 * A single-method callback that gives a yes-or-no answer for a URL.
 */
package com.galtedex.web.cache;

public interface ResourceInterceptor {
    boolean interceptor(String url);
}
