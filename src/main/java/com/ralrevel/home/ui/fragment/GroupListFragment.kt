/*
 * Shows the user's groups in a RecyclerView and lets them open, rename, delete, create and
 * drag-reorder them. The list comes from GroupManager.getGroupData() into GroupListAdapter. An
 * edit-mode flag on the activity-scoped GroupViewModel switches the title, hides the create button
 * and turns on long-press dragging. Each drag swaps adapter items in place and sets isResort.
 * Confirming edit mode from the title's right action sends the new order as a comma-joined id
 * string, while leaving it with back reloads the stored order instead. Rename events arriving on
 * FlowEventBus patch the matching row by groupId.
 */
package com.ralrevel.home.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.util.dimen2px
import com.talberel.huadesign.popup.HDPopup
import com.talberel.huadesign.popup.IHDPopup
import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.ralrevel.bean.GroupEntity
import com.ralrevel.home.R
import com.ralrevel.home.bean.ActionPopItem
import com.ralrevel.home.databinding.FragmentGroupListBinding
import com.ralrevel.home.manager.GroupManager
import com.ralrevel.home.projson.YLHomeAdapterImpl
import com.ralrevel.home.ui.activity.GroupViewModel
import com.ralrevel.home.ui.adapter.GroupListAdapter
import com.ralrevel.home.utils.HomePopHelper
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.core.utils.launchCatchFlow
import com.melrarix.dhtracelogger.DHTraceLogger
import java.util.Collections
import kotlinx.coroutines.launch

