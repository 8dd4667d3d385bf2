/*
 * Lets the signed-in user search their home devices by name, device id, IP, or (for multi-NVR
 * devices) channel name, and keeps a per-user search history of at most 10 terms. initDataSMB
 * loads the stored history and subscribes to device-refresh events; initViewSMB draws a chip for
 * each stored term; initObserver wires the input box and buttons. A search, whether from the
 * keyboard's search key, a history chip or a refresh event, goes through
 * updateViewAndStartSearchDevice, which moves the term to the front of the history, saves it, and
 * then filters the home devices. mSearchHistoryList and the children of searchHistoryFl must stay
 * in the same order, index for index.
 */
package com.ralrevel.home.ui.search

import com.alibaba.android.arouter.facade.annotation.Route
import com.fendarel.RouterPath
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.KeyboardUtils
import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.fendarel.api.getAppBridge
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.bean.DeviceSearchHistoryBean
import com.ralrevel.home.databinding.ActivitySmbSearchBinding
import com.ralrevel.home.manager.DeviceManager
import com.ralrevel.home.ui.adapter.SearchDeviceListAdapter
import com.ralrevel.home.ui.adapter.smbSearchMatch
import com.ralrevel.home.viewmodel.SMBSearchViewModel
import com.ralrevel.utils.isMultiNVRDevice
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.UIUtils
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.getIllegalSearchInputFilter
import com.galtedex.protocol.router.login.IDHLoginProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Besides launch(), the activity can be opened through this router path.
 */
@Route(path = RouterPath.ACTIVITY_SMB_SEARCH)
class SMBSearchActivity : BaseActivity<ActivitySmbSearchBinding>(ActivitySmbSearchBinding::inflate), TextWatcher {

    companion object {
        private const val TAG = "SMBSearchActivity"

        /**
         * Extra key under which launch() stores the company id.
         */
        const val companyIdKey = "company_Id_key"

        fun launch(content: Activity, companyId: String) {
            val intent = Intent(content, SMBSearchActivity::class.java)
            intent.putExtra(companyIdKey, companyId)
            content.startActivity(intent)
        }

    }

    /**
     * Loads and saves the search history, keyed by user name.
     */
    private val mViewModel: SMBSearchViewModel by viewModels()
    private lateinit var mDHLoginProvider: IDHLoginProvider

    /**
     * Newest term first. Entry i is shown by child i of searchHistoryFl, and
     * updateSearchHistoryView removes views by list index on that basis.
     */
    private var mSearchHistoryList = ArrayList<String>()
    private lateinit var mSearchDeviceAdapter: SearchDeviceListAdapter
    /**
     * Can be null. Loads and saves use "" instead, but the clear-history confirm skips the save
     * when it is null.
     */
    private var userName: String? = ""

