/*
 * A screen for renaming a group, which receives the group as a Parcelable argument. initData reads
 * the group into groupEntity. initView then fills the edit field with the current name, opens the
 * keyboard and wires the confirm button, the length callback and the title click. On confirm, the
 * new name goes through YLHomeAdapterImpl.updateGroupName. Only a true result updates the entity
 * and GroupManager and pops this fragment off the back stack. The status bar style is set when the
 * view is created and reset when the view is destroyed.
 */
package com.ralrevel.home.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.talberel.huadesign.edittext.HDClearEditText
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.util.KeyboardUtils
import com.ralrevel.bean.GroupEntity
import com.ralrevel.common.R
import com.ralrevel.home.databinding.FragmentEditGroupNameBinding
import com.ralrevel.home.manager.GroupManager
import com.ralrevel.home.projson.YLHomeAdapterImpl
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.core.utils.getSupportFragmentManager
import com.galtedex.core.utils.launchCatchFlow
import kotlinx.coroutines.launch

@SuppressLint("SetTextI18n")
class EditGroupNameFragment : BaseGroupFragment<FragmentEditGroupNameBinding>(
    FragmentEditGroupNameBinding::inflate
) ,CommonTitle.OnTitleClickListener{

    companion object {
        /**
         * Bundle key that newInstance writes the group under and initData reads it back from.
         */
        val GROUP_DATA = "GROUP_DATA"

        fun newInstance(groupEntity: GroupEntity): EditGroupNameFragment {
            val fragment = EditGroupNameFragment()
            val bundle = Bundle()
            bundle.putParcelable(GROUP_DATA, groupEntity)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null when the arguments carry no GROUP_DATA. In that case initView wires nothing, so
     * the title and confirm button get no listeners.
     */
    private var groupEntity: GroupEntity? = null

    override fun initData() {
        groupEntity = arguments?.getParcelable(GROUP_DATA)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dark status bar icons apply only while this view exists; onDestroyView sets the status
        // bar color and fitsSystemWindows again.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .hideBar(BarHide.FLAG_SHOW_BAR).init()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        ImmersionBar.with(this)
            .statusBarColor(R.color.neutral_bg_6_normal)
            .fitsSystemWindows(true).init()
    }

    override fun initView() {
        super.initView()
        groupEntity?.let { entity->
            fgViewBinding?.commonTitle?.setOnTitleClickListener(this)
            fgViewBinding?.hdcet?.setText(entity.groupName)
            // Puts the cursor after the last character: for a name of "Kitchen" the selection
            // index is 7.
            fgViewBinding?.hdcet?.setSelection(entity.groupName.length)
            // Focus and the soft keyboard are requested 200 ms later rather than at once.
            fgViewBinding?.hdcet?.postDelayed({
                fgViewBinding?.hdcet?.requestFocus()
                KeyboardUtils.showSoftInput(fgViewBinding?.hdcet)
            },200)
            fgViewBinding?.actvConfirm?.setOnClickListener {
                val newName = fgViewBinding?.hdcet?.text?.toString()?:""
                showLoading()
                lifecycleScope.launch {
                    // hideLoading is called both from completeCallback and from the collect block
                    // when a result arrives.
                    launchCatchFlow({
                        YLHomeAdapterImpl.get()?.updateGroupName(entity.groupId, newName)
                    },completeCallback = {
                        hideLoading()
                    }).collect{ success ->
                        hideLoading()
                        // Only an explicit true counts as success. A null adapter or a null result
                        // leaves the entity unchanged and keeps this screen open.
                        if (success == true) {
                            // Sets the new name on the passed-in entity object and on
                            // GroupManager's record for the same groupId.
                            entity.groupName = newName
                            GroupManager.modifyGroupById(entity.groupId, newName)
                            KeyboardUtils.hideSoftInput(fgViewBinding?.hdcet)
                            getSupportFragmentManager(requireActivity())?.popBackStack()
                        }
                    }
                }
            }
            fgViewBinding?.hdcet?.setContentLengthCallback(object : HDClearEditText.ContentLengthCallback{
                override fun contentLength(length: Int) {
                    // The confirm button is enabled only while the field holds at least one
                    // character.
                    fgViewBinding?.actvConfirm?.isEnabled = length > 0
                }
            })
            // Caps typed input at 20 characters. The filter is set after setText, so the prefilled
            // name is not cut by it.
            fgViewBinding?.hdcet?.filters= arrayOf(InputFilter.LengthFilter(20))
        }
    }

    override fun onCommonTitleClick(id: Int) {
        // Only id 0 is handled: it hides the keyboard and pops the back stack the same way a
        // successful rename does.
        if (id == 0){
            KeyboardUtils.hideSoftInput(fgViewBinding?.hdcet)
            getSupportFragmentManager(requireActivity())?.popBackStack()
        }
    }
}
