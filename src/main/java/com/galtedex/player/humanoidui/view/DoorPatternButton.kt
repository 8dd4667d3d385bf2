/*
 * Vertical compound view that shows a mode picture above a title. setData looks up the three
 * pictures for the title, stores the tap listener and redraws. setState stores a ButtonState and
 * redraws. A tap reaches the listener, with the current selection flag, only while the state is
 * Clickable. The drawable fields stay 0 until a known title is set, and a 0 drawable leaves the
 * picture unchanged.
 */
package com.galtedex.player.humanoidui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galtedex.player.R

class DoorPatternButton(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {

    private lateinit var ivPattern: ImageView
    private lateinit var tvTitle: TextView

    private var title = ""
    private var state: ButtonState = Clickable(false)
    private var selectDrawable: Int = 0
    private var unSelectDrawable: Int = 0
    private var enableDrawable: Int = 0
    private var onClickListener: ((Boolean) -> Unit)? = null

    /**
     * Each array is ordered selected, unselected, then disabled picture, which matches the indices
     * setImage reads.
     */
    private var modePic = mapOf(
        "正常模式" to arrayOf(
            R.mipmap.ic_door_pattern_normal_selected,
            R.mipmap.ic_door_pattern_normal_unselect,
            R.mipmap.ic_door_pattern_normal_enable
        ),
        "常开模式" to arrayOf(
            R.mipmap.ic_door_pattern_open_selected,
            R.mipmap.ic_door_pattern_open_unselect,
            R.mipmap.ic_door_pattern_open_enable
        ),
        "常闭模式" to arrayOf(
            R.mipmap.ic_door_pattern_close_selected,
            R.mipmap.ic_door_pattern_close_unselect,
            R.mipmap.ic_door_pattern_close_enable
        )
    )

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_door_pattern, this)

        ivPattern = findViewById(R.id.iv_pattern)
        tvTitle = findViewById(R.id.tv_pattern_title)
        tvTitle.text = title
        // At this point the drawable fields are still 0, so this only enables the title and leaves
        // the image as inflated.
        refreshUIByState(state)

        setOnClickListener {
            // Reads the state field when the tap happens, so the latest setState decides whether
            // the listener fires.
            refreshClickByState(state)
        }
    }

    fun setTitle(title: String) {
        this.title = title
        tvTitle.text = title
    }

    fun setData(title: String, listener: ((Boolean) -> Unit)?) {
        this.title = title
        tvTitle.text = title
        // An unknown title gives null, and setImage then keeps whatever drawables were set before.
        val images = modePic[title]
        setImage(images)
        refreshUIByState(state)
        onClickListener = listener
    }

    private fun setImage(array: Array<Int>?) {
        if (array != null) {
            selectDrawable = array[0]
            unSelectDrawable = array[1]
            enableDrawable = array[2]
        }
    }

    fun setState(state: ButtonState) {
        this.state = state
        refreshUIByState(state)
    }

    /**
     * A Clickable state picks the selected or unselected picture. NotClickable disables the title
     * and uses the disabled picture. Any other state gives 0.
     */
    private fun refreshUIByState(state: ButtonState) {
        val draw = when (state) {
            is Clickable -> {
                tvTitle.isEnabled = true
                if (state.isSelect) selectDrawable else unSelectDrawable
            }
            is NotClickable -> {
                tvTitle.isEnabled = false
                enableDrawable
            }
            else -> 0
        }
        // Skipping 0 keeps the current picture when no mode drawables are known.
        if (draw != 0) {
            ivPattern.setImageResource(draw)
        }
    }

    private fun refreshClickByState(state: ButtonState) {
        when (state) {
            is Clickable -> {
                // Passes the current selection unchanged. To change the picture, the caller has to
                // call setState afterwards.
                onClickListener?.invoke(state.isSelect)
            }
            is NotClickable -> {}
        }
    }
}
