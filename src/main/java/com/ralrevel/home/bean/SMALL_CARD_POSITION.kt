/*
 * The three placements a small card can take.
 */
package com.ralrevel.home.bean

enum class SMALL_CARD_POSITION {
    LEFT, RIGHT, FULL;
}
