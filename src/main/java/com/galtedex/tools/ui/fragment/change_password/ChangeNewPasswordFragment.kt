/*
 * Lets the user enter a new password, with the work split between this fragment and
 * ChangePasswordViewModel. initData hands the view model the reset bean from the fragment
 * arguments and a list of weak passwords. initListener then wires the UI to it in both directions.
 * One-shot effects (toasts, loading, navigation) and LiveData flags drive the strength labels, the
 * strength bar and the send button. Text changes, send clicks and title-bar clicks are forwarded
 * back to the view model.
 */
package com.galtedex.tools.ui.fragment.change_password

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lxj.xpopup.util.KeyboardUtils
import com.galtedex.core.base.ViewEffect
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.tools.base.BaseDataBindingFragment
import com.galtedex.tools.bean.ResetPasswordBean
import com.galtedex.tools.databinding.EnterNewPasswordFragmentLayoutBinding
import com.galtedex.device.interfaces.OnItemTitleInterface
import kotlinx.coroutines.launch

/**
 * 功能：修改密码新密码
 */
class ChangeNewPasswordFragment :
    BaseDataBindingFragment<EnterNewPasswordFragmentLayoutBinding, ChangePasswordViewModel>(
        EnterNewPasswordFragmentLayoutBinding::inflate
    ) {

    /**
     * Set only in initData from the fragment arguments, so it must not be read before initData
     * runs.
     */
    private lateinit var mData: ResetPasswordBean

    /**
     * 弱密码表
     */
    private lateinit var weakPassWordArrayList: List<String>


    /**
     * The arguments must hold a ResetPasswordBean under "reset_constants_bean". requireArguments
     * throws when there are no arguments, and the cast throws when the entry is missing or of
     * another type.
     */
    override fun initData() {
        mData = requireArguments().getSerializable("reset_constants_bean") as ResetPasswordBean
        // The weak-password table is one literal split on ";", giving one list entry per segment.
        // Each "\$" is Kotlin's escape for a literal dollar sign, so entries keep the "$"
        // character.
        weakPassWordArrayList =
            ";!QAZXSW@;0000aaaa;0123456oo;123a123a;123admin;1qaz2wsx;1qaz2wsx3edc;1qazXSW@;1qazxsw2;88809778a;ADMIN!@#;ADMIN!@#\$;ROOT!@#\$;TEST!@#\$;TEST!@#\$%;a1234567;a123456a;aa123123;admin123;admin1234;admin12345;admin123456;admin12345678;admin1314;admin222;admin234;admin333;admin444;admin456;admin555;admin888;admin@(eyou);bs88132756;content2pub;dlr123456;eyou_admin;fujun740115;gbk88259894;gsqajj88259588;hz@123456;kqjd123456;pass123456;qq123456;qwer1234;qwer@1234;syf123456;test1314;wangda716;wood0410;xwl671118;zzb88259815;admin@123;Test@123;Test1234;p@assword;wang1234;trustno1;passw0rd;1qa2ws3ed;!QAZASDF;6t5r4e3w2q;power123;!@#qweASD0;abcd4321;abcd54321;aa12345678;1230!@#\$;123!@#abc;1q2w3e4r5t6y;q1w2e3r4t5;1234!@#\$;!@#123456!@#;qwe123456qwe;abc777888;abc888999;abcabcd1234;abc!@#456;qq7758520;qq5201314;qq1314520;qweqwer12345;12345qwert;1q2w3e4r;aaaaa22222;aaaaa33333;aaaaa44444;aaaaa55555;aaaaa66666;aaaaa77777;aaaaa88888;aaaaa99999;aaaaa00000;bbbbb11111;bbbbb22222;bbbbb33333;bbbbb44444;bbbbb55555;bbbbb66666;bbbbb77777;bbbbb88888;bbbbb99999;bbbbb00000;admin88888;admin66666;00EEEE9E4BA2;0027193A2F60;00EEEE9E4B;0027193A2F;a1b2c3d4e5;a123456789;b123456789;c123456789;d123456789;e123456789;f123456789;g123456789;h123456789;i123456789;j123456789;k123456789;l123456789;m123456789;n123456789;o123456789;p123456789;q123456789;r123456789;s123456789;t123456789;u123456789;v123456789;w123456789;x123456789;y123456789;z123456789;password1;password11;password12;password22;password00;password99;password66;password88;password68;alpha-wlan;link3a2f6o;LINK3A2F60;abcd123456;62696e676f;25802580ab;abcd1234;abcde12345;aaaaa11111;1A2B3C4D5E;64696E6777;113414129A;123456789a;123456789b;123456789c;123456789d;123456789e;123456789f;123456789g;123456789h;123456789i;123456789j;123456789k;123456789l;123456789m;123456789n;123456789o;123456789p;123456789q;123456789r;123456789s;123456789t;123456789u;123456789v;123456789w;123456789x;123456789y;123456789z;12345ABCDE;admin3388;admin8888;admin4488;admin4567;y888888888;%username%;eeee9e4ba2;1234qwer;qwerty123;18atcskd2w;3rjs1la7qe;p@ssw0rd;!qaz@wsx;asdf1234;12qwaszx;123qweasd;root1234;p@\$\$w0rd;!QAZ2wsx;1qazXSW@;zaq12wsx;root@123;cisco123;pa55w0rd;password123;woaini1314;abc123456;qq123456789;123456789.;123456abc;asd123456;aa123456;woaini520;woaini123;zxcvbnm123;aini1314;abc123456789;woaini521;qwe123456;123456789abc;aaa123456;www123456;123456...;123456aa;qaz123456;qq5201314;as123456;a5201314;wang123456;123456789...;woaini1314520;123456asd;aa123456789;a12345678;g_czechout;Aa123456.;BvtTest123;q1w2e3r4t5y6;1q2w3e4r5t;Chegg123;Testing1;0.000000000;blink182;jordan23;q1w2e3r4;admin@12345;abc@12345;Admin_123;Admin_1234;abc@123456;admin@123456;qqww1122;aaron431;qwer123456;jacket025;Password1;admin123..;adminroot123;Million2;myspace1;iloveyou1;princess1;fuckyou1;michael1;jakcgt333;babygirl1;hello123;Sample123;football1;123456abc;a123456a".split(
                ";"
            )
        // The list is given to the view model before setData, so it is already in place when
        // setData runs.
        mViewModel.weakPassWordArrayList.value = weakPassWordArrayList.toMutableList()
        mViewModel.setData(mData)
    }

    override fun initListener() {

        // Collection runs in the fragment's lifecycleScope and stops when that scope is cancelled.
        // Effect types not matched below are ignored.
        lifecycleScope.launch {
            mViewModel.effect.collect {
                when (it) {
                    is ViewEffect.ShowToast -> {
                        toast(it.message)
                    }

                    is ViewEffect.ShowToastResId -> {
                        toast(it.message)
                    }

                    is ViewEffect.ShowLoading -> {
                        // One effect type both shows and hides the loading indicator, chosen by
                        // isShow.
                        if (it.isShow) showLoading() else hideLoading()
                    }

                    is ViewEffect.NavigateFragment -> {
                        // Navigates to the destination id carried by the effect and passes its
                        // bundle as arguments.
                        findNavController().navigate(it.id, it.bundle)
                    }

                    else -> {
                    }
                }
            }
        }
        // Observers are tied to viewLifecycleOwner. When fgViewBinding is null the safe calls skip
        // the update rather than throw.
        mViewModel.tvWeakEnable.observe(viewLifecycleOwner) {
            fgViewBinding?.tvWeak?.isEnabled = it
        }
        mViewModel.tvAverageEnable.observe(viewLifecycleOwner) {
            fgViewBinding?.tvAverage?.isEnabled = it

        }
        mViewModel.tvStrongEnable.observe(viewLifecycleOwner) {
            fgViewBinding?.tvStrong?.isEnabled = it
        }
        mViewModel.buttonSendEnable.observe(viewLifecycleOwner) {
            fgViewBinding?.buttonSend?.isEnabled = it
        }
        mViewModel.passwordStrengthNum.observe(viewLifecycleOwner) {
            // Passes the view model's strength number straight to the bar's updateBar.
            fgViewBinding?.viewPasswordstrength?.updateBar(it)
        }
        // The soft keyboard is hidden for both input fields before the view model handles the
        // send.
        fgViewBinding?.buttonSend?.clickWithTrigger {
            KeyboardUtils.hideSoftInput(fgViewBinding?.llEdit1)
            KeyboardUtils.hideSoftInput(fgViewBinding?.llEdit2)
            mViewModel.buttonSendClick()

        }

        // Both title-bar callbacks only delegate to the view model's onItemTitleListener.
        fgViewBinding?.title?.setItemOnClickListener(object :
            OnItemTitleInterface {
            override fun onItemBackClick() {
                mViewModel.onItemTitleListener.onItemBackClick()
            }

            override fun onItemRefreshClick() {
                mViewModel.onItemTitleListener.onItemRefreshClick()
            }
        })
        // The view model's handlers are assigned directly, so each field's text changes go to its
        // matching handler (editAfterTextChanged1 or editAfterTextChanged2).
        fgViewBinding?.llEdit1?.afterTextChanged = mViewModel.editAfterTextChanged1
        fgViewBinding?.llEdit2?.afterTextChanged = mViewModel.editAfterTextChanged2

    }

    /**
     * Builds the view model with a plain constructor call on each invocation.
     */
    override fun getViewModel(): ChangePasswordViewModel = ChangePasswordViewModel()
    override fun initView() {

    }

    override fun bindViewModel() {

    }

    /**
     * Inflates without attaching to the container (attachToRoot false), leaving the attach to the
     * caller.
     */
    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): EnterNewPasswordFragmentLayoutBinding {
        return EnterNewPasswordFragmentLayoutBinding.inflate(inflater, container, false)
    }


}
