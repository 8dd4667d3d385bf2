/*
 * Shows a non-cancelable bottom sheet that lists record types, one per row, through a
 * quick-adapter bound to an inflated view binding. newInstance packs a device id, a channel id and
 * a preset list into the arguments and stores the callback on the fragment. onCreate copies those
 * arguments into a request object kept for the fragment's lifetime. onViewCreated wires the back
 * icon to dismiss, builds the adapter with an empty-state view, and fills it through getData.
 */
package com.galtedex.play2.ui.playback

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrevel.play.R
import com.ralrevel.play.bean.RecordTypeInfo
import com.ralrevel.play.databinding.DialogRecordTypeSelectBinding
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.getDp
import com.galtedex.play2.bean.PresetInfo
import com.galtedex.play2.bean.req.GetHousePointReq
import com.galtedex.play2.ui.live.cruise.CruiseHomeViewModel

class RecordTypeSelectDialogFragment : BottomSheetDialogFragment() {
    val TAG: String = RecordTypeSelectDialogFragment::class.java.simpleName

    /**
     * Set in onCreateView; every use below goes through a safe call, so any call made before
     * inflation does nothing instead of throwing.
     */
    var binding: DialogRecordTypeSelectBinding? = null
    /**
     * viewModels() scopes this model to the fragment itself, so each dialog instance gets its own
     * model rather than sharing the host's.
     */
    private val mViewModel: CruiseHomeViewModel by viewModels()
    /**
     * Assigned in onViewCreated before getData runs; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: RecordTypeListAdapter
    private val mReq = GetHousePointReq()
    /**
     * Kept only in memory, not in the arguments, so a fragment recreated from saved state has it
     * null.
     */
    var callback: ((ArrayList<PresetInfo>) -> Unit)? = null

    companion object {
        const val MAX_SELECT_COUNT = 6
        private const val SPAN_COUNT = 2
        private const val RESULT_CODE = 1111

        /**
         * newInstance writes these keys and onCreate reads them; if one side changes alone,
         * onCreate reads null.
         */
        const val KEY_DEVICE_ID = "key_device_id"
        const val KEY_CHANNEL_ID = "key_channel_id"
        const val KEY_COLLECTIONS_INFO = "Collections_Info"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog builds the dialog with that theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CruiseBottomSheetDialog)
        // With no arguments bundle, all three request fields end up null.
        mReq.carryData = arguments?.getParcelableArrayList(KEY_COLLECTIONS_INFO)
        mReq.channelId = arguments?.getString(KEY_CHANNEL_ID)
        mReq.deviceId = arguments?.getString(KEY_DEVICE_ID)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // BottomSheetDialogFragment's base onCreateDialog returns a BottomSheetDialog, which is
        // why this cast holds.
        val bottomSheetDialog = dialog as BottomSheetDialog

        // 设置对话框不可取消
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setCanceledOnTouchOutside(false)

        // 设置对话框的回调接口监听器
        bottomSheetDialog.setOnShowListener {
        }
        return bottomSheetDialog
    }

    fun getDialogHeight(): Int {
        // For example, a 2400 px screen with 100 dp at density 3 (300 px) gives 2100.
        return ScreenUtils.getScreenHeight(context) - getDp(100f).toInt()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = DialogRecordTypeSelectBinding.inflate(inflater, container, false)
        return binding?.root
    }


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.ivBack?.setOnClickListener {
            dismiss()
        }
        // 跳转选中
        binding?.ivJumpSelect?.setOnClickListener {

        }
        mAdapter = RecordTypeListAdapter()
        mAdapter.addOnItemChildClickListener(R.id.check_view) { _, _, _ ->

        }

        mAdapter.setEmptyViewEnable(true)
        // emptyView exists only after this call, so the tip text must be set after it or the safe
        // call below skips it.
        mAdapter.setEmptyViewLayout(requireContext(), R.layout.layout_yl_empty)
        mAdapter.emptyView?.findViewById<TextView>(R.id.tv_tip)?.text = "请至云台界面增加收藏点"
        mAdapter.emptyView?.setOnClickListener {


        }

        mAdapter.setOnItemClickListener { adapter, view, position ->

        }

        binding?.rcvCollections?.adapter = mAdapter
        binding?.rcvCollections?.layoutManager = LinearLayoutManager(context)
        // Runs last because getData needs mAdapter to be assigned already.
        getData()
    }


    fun newInstance(
        deviceId: String,
        channelId: String,
        list: ArrayList<PresetInfo>,
        callback: ((ArrayList<PresetInfo>) -> Unit)?
    ): RecordTypeSelectDialogFragment {
        val fragment = RecordTypeSelectDialogFragment()
        val args = Bundle()
        args.putString(KEY_DEVICE_ID, deviceId)
        args.putString(KEY_CHANNEL_ID, channelId)
        // The caller's list travels as a parcelable extra, and onCreate reads it back into the
        // request's carryData.
        args.putParcelableArrayList(KEY_COLLECTIONS_INFO, list)
        fragment.arguments = args
        fragment.callback = callback
        return fragment
    }

    override fun dismiss() {
        super.dismiss()
    }

    private fun getData() {
        val list: ArrayList<RecordTypeInfo> = ArrayList()

        // submitList replaces the adapter contents, and since the empty view is enabled, an empty
        // list shows the tip layout instead.
        mAdapter.submitList(list)
    }


    class RecordTypeListAdapter : BaseQuickAdapter<RecordTypeInfo, QuickViewHolder>() {


        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int,
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_record_type, parent)

        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: RecordTypeInfo?,
        ) {
            // Each row shows only the item's name in tv_title.
            holder.setText(R.id.tv_title,item?.name)

        }


    }
}
