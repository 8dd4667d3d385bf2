/*
 * A callback with no arguments that opens the fragment's download-task dialog when invoked.
 */
package com.galtedex.play2.ui

class ShowDownloadTaskDialogAction (

    private val fragment: VideoFunctionFragment

) : () -> Unit {

    override fun invoke() {

        fragment.showDownLoadTaskDialog()
    }

}
