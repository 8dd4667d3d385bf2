/*
 * Holds one token as a static Java field that starts empty; readers see whatever value was last
 * assigned.
 */
package com.ralrevel.constant

object PlayConfigs {

    @JvmField var LC_TOKEN = ""
}
