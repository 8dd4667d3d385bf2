/*
 * Mutable holder for the upload host and signed form parameters, all empty by default.
 */
package com.talberel.retrofitlib.https

class UploadParm {
    var host: String=""
    var policy: String=""
    var accessId: String=""
    var signature: String=""
    var dir: String=""
}
