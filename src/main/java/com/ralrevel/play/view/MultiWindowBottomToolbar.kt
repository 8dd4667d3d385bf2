/*
 * Builds a horizontal bottom toolbar from two RecyclerView bars of MultiWindowBottomMenuItem: a
 * left bar that is always shown and a right bar that is visible only in landscape. Callers must
 * call init once to create the adapters, then fill the bars with setLeftList/setRightList or swap
 * single items. Each adapter keeps a reference to the same list object this view mutates, so a
 * change only needs a notify call. Orientation changes flip the background, the right bar's
 * visibility and the left adapter's isFullScreen flag, which switches item size, padding, icon set
 * and label visibility. Clicks from both bars go to one OnMenuItemClickListener.
 */
package com.ralrevel.play.view

import android.animation.Animator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.dimen2px
import com.chad.library.adapter.base2.util.setTextSizeByDimen
import com.fendarel.SMBProviderManager
import com.ralrevel.play.R
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.util.SingleClickListener

open class MultiWindowBottomToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Backing list for the left bar, filled in place so the adapter built in init keeps seeing the
     * current items; rightList works the same way for the right bar.
     */
    private val leftList = mutableListOf<MultiWindowBottomMenuItem>()
    private val rightList = mutableListOf<MultiWindowBottomMenuItem>()
    /**
     * Resolved once on first use and then fixed for the life of the view; labels are shown unless
     * the play provider's isOverSeaStyle() returns true.
     */
    private val isShowBottomText by lazy { !SMBProviderManager.getPlayProvider().isOverSeaStyle() }
    private val leftBottomRecyclerView: RecyclerView
    private val rightBottomRecyclerView: RecyclerView

    init {
        orientation = HORIZONTAL

        LayoutInflater.from(context).inflate(R.layout.layout_multi_window_bottom_toolbar, this, true)

        leftBottomRecyclerView = findViewById(R.id.recyclerView1)
        rightBottomRecyclerView = findViewById(R.id.recyclerView2)

        setBackgroundColor(resources.getColor(R.color.neutral_bg_1_normal))

        // Only landscape needs a change here, because the layout and background set above already
        // match portrait. The adapter does not exist yet at this point, so only the background and
        // the right bar are changed; the left adapter reads the orientation itself when init
        // creates it.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            updateOrientationUI(resources.configuration)
        }
    }

    /**
     * Must run before items can appear, since no adapter exists until then. A second call replaces
     * both adapters, and setupRightBottomRecyclerView adds one more divider decoration to the
     * right bar.
     */
    fun init(listener: OnMenuItemClickListener?) {
        setupLeftBottomRecyclerView(leftBottomRecyclerView, leftList, listener)
        setupRightBottomRecyclerView(rightBottomRecyclerView, rightList, listener)
    }

    /**
     * Before init the adapter is null, so the new items are only stored and are picked up when the
     * adapter is created.
     */
    fun setLeftList(list: List<MultiWindowBottomMenuItem>) {
        leftList.clear()
        leftList.addAll(list)
        leftBottomRecyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * An index at or beyond the end is ignored without notice. Only the changed row is rebound,
     * which also hides any loading spinner that row was showing.
     */
    fun replaceLeftItem(index: Int, item: MultiWindowBottomMenuItem) {
        if (index < leftList.size) {
            leftList[index] = item
            leftBottomRecyclerView.adapter?.notifyItemChanged(index)
        }
    }


    fun replaceRightItem(index: Int, item: MultiWindowBottomMenuItem) {
        if (index < rightList.size) {
            rightList[index] = item
            rightBottomRecyclerView.adapter?.notifyItemChanged(index)
        }
    }

    fun setRightList(list: List<MultiWindowBottomMenuItem>) {
        rightList.clear()
        rightList.addAll(list)
        rightBottomRecyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * The framework may pass null here, in which case the layout is left as it is.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        newConfig?.let { updateOrientationUI(it) }
    }

    /**
     * The adapter cast is nullable, so before init only the background and the right bar's
     * visibility change. Orientations other than portrait and landscape leave everything as it was
     * and are only logged.
     */
    private fun updateOrientationUI(configuration: Configuration) {
        val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        if (isPortrait) {
            setBackgroundColor(resources.getColor(R.color.neutral_bg_1_normal))
            rightBottomRecyclerView.visibility = View.GONE
            (leftBottomRecyclerView.adapter as LeftBottomToolbarAdapter?)?.apply {
                isFullScreen = false
                notifyDataSetChanged()
            }
        } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setBackgroundResource(R.drawable.bg_play_shadow_bottom)
            rightBottomRecyclerView.visibility = View.VISIBLE
            (leftBottomRecyclerView.adapter as LeftBottomToolbarAdapter?)?.apply {
                isFullScreen = true
                notifyDataSetChanged()
            }
        } else {
            DHTraceLogger.debug(msg = "未知方向")
        }
    }

    private fun setupLeftBottomRecyclerView(
        recyclerView: RecyclerView, list: List<MultiWindowBottomMenuItem>,
        listener: OnMenuItemClickListener?
    ) {
        recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        leftBottomRecyclerView.setPadding(dimen2px(R.dimen.dp_12), 0, 0, 0)
        // The initial isFullScreen value is read from the current configuration, because an
        // orientation applied from the constructor found no adapter to update.
        val isFullScreen = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        recyclerView.adapter = LeftBottomToolbarAdapter(context, list, isFullScreen, isShowBottomText, listener)
    }

    private fun setupRightBottomRecyclerView(
        recyclerView: RecyclerView, list: List<MultiWindowBottomMenuItem>,
        listener: OnMenuItemClickListener?
    ) {
        recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = RightBottomToolbarAdapter(list, listener)
        val dividerItemDecoration =
            DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL)
        val divider = ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.play_multi_window_bottom_bar_divider,
            null
        )
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        divider?.let { dividerItemDecoration.setDrawable(it) }
        recyclerView.addItemDecoration(dividerItemDecoration)
    }

    /**
     * isFullScreen is true in landscape. It chooses between two presentations: the compact
     * landscape size with horizontal icons and no label, or the larger portrait size with regular
     * icons and an optional label.
     */
    class LeftBottomToolbarAdapter(
        val context: Context,
        val list: List<MultiWindowBottomMenuItem>,
        var isFullScreen: Boolean = false,
        var showText: Boolean = true,
        val listener: OnMenuItemClickListener? = null
    ) : androidx.recyclerview.widget.RecyclerView.Adapter<LeftBottomViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeftBottomViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_multi_window_left_bottom_toolbar, parent, false)
            val holder = LeftBottomViewHolder(view)
            // The position is read when the click happens, not at bind time, so it stays correct
            // after items move; NO_POSITION covers a holder that is being removed. For items with
            // showLoading, the spinner replaces the icon before the listener runs and stays up
            // until the row is bound again.
            holder.itemView.setOnClickListener(SingleClickListener {
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    if (list[position].showLoading) {
                        holder.progressBar.visibility = View.VISIBLE
                        holder.ivMenu.visibility = View.GONE
                    }
                    listener?.onClick(position, list[position])
                }
            })
            return holder
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: LeftBottomViewHolder, position: Int) {
            holder.textView.text = list[position].name
            // Holders are recycled, so listeners from an earlier bind are removed first. Without
            // this, an animation ending on this row could set the icon of a previously bound item.
            holder.ivMenu.removeAllAnimatorListeners()
            DHTraceLogger.debug(msg = "118625 onBindViewHolder isFullScreen:${isFullScreen}")
            if (isFullScreen) {
                holder.itemView.layoutParams.apply {
                    width = dimen2px(R.dimen.dp_60)
                    height = dimen2px(R.dimen.dp_44)
                }
                holder.flImage.setPadding(
                    dimen2px(R.dimen.dp_10),
                    dimen2px(R.dimen.dp_10),
                    dimen2px(R.dimen.dp_10),
                    dimen2px(R.dimen.dp_10)
                )
                // A non-empty textIconStr takes priority over both Lottie and the image resource:
                // the row shows text in place of an icon.
                if (!TextUtils.isEmpty(list[position].textIconStr)) {
                    holder.ivMenu.visibility = View.GONE
                    holder.progressBar.visibility = View.GONE
                    holder.textIcon.visibility = View.VISIBLE
                    holder.textIcon.setTextSizeByDimen(R.dimen.sp_14)
                    holder.textIcon.text = list[position].textIconStr
                    holder.textIcon.setTypeface(null, Typeface.BOLD)
                    holder.textIcon.background = null
                    holder.textIcon.setTextColor(ContextCompat.getColor(context, R.color.white))
                } else {
                    holder.ivMenu.visibility = View.VISIBLE
                    holder.progressBar.visibility = View.VISIBLE
                    holder.textIcon.visibility = View.GONE
                    if (!TextUtils.isEmpty(list[position].lottieJsonHorizontal)) {
                        holder.ivMenu.setAnimation(list[position].lottieJsonHorizontal)
                        // Looping items get -1, which repeats without end; all other items get a
                        // repeat count of 1.
                        holder.ivMenu.repeatCount = if (!list[position].lottiePlayLoop) 1 else -1
                        holder.ivMenu.playAnimation()
                    } else {
                        // Without a horizontal Lottie JSON, the static horizontal icon is shown.
                        holder.ivMenu.setImageResource(list[position].iconHorizontalResource)
                    }
                }
            } else {
                holder.itemView.layoutParams.apply {
                    width = dimen2px(R.dimen.dp_64)
                    height = dimen2px(R.dimen.dp_62)
                }
                holder.flImage.setPadding(0, 0, 0, 0)

                // Portrait text icons use a smaller, normal-weight font with the item's own
                // background, while landscape uses a bold white font with no background.
                if (!TextUtils.isEmpty(list[position].textIconStr)) {
                    holder.ivMenu.visibility = View.GONE
                    holder.progressBar.visibility = View.GONE
                    holder.textIcon.visibility = View.VISIBLE
                    holder.textIcon.setTextSizeByDimen(R.dimen.sp_11)
                    holder.textIcon.setTypeface(null, Typeface.NORMAL)
                    holder.textIcon.text = list[position].textIconStr
                    holder.textIcon.setBackgroundResource(list[position].textIconBgResource)
                    holder.textIcon.setTextColor(ContextCompat.getColor(context, R.color.neutral_bg_6_normal))
                } else {
                    holder.ivMenu.visibility = View.VISIBLE
                    holder.progressBar.visibility = View.VISIBLE
                    holder.textIcon.visibility = View.GONE
                    if (!TextUtils.isEmpty(list[position].lottieJson)) {
                        holder.ivMenu.setAnimation(list[position].lottieJson)
                        holder.ivMenu.repeatCount = if (!list[position].lottiePlayLoop) 1 else -1
                        holder.ivMenu.playAnimation()
                    } else {
                        holder.ivMenu.setImageResource(list[position].iconResource)
                    }
                }
            }
            // When an animation ends or is cancelled, the matching static icon is restored.
            // isFullScreen is read when that event fires, not when the row was bound, so a
            // rotation in between picks the new orientation's icon.
            val item = list[position]
            holder.ivMenu.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    if (isFullScreen) {
                        holder.ivMenu.setImageResource(item.iconHorizontalResource)
                    } else {
                        holder.ivMenu.setImageResource(item.iconResource)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    if (isFullScreen) {
                        holder.ivMenu.setImageResource(item.iconHorizontalResource)
                    } else {
                        holder.ivMenu.setImageResource(item.iconResource)
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            // Labels appear only in portrait and only when showText is set. For example, in
            // landscape with showText true the label is still hidden.
            holder.textView.visibility = if (!isFullScreen && showText) View.VISIBLE else View.GONE
            holder.ivMenu.isEnabled = list[position].enable
            holder.itemView.isEnabled = list[position].enable
            holder.textIcon.isEnabled = list[position].enable
            // This runs last, so every bind hides the spinner, overriding the VISIBLE set in the
            // icon branches above.
            holder.progressBar.visibility = View.GONE
            holder.textView.isSelected = list[position].selected
            holder.textView.isEnabled = list[position].enable
        }
    }

    class LeftBottomViewHolder(itemView: View) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val flImage: FrameLayout = itemView.findViewById(R.id.fl_image)
        val ivMenu: LottieAnimationView = itemView.findViewById(R.id.iv_menu)
        val textView: TextView = itemView.findViewById(R.id.textView)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progerss_bar)
        val textIcon: TextView = itemView.findViewById(R.id.tv_text_icon)
    }


    class RightBottomToolbarAdapter(
        val list: List<MultiWindowBottomMenuItem>,
        val listener: OnMenuItemClickListener? = null
    ) : androidx.recyclerview.widget.RecyclerView.Adapter<RightBottomViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RightBottomViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_multi_window_right_bottom_toolbar, parent, false)
            val holder = RightBottomViewHolder(view)
            // Unlike the left bar, a click here never shows a spinner; it only forwards the
            // position and item.
            holder.itemView.setOnClickListener {
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener?.onClick(position, list[position])
                }
            }
            return holder
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: RightBottomViewHolder, position: Int) {
            // Always uses the horizontal icon, because this bar is shown only in landscape.
            holder.ivMenu.setImageResource(list[position].iconHorizontalResource)
        }
    }

    class RightBottomViewHolder(itemView: View) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val ivMenu: ImageView = itemView.findViewById(R.id.iv_menu)
    }

    /**
     * The position indexes the list of whichever bar was tapped, so the same position can come
     * from either bar; the item tells them apart.
     */
    interface OnMenuItemClickListener {
        fun onClick(position: Int, item: MultiWindowBottomMenuItem)
    }
}
