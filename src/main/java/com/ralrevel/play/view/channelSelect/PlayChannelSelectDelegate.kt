/*
 * Drives the content of a channel-selection popup. It binds the popup's views and turns a mutable
 * list of channel groups into sections of a sectioned RecyclerView adapter laid out on a grid. It
 * keeps group check flags, the select-all checkbox and the play button in step with item check
 * flags. Sections call back into this delegate through lambdas when an item, header or expand
 * button is tapped, and the delegate finds related sections again by the random tag it stores on
 * each group. onCreate must run first, since it binds the views and builds the initial sections;
 * updateDate later swaps in new data, and results leave through PlayChannelSelectCallback.
 */
package com.ralrevel.play.view.channelSelect

import android.content.Context
import android.content.res.Configuration
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.dimen2px
import com.talberel.huadesign.button.HDButton
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.fendarel.SMBProviderManager
import com.ralrevel.play.R
import com.ralrevel.play.bean.ChannelSelectGroup
import com.ralrevel.play.bean.ChannelSelectGroupType
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.ChannelSelectItemType
import com.ralrevel.play.view.IPopupViewDelegate
import com.galtedex.core.utils.UIUtils
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import java.util.UUID

/**
 * playInfoGroupList is edited in place: its check flags change, and updateDate replaces its
 * contents. The caller's list therefore reflects the picker's state. A limitSelectNum of
 * Int.MAX_VALUE turns every limit check off. singleSelect sends each item tap straight to
 * callBack.singleSelect and hides the bottom bar.
 */
