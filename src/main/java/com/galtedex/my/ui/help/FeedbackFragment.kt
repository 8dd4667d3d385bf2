/*
 * Shows a feedback form: the user picks feedback types from a four-column grid, writes a
 * description and attaches up to three gallery pictures, then sends them through
 * FeedbackViewModel. initView wires the adapters, the text watcher and the submit click, then
 * requests the type list. initObserver collects two view-model flows whose loading, success and
 * other effects drive the loading indicator, fill the type grid, and close the activity after a
 * true submit result. The submit button is enabled only while at least one type is selected and
 * the description is not blank; it is rechecked on every text edit and type selection change.
 */
package com.galtedex.my.ui.help

import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.talberel.autonet.tabmy.bean.GetSuggestListResp
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.base.ViewEffect
import com.galtedex.core.ui.span.RecycleGridDivider
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.core.utils.PictureWrapper
import com.galtedex.my.R
import com.galtedex.my.adapter.FeedbackAdapter
import com.galtedex.my.adapter.FeedbackPicAdapter
import com.galtedex.my.bean.FeedbackData
import com.galtedex.my.bean.FeedbackPicData
import com.galtedex.my.databinding.FragmentFeedbackMyBinding
import kotlinx.coroutines.launch

class FeedbackFragment :
    BaseFragment<FragmentFeedbackMyBinding>(FragmentFeedbackMyBinding::inflate) {
    /**
     * Scoped to this fragment, so the view model lives only as long as the fragment.
     */
    private val mViewModel by viewModels<FeedbackViewModel>()

    private lateinit var pictureWrapper: PictureWrapper
    lateinit var mAdapter: FeedbackAdapter
    private lateinit var mPicAdapter: FeedbackPicAdapter
    private val mData = mutableListOf<FeedbackData>()
    private val mPicData = mutableListOf<FeedbackPicData>()

    /**
     * Picture cap: once the list holds this many pictures, the add tile is removed.
     */
    private val maxFileCount = 3

    /**
     * One shared add-tile instance, built with a null first argument and true second argument; it
     * is removed and re-added by reference.
     */
    private val addPicItem = FeedbackPicData(null, true)

    override fun initData() {
        // Created in initData because the add-tile callback in initAdapter opens the gallery
        // through it.
        pictureWrapper = PictureWrapper.create(this)
    }

    override fun initView() {
        initAdapter()
        // Only title id 0 closes the activity; other ids are ignored.
        fgViewBinding?.commonTitle?.setOnTitleClickListener(object: CommonTitle.OnTitleClickListener{
            override fun onCommonTitleClick(id: Int) {
                if (id == 0) activity?.finish()
            }
        })

        fgViewBinding?.etContent?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Shows the current length over 200, e.g. "12/200"; this code only displays
                    // the 200, it does not limit input.
                    fgViewBinding?.tvSum?.text = "${it.length}/200"
                }
                // Runs even when s is null, so the button state follows every edit.
                refreshSubmitBtn()
            }
        })

        // Colors only the last character of the label (range length-1 to length) red; the same is
        // done for tvDescribe below.
        fgViewBinding?.tvType?.let {
            val spString =
                SpannableString(it.text).apply {
                    setSpan(
                        ForegroundColorSpan(Color.RED),
                        it.text.length - 1,
                        it.text.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            it.text = spString
        }
        fgViewBinding?.tvDescribe?.let {
            val spString =
                SpannableString(it.text).apply {
                    setSpan(
                        ForegroundColorSpan(Color.RED),
                        it.text.length - 1,
                        it.text.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            it.text = spString
        }
        mViewModel.getSuggestList()
        // Starts disabled until refreshSubmitBtn sees a selected type and non-blank text.
        fgViewBinding?.tvSubmit?.isEnabled = false
        fgViewBinding?.tvSubmit?.setOnClickListener {
            val types =  mAdapter.getItems().filter { it.selected }
            // Maps list positions to three nullable slots; while fewer than three pictures are
            // attached, the add tile is still in the list and also fills a slot.
            val imgUrls = if (mPicAdapter.getItems().isNotEmpty()) {
                val url1 =mPicAdapter.getItems()[0].path
                var url2 :String?= null
                var url3:String?= null
                if (mPicAdapter.getItems().size > 1){
                    url2 =mPicAdapter.getItems()[1].path
                }
                if (mPicAdapter.getItems().size > 2){
                    url3 =mPicAdapter.getItems()[2].path
                }
                arrayOf(url1, url2, url3)
            }else{
                arrayOf<String?>(null, null, null)
            }
            // Joins the selected types with commas, e.g. types "1" and "3" become "1,3".
            val selectedTypesString = types.joinToString(",") { it.type }
            val descriptString = fgViewBinding?.etContent?.text?.toString()
            // Sends nothing if the binding or text is unavailable.
            if (descriptString != null) {
                mViewModel.submitSuggestInfo(selectedTypesString, descriptString, imgUrls[0], imgUrls[1], imgUrls[2])
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Each flow gets its own coroutine so both collect at the same time within the fragment's
        // lifecycle.
        lifecycleScope.launch{
            mViewModel.getSuggestListFlow.collect{
                when(it){
                    is ViewEffect.ShowLoading -> {
                        if (it.isShow) showLoading() else hideLoading()
                    }
                    is ViewEffect.Success<*> -> {
                        hideLoading()
                        (it.data as? GetSuggestListResp)?.let { data ->
                            val mData= data.data.map { it1 -> FeedbackData(it1.strValue, false,it1.id) }
                            if (mData.isNotEmpty()){
                                mData[0].selected = true
                            }
                            mAdapter.submitList(mData)
                        }
                    }
                    else ->  hideLoading()
                }
            }
        }
        lifecycleScope.launch {
            mViewModel.submitSuggestFlow.collect {
                when(it){
                    is ViewEffect.ShowLoading -> {
                        if (it.isShow) showLoading() else hideLoading()
                    }

                    is ViewEffect.Success<*> -> {
                        hideLoading()
                        // Only a Boolean true result shows the toast and closes; any other data
                        // just hides loading.
                        if ((it.data as? Boolean) == true) {
                            toast(R.string.my_service_feedback_success)
                            requireActivity().finish()
                        }
                    }

                    else ->  hideLoading()
                }
            }
        }
    }

    private fun initAdapter() {
        // Called back on type selection changes so the submit button tracks them.
        mAdapter = FeedbackAdapter {
            refreshSubmitBtn()
        }

        fgViewBinding?.recyclerView?.layoutManager = GridLayoutManager(requireContext(), 4)
        fgViewBinding?.recyclerView?.addItemDecoration(RecycleGridDivider(6))
        fgViewBinding?.recyclerView?.adapter = mAdapter
        mAdapter.addAll(mData)
        mAdapter.notifyDataSetChanged()
        // The +1 accounts for the add tile, e.g. one picture plus the tile gives 3 + 1 - 2 = 2
        // more picks.
        mPicAdapter = FeedbackPicAdapter(addPic = {
            val num = maxFileCount + 1 - mPicAdapter.getItems().size
            pictureWrapper.openGalleryAlbum(num, callback = {
                addPicFileResult(it)
            })
        }, delete = {
            mPicAdapter.getItem(it)?.let { it1 -> removeFileResult(it1) }
        })
        fgViewBinding?.picRecyclerView?.layoutManager = GridLayoutManager(requireContext(), 4)
        fgViewBinding?.picRecyclerView?.adapter = mPicAdapter
        // The picture list starts with only the add tile.
        mPicData.add(addPicItem)
        mPicAdapter.addAll(mPicData)
    }

    /**刷新提交按钮状态 */
    private fun refreshSubmitBtn() {
        // With no selected type the button is off; otherwise it follows the text, and a null
        // binding or text counts as blank.
        val selectedItems =  mAdapter.getItems().filter { it.selected }
        fgViewBinding?.tvSubmit?.isEnabled = if (selectedItems.isEmpty()) false else {
            fgViewBinding?.etContent?.text?.isNotBlank() ?: false
        }
    }

    fun addPicFileResult(filePath: String) {
        // Inserts before the last item, i.e. ahead of the add tile: [a, tile] becomes [a, b,
        // tile]; a third picture makes four items, so the tile is removed, leaving [a, b, c].
        mPicAdapter.add(mPicAdapter.getItems().size - 1, FeedbackPicData(filePath))
        if (mPicAdapter.getItems().size > maxFileCount) mPicAdapter.remove(addPicItem)
    }

    private fun removeFileResult(data: FeedbackPicData) {
        mPicAdapter.remove(data)
        // Re-adds the tile only when no item with isSelectType remains, so it is never duplicated;
        // deleting c from [a, b, c] restores the tile.
        if (null == mPicAdapter.getItems().firstOrNull { it.isSelectType }) mPicAdapter.add(
            addPicItem
        )
        // Full refresh after the removal and the possible re-add.
        mPicAdapter.notifyDataSetChanged()
    }
}
