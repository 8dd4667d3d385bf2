/*
 * Uploads a picture using upload-policy fields from the player adapter, and offers helpers for
 * directories. deleteDirectory and copyDirectory walk subdirectories recursively. copyDirectory
 * copies each regular file through FileChannel transfers and calls createOrExistsDir to prepare
 * each destination.
 */
package com.galtedex.player.utils

import android.content.Context
import com.talberel.retrofitlib.https.DHFileUploader
import com.talberel.retrofitlib.https.FileInfo
import com.talberel.retrofitlib.https.UploadParm
import com.galtedex.player.projson.YLPlayerAdapterImpl
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

class FileUploadUtil {

    companion object {
        /**
         * 上传图片文件
         */
        fun uploadPicFile(path: String, context: Context) :String{
         // The host, policy, dir, accessId and signature set below all come from this policy's
         // data object.
         var policy = YLPlayerAdapterImpl.get().getPolicy()
        // Takes the text after the last slash, so "/sdcard/a/b.jpg" gives "b.jpg"; a path with no
        // slash is used whole, because lastIndexOf returns -1 and -1 + 1 is 0.
        var fileName = path.substring(path.lastIndexOf("/")+1)
        var fileInfo = FileInfo()
        fileInfo.filePath = path
        fileInfo.fileType = FileInfo.FileType.Pic
        fileInfo.name = fileName

        var uploadParm = UploadParm()
        uploadParm.host = policy.data.host
        uploadParm.policy = policy.data.policy
        uploadParm.dir = policy.data.dir
        uploadParm.accessId = policy.data.accessId
        uploadParm.signature = policy.data.signature

        // Stays empty if the upload throws, so an empty result means the upload threw.
        var resultUrl = ""
            try {
                resultUrl = DHFileUploader.upload(fileInfo, context, uploadParm)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return resultUrl
        }


        fun deleteDirectory(dir: File): Boolean {
            // Children are deleted depth-first because File.delete removes only empty directories.
            // The first failure stops the walk and returns false, and anything already deleted
            // stays deleted.
            if (dir.isDirectory) {
                val children = dir.list()
                for (i in children.indices) {
                    val success = deleteDirectory(File(dir, children[i]))
                    if (!success) {
                        return false
                    }
                }
            }
            return dir.delete()
        }
        fun createOrExistsDir(file: File?): Boolean {
            // Returns true when the path is already a directory or mkdirs creates it; returns
            // false for null or for an existing regular file.
            return file != null && if (file.exists()) file.isDirectory else file.mkdirs()
        }

        /**
         * 复制文件夹
         * @param srcDir
         * @param destDir
         * @throws IOException
         */
        @Throws(IOException::class)
        fun copyDirectory(srcDir: File, destDir: File) {
            // The boolean result is not checked; if destDir cannot be used, the FileOutputStream
            // below throws FileNotFoundException.
            createOrExistsDir(destDir)
            if (srcDir.exists()) {
                // listFiles returns null on an I/O error, and that case is treated like an empty
                // directory.
                val files = srcDir.listFiles() ?: emptyArray()
                // These are declared outside the loop and reassigned for each file; finally closes
                // each pair before the next file starts.
                var inputChannel: FileChannel? = null
                var outputChannel: FileChannel? = null
                for (file in files) {
                    if (file.isFile) {
                        val destFile = File(destDir, file.name)
                        try {
                            inputChannel = FileInputStream(file).channel
                            // FileOutputStream truncates an existing destination, so a file with
                            // the same name in destDir is overwritten.
                            outputChannel = FileOutputStream(destFile).channel
                            // A single transferTo may copy fewer bytes than requested, so it is
                            // repeated until the whole file has been copied.
                            val size = inputChannel?.size() ?: 0L
                            var position = 0L
                            while (position < size) {
                                val moved = inputChannel!!.transferTo(position, size - position, outputChannel)
                                // Stopping on a zero-byte transfer keeps the loop from spinning
                                // forever, for example if the source shrinks during the copy.
                                if (moved <= 0L) break
                                position += moved
                            }
                        } finally {
                            inputChannel?.close()
                            outputChannel?.close()
                        }
                    } else if (file.isDirectory) {
                        val sourceDir = file.absolutePath
                        // A subdirectory recurses under destDir with the same name, and that call
                        // creates its own destination.
                        val destinationDir = destDir.toString() + File.separator + file.name
                        copyDirectory(File(sourceDir), File(destinationDir))
                    }
                }
            } else {
                // Thrown for a missing top-level source, or for a subdirectory that disappeared
                // after it was listed.
                throw IllegalArgumentException("Source directory does not exist.")
            }
        }


        fun isDirectoryEmpty(srcDir: File): Boolean {
            // A missing path counts as empty. So does a regular file or an unreadable directory,
            // because listFiles returns null for them.
            if (!srcDir.exists()) {
                return true;
            }
            val files = srcDir.listFiles()
            return files == null || files.isEmpty()
        }

    }
}