class GroupListFragment :
    BaseGroupFragment<FragmentGroupListBinding>(FragmentGroupListBinding::inflate),
    CommonTitle.OnTitleClickListener,
    BaseQuickAdapter.OnItemClickListener<GroupEntity> {

    companion object {

        fun newInstance(): GroupListFragment {
            return GroupListFragment()
        }
    }

    /**
     * Assigned in initData; initView, initObserver, checkRightText and the back callback all
     * dereference it, so initData must run before any of them or a lateinit exception is thrown.
     */
    internal lateinit var groupListAdapter: GroupListAdapter
    /**
     * Set by every successful onMove and read when edit mode is confirmed, so an unchanged list
     * skips the sort request; it is cleared only after that request's result is collected.
     */
    var isResort = false
    /**
     * activityViewModels scopes the GroupViewModel to the host activity, so the edit-mode flag is
     * shared with other fragments that obtain it the same way and survives this fragment's view.
     */
    private val viewModel by activityViewModels<GroupViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(
            true
        ) {
            override fun handleOnBackPressed() {
                // Back leaves edit mode first and restores the unsorted list
                if (viewModel.isInEditMode()) {
                    groupListAdapter.submitList(GroupManager.getGroupData().toMutableList())
                    viewModel.isEditMode.value = false
                } else {
                    // Disabling the callback first makes the activity's onBackPressed go to the
                    // next handler; left enabled, it would dispatch straight back into this
                    // method.
                    isEnabled = false
                    activity?.onBackPressed()
                }
            }
        })
    }

    override fun initData() {
        groupListAdapter = GroupListAdapter()
        groupListAdapter.setOnItemClickListener(this)
    }

    override fun initObserver() {
        lifecycleScope.launch {
            viewModel.editMode.collect {
                groupListAdapter.isEditMode = it
                // The create button is hidden exactly while edit mode is on, and isEditMode on the
                // adapter is what isLongPressDragEnabled reads, so dragging only works after this
                // collector has seen true.
                fgViewBinding?.actvCreateGroup?.isVisible = !it

                if (it) {
                    fgViewBinding?.commonTitle?.let { title ->
                        title.setRightTextVisible(View.VISIBLE)
                        title.setTitle(getString(R.string.Common_Group_EditListTitle))
                    }
                } else {
                    // Outside edit mode the right title text only shows when the adapter has rows,
                    // so an empty list offers no edit action.
                    checkRightText()
                    fgViewBinding?.commonTitle?.setTitle(getString(R.string.Mobile_Group_Title))
                }
            }
        }

        lifecycleScope.launch {
            observeGroupAddEvent(false, viewLifecycleOwner, Lifecycle.State.CREATED)
        }

        lifecycleScope.launch {
            observeRefreshGroupEvent(false, viewLifecycleOwner, Lifecycle.State.CREATED)
        }

        FlowEventBus.observe<Event.GroupModifyEvent>(viewLifecycleOwner) { event ->
            DHTraceLogger.info("GROUP_CHANGE_NAME", "GroupListFragment")
            // Matches by groupId rather than position, so a rename still lands on the right row
            // after reordering; an id not in the list (index -1) is ignored.
            val index = groupListAdapter.items.indexOfFirst { it.groupId == event.id }
            if (index >= 0) {
                groupListAdapter.items[index].name = event.name
                groupListAdapter.notifyItemChanged(index)
            }
        }
    }

    override fun initView() {
        super.initView()
        fgViewBinding?.commonTitle?.setRightVisible(View.GONE)
        fgViewBinding?.commonTitle?.setOnTitleClickListener(this)

        fgViewBinding?.rvGroupList?.layoutManager = LinearLayoutManager(requireContext())
        fgViewBinding?.rvGroupList?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every row, including the last, gets the same bottom gap, converted from the
                // dimension resource to pixels.
                outRect.bottom = R.dimen.spacing_frame_around_margins.dimen2px()
            }
        })

        val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
            ): Int {
                val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN

                // A swipe flag of 0 disables swiping, which is why onSwiped has no body.
                val swipeFlags = 0
                return makeMovementFlags(dragFlags, swipeFlags)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                source: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ): Boolean {
                val fromPosition = source.bindingAdapterPosition
                val toPosition = target.bindingAdapterPosition
                // Collections.swap exchanges just the two positions in the adapter's backing list;
                // for example dragging row 1 onto row 2 turns [A, B, C] into [A, C, B], and
                // notifyItemMoved animates the same change so list and screen stay in step.
                Collections.swap(groupListAdapter.items, fromPosition, toPosition)
                groupListAdapter.notifyItemMoved(fromPosition, toPosition)
                isResort = true
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

            }

            override fun isLongPressDragEnabled(): Boolean {
                return groupListAdapter.isEditMode
            }
        })
        itemTouchHelper.attachToRecyclerView(fgViewBinding?.rvGroupList)

        fgViewBinding?.rvGroupList?.adapter = groupListAdapter
        // A fresh mutable copy is submitted so that drag swaps edit the adapter's list, not the
        // list GroupManager returned.
        groupListAdapter.submitList(GroupManager.getGroupData().toMutableList())

        checkRightText()

        groupListAdapter.addOnItemChildClickListener(R.id.aciv_right) { adapter, view, position ->
            if (!groupListAdapter.isEditMode) {

                // The row menu is offered only outside edit mode; in edit mode the same tap does
                // nothing, leaving the row to dragging.
                HomePopHelper.showGroupEditPop(
                    requireContext(),
                    arrayListOf(
                        ActionPopItem(
                            requireContext(),
                            R.string.Common_Group_Edit_Name,
                            null
                        ) {
                            GroupManagerHelper.showEditFragment(requireActivity(), adapter.items[position])
                        },
                        ActionPopItem(
                            requireContext(),
                            R.string.Common_Group_Delete_Group,
                            null
                        ) {
                            // The position was captured when the menu opened; getItem re-checks
                            // that a row still exists there before deleting.
                            adapter.getItem(position)?.let { deleteGroup(position) }
                        }
                    ),
                    view,
                    R.dimen.spacing_frame_around_margins.dimen2px(),
                    object : HDPopup.OnPopItemClickListener<ActionPopItem> {
                        override fun onItemClick(i: Int, item: ActionPopItem, popup: IHDPopup) {
                            item.onClick.invoke()
                            popup.dismiss()
                        }
                    }
                )
            }
        }

        fgViewBinding?.actvCreateGroup?.setOnClickListener {
            GroupManagerHelper.showCreateFragment(requireActivity())
        }
    }

    private fun deleteGroup(position: Int) {
        showLoading()

        // Loading is shown before the lookup, and the delete flow receives both the entity and its
        // current position.
        val item = groupListAdapter.getItem(position)
        item?.also {
            lifecycleScope.launch {
                deleteGroupFlow(it, position)
            }
        }
    }

    /**
     * displayEmptyView decides visibility: GONE when the adapter shows its empty view, VISIBLE
     * otherwise.
     */
    internal fun checkRightText() {
        fgViewBinding?.commonTitle?.setRightTextVisible(
            if (groupListAdapter.displayEmptyView()) View.GONE else View.VISIBLE
        )
    }

    /**
     * Title click code 0 acts as back and 1 toggles or confirms edit mode; any other code is
     * ignored.
     */
    override fun onCommonTitleClick(v: Int) {
        when (v) {
            0 -> {
                requireActivity().onBackPressed()
            }

            1 -> {
                if (viewModel.isInEditMode()) {
                    lifecycleScope.launch {
                        // Without a reorder, confirming just leaves edit mode with no request and
                        // no loading indicator.
                        if (isResort) {
                            showLoading()

                            launchCatchFlow({
                                val sortString =
                                    groupListAdapter.items.map { it.groupId }.joinToString(",")

                                YLHomeAdapterImpl.get()?.modifyGroupSort(sortString)
                            }, null, {
                                hideLoading()
                            }).collect {
                                DHTraceLogger.info("DragSort", it.toString())
                                // Runs after success and failure alike, so edit mode always
                                // closes once a response is collected.
                                isResort = false
                                viewModel.isEditMode.value = false
                            }
                        } else {
                            viewModel.isEditMode.value = false
                        }
                    }
                } else {
                    // Turning edit mode on only changes the flag; the editMode collector in
                    // initObserver then updates title, create button and drag permission.
                    viewModel.isEditMode.value = true
                }
            }
        }
    }

    /**
     * Tapping a row opens that group using the adapter's current order, so after a drag the tapped
     * position still maps to the group shown there.
     */
    override fun onClick(adapter: BaseQuickAdapter<GroupEntity, *>, view: View, position: Int) {
        GroupManagerHelper.showSingleGroupFragment(
            requireActivity(),
            adapter.items[position]
        )
    }
}
