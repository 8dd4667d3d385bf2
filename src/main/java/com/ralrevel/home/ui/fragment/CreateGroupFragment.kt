/*
 * Shows a screen for creating a named group: the user types a name or taps one of the preset room
 * and place chips, then confirms. Confirming sends the name through YLHomeAdapterImpl.addGroup
 * inside a launchCatchFlow flow, with a loading indicator shown meanwhile. A response with success
 * true and a non-empty server id is stored in GroupManager, and then the screen is left. The
 * notifyEvent flag is read from the arguments by initData and decides how the screen is left, both
 * after a successful create and from the title's back action.
 */
package com.ralrevel.home.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base2.util.dimen2px
import com.chad.library.adapter.base2.util.dimen2pxF
import com.chad.library.adapter.base2.util.getRectangleDrawable
import com.chad.library.adapter.base2.util.id2Color
import com.chad.library.adapter.base2.util.id2String
import com.chad.library.adapter.base2.util.setTextColorByDimen
import com.chad.library.adapter.base2.util.setTextSizeByDimen
import com.talberel.huadesign.edittext.HDClearEditText
import com.google.android.flexbox.FlexboxLayout
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.util.KeyboardUtils
import com.ralrevel.bean.GroupEntity
import com.ralrevel.home.R
import com.ralrevel.home.databinding.FragmentCreateGroupBinding
import com.ralrevel.home.manager.GroupManager
import com.ralrevel.home.projson.YLHomeAdapterImpl
import com.ralrevel.smbhomeandroid.bean.AddGroupResp
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.core.utils.getSupportFragmentManager
import com.galtedex.core.utils.launchCatchFlow
import kotlinx.coroutines.launch