class PlayChannelSelectDelegate(
    val context: Context,
    private val playInfoGroupList: MutableList<ChannelSelectGroup>,
    private val callBack: PlayChannelSelectCallback,
    private var isLandscape: Boolean = false,
    var selectType: ChannelSelectType = ChannelSelectType.PREVIEW,
    var limitSelectNum: Int = Int.MAX_VALUE,
    var showSearchView: Boolean = false,
    var singleSelect: Boolean = false,
) : IPopupViewDelegate, IPlayChannelSelect {

    /**
     * Set in onCreate and null before it; applyTheme does nothing while it is null, and the
     * favorite callbacks only fire once it is set.
     */
    private var channelSelectPopupView: BasePopupView? = null

    private lateinit var clRoot: RelativeLayout
    private lateinit var tvTitle: TextView
    private lateinit var llBottom: LinearLayout
    private lateinit var bottomDivider: View
    /**
     * Nullable, so the search handler changes the empty view's visibility only when the view was
     * found.
     */
    private  var llEmpty : View? = null
    private lateinit var tvLoading: TextView
    private lateinit var btnClose: ImageButton
    private lateinit var rvChannelGroup: RecyclerView
    private lateinit var cbAllSelect: AppCompatCheckBox
    private lateinit var btnPlay: HDButton
    private lateinit var llSearch: LinearLayout
    private lateinit var ivSearch: ImageView
    private lateinit var etSearch: AppCompatEditText
    private lateinit var btnDelete: ImageButton

    /**
     * Created on first access and shared by the span lookup, the search filter and every refresh
     * call, so all of them work on the same sections.
     */
    private val channelSectionAdapter: SectionedRecyclerViewAdapter by lazy {
        SectionedRecyclerViewAdapter()
    }

    /**
     * Picker mode. It selects the title, which groups count toward the result and the limit, which
     * item decoration and background are used, and whether search and the bottom bar appear.
     */
    enum class ChannelSelectType {
        MULTI_WINDOW,
        PREVIEW,
        FAVORITE,
        PLAYBACK,
    }

    override fun getLayoutId(): Int = R.layout.layout_play_channel_select


    /**
     * Removals finish at once. dispatchRemoveFinished ends the animation, and returning false
     * tells the RecyclerView that no pending animation needs to run, so collapsing a section drops
     * its rows without a fade.
     */
    class CustomAnimItemAnimator : DefaultItemAnimator() {
        override fun animateRemove(holder: RecyclerView.ViewHolder?): Boolean {
            dispatchRemoveFinished(holder)
            return false
        }
    }

    override fun onCreate(popupView: BasePopupView) {
        this.channelSelectPopupView = popupView

        clRoot = popupView.findViewById(R.id.rl_root)
        tvTitle = popupView.findViewById(R.id.tv_title)
        llBottom = popupView.findViewById(R.id.ll_bottom)
        bottomDivider = popupView.findViewById(R.id.divider_1)
        tvLoading = popupView.findViewById(R.id.tv_loading)
        btnClose = popupView.findViewById(R.id.btn_close)
        rvChannelGroup = popupView.findViewById(R.id.rv_channel_group)
        cbAllSelect = popupView.findViewById(R.id.cb_all_select)
        btnPlay = popupView.findViewById(R.id.btn_play)
        llSearch = popupView.findViewById(R.id.ll_search)
        ivSearch = popupView.findViewById(R.id.iv_search)
        etSearch = popupView.findViewById(R.id.et_search)
        btnDelete = popupView.findViewById(R.id.btn_delete)
        llEmpty = popupView.findViewById(R.id.ll_empty)

        // Only FAVORITE gets its own title; every other mode shows the channel title.
        when (selectType) {
            ChannelSelectType.FAVORITE -> {
                tvTitle.text = context.getString(R.string.chooseFavFolderTitle)
            }

            ChannelSelectType.PREVIEW -> {
                tvTitle.text = context.getString(R.string.Video_Select_Channel_Title)
            }

            else -> {
                tvTitle.text = context.getString(R.string.Video_Select_Channel_Title)
            }
        }



        // Installed so that notifyItemRangeRemoved in onExpandBtnClick removes collapsed rows
        // instantly.
        rvChannelGroup.itemAnimator = CustomAnimItemAnimator()
        rvChannelGroup.layoutManager =
            GridLayoutManager(
                context,
                SMBProviderManager.playProvider.getGroupColumnCount()

            ).apply {
                // Headers fill a whole row and each channel item takes one cell. With a column
                // count of 4, a header spans 4 cells and the next four items share one row.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int =
                        when (channelSectionAdapter.getSectionItemViewType(position)) {
                            SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER -> SMBProviderManager.playProvider.getGroupColumnCount()
                            else -> 1
                        }
                }
            }

        rvChannelGroup.adapter = channelSectionAdapter
        // MULTI_WINDOW uses its own divider decoration; all other modes share the grid divider
        // decoration. Both are given the adapter so they can tell headers from items.
        if (selectType == ChannelSelectType.MULTI_WINDOW)
            rvChannelGroup.addItemDecoration(MultiWindowChannelSelectDividerItemDecoration(channelSectionAdapter))
        else
            rvChannelGroup.addItemDecoration(ChannelSelectGridDividerItemDecoration(channelSectionAdapter))

        //事件处理
        btnClose.setOnClickListener {
            // In FAVORITE mode the close button acts as back and hands the popup to
            // callBack.favoriteSelectResult without dismissing it here. Other modes clear the
            // search first, so the text watcher resets the filter, and then dismiss.
            if (selectType == ChannelSelectType.FAVORITE) {
                channelSelectPopupView?.let {
                    callBack.favoriteSelectResult(it)
                }
            } else {
                etSearch.setText("")
                popupView.dismiss()
            }
        }
        btnPlay.setOnClickListener {
            // A set, so an item found in more than one group is returned once; mutableSetOf keeps
            // insertion order, so the list follows group order and then item order.
            val selectItems = mutableSetOf<ChannelSelectItem>()
            // MULTI_WINDOW reads only the first GROUP_WHOLE group, and PREVIEW and PLAYBACK read
            // every DEVICE and NVR group. FAVORITE collects nothing, so the callback gets an empty
            // list.
            if (selectType == ChannelSelectType.MULTI_WINDOW) {
                playInfoGroupList.firstOrNull { it.groupType == ChannelSelectGroupType.GROUP_WHOLE }?.let {
                    val selectList = it.data.filter { it.isChecked }
                    selectItems.addAll(selectList)
                }
            } else if (selectType == ChannelSelectType.PREVIEW ||
                selectType == ChannelSelectType.PLAYBACK) {
                playInfoGroupList
                    .filter {
                        it.groupType == ChannelSelectGroupType.DEVICE ||
                            it.groupType == ChannelSelectGroupType.NVR
                    }
                    .forEach { group ->
                        val selectList = group.data.filter { it.isChecked }
                        selectItems.addAll(selectList)
                    }
            }
            callBack.invoke(selectItems.toList())
            // Clearing the search before dismissing resets the filter, so the next show starts
            // unfiltered.
            etSearch.setText("")
            popupView.dismiss()
        }
        cbAllSelect.setOnClickListener { view ->
            val hasChecked = playInfoGroupList.any { it.isChecked }
            // Zero-channel items are ignored when deciding whether everything is checked, because
            // select-all never checks them.
            val isAllChecked = playInfoGroupList.all { it.data.all { it.itemType == ChannelSelectItemType.ZERO_CHANNEL || it.isChecked }  }
            // Toggle rule: if nothing is checked, or something is still unchecked, the click
            // selects all. Only when some group is checked and every non-zero channel is checked
            // does the click clear all.
            val allChecked = !hasChecked || !isAllChecked

            var needRefresh = true
            if (allChecked) {
                // Only selecting can exceed limitSelectNum; clearing always proceeds.
                val canSelect = preSelectAllChannelGroup()
                needRefresh = canSelect
                if (!canSelect) {

                    (view as CheckBox).apply {
                        // The click has already toggled the box, so when the limit refuses the
                        // selection the box is set back to hasChecked and nothing else changes.
                        isChecked = hasChecked
                    }

                }
            }

            if (needRefresh) {
                playInfoGroupList.forEach {
                    it.isChecked = allChecked
                    it.data.forEach { item ->
                        if (allChecked) {
                            // Select-all checks every item except zero channels, while clearing
                            // unchecks zero channels as well.
                            if (item.itemType != ChannelSelectItemType.ZERO_CHANNEL)
                            item.isChecked = true
                        } else {
                            item.isChecked = false
                        }
                    }
                }

                cbAllSelect.apply {
                   buttonDrawable = popupView.context.resources.getDrawable(R.drawable.selector_play_channel_select_group_checkbox)
                    isChecked = allChecked
                    text = if (allChecked)
                    this@PlayChannelSelectDelegate.context.getString(R.string.device_module_unselect_all)
                    else this@PlayChannelSelectDelegate.context.getString(R.string.device_module_select_all)
                }
                // Passes the new state; outside PREVIEW and PLAYBACK, this flag alone decides
                // whether the play button is enabled.
                updatePlayBtn(allChecked)
                channelSectionAdapter.notifyDataSetChanged()
            }
        }
        // Focus is turned back on at each touch because doAfterShow turns it off in PREVIEW and
        // PLAYBACK modes to keep the keyboard hidden. Returning false lets the EditText still
        // handle the touch itself.
        etSearch.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                etSearch.apply {
                    isCursorVisible = true
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                }
                KeyboardUtils.showSoftInput(etSearch)
            }
            false
        }
        etSearch.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // A null editable is treated as an empty search, which shows every section
                    // again.
                    val searchText = s?.toString() ?: ""
                    val isEmpty = searchText.isEmpty()

                    btnDelete.visibility = if (isEmpty) View.GONE else View.VISIBLE
                    // hasGroup starts true when any section exists and becomes false as soon as
                    // one section is still visible after filtering. While it stays true, the empty
                    // view is shown and the list is hidden. With no sections at all it starts
                    // false, so the list stays shown.
                    var hasGroup = channelSectionAdapter.copyOfSectionsMap.values.isEmpty().not()
                    channelSectionAdapter.copyOfSectionsMap.values.forEach section@{ section_ ->
                        val section = (section_ as? FilterableSection) ?: return@section
                        val filterResultVisible = section.filter(searchText)
                        if (section_.isVisible) hasGroup = false
                        if (section is ExpandableChannelSection) {
                            // Matching expandable sections open while a search is typed. Clearing
                            // the text collapses every expandable section, including ones the user
                            // had opened.
                            section.channelSelectGroup.isExpand = filterResultVisible && isEmpty.not()
                        }
                    }
                    llEmpty?.visibility = if (hasGroup) View.VISIBLE else View.GONE
                    rvChannelGroup.visibility = if (hasGroup) View.GONE else View.VISIBLE
                    // A full refresh, because filtering can change the visibility and item count
                    // of any section.
                    channelSectionAdapter.notifyDataSetChanged()
                }
            },
        )

        etSearch.setOnEditorActionListener(
            object : TextView.OnEditorActionListener {
                override fun onEditorAction(
                    v: TextView?,
                    actionId: Int,
                    event: KeyEvent?,
                ): Boolean {
                    // Any editor action just hides the keyboard; returning true consumes the
                    // action, so nothing further runs.
                    KeyboardUtils.hideSoftInput(etSearch)
                    return true
                }
            },
        )
        btnDelete.setOnClickListener {
            // Clearing the text runs the watcher, which hides this button and resets the filter.
            etSearch.setText("")
        }

        // With no data yet, the list is hidden and the loading text is shown; updateDate later
        // fills the sections and flips these views.
        val isEmpty = playInfoGroupList.isEmpty()
        if (isEmpty.not()) {
            updateSections(playInfoGroupList)
        }
        rvChannelGroup.visibility =
            if (isEmpty) {
                View.GONE
            } else {
                View.VISIBLE
            }
        llBottom.visibility =
            if (bottomLayoutVisible() ) {
                View.VISIBLE
            } else View.GONE
        // The divider stays hidden in every state set in this class.
        bottomDivider.visibility = View.GONE
        tvLoading.visibility = if (playInfoGroupList.isEmpty()) View.VISIBLE else View.GONE

        // Search is never shown in FAVORITE mode, and its field is also disabled there.
        llSearch.visibility = if (showSearchView && selectType != ChannelSelectType.FAVORITE) View.VISIBLE else View.GONE

        if (selectType == ChannelSelectType.FAVORITE) {
            etSearch.isEnabled = false
        }

        // Called last because it sizes the root and passes the orientation to the sections just
        // added.
        applyTheme()
    }

    private fun bottomLayoutVisible(): Boolean {
        // The bottom bar (select-all and play) appears only for multi-select pickers outside
        // FAVORITE mode that have data.
        return !singleSelect && selectType != ChannelSelectType.FAVORITE && playInfoGroupList.isNotEmpty()
    }

    private fun updatePlayBtn(allChecked: Boolean) {
        if (selectType == ChannelSelectType.PREVIEW ||
            selectType == ChannelSelectType.PLAYBACK
        ) {
            // Counts checked items across DEVICE and NVR groups. For example, 2 checked in a
            // device group and 1 in an NVR group give the label "OK（3）" and an enabled button,
            // while 0 disables it.
            val currentSelectChannelNum= playInfoGroupList.filter {
                it.groupType == ChannelSelectGroupType.DEVICE ||
                    it.groupType == ChannelSelectGroupType.NVR
            }.sumOf { group ->
                group.data.count { it.isChecked  }
            }
            btnPlay.setTextStr("OK（" + currentSelectChannelNum + "）")
            btnPlay.isEnabled = currentSelectChannelNum > 0
        } else {
            // The flag differs by caller: the select-all click passes whether everything was
            // selected, while updateBottomBar passes whether any non-favorite group is checked.
            btnPlay.isEnabled = allChecked
        }
    }

    override fun beforeShow() {
        super.beforeShow()
        // beforeShow can be reached before onCreate has bound the views, so the check avoids
        // reading an uninitialised lateinit field; clearing the text resets any earlier filter.
        if (this::etSearch.isInitialized) {
            etSearch.setText("")
        }
    }

    override fun preSelectChannelItem(item: ChannelSelectItem): Boolean {
        if (limitSelectNum == Int.MAX_VALUE) return true
        // Strictly less than, because the item is about to add one. With a limit of 4 and 4
        // already checked, the fifth is refused with a toast naming the limit.
        val canSelect = getCurrentSelectChannelSize() < limitSelectNum
        if (!canSelect) {
            val errorMsg = context.getString(R.string.Video_Play_Channel_Select_Max).format(limitSelectNum)
            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
        }
        return canSelect
    }

    override fun preSelectChannelGroup(item: ChannelSelectGroup): Boolean {
        if (limitSelectNum == Int.MAX_VALUE) return true
        val currentSelectChannelSize = getCurrentSelectChannelSize()
        // Only the group's unchecked items would be added. With 3 checked overall, a group holding
        // 2 unchecked items and a limit of 4, 3 + 2 = 5 exceeds 4 and the group is refused.
        val unSelectChannelSize = item.data.count { !it.isChecked }
        val canSelect = (currentSelectChannelSize + unSelectChannelSize) <= limitSelectNum
        if (!canSelect) {
            val errorMsg = context.getString(R.string.Video_Play_Channel_Select_Max).format(limitSelectNum)
            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
        }
        return canSelect
    }

    /**
     * Checks whether selecting all would stay within limitSelectNum, counting only the groups the
     * current mode submits.
     */
    fun preSelectAllChannelGroup(): Boolean {
        if (limitSelectNum == Int.MAX_VALUE) return true
        val countedGroups = if (selectType == ChannelSelectType.MULTI_WINDOW) {
            playInfoGroupList.filter { it.groupType == ChannelSelectGroupType.GROUP_WHOLE }
        } else {
            playInfoGroupList.filter {
                it.groupType == ChannelSelectGroupType.DEVICE ||
                    it.groupType == ChannelSelectGroupType.NVR
            }
        }
        val currentSelectChannelSize = countedGroups.sumOf {
            // Counts what select-all would leave checked: every non-zero channel plus any zero
            // channels already checked. A group with 5 normal channels and one unchecked zero
            // channel gives 5, which a limit of 4 refuses.
            it.data.count { it.isChecked ||  it.itemType != ChannelSelectItemType.ZERO_CHANNEL }
        }
        val canSelect = currentSelectChannelSize <= limitSelectNum
        if (!canSelect) {
            val errorMsg =
                context.getString(R.string.Video_Play_Channel_Select_Max).format(limitSelectNum)
            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
        }
        return canSelect
    }

    private fun getCurrentSelectChannelSize(): Int {
        // MULTI_WINDOW counts checked items in the first GROUP_WHOLE group only, or 0 if there is
        // none. Other modes sum checked items over DEVICE and NVR groups, the same groups the play
        // button submits.
        return if(selectType == ChannelSelectType.MULTI_WINDOW) {
            playInfoGroupList.firstOrNull { it.groupType == ChannelSelectGroupType.GROUP_WHOLE }?.data?.count { it.isChecked} ?: 0
        } else {
            playInfoGroupList
                .filter {
                    it.groupType == ChannelSelectGroupType.DEVICE ||
                        it.groupType == ChannelSelectGroupType.NVR
                }
                .sumOf { group ->
                    group.data.count { it.isChecked  }
                }
        }
    }

    private fun getAllSelectableChannelSize(): Int {
        if (selectType == ChannelSelectType.MULTI_WINDOW) {
            return playInfoGroupList.firstOrNull { it.groupType == ChannelSelectGroupType.GROUP_WHOLE }?.data?.size ?: 0
        }
        var  allSelectSize = 0
        playInfoGroupList
            .filter {
                it.groupType == ChannelSelectGroupType.DEVICE ||
                    it.groupType == ChannelSelectGroupType.NVR
            }
            .forEach { group ->
                val groupSize = group.data.count { item -> item.itemType != ChannelSelectItemType.ZERO_CHANNEL }
                allSelectSize += groupSize
                if (group.data.any { it.itemType == ChannelSelectItemType.ZERO_CHANNEL }) allSelectSize ++
            }
        return allSelectSize
    }

    override fun doAfterShow() {
        super.doAfterShow()

        // 弹窗显示后，如果是选择视频源模式，禁用 EditText 的焦点获取，阻止键盘弹起
        if (selectType == ChannelSelectType.PREVIEW || selectType == ChannelSelectType.PLAYBACK) {

            // 确保 EditText 不可获取焦点
            etSearch.isFocusable = false
            // The search field's touch listener turns focus back on when the user taps it, so
            // search still works after this.
            etSearch.isFocusableInTouchMode = false

           // Focus moves to the search bar container so that the EditText does not keep it.
           llSearch.requestFocus()
            KeyboardUtils.hideSoftInput(etSearch)
        }
    }

    fun updateDate(data: List<ChannelSelectGroup>) {
        // Replaces the contents of the shared list in place, then rebuilds every section.
        // removeAllSections must come first because updateSections adds sections under fresh tags.
        // onCreate must already have run, since the visibility updates below use lateinit views.
        playInfoGroupList.clear()
        playInfoGroupList.addAll(data)
        channelSectionAdapter.removeAllSections()
        updateSections(playInfoGroupList)
        channelSectionAdapter.notifyDataSetChanged()
        rvChannelGroup.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
        llBottom.visibility  = if (bottomLayoutVisible()) { View.VISIBLE } else { View.GONE }
        bottomDivider.visibility = View.GONE
        tvLoading.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
        // Recomputes the select-all box and the play button from the new data's check flags.
        updateBottomBar()
    }

    fun refreshUI() {
        playInfoGroupList.forEach {
            // Re-derives each group flag from its items after a caller has changed item checks
            // directly, then redraws and updates the bottom bar.
            it.isChecked = it.data.any { it.isChecked }
        }
        channelSectionAdapter.notifyDataSetChanged()
        updateBottomBar()
    }

    private fun updateSections(data: MutableList<ChannelSelectGroup>) {
        var hasFavorite = false
        data.forEach {
            // A fresh random tag serves as the section key in the adapter, and the check handlers
            // find sections by it. Calling this again without removing sections first would leave
            // the old sections under stale tags.
            it.tag = UUID.randomUUID().toString()
            when (it.groupType) {
                ChannelSelectGroupType.FAVORITE -> {
                    // In FAVORITE mode each favorite group becomes a full expandable section. In
                    // other modes, all favorite groups are shown as one FavoriteHeaderSection at
                    // the top.
                    if (selectType == ChannelSelectType.FAVORITE) {
                        channelSectionAdapter.addSection(
                            it.tag,
                            ExpandableChannelSection(
                                context,
                                it,
                                isLandscape,
                                selectType,
                                singleSelect,
                                this,
                                { group ->
                                    onExpandBtnClick(group)
                                },
                                { channelSelectItem, section ->
                                    onChannelItemChecked(channelSelectItem, section)
                                },
                                { channelSelectGroup, section ->
                                    onChannelHeaderChecked(channelSelectGroup, section)
                                },
                            ),
                        )
                    } else {
                        if (hasFavorite) {
                            // Later favorite groups still get a tag but no section.
                            return@forEach
                        } else {
                            // Inserted at position 0 so the favorite entry sits above all other
                            // sections. Its click passes every FAVORITE group to
                            // callBack.favoriteSelectClick.
                            channelSectionAdapter.addSection(
                                0,
                                it.tag,
                                FavoriteHeaderSection(context, it, isLandscape, onHeaderSectionClick = { _, _ ->
                                    channelSelectPopupView?.run {
                                        callBack.favoriteSelectClick(this, playInfoGroupList.filter { it.groupType == ChannelSelectGroupType.FAVORITE })
                                    }
                                }),
                            )
                            hasFavorite = true
                        }
                    }
                }

                // DEVICE groups use the non-expandable section, whose item taps go to the
                // CommonChannelSection overload of onChannelItemChecked.
                ChannelSelectGroupType.DEVICE -> {
                    channelSectionAdapter.addSection(
                        it.tag,
                        CommonChannelSection(
                            context,
                            it,
                            isLandscape,
                            singleSelect,
                            this,
                            onChannelItemChecked = { channelSelectItem, section ->
                            onChannelItemChecked(channelSelectItem, section)
                        }),
                    )
                }

                else -> {
                    // GROUP, GROUP_WHOLE and NVR groups all become expandable sections wired to
                    // the expand, item and header handlers.
                    channelSectionAdapter.addSection(
                        it.tag,
                        ExpandableChannelSection(
                            context,
                            it,
                            isLandscape,
                            selectType,
                            singleSelect,
                            this,
                            { group ->
                                onExpandBtnClick(group)
                            },
                            { channelSelectItem, section ->
                                onChannelItemChecked(channelSelectItem, section)
                            },
                            { channelSelectGroup, section ->
                                onChannelHeaderChecked(channelSelectGroup, section)
                            },
                        ),
                    )
                }
            }
        }
    }

    private fun onExpandBtnClick(expandableChannelSection: ExpandableChannelSection) {
        // The old flag and item count are read before the flag flips, so a collapse reports as
        // removed the rows that are currently displayed.
        val adapter = channelSectionAdapter.getAdapterForSection(expandableChannelSection)
        val expand = expandableChannelSection.channelSelectGroup.isExpand
        val itemCount = expandableChannelSection.contentItemsTotal
        expandableChannelSection.channelSelectGroup.isExpand = !expand

        // The header is redrawn so it can show the new expand state.
        if (expandableChannelSection.hasHeader()) {
            adapter.notifyHeaderChanged()
        }
        if (expand) {
            adapter.notifyItemRangeRemoved(0, itemCount)
        } else {
            // Expanding reports all items of the section as inserted.
            adapter.notifyAllItemsInserted()
        }
    }

    private fun onChannelItemChecked(
        channelSelectItem: ChannelSelectItem,
        section: ExpandableChannelSection,
    ) {
        // In single-select mode the tap is handed to the callback, and no flags or bottom bar are
        // updated.
        if (singleSelect) {
            callBack.singleSelect(channelSelectItem)
            return
        }
        when (section.channelSelectGroup.groupType) {
            // An item in a GROUP section may also appear in GROUP_WHOLE and in other groups whose
            // groupId its own groupId contains. Each of those groups recomputes its flag and
            // redraws with payload "1".
            ChannelSelectGroupType.GROUP -> {
                playInfoGroupList.filter {
                    it.groupType == ChannelSelectGroupType.GROUP_WHOLE ||
                            channelSelectItem.groupId.contains(it.groupId)
                }.forEach {
                    val index = playInfoGroupList.indexOf(it)
                    playInfoGroupList[index].apply {
                        isChecked = playInfoGroupList[index].data.any { it.isChecked }
                    }
                    // Sections are looked up by the group's tag, so section order need not match
                    // list order.
                    val groupSection = (channelSectionAdapter.getSection(it.tag) as? ExpandableChannelSection) ?: return@forEach
                    channelSectionAdapter.getAdapterForSection(groupSection).apply {
                        notifyHeaderChanged()
                        notifyAllItemsChanged("1")
                    }
                }
            }

            // A tap in GROUP_WHOLE refreshes its own section first, then the groups whose ids the
            // item's groupId contains.
            ChannelSelectGroupType.GROUP_WHOLE -> {
                section.channelSelectGroup.isChecked =
                    section.channelSelectGroup.data.any { it.isChecked }
                channelSectionAdapter.getAdapterForSection(section).apply {
                    notifyHeaderChanged()
                    notifyAllItemsChanged("1")
                }
                playInfoGroupList.filter {
                    channelSelectItem.groupId.contains(it.groupId)
                }.forEach {
                    val index = playInfoGroupList.indexOf(it)
                    playInfoGroupList[index].apply {
                        isChecked = playInfoGroupList[index].data.any { it.isChecked }
                    }
                    val groupSection = (channelSectionAdapter.getSection(it.tag) as? ExpandableChannelSection) ?: return@forEach
                    channelSectionAdapter.getAdapterForSection(groupSection).apply {
                        notifyHeaderChanged()
                        notifyAllItemsChanged("1")
                    }
                }
            }

            ChannelSelectGroupType.NVR -> {
                // Zero channels are exclusive within one NVR group: checking one unchecks every
                // other zero channel in that group, and then all its items redraw.
                if (channelSelectItem.itemType == ChannelSelectItemType.ZERO_CHANNEL && channelSelectItem.isChecked) {
                    section.channelSelectGroup.data.filter {
                        it.channelId != channelSelectItem.channelId &&
                                it.itemType == ChannelSelectItemType.ZERO_CHANNEL
                    }.forEach {
                        it.isChecked = false
                    }
                    channelSectionAdapter.getAdapterForSection(section).apply {
                        notifyAllItemsChanged("1")
                    }
                }
                // The group stays checked while any of its items is checked.
                section.channelSelectGroup.isChecked =
                    section.channelSelectGroup.data.any { it.isChecked }
                if (section.hasHeader()) {
                    channelSectionAdapter.getAdapterForSection(section).notifyHeaderChanged()
                }
            }

            ChannelSelectGroupType.FAVORITE -> {
                playInfoGroupList.filter { it.groupType == ChannelSelectGroupType.FAVORITE }
                    .forEachIndexed { index, group ->
                        group.isChecked = group.data.any { it.isChecked }
                        // The n-th FAVORITE group is paired with the adapter's section at position
                        // n, so this expects favorite sections to occupy the first positions. A
                        // section of another type there makes the cast throw.
                        val fvSection = channelSectionAdapter.getSection(index) as ExpandableChannelSection
                        if (fvSection.hasHeader()) {
                            channelSectionAdapter.getAdapterForSection(fvSection).notifyHeaderChanged()
                        }
                        channelSectionAdapter.getAdapterForSection(fvSection)
                            .notifyAllItemsChanged("1")
                    }
            }

            else -> {}
        }
        // Every path except single-select ends by refreshing the select-all box and the play
        // button.
        updateBottomBar()
    }

    private fun onChannelItemChecked(
        channelSelectItem: ChannelSelectItem,
        section: CommonChannelSection,
    ) {
        if (singleSelect) {
            callBack.singleSelect(channelSelectItem)
            return
        }
        // Only DEVICE groups have their flag recomputed here.
        if (section.channelSelectGroup.groupType == ChannelSelectGroupType.DEVICE) {
            section.channelSelectGroup.isChecked =
                section.channelSelectGroup.data.any { it.isChecked }
        }
        updateBottomBar()
    }

    private fun onChannelHeaderChecked(
        channelSelectGroup: ChannelSelectGroup,
        section: ExpandableChannelSection,
    ) {
        // The header action has already changed item checks, and this chooses which groups to
        // re-derive and redraw. FAVORITE refreshes only that group, and only in FAVORITE mode.
        // GROUP and GROUP_WHOLE refresh every group, NVR refreshes itself and DEVICE refreshes
        // none.
        playInfoGroupList.filter { group ->
            when (channelSelectGroup.groupType) {
                ChannelSelectGroupType.FAVORITE -> {
                    if (selectType == ChannelSelectType.FAVORITE) {
                        group == channelSelectGroup
                    } else {
                        false
                    }
                }

                ChannelSelectGroupType.GROUP, ChannelSelectGroupType.GROUP_WHOLE -> {
                    true
                }

                ChannelSelectGroupType.NVR -> {
                    group == channelSelectGroup
                }

                ChannelSelectGroupType.DEVICE -> {
                    false
                }
            }
        }.forEach {
            it.isChecked = it.data.any { it.isChecked }
            // Lookup by tag can return null for groups that have no section, such as favorite
            // groups after the first, and those groups are skipped.
            val fvSection = channelSectionAdapter.getSection(it.tag)
            fvSection?.run {
                if (fvSection.hasHeader()) {
                    channelSectionAdapter.getAdapterForSection(fvSection)?.notifyHeaderChanged()
                }
                channelSectionAdapter.getAdapterForSection(fvSection)?.notifyAllItemsChanged("1")
            }
        }
        updateBottomBar()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        // A null configuration counts as portrait.
        this@PlayChannelSelectDelegate.isLandscape =
            newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE
        DHTraceLogger.debug("SMBPlay","PlayChannelSelectDelegate onConfigurationChanged isLandscape->$isLandscape")
        // Restyles the views, resizes the root and pushes the new orientation to every section.
        applyTheme()
    }

    private fun updateBottomBar() {
        // With no groups, the bottom bar keeps its current state.
        if (playInfoGroupList.isEmpty()) return

        // FAVORITE groups never count as checked here, while isAllChecked covers every group and
        // ignores zero channels. A group with no items counts as all checked.
        val hasChecked =
            playInfoGroupList.any { it.groupType != ChannelSelectGroupType.FAVORITE && it.isChecked }
        val isAllChecked =
            playInfoGroupList.all { it.data.all { it.itemType == ChannelSelectItemType.ZERO_CHANNEL ||  it.isChecked } }
        // There are three states. Some but not all checked shows the partial drawable with the
        // select-all label; all checked shows the unselect-all label; none checked shows
        // select-all. For example, one group fully checked and another with nothing checked gives
        // the partial state.
        if (hasChecked && !isAllChecked) {
            cbAllSelect.buttonDrawable =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.selector_play_channel_select_group_partial
                )
            cbAllSelect.text = context.getString(R.string.device_module_select_all)
        } else if (hasChecked) {
            cbAllSelect.buttonDrawable =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.selector_play_channel_select_group_checkbox
                )
            cbAllSelect.text = context.getString(R.string.device_module_unselect_all)
        } else {
            cbAllSelect.buttonDrawable =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.selector_play_channel_select_group_checkbox
                )
            cbAllSelect.text = context.getString(R.string.device_module_select_all)
        }
        // The box is checked in both the partial and the full state, so a click on a partial box
        // goes through the toggle rule in onCreate and selects all.
        cbAllSelect.isChecked = hasChecked
        llBottom.visibility  = if (bottomLayoutVisible()) { View.VISIBLE } else { View.GONE }
        updatePlayBtn(hasChecked)
    }

    private fun applyTheme() {
        // Does nothing before onCreate, since the popup reference is still null.
        channelSelectPopupView?.let { popupView ->
            setPopWindowBackground()
            // Landscape is a dark side panel dp_370 wide and full height with no top margin;
            // portrait is a light sheet below a top margin.
            if (isLandscape) {
                llSearch.setBackgroundResource(R.drawable.shape_select_channel_search_view_land_bg)
                ivSearch.setBackgroundResource(R.drawable.smb_icon_horizontal_search_24)
                etSearch.setHintTextColor(
                    ContextCompat.getColor(
                        popupView.context,
                        R.color.neutral_bg_comp_active1
                    )
                )
                btnDelete.setImageResource(R.drawable.smb_icon_horizontal_delete_24)
                tvTitle.setTextColor(ContextCompat.getColor(popupView.context, R.color.white))
                llBottom.setBackgroundColor(ContextCompat.getColor(popupView.context, R.color.neutral_bg_13_normal))
                if (selectType==ChannelSelectType.FAVORITE) {
                    btnClose.setImageResource(R.drawable.smb_icon_common_back_24_n_dark)
                } else {
                    btnClose.setImageResource(R.drawable.smb_icon_multiscreen_close_20_n_dark)
                }

                (clRoot.layoutParams as LinearLayout.LayoutParams).apply {
                    // The cast requires the root's layout params to be LinearLayout.LayoutParams;
                    // any other type makes it throw.
                    width = dimen2px(R.dimen.dp_370)
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    topMargin = 0
                }
                cbAllSelect.setTextColor(
                    ContextCompat.getColor(
                        popupView.context,
                        R.color.white
                    )
                )
            } else {
                llSearch.setBackgroundResource(R.drawable.shape_select_channel_search_view_bg)
                llBottom.setBackgroundColor(ContextCompat.getColor(popupView.context, R.color.neutral_fg_on_color))
                ivSearch.setBackgroundResource(R.drawable.smb_icon_common_searchfor_20_n)
                etSearch.setHintTextColor(
                    ContextCompat.getColor(
                        popupView.context,
                        R.color.neutral_fg_5_normal
                    )
                )
                btnDelete.setImageResource(R.drawable.smb_icon_common_delete_24_n)
                tvTitle.setTextColor(ContextCompat.getColor(popupView.context, R.color.neutral_fg_1_normal))
                if (selectType==ChannelSelectType.FAVORITE) {
                    btnClose.setImageResource(R.drawable.smb_icon_common_back_24_n)
                } else {
                    btnClose.setImageResource(R.drawable.smb_icon_multiscreen_close_20_n)
                }
                (clRoot.layoutParams as LinearLayout.LayoutParams).apply {
                    // Portrait spans the full width at 80% of the real screen height and sits
                    // dp_92 below the top. For example, a 2400 px screen gives 1920 px.
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = if (isLandscape) {
                        0
                    } else {
                        val rate = 0.80f
                        (UIUtils.getRealScreenHeight(popupView.context) * rate).toInt()
                    }
                    topMargin = dimen2px(R.dimen.dp_92)
                }
                cbAllSelect.setTextColor(
                    ContextCompat.getColor(
                        popupView.context,
                        R.color.neutral_fg_1_normal
                    )
                )
            }

            // Each section keeps its own orientation flag, so every section is updated and fully
            // redrawn, headers included.
            for (index in 0 until channelSectionAdapter.sectionCount) {
                val section = channelSectionAdapter.getSection(index)
                when (section) {
                    is FavoriteHeaderSection -> {
                        section.isLandscape = isLandscape
                    }

                    is ExpandableChannelSection -> {
                        section.isLandscape = isLandscape
                    }

                    is CommonChannelSection -> {
                        section.isLandscape = isLandscape
                    }
                }
                if (section.hasHeader()) {
                    channelSectionAdapter.getAdapterForSection(section)
                        .notifyHeaderChanged()
                }
                channelSectionAdapter.getAdapterForSection(section).notifyAllItemsChanged()
            }
            // Reapplies the select-all drawables and the play button state after the restyle.
            updateBottomBar()
        }
    }

    private fun setPopWindowBackground() {
        // Landscape uses a flat colour; portrait uses a drawable, with a separate one for
        // MULTI_WINDOW.
        if (isLandscape) {
            clRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.neutral_focus_2))
        } else {
            if(selectType == ChannelSelectType.MULTI_WINDOW) {
                clRoot.setBackgroundResource(R.drawable.shape_play_bottom_popview_bg)
            } else {
                clRoot.setBackgroundResource (R.drawable.shape_play_channel_select_bottom_popview_bg)
            }
        }
    }

    /**
     * 资源选择回调
     * */
    interface PlayChannelSelectCallback {
        /**
         * 选择
         * */
        fun invoke(selectItems: List<ChannelSelectItem>,)

        /**
         * 单选
         * */
        fun singleSelect(item: ChannelSelectItem)

        /**
         * 收藏夹模式下关闭（返回）按钮回调
         * */
        fun favoriteSelectResult(popupView: BasePopupView)

        /**
         * 收藏夹的文件夹点击回调
         * */
        fun favoriteSelectClick(
            popupView: BasePopupView,
            favoriteItems: List<ChannelSelectGroup>,
        )
    }
}
