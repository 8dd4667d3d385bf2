/*
 * Shows a drawer popup that lists split-screen items in a vertical RecyclerView. Tapping an item
 * hands it to the callback and closes the popup. The close button only closes it. quickDismiss
 * ends the popup through the dismiss hooks without the usual dismiss animation.
 */
package com.ralrevel.play.view

import android.content.Context
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.enums.PopupStatus
import com.lxj.xpopup.util.KeyboardUtils
import com.ralrevel.play.R
import com.ralrevel.play.bean.SplitScreenItem
import com.ralrevel.play.ui.adapter.MultiWindowSplitScreenSelectAdapter

class PlayerSelectSplitScreenModePopupView(
  private val context: Context,
  private val splitScreenList: List<SplitScreenItem>,
  private val callBack: (SplitScreenItem) -> Unit
) : DrawerPopupView(context) {


  private lateinit var llRoot: LinearLayout
  private lateinit var tvTitle: TextView
  private lateinit var btnClose: ImageButton
  private lateinit var rvSplitScreen: RecyclerView
  /**
   * Created on first use, so setSplitScreenItems can run before onCreate; onCreate then replaces
   * that list with the constructor list.
   */
  private val splitScreenSelectAdapter by lazy {
    MultiWindowSplitScreenSelectAdapter()
  }

  override fun getImplLayoutId(): Int {
    return R.layout.layout_play_split_screen_mode_select
  }

  override fun onCreate() {
    super.onCreate()
    llRoot = findViewById(R.id.ll_root)
    tvTitle = findViewById(R.id.tv_title)
    btnClose = findViewById(R.id.btn_close)
    rvSplitScreen = findViewById(R.id.rv_split_screen)
    rvSplitScreen.layoutManager = LinearLayoutManager(context)
    rvSplitScreen.adapter = splitScreenSelectAdapter
    // The position indexes the adapter's current items. The callback runs before dismiss starts.
    splitScreenSelectAdapter.setOnItemClickListener { adapter, view, position ->
      val splitScreenItem = adapter.items[position] as SplitScreenItem
      callBack(splitScreenItem)
      dismiss()
    }
    btnClose.setOnClickListener {
      dismiss()
    }
    splitScreenSelectAdapter.submitList(splitScreenList)
  }


  fun setSplitScreenItems(items: List<SplitScreenItem>) {
    splitScreenSelectAdapter.submitList(items)
  }


  /**
   * Returns early if the popup was never shown with popup info or is already dismissing. Otherwise
   * it marks the popup as dismissing, hides the soft input if it opened automatically, restores
   * the status bar color, and runs both beforeDismiss hooks. It then calls doAfterDismiss
   * directly.
   */
  fun quickDismiss() {
    if (popupInfo == null) {
      return
    }
    if (popupStatus === PopupStatus.Dismissing) {
      return //如果已经在隐藏中
    }
    popupStatus = PopupStatus.Dismissing
    if (popupInfo.autoOpenSoftInput) KeyboardUtils.hideSoftInput(this@PlayerSelectSplitScreenModePopupView)
    clearFocus()
    doStatusBarColorTransform(false)
    beforeDismiss()
    if ((popupInfo != null) && (popupInfo.xPopupCallback != null)) {
      popupInfo.xPopupCallback.beforeDismiss(this@PlayerSelectSplitScreenModePopupView)
    }
    doAfterDismiss()
  }
}
