package com.galtedex.my.tools

import android.content.Context

import com.talberel.retrofitlib.https.DHFileUploader
import com.talberel.retrofitlib.https.FileInfo
import com.talberel.retrofitlib.https.UploadParm
import com.galtedex.protocol.projson.YLCommonApi

object FileUploadTool {

    /**
     * 获取阿里云路径
     */
    fun uploadFileReturnAliPath(path: String, context: Context): String {
        //1.获取上传配置信息
        val getPolicyResp = YLCommonApi.getPolicy()
        //2 获取文件名
        val headTailPos = path.lastIndexOf("/")
        // A path with no "/" gives -1 + 1 = 0, so the whole path becomes the file name.
        val fileName: String = path.substring(headTailPos + 1) //图片名默认为实际文件名
        //3、最终调用该方法获取阿里云路径
        val fileInfo = FileInfo()
        fileInfo.filePath = path
        fileInfo.fileType = FileInfo.FileType.Pic
        fileInfo.name = fileName
        val uploadParm = UploadParm()
        // A missing host, policy or signature returns an empty path without uploading; other null
        // policy fields become the text "null", because toString is called on the nullable value.
        uploadParm.host = getPolicyResp?.data?.host ?: return ""
        uploadParm.policy = getPolicyResp?.data?.policy ?: return ""
        uploadParm.dir = getPolicyResp?.data?.dir.toString()
        uploadParm.accessId = getPolicyResp?.data?.accessId.toString()
        uploadParm.signature = getPolicyResp?.data?.signature ?: return ""
        var returnDirUrl = ""
        try {
            returnDirUrl = DHFileUploader.upload(fileInfo, context, uploadParm)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return returnDirUrl
    }


}
