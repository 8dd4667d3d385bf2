/*
 * Account settings screen that shows the signed-in user's name, masked phone number and avatar,
 * and lets them rename, change phone, replace the avatar or log out. Every onResume re-reads the
 * user from the view model, so edits made in the launched activities appear on return. Replacing
 * the avatar goes from a photo pick or capture, to a file upload, to a view model modify call; the
 * UI shows loading during the request and shows errors as toasts. Logout is confirmed in a popup
 * before a login provider found by route clears the session.
 */
package com.galtedex.my.ui.account

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.talberel.base.business.BusinessException
import com.lxj.xpopup.XPopup
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.PictureWrapper
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.my.R
import com.galtedex.my.databinding.FragmentAccountManagerBinding
import com.galtedex.my.tools.FileUploadTool
import com.galtedex.protocol.router.login.IDHLoginProvider
import com.galtedex.protocol.router.login.UserInfo
import java.io.File
import kotlinx.coroutines.launch

class AccountManagerFragment :
    BaseFragment<FragmentAccountManagerBinding>(FragmentAccountManagerBinding::inflate) {

    private val mAccountManagerViewModel: AccountManagerViewModel by viewModels()
    private lateinit var pictureWrapper: PictureWrapper

    override fun initData() {
        // The lateinit field must be set before the avatar option's click runs, or reading it
        // throws.
        pictureWrapper = PictureWrapper.create(this)
    }

    override fun initView() {

        fgViewBinding?.tvName?.setOnClickListener {
            val intent = Intent(requireContext(), NameChangeMyActivity::class.java)
            // Passes the name currently shown on the row, which stays unset until onResume has
            // filled it from the view model.
            intent.putExtra(
                "name",
                fgViewBinding?.tvName?.rightText
            )
            requireContext().startActivity(intent)
        }


        fgViewBinding?.tvPhoneNumber?.setOnClickListener {
            val intent = Intent(requireContext(), ChangePhoneNumberMyActivity::class.java)
            requireContext().startActivity(intent)
        }
        // Order matters: the list callback treats index 0 as the camera and any other index as the
        // album.
        val ss = arrayOf(
            getString(R.string.my_take_photo),
            getString(R.string.my_take_phone_album)
        )
        fgViewBinding?.tvPersonalData?.setOnClickListener {
            XPopup.Builder(context).hasNavigationBar(true).hasNavigationBar(true)
                .isDestroyOnDismiss(false)
                .hasBlurBg(false)
                .dismissOnTouchOutside(true).autoDismiss(true).borderRadius(30f)
                .asBottomList("", ss) { position, _ ->
                    if (position == 0) {
                        // Both the camera and the album branches hand a local file path to
                        // uploadHeadPic.
                        pictureWrapper.takePic(true) { uploadHeadPic(it) }
                    } else {
                        pictureWrapper.selectPic { uploadHeadPic(it) }
                    }
                }.show()
        }

        fgViewBinding?.tvOutLogin?.setOnClickListener {
            val confirmPopup = XPopup.Builder(context).hasNavigationBar(true)
                .isDestroyOnDismiss(false)
                .hasBlurBg(false)
                .dismissOnTouchOutside(false).autoDismiss(false)
                .asCustom(
                    DialogPopup(
                        requireContext(),
                        "提示",
                        getString(R.string.my_out_login_tip),
                        "取消",
                        getString(R.string.my_out_login_btn),
                        null,
                        R.color.brand_fg_2_normal,
                        false
                    ) {
                        // The provider is looked up by route and cast. kickOut and finishing the
                        // activity happen only while a login is still active, so confirming the
                        // logout when already logged out just leaves the screen open.
                        val iLogin = ARouter.getInstance().build("/user/service").navigation() as IDHLoginProvider
                        if (iLogin.isLogin()) {
                            iLogin.kickOut(requireContext())
                            requireActivity().finish()
                        }
                    }.apply { setTitleVisible(false) }
                )
            confirmPopup.show()
        }

    }


    override fun initObserver() {
    }

    override fun onResume() {
        super.onResume()
        // Skipped when logged out, leaving the layout's defaults, including the logout row's own
        // visibility.
        if(mAccountManagerViewModel.isLogin()){
            //修改过个人信息 去更新当前列表上的信息
            showLoginInfo(mAccountManagerViewModel.getUserInfo())
        }


    }

    private fun uploadHeadPic(path: String) {
        lifecycleScope.launch {
            // The request block first uploads the file. If the upload yields no remote path,
            // result stays false and the modify call is skipped, so the collector shows the
            // failure toast. Otherwise only the photo argument is set, with the current user's id
            // and nulls for the other fields.
            launchCatchFlow(
                requestBlock = {
                    val headPhotoPath = FileUploadTool.uploadFileReturnAliPath(path, requireContext())
                    var result =false
                    headPhotoPath?.let{
                        result = mAccountManagerViewModel.modifyMyselfAndNotify(
                            null,
                            mAccountManagerViewModel.getUserInfo().id.toString(),
                            null,
                            it,
                            null
                        )
                    }
                    result
                },
                startCallback = {
                    showLoading()
                },
                completeCallback = {
                    hideLoading()
                },
                catchCallback = {
                    if (it is BusinessException) {
                        // Business errors show the server message, falling back to a generic text
                        // when that is null; any other error shows the plain failure text.
                        toast(it.errorMessage ?: getString(R.string.operation_exception))
                    } else {
                        toast(getString(R.string.modify_fail))
                    }
                    it.printStackTrace()
                }).collect{
                    if(it){
                        toast(getString(R.string.modify_success))
                        // On success the avatar shows the local file just picked, decoded
                        // directly, rather than the uploaded copy.
                        fgViewBinding?.ivHead?.setImageBitmap(
                            BitmapFactory.decodeFile(
                                File(path).absolutePath
                            )
                        )
                    }else{
                        toast(getString(R.string.modify_fail))
                    }
                }

        }
    }

    private fun showLoginInfo(user: UserInfo) {
        fgViewBinding?.tvName?.setRightText(user.name)
        fgViewBinding?.tvPhoneNumber?.setRightText(hideMiddleFourDigits(user.telephone.toString()))
        fgViewBinding?.tvOutLoginLayout?.visibility = View.VISIBLE
        // With no photo path the avatar view keeps whatever it already shows.
        if(!user.photoPath.isNullOrEmpty()){
            fgViewBinding?.let {
                Glide.with(it.ivHead).load(user.photoPath).placeholder(R.mipmap.ic_not_login_my)
                    .error(R.mipmap.ic_not_login_my).into(it.ivHead)
            }
        }
    }
    /**
     * Keeps the first three characters and everything from index 7, replacing indices 3 to 6 with
     * four asterisks: "13812345678" becomes "138****5678", "1234567" becomes "123****". Strings
     * shorter than 7 are returned unchanged.
     */
    private fun hideMiddleFourDigits(phoneNumber: String): String {
        if (phoneNumber.length < 7) {
            return phoneNumber
        }
        val firstThreeDigits = phoneNumber.substring(0, 3)
        val lastFourDigits = phoneNumber.substring(7)
        return "$firstThreeDigits****$lastFourDigits"
    }

}
