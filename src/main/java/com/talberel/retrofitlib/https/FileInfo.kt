package com.talberel.retrofitlib.https

import android.net.Uri

/**
 * A local file handed to DHFileUploader: its name on the server, and where to read it (fileUri
 * wins over filePath).
 */
class FileInfo {
    var name: String = ""
    var filePath: String? = null
    var fileUri: Uri? = null
    var fileType: FileType? = null

    enum class FileType {
        Pic
    }
}