    private var mDeviceList: List<DeviceEntity> = ArrayList()

    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(
            statusBarColor = R.color.neutral_bg_1_normal,
            navigationBarColor = R.color.neutral_bg_1_normal,
            statusBarDarkFont = !getAppBridge().isNightMode(this@SMBSearchActivity),
        )
    }

    override fun initDataSMB() {
        // The cast throws if the service at this path is not an IDHLoginProvider.
        mDHLoginProvider = ARouter.getInstance().build("/user/service").navigation() as IDHLoginProvider
        userName = mDHLoginProvider.getUserInfo().name
        val searchHistoryList = mViewModel.getSearchHistoryList(this@SMBSearchActivity, userName ?: "")
        val tempList = searchHistoryList.searchHistory
        if (!tempList.isNullOrEmpty()) { //如果获取的不为null且不为空才添加
            // The field now holds the list object that was returned, so later adds and removes act
            // on that object.
            mSearchHistoryList = tempList
        }
        // Collects refresh events for the activity's lifetime. whenStateAtLeast holds each handler
        // until the lifecycle is at least CREATED.
        lifecycleScope.launch(Dispatchers.Main) {
            FlowEventBus.getFlow(Event.RefreshHomeDevice::class.java.simpleName, false)
                .collect {
                    lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
                        when (it) {
                            is Event.RefreshHomeDevice -> {
                                // Re-runs the search only while results are on screen. This also
                                // moves the current text to the front of the history and saves it
                                // again. After an empty search the results panel is GONE, so
                                // refreshes are ignored then.
                                if (actViewBinding.searchDeviceResultCl.visibility == View.VISIBLE) {
                                    updateViewAndStartSearchDevice(actViewBinding.inputEditText.text.toString())
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
        }
    }

    override fun initViewSMB() {
        // Focus and the keyboard are requested 200 ms later through the view's queue, not during
        // setup.
        actViewBinding.inputEditText.postDelayed({
            actViewBinding.inputEditText.requestFocus()
            KeyboardUtils.showSoftInput(actViewBinding.inputEditText)
        }, 200)
        //添加历史记录
        for (historyText in mSearchHistoryList) {
            //显示控件
            addSearchHistoryItemView(historyText, false)
        }
        // The history header and the clear button are hidden when there is no history.
        actViewBinding.searchHistoryTv.visibility = if (mSearchHistoryList.isEmpty()) View.GONE else View.VISIBLE
        actViewBinding.deleteSearchHistoryCl.visibility = if (mSearchHistoryList.isEmpty()) View.GONE else View.VISIBLE

        // Tapping the history area dismisses the keyboard.
        actViewBinding.searchHistoryCl.clickWithTrigger {
            KeyboardUtils.hideSoftInput(actViewBinding.inputEditText)
        }
        actViewBinding.searchHistoryFl.clickWithTrigger {
            KeyboardUtils.hideSoftInput(actViewBinding.inputEditText)
        }
    }

    /**
     * Moves a term to the front without duplicates. Example: history [a, b, c] and a search for b
     * remove the view and entry at index 1, giving [b, a, c] with b's chip inserted at 0.
     */
    private fun updateSearchHistoryView(searchHistoryText: String) {
        //这里找到已有数据的索引 然后根据索引去删除ui
        if (mSearchHistoryList.size > 0 && mSearchHistoryList.contains(searchHistoryText)) {
            val index = mSearchHistoryList.indexOf(searchHistoryText)
            actViewBinding.searchHistoryFl.removeViewAt(index)
            mSearchHistoryList.removeAt(index)
        }
        mSearchHistoryList.add(0, searchHistoryText)

        //超过10条时删除最旧的一条
        if (mSearchHistoryList.size > 10) {
            // With 10 entries and a new term, the list grows to 11 and is cut back to 10. The view
            // count is still 10, so index size-1 = 9 is the oldest chip. The new chip added below
            // brings the count back to 10.
            mSearchHistoryList.removeAt(mSearchHistoryList.size - 1)
            actViewBinding.searchHistoryFl.removeViewAt(mSearchHistoryList.size - 1)
        }
        //显示控件
        addSearchHistoryItemView(searchHistoryText, true)
    }

    /**
     * Builds one history chip. needInsertFirst=true puts it at index 0 to match a term just added
     * at the list front; false appends it, for the initial render in list order.
     */
    private fun addSearchHistoryItemView(searchKey: String, needInsertFirst: Boolean) {
        // Inflated with no parent, so the margins are set through explicit layout params.
        val itemView = LayoutInflater.from(this@SMBSearchActivity).inflate(R.layout.home_search_history_item, null, false)
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = UIUtils.dip2px(this@SMBSearchActivity, 3.0f)
        layoutParams.bottomMargin = UIUtils.dip2px(this@SMBSearchActivity, 9f)
        layoutParams.rightMargin = UIUtils.dip2px(this@SMBSearchActivity, 12f)
        itemView.layoutParams = layoutParams
        itemView.findViewById<TextView>(R.id.record_type_txt).text = searchKey
        itemView.setOnClickListener {
            KeyboardUtils.hideSoftInput(actViewBinding.inputEditText)
            actViewBinding.inputEditText.clearFocus()
            // setText fires afterTextChanged, which shows the delete button for this non-empty
            // term.
            actViewBinding.inputEditText.setText(searchKey)
            // Puts the cursor after the filled-in term.
            actViewBinding.inputEditText.setSelection(searchKey.length)
            //二次搜索
            updateViewAndStartSearchDevice(searchKey)
        }
        if (needInsertFirst) {
            actViewBinding.searchHistoryFl.addView(itemView, 0)
        } else {
            actViewBinding.searchHistoryFl.addView(itemView)
        }
    }

    override fun initObserver() {
        //取消结束搜索界面
        actViewBinding.cancelCl.setOnClickListener {
            KeyboardUtils.hideSoftInput(actViewBinding.inputEditText)
            finish()
        }
        //返回 结束搜索界面
        actViewBinding.ivBackIcon.setOnClickListener {
            KeyboardUtils.hideSoftInput(actViewBinding.inputEditText)
            finish()
        }
        //清除搜索输入
        actViewBinding.deleteSearchCl.setOnClickListener {
            // Empty text, followed by resetSearchUI, brings back the history view.
            actViewBinding.inputEditText.setText("")
            resetSearchUI()
        }
        //键盘ACTION_SEARCH事件
        actViewBinding.inputEditText.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                finishInput()
                return@setOnEditorActionListener true
            }
            false
        }
        // The activity is its own TextWatcher; only afterTextChanged does anything.
        actViewBinding.inputEditText.addTextChangedListener(this)
        actViewBinding.inputEditText.setOnFocusChangeListener { v, hasFocus ->
            // 焦点变化时：输入框内容不为空，显示删除按钮 否则隐藏删除按钮
            val inputText = actViewBinding.inputEditText.text.toString()
            // The delete button follows whether the box has text, each time focus changes.
            actViewBinding.deleteSearchCl.visibility = if (inputText.length > 0) View.VISIBLE else View.GONE
        }

        actViewBinding.deleteSearchHistoryCl.setOnClickListener {
            // Checks the stored history, not mSearchHistoryList. No confirm dialog is shown when
            // nothing is stored for the user.
            if (!haveHistory()) return@setOnClickListener
            actViewBinding.inputEditText.clearFocus()
            KeyboardUtils.hideSoftInput(actViewBinding.inputEditText)
            val dialog = XPopup.Builder(this)
                .hasNavigationBar(true)
                .isDestroyOnDismiss(false)
                .hasBlurBg(false)
                .dismissOnTouchOutside(false)
                .autoDismiss(false)
            // On confirm, the in-memory list, the chips and the saved history are all cleared. The
            // save is skipped if userName is null.
            dialog.asCustom(
                DialogPopup(
                    this@SMBSearchActivity, "",
                    getString(R.string.Common_Search_Clean_Prompt_Tip),
                    getString(R.string.common_cancel),
                    getString(R.string.mobile_common_clear),
                    R.color.neutral_fg_3_normal,
                    R.color.brand_fg_2_normal,
                    confirmListener = {
                        //清除本地缓存。
                        mSearchHistoryList.clear()
                        actViewBinding.searchHistoryFl.removeAllViews()
                        mViewModel.saveSearchHistoryList(baseContext, DeviceSearchHistoryBean(ArrayList()), userName ?: return@DialogPopup)
                    }).apply { setTitleVisible(false) }
            ).show()
        }
        // Replaces any existing filters: input is capped at 25 characters, and characters are
        // screened by the illegal-search filter.
        actViewBinding.inputEditText.filters = arrayOf(InputFilter.LengthFilter(25), getIllegalSearchInputFilter())
    }

    /**
     * Empty input hides the keyboard but adds no history and runs no search.
     */
    private fun finishInput() {
        KeyboardUtils.hideSoftInput(actViewBinding.inputEditText)
        actViewBinding.inputEditText.clearFocus()
        val inputText = actViewBinding.inputEditText.text.toString()
        if (inputText.length > 0) {
            updateViewAndStartSearchDevice(inputText)
        }
    }

    /**
     * Builds a fresh adapter with the key on every search, using the current device list from
     * DeviceManager.
     */
    private fun startSearchDevice(searchKey: String) {
        mDeviceList = DeviceManager.getHomeDevices()
        mSearchDeviceAdapter = SearchDeviceListAdapter(searchKey, mDeviceList)
        actViewBinding.searchDeviceResultRv.layoutManager = LinearLayoutManager(this@SMBSearchActivity)
        actViewBinding.searchDeviceResultRv.adapter = mSearchDeviceAdapter
        // The loading indicator surrounds a filter that runs synchronously on the main thread.
        showLoading()
        actViewBinding.searchDeviceResultCl.visibility = View.VISIBLE
        actViewBinding.searchHistoryCl.visibility = View.GONE
        DHTraceLogger.debug(TAG, "startSearchDevice device size: ${mDeviceList.size}")
        // The key and every compared field are uppercased, so "cam" and "CAM" give the same
        // results.
        val searchKeyTemp = searchKey.uppercase()
        // A device matches on its name, id or IP. Channel names count only for multi-NVR devices,
        // where any one matching channel is enough.
        val searchEntities = mDeviceList.filter { deviceEntity ->
            deviceEntity.getDeviceName()?.uppercase().smbSearchMatch(searchKeyTemp) ||
                deviceEntity.deviceId?.uppercase().smbSearchMatch(searchKeyTemp) ||
                deviceEntity.devIp?.uppercase().smbSearchMatch(searchKeyTemp) ||
                (isMultiNVRDevice(deviceEntity) && deviceEntity.getChannels().any {
                    it.channelName?.uppercase().smbSearchMatch(searchKeyTemp)
                })
        }
        if (searchEntities.isNotEmpty()) {
            actViewBinding.searchEmptyCl.visibility = View.GONE
            mSearchDeviceAdapter.submitList(searchEntities)
        } else {
            // With no match, the empty panel replaces the results panel, and the history panel
            // stays hidden.
            actViewBinding.searchEmptyCl.visibility = View.VISIBLE
            actViewBinding.searchDeviceResultCl.visibility = View.GONE
        }
        hideLoading()
    }

    /**
     * The history is updated before it is saved, so the stored list already has this term first.
     */
    fun updateViewAndStartSearchDevice(searchKey: String) {
        //更新历史记录view
        updateSearchHistoryView(searchKey)
        //更新本地 用户名key 的历史记录
        val historyList = DeviceSearchHistoryBean(mSearchHistoryList)
        // The list object itself is wrapped and saved, so the bean reflects the trimmed, reordered
        // history.
        mViewModel.saveSearchHistoryList(this, historyList, userName ?: "")
        //开始搜索设备
        startSearchDevice(searchKey)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Typing does not search; it only toggles the delete button. Clearing the text returns to the
     * history view.
     */
    override fun afterTextChanged(s: Editable?) {
        if (actViewBinding.inputEditText.text.toString().length > 0) {
            actViewBinding.deleteSearchCl.visibility = View.VISIBLE
        } else {
            actViewBinding.deleteSearchCl.visibility = View.GONE
            resetSearchUI()
        }
    }

    /**
     * Restores the history view, with the header and clear button shown only if history exists.
     */
    private fun resetSearchUI() {
        actViewBinding.searchHistoryCl.visibility = View.VISIBLE
        actViewBinding.searchDeviceResultCl.visibility = View.GONE
        actViewBinding.searchEmptyCl.visibility = View.GONE
        actViewBinding.deleteSearchCl.visibility = View.GONE
        actViewBinding.searchHistoryTv.visibility = if (mSearchHistoryList.isEmpty()) View.GONE else View.VISIBLE
        actViewBinding.deleteSearchHistoryCl.visibility = if (mSearchHistoryList.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * As a side effect, refreshes mDHLoginProvider and userName. Returns false for a null or empty
     * user name, even when chips are on screen.
     */
    private fun haveHistory(): Boolean {
        mDHLoginProvider = ARouter.getInstance().build("/user/service").navigation() as IDHLoginProvider
        userName = mDHLoginProvider.getUserInfo().name
        if (!userName.isNullOrEmpty()) {
            val searchHistoryList = mViewModel.getSearchHistoryList(this@SMBSearchActivity, userName ?: "")
            val tempList = searchHistoryList.searchHistory
            if (tempList.isNotEmpty()) {
                return true
            }
        }

        return false
    }
}
