/*
 * Pairs a window index with a mutable list of WindowSpeed entries.
 */
package com.entity

class WindowSpeedWrapper(var winIndex: Int) {
    val speeds = mutableListOf<WindowSpeed>()
}
