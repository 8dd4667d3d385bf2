package com.ralrevel.constant

/**
 * These are mutable vars, so reassigning them changes every caller.
 */
object CaptureType {
    var Picture = "picture"
    var Movie = "movie"
}
