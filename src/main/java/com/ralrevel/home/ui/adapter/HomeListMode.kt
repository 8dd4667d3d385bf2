/*
 * Three display modes of the home device list.
 */
package com.ralrevel.home.ui.adapter

enum class HomeListMode(label: String) {

    BIG_CARD("BIG"),

    SMALL_CARD("SMALL"),

    LIST_CARD("LIST")
}
