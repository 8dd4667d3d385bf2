/*
 * Bottom sheet fragment that, once its view exists, finds the sheet container in the
 * BottomSheetDialog and makes it draggable and hideable, with a callback that dismisses the
 * fragment when the sheet is hidden. Subclasses that override onViewCreated must call super for
 * this setup to apply.
 */
package com.ralrevel.widget.dialog

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 通用底部弹窗封装类。
 *
 * <p>基于 [BottomSheetDialogFragment] 实现，
 * 在 onViewCreated 中对 BottomSheetBehavior 进行统一配置：
 *
 * <ul>
 *   <li>支持拖拽</li>
 *   <li>支持手势下拉隐藏弹窗</li>
 *   <li>弹窗隐藏时自动调用 [dismiss] 销毁弹窗</li>
 * </ul>
 *
 *
 * 用法说明：
 * <ol>
 *   <li>继承 BaseBottomDialogFragment</li>
 *   <li>在 onViewCreated 中设置数据或初始化逻辑</li>
 * </ol>
 */
open class BaseBottomDialogFragment : BottomSheetDialogFragment() {

    /**
     * 在视图创建完成后配置底部弹窗行为
     *
     * @param view Fragment 根视图
     * @param savedInstanceState 恢复时的状态信息
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the dialog isn't a BottomSheetDialog or the container id isn't found, the setup below
        // is skipped and the sheet keeps its default behavior.
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.let { bottomSheetDialog ->
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                BottomSheetBehavior.from(it).apply {
                    isDraggable = true
                    isHideable = true

                    addBottomSheetCallback(object :
                        BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                // Dismissing here ensures a sheet swiped fully down removes the
                                // fragment, instead of leaving a hidden dialog open.
                                dismiss()
                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            // 可在此处实现下滑过程中的动态效果
                        }
                    })
                }
            }

        }
    }
}
