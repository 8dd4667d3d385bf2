/*
 * Lets a section respond to a search query and report a Boolean result.
 */
package com.ralrevel.play.view.channelSelect

interface FilterableSection {
    fun filter(query: String): Boolean
}
