/*
 * Lists the two cache modes, NORMAL and FORCE.
 */
package com.galtedex.web.cache;

public enum CacheType {

    NORMAL,
    FORCE;

}
