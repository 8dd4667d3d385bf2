/*
 * Shows the personal account-closing screen. It turns a service number in the body text into a
 * tappable link that opens a bottom list and then the phone dialer. The Next button opens a
 * confirmation popup. On confirm, the popup asks the ViewModel for the account's removal checks.
 * It then either hands off to the user provider's removal flow or opens the family-team screen
 * with the four check values. All work happens in initView, and the ViewModel is the only shared
 * state.
 */
package com.galtedex.my.ui.setting.secure.close_account

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.annotation.ColorRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.talberel.base.business.BusinessException
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.fendarel.SMBProviderManager
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.pop.DialogPopup
import com.ralrevel.account.utils.NoUnderlineClickableSpan
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.my.R
import com.galtedex.my.databinding.FragmentCloseAccountMyBinding
import kotlinx.coroutines.launch

class CloseAccountPersonalFragment :
    BaseFragment<FragmentCloseAccountMyBinding>(FragmentCloseAccountMyBinding::inflate) {

    //拿到ViewModel的实例,mViewModel变量就可以进行相关操作了
    private val mViewModel: CloseAccountPersonalViewModel by viewModels()

    override fun initView() {


        // The binding is nullable, so when it is missing the link setup is skipped entirely rather
        // than failing.
        val textView = fgViewBinding?.textView9
        if (textView != null) {
            val text = textView.text.toString()

            val strBuilder = SpannableString(text)
            val mainLightColor = Color.parseColor("#2590FF")
            // The span draws the number in the given color without an underline, and a tap on it
            // opens a one-item bottom list instead of dialing right away.
            val clickable = object : NoUnderlineClickableSpan(mainLightColor) {
                override fun onClick(widget: View) {

                    //拨打电话

                    val params = arrayOf("400\u20131234\u2013567")
                    val builder = XPopup.Builder(context)
                        .hasNavigationBar(true)//是否有导航栏背景，为了不遮挡导航栏
                        .hasNavigationBar(true)//是否有导航栏背景，为了不遮挡导航栏
                        .isDestroyOnDismiss(false)//true表示对象销毁后，对应的弹窗就自动消失
                        .hasBlurBg(false)//是否有模糊背景
                        .dismissOnTouchOutside(true)//是否点击空白处余消失
                        .autoDismiss(true)//是否自动消失
                    // The list has an empty title and one entry. The callback ignores position and
                    // text and always dials params[0], the only item.
                    builder.asBottomList("", params) { position, text ->
                        //拨打电话
                        val intent = Intent(Intent.ACTION_DIAL)
                        val data = Uri.parse("tel:" + params[0])
                        intent.data = data
                        startActivity(intent)
                    }.show()


                }
            }

            // indexOf returns -1 when the body text does not contain this exact number, including
            // the en dashes, and the check below relies on that.
            val click_start = text.indexOf("400\u20131234\u2013567")
            // 文本中没有号码时不设置点击区域
            if (click_start >= 0) {
                // 12 is the number's length: 3 digits, a dash, 4 digits, a dash and 3 digits. If
                // it starts at index 20, the span covers 20 up to, but not including, 32.
                val click_end = click_start + 12
                strBuilder.setSpan(
                    clickable,
                    click_start,
                    click_end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            textView.text = strBuilder

            // Without LinkMovementMethod, touches on the TextView never reach the ClickableSpan,
            // so the number would not respond.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }


        fgViewBinding?.btnNext?.setOnClickListener {
            val context = this@CloseAccountPersonalFragment.context
            // Both outside-touch dismissal and auto-dismiss are off, so the confirmation closes
            // only through its own buttons.
            val builder = XPopup.Builder(context)
                .hasNavigationBar(true)//是否有导航栏背景，为了不遮挡导航栏
                .isDestroyOnDismiss(false)//true表示对象销毁后，对应的弹窗就自动消失
                .hasBlurBg(false)//是否有模糊背景
                .dismissOnTouchOutside(false)//是否点击空白处余消失
                .autoDismiss(false)//是否自动消失
            val requireContext = requireContext()
            val title = getString(R.string.my_close_account_content)
            val btnLT = getString(R.string.my_close_account_ok)
            // These are color resource ids, not resolved colors, and the popup receives them as
            // ids.
            @ColorRes val btnLTColor = R.color.neutral_fg_3_normal
            @ColorRes val btnRTColor = R.color.brand_fg_2_normal

            val confirmListener = OnConfirmListener { //确定按钮点击：
                // Runs in lifecycleScope, so the request is cancelled if the fragment's lifecycle
                // is destroyed before it finishes.
                lifecycleScope.launch {
                    // The request sends two empty strings. Loading is shown before it and hidden
                    // when it completes, and a thrown error becomes a toast in catchCallback.
                    val flow = launchCatchFlow(
                        requestBlock = {
                            mViewModel.getUserRemoveInfo("", "")
                        },
                        startCallback = {
                            showLoading()
                            //可以显示loading
                        },
                        completeCallback = {
                            hideLoading()
                            //可以关闭loading
                        },
                        catchCallback = {
                            if (it is BusinessException) {
                               // A BusinessException with no errorMessage falls back to the
                               // generic operation_exception text.
                               toast(it.errorMessage?:getString(R.string.operation_exception))
                                //处理分类异常toast
                            } else {
                                //处理其他toast
                               toast(R.string.operation_exception)
                            }
                            it.printStackTrace()
                        }
                    )

                    flow.collect {
                        // A null result or success == false shows the generic error toast. Only
                        // exceptions reach onError in launchCatchFlow.
                        if(it==null || !it.success){
                            toast(R.string.operation_exception)
                        } else {
                            if(it.success){
                                val cardComboCheck = it.data.cardComboCheck
                                val cloudstorageCheck= it.data.cloudstorageCheck
                                val deviceCheck= it.data.deviceCheck
                                val spaceCheck=it.data.spaceCheck
                                val haveNot = listOf<String>(
                                    "0",
                                    "0",
                                    "0",
                                    "0"
                                )
                                val haveOne = listOf<String?>(
                                    cardComboCheck,
                                    cloudstorageCheck,
                                    deviceCheck,
                                    spaceCheck
                                )
                                // Each server flag is compared with "0" in order. For example,
                                // deviceCheck "1", or any null value, fails the check and leads to
                                // the team screen.
                                if (haveNot.zip(haveOne).all { it.first == it.second }) {
                                    //四项检查均为"0"时直接注销
                                    val userProvider =
                                        SMBProviderManager.getUserProvider()
                                    // Called only when all four checks equal "0".
                                    userProvider.navigationRemoveSE(requireContext())

                                } else {
                                    //我的账号注销之家庭团队
                                    val intent = Intent(
                                        requireContext(),
                                        CloseAccountTeamMyActivity::class.java
                                    )
                                    // Forwards the current title text, which is null if the
                                    // binding is gone.
                                    val title = fgViewBinding?.title?.titleTextView?.text
                                    intent.putExtra("title", title)
                                    // All four raw flags are passed on so the next screen gets the
                                    // same values this check used.
                                    intent.putExtra("cardComboCheck", cardComboCheck)
                                    intent.putExtra("cloudstorageCheck", cloudstorageCheck)
                                    intent.putExtra("deviceCheck", deviceCheck)
                                    intent.putExtra("spaceCheck", spaceCheck)
                                    requireContext().startActivity(intent)
                                }
                            }
                        }
                    }
                }
            }
            // An empty title string is passed, and a hardcoded "我再想想" string fills one button
            // label. Only the confirm listener starts the request.
            val dialogPopup = DialogPopup(
                requireContext,
                "",
                title,
                "我再想想",
                btnLT,
                btnLTColor,
                btnRTColor,
                confirmListener = confirmListener
            )
            // The title area is hidden, so only the content string is shown.
            dialogPopup.setTitleVisible(false)
            builder
                .asCustom(dialogPopup)
                .show()

        }
    }


    /**
     * Adds nothing to the base observer setup.
     */
    override fun initObserver() {
        super.initObserver()
    }

    override fun initData() {

    }
}
