/*
 * Saves a preset point for the PTZ fragment through addHousePoint, showing loading while the
 * request runs. On success it closes the edit dialog, toasts success and refreshes the collection
 * list. Failures are sorted by business error code into a login redirect or a toast.
 */
package com.galtedex.play2.ui.live

import com.talberel.base.business.BusinessException
import com.ralrevel.play.R
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.projson.AppNetErrorHandler

suspend fun LivePTZFragment.showAlterDialogFlow(path:String) =
     launchCatchFlow(
        requestBlock = {
            addHousePoint(path)
        },
        startCallback = {
            showLoading()
        },
        completeCallback = {
            hideLoading()
        },
        catchCallback = {
            it.printStackTrace()
            val businessException = it as? BusinessException
            val errorCode = businessException?.errorCode
            val errorMessage = businessException?.errorMessage

            if(!errorCode.isNullOrEmpty() && errorCode.equals("401")){
                // Code "401" goes to the global handler's login navigation instead of a toast.
                AppNetErrorHandler.get().onGotoLogin(errorCode)
            }else if(!errorCode.isNullOrEmpty() && errorCode.equals("YL112001")){
                //预设点只有有300个
                toast("收藏点最多设置300个")
            }else if(!errorCode.isNullOrEmpty() && errorCode.indexOf("PE")>=0){
               // Among codes containing "PE", only PE100441 shows the server's own message; others
               // get the generic save-failure text.
               if(errorCode == "PE100441"){
                   errorMessage?.let { it1 -> toast(it1) }
               }else {
                   toast(getString(R.string.common_save_failure))
               }
            }else {
                // Exceptions that are not BusinessException have no message here, so they fall
                // back to the network error string.
                toast(businessException?.errorMessage?:getString(R.string.net_error))
            }
        }).collect(){
       editTextWithPicDialogPopup.dismissPopup()
        toast(getString(R.string.common_save_success))
        collectionListPopupView?.refreshList()
}
