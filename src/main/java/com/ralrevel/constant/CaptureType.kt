/*
 * Mutable strings naming the two capture kinds: still picture or movie.
 */
package com.ralrevel.constant

object CaptureType {
    var picture = "picture"
    var movie = "movie"
}
