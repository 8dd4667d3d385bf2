/*
 * Two fixed source constants, HOME_PAGE and DEVICE_MORE, for callers to pass and compare.
 */
package com.ralrevel.bean

enum class OpenSource {
    HOME_PAGE, DEVICE_MORE
}