class CreateGroupFragment :
    BaseGroupFragment<FragmentCreateGroupBinding>(FragmentCreateGroupBinding::inflate),
    CommonTitle.OnTitleClickListener {

    /**
     * 为 true 时返回直接结束 Activity，否则弹出回退栈
     */
    private var notifyEvent = false

    /**
     * Preset names shown as chips, resolved once in the property initializer when the fragment
     * object is constructed, so a chip's label and the text it inserts are always the same string.
     */
    private val nameArr = arrayOf(
        id2String(R.string.mobile_flutter_arc_room_living),
        id2String(R.string.mobile_flutter_arc_room_bed),
        id2String(R.string.Common_Group_Master_Bedroom),
        id2String(R.string.Common_Group_Guest_Bedroom),
        id2String(R.string.Common_Group_Restaurant),
        id2String(R.string.Common_Group_Doorway),
        id2String(R.string.Common_Group_Balcony),
        id2String(R.string.Common_Group_Courtyard),
        id2String(R.string.mobile_flutter_edit_customer_company),
        id2String(R.string.Common_Group_Office),
        id2String(R.string.Common_Group_Shop),
        id2String(R.string.Common_Group_Warehouse),
        id2String(R.string.Common_Group_Fish_Pond),
        id2String(R.string.Common_Group_Orchar),
        id2String(R.string.Common_Group_Hometown)
    )

    /**
     * The flag stays false when there are no arguments or the key is absent.
     */
    override fun initData() {
        arguments?.let {
            notifyEvent = it.getBoolean(NOTIFY_EVENT, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dark status bar icons apply only while this view exists; onDestroyView resets the bar.
        ImmersionBar.with(this).statusBarDarkFont(true).hideBar(BarHide.FLAG_SHOW_BAR).init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the styling from onViewCreated by setting the neutral background color and
        // fitsSystemWindows, so the next screen does not inherit this fragment's bar settings.
        ImmersionBar.with(this).statusBarColor(com.ralrevel.common.R.color.neutral_bg_6_normal)
            .fitsSystemWindows(true).init()
    }

    override fun initView() {
        super.initView()
        fgViewBinding?.commonTitle?.setOnTitleClickListener(this@CreateGroupFragment)
        // Focus and the soft keyboard are deferred by 200 ms with postDelayed instead of being
        // requested inline during initView.
        fgViewBinding?.hdcet?.postDelayed({
            fgViewBinding?.hdcet?.requestFocus()
            // 显示键盘
            KeyboardUtils.showSoftInput(fgViewBinding?.hdcet)
        }, 200L)
        //动态创建TextView标签
        for (i in nameArr.indices) {
            // Each pass builds one chip, and its click listener captures that pass's index i, so
            // tapping the third chip always inserts nameArr[2].
            fgViewBinding?.fbl?.addView(TextView(context).apply {
                text = nameArr[i]
                setTextSizeByDimen(R.dimen.font_size_body_m)
                setTextColorByDimen(R.color.neutral_fg_1_normal)
                gravity = Gravity.CENTER
                // 设置左右内边距
                setPadding(dimen2px(R.dimen.dp_12), 0, dimen2px(R.dimen.dp_12), 0)
                ViewCompat.setBackground(this, getRectangleDrawable(
                    radius = dimen2pxF(R.dimen.corner_normal_container),
                    solidColor = id2Color(R.color.neutral_bg_5_normal, context)
                ))
                setOnClickListener {
                    fgViewBinding?.hdcet?.setText(nameArr[i])
                    // Moves the caret to the end of the inserted preset, so further typing appends
                    // to the name.
                    fgViewBinding?.hdcet?.setSelection(nameArr[i].length)
                }
            }.also {
                // 通过LayoutParams设置子View的外边距
                FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dimen2px(R.dimen.dp_37)).apply {
                    // Only right and bottom margins are set, which spaces chips from their
                    // neighbour and from the next wrapped row without indenting the first column.
                    setMargins(0, 0, dimen2px(R.dimen.spacing_atom_broadwise_button), dimen2px(R.dimen.spacing_atom_endwise_criteria))
                }.let { layoutParams ->
                    it.layoutParams = layoutParams
                }
            })
        }
        fgViewBinding?.actvConfirm?.setOnClickListener {
            lifecycleScope.launch {
                showLoading()
                // Sends the field's text at tap time, or an empty string when the binding or text
                // is null; hideLoading runs in completeCallback and again on each emitted
                // response.
                launchCatchFlow<AddGroupResp?>(requestBlock = {
                    YLHomeAdapterImpl.get()?.addGroup(fgViewBinding?.hdcet?.text?.toString() ?: "")
                }, completeCallback = { hideLoading() }).collect { resp ->
                    hideLoading()
                    // 隐藏键盘
                    KeyboardUtils.hideSoftInput(fgViewBinding?.hdcet)
                    // Keyboard hiding runs on every emitted response; the success toast, the local
                    // group cache update and navigation are gated on a non-empty server id.
                    if (resp?.success == true && resp.data != null && resp.data.id.isNullOrEmpty().not()) {
                        toast(R.string.Common_Create_Group_Success)
                        // The stored name is read from the field again after the response arrives,
                        // and the id comes from the server response.
                        GroupEntity(resp.data.id, fgViewBinding?.hdcet?.text?.toString() ?: "").also {
                            GroupManager.addGroup(it)
                        }
                        // Uses the same exit rule as the title's back action: finish the whole
                        // Activity when notifyEvent is set, otherwise pop one back stack entry.
                        if (notifyEvent) {
                            requireActivity().finish()
                        } else {
                            getSupportFragmentManager(requireActivity())?.popBackStack()
                        }
                    }
                }
            }
        }
        // Confirm starts disabled and is re-enabled only by the length callback, e.g. typing one
        // character enables it and clearing back to length 0 disables it again.
        fgViewBinding?.actvConfirm?.isEnabled = false
        fgViewBinding?.hdcet?.setContentLengthCallback(object : HDClearEditText.ContentLengthCallback {
            override fun contentLength(length: Int) {
                fgViewBinding?.actvConfirm?.isEnabled = (length > 0)
            }
        })
        // 设置文本输入框的最大长度
        val filters = arrayOf(InputFilter.LengthFilter(20))
        // Assigning filters replaces any filters already on hdcet, and the 20-character limit also
        // truncates text set by a chip tap.
        fgViewBinding?.hdcet?.filters = filters
    }

    override fun onCommonTitleClick(id: Int) {
        // Only title click id 0 is handled, and every other id is ignored; the keyboard is hidden
        // before leaving.
        if (id == 0) {
            KeyboardUtils.hideSoftInput(fgViewBinding?.hdcet)
            if (notifyEvent) {
                requireActivity().finish()
            } else {
                getSupportFragmentManager(requireActivity())?.popBackStack()
            }
        }
    }

    companion object {
        private const val TAG = "CreateGroupFragment"
        const val NOTIFY_EVENT = "notify_event"

        /**
         * Puts the flag into the arguments bundle under NOTIFY_EVENT, which initData reads back;
         * fragment arguments survive recreation, so the exit behaviour is kept.
         */
        fun newInstance(notifyEvent: Boolean): CreateGroupFragment = CreateGroupFragment().also {
            Bundle().also { bundle ->
                bundle.putBoolean(NOTIFY_EVENT, notifyEvent)
                it.arguments = bundle
            }
        }
    }
}
