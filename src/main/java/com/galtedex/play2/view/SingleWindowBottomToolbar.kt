/*
 * A horizontal bottom toolbar view that holds two RecyclerViews. The left menu is always shown,
 * and the right menu is shown only in landscape. Callers call init(listener) to attach adapters
 * that read this view's own leftList and rightList directly, then fill those lists with
 * setLeftDataList/setRightList and patch single entries with the replace methods. The current
 * orientation decides the layout: portrait puts the left items in a one-row grid with
 * CenterDecoration spacing, and landscape uses a horizontal linear list with compact full-screen
 * cells. Clicks from both lists reach one OnMenuItemClickListener as a position and an item, and
 * two lookup helpers return the attached child view for an item key.
 */
package com.galtedex.play2.view

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.dimen2px
import com.chad.library.adapter.base2.util.setTextSizeByDimen
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.R
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.util.SingleClickListener
import com.galtedex.core.utils.clickWithTrigger

import java.util.ArrayList

class SingleWindowBottomToolbar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
  /**
   * Left menu list; its layout manager and decoration are swapped on every orientation change.
   */
  private val leftBottomRecyclerView: RecyclerView
  private val rightBottomRecyclerView: RecyclerView
  /**
   * These backing lists are shared by reference with the adapters created in init(). They are only
   * cleared and refilled, never reassigned, so the adapters keep seeing the current items.
   */
  private val leftList: MutableList<MultiWindowBottomMenuItem> = ArrayList()
  private val rightList: MutableList<MultiWindowBottomMenuItem> = ArrayList()

  /**
   * Single callback for both menus; position is the adapter position at click time and item is the
   * entry at that position.
   */
  interface OnMenuItemClickListener {
    fun onClick(position: Int, item: MultiWindowBottomMenuItem)
  }

  init {
    orientation = HORIZONTAL
    // attachToRoot is true, so the inflated children land directly in this LinearLayout and the
    // findViewById calls below can find them.
    LayoutInflater.from(context).inflate(R.layout.layout_single_window_toolbar, this, true)

    leftBottomRecyclerView = findViewById(R.id.recyclerView1)
    rightBottomRecyclerView = findViewById(R.id.recyclerView2)
    setHorizontalGravity(Gravity.CENTER)
    // Runs before init(), so both adapters are still null and leftList is empty. Only the
    // background, right-list visibility and padding take effect, plus the linear layout manager in
    // landscape.
    updateOrientationUI(resources.configuration)
  }

  /**
   * Finds the key's index in leftList and returns the RecyclerView child at that same child index.
   * It returns null when no layout manager is set yet, the key is absent, or getChildAt has no
   * child at that index.
   */
  fun getVerticalFuctionView(key: MultiWindowBottomBarItemKey): View? {
    if (leftBottomRecyclerView.layoutManager != null) {
      val layoutManager = leftBottomRecyclerView.layoutManager as GridLayoutManager
      var index = -1;
      for (i in 0 until leftList.size) {
        if (leftList[i].key == key) {
          index = i
          break
        }
      }
      if (index != -1) {
        return leftBottomRecyclerView.getChildAt(index);
      }
    }
    return null;
  }

  /**
   * Same lookup as getVerticalFuctionView, run against rightList and the right RecyclerView.
   */
  fun getFunctionView(key: MultiWindowBottomBarItemKey): View? {
    if (rightBottomRecyclerView.layoutManager != null) {
      val layoutManager = rightBottomRecyclerView.layoutManager as LinearLayoutManager
      var index = -1;
      for (i in 0 until rightList.size) {
        if (rightList[i].key == key) {
          index = i
          break
        }
      }
      if (index != -1) {
        return rightBottomRecyclerView.getChildAt(index);
      }
    }
    return null;
  }

  /**
   * Must run before the data setters have a visible effect, because their notify calls go through
   * adapter?. and do nothing while no adapter exists.
   */
  fun init(listener: OnMenuItemClickListener?) {
    setupLeftRecyclerView(leftBottomRecyclerView, leftList, listener)
    setupRightBottomRecyclerView(rightBottomRecyclerView, rightList, listener)
  }

  private fun setupRightBottomRecyclerView(
    recyclerView: RecyclerView,
    list: List<MultiWindowBottomMenuItem>,
    listener: OnMenuItemClickListener?
  ) {
    // Horizontal linear list for the landscape-only right menu; a divider is drawn between its
    // items.
    recyclerView.layoutManager = LinearLayoutManager(
      context,
      LinearLayoutManager.HORIZONTAL,
      false
    )

    recyclerView.adapter = RightBottomToolbarAdapter(context, list, listener)
    val divider = DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL)
    // If the drawable resolves to null, the decoration keeps its own default divider.
    ResourcesCompat.getDrawable(
      context.resources,
      R.drawable.play_multi_window_bottom_bar_divider,
      null
    )?.let {
      divider.setDrawable(it)
    }
    recyclerView.addItemDecoration(divider)
  }

  @SuppressLint("NotifyDataSetChanged")
  fun setLeftDataList(list: List<MultiWindowBottomMenuItem>) {
    // Detach the current decoration first; adding a new one without this would stack offsets on
    // every call.
    decoration?.let {
      if (it != null) {
        leftBottomRecyclerView.removeItemDecoration(it)
      }
    }
    leftList.clear()
    leftList.addAll(list)
    DHTraceLogger.debug("SMBPlay","SingleWindowBottomToolbar === setDataList === 大小:${leftList.size}")
    // In landscape this method only swaps the data. The decoration removed above is not re-added,
    // and the linear layout manager stays in place.
    leftBottomRecyclerView.adapter?.notifyDataSetChanged()
    if (leftList.size > 0) {
      if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        // Example: 3 items give space 35, so offsets are 35/17, 17/17 and 17/35 px. With 6 items
        // the space is 0 and the grid alone spreads the cells.
        decoration = if (leftList.size > 4) {
          CenterDecoration(0, leftList.size);
        } else {
          CenterDecoration(35, leftList.size);
        }
        // The span count equals the item count, so every item gets one column of a single row.
        // GridLayoutManager rejects a span below 1, which the size > 0 check prevents.
        val layoutManager = GridLayoutManager(context, leftList.size).also {
          it.orientation = GridLayoutManager.VERTICAL
        }
        leftBottomRecyclerView.layoutManager = layoutManager
        decoration?.let {
          leftBottomRecyclerView.addItemDecoration(it)
        }
      }
    }
  }

  /**
   * Out-of-range indexes, negative indexes and a null item are ignored. Otherwise only that one
   * cell is rebound.
   */
  fun replaceItemData(index: Int, item: MultiWindowBottomMenuItem?) {
    if (index < leftList.size) {
      if (item != null && index > -1) {
        leftList[index] = item;
        leftBottomRecyclerView.adapter?.notifyItemChanged(index);
      }
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  fun replaceRightItem(index: Int, item: MultiWindowBottomMenuItem) {
    if (index < rightList.size) {
      rightList[index] = item;
      rightBottomRecyclerView.adapter?.notifyItemChanged(index);
    }
  }

  /**
   * Replaces the right menu contents in place and rebinds every cell.
   */
  @SuppressLint("NotifyDataSetChanged")
  fun setRightList(list: List<MultiWindowBottomMenuItem>) {
    rightList.clear()
    rightList.addAll(list)
    rightBottomRecyclerView.adapter?.notifyDataSetChanged()
  }

  /**
   * Reapplies the orientation layout in place when this view receives a configuration change.
   */
  override fun onConfigurationChanged(newConfig: Configuration?) {
    super.onConfigurationChanged(newConfig)
    newConfig?.let {
      updateOrientationUI(it)
    }
  }

  /**
   * Cell views of item_single_window_toolbar used by the left menu; iv_menu is read as a
   * LottieAnimationView here.
   */
  class LeftBottomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val flImage: FrameLayout = itemView.findViewById(R.id.fl_image)
    val ivMenu: LottieAnimationView = itemView.findViewById(R.id.iv_menu)
    val textView: TextView = itemView.findViewById(R.id.textView)
    val progressBar: ProgressBar = itemView.findViewById(R.id.progerss_bar)
    val textIcon: TextView = itemView.findViewById(R.id.tv_text_icon);
  }

  /**
   * The CenterDecoration currently attached to the left list, kept so it can be removed before
   * another is added. It is declared after the init block, so its null initializer runs after the
   * constructor's updateOrientationUI call.
   */
  var decoration: CenterDecoration? = null;

  /**
   * Adapter for the left menu. isFullScreen is flipped by updateOrientationUI and followed by a
   * full rebind, which selects between compact landscape cells and 72dp portrait cells.
   */
  class ToolbarAdapter(
    val context: Context,
    val itemList: List<MultiWindowBottomMenuItem>,
    var isFullScreen: Boolean = false,
    val listener: OnMenuItemClickListener? = null
  ) : RecyclerView.Adapter<LeftBottomViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeftBottomViewHolder {
      val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_single_window_toolbar, parent, false)
      val holder = LeftBottomViewHolder(view)
      // The position is read at click time, so the callback gets the item's current adapter
      // position rather than the one it was bound at.
      holder.itemView.setOnClickListener(SingleClickListener(600L) {
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
          // Items flagged showLoading swap their icon for the progress bar before the click is
          // forwarded. Any later rebind hides the progress bar again.
          if (itemList[position].showLoading) {
            holder.progressBar.visibility = View.VISIBLE
            holder.ivMenu.visibility = View.GONE
          }
          listener?.onClick(position, itemList[position])
        }
      })
      return holder
    }

    override fun onBindViewHolder(holder: LeftBottomViewHolder, position: Int) {
      holder.textView.text = itemList[position].name
      // Full-screen cells are 50x44 dp and show a text icon, a horizontal Lottie animation or a
      // horizontal static icon, in that order of preference.
      if (isFullScreen) {
        val verticalImageLayoutParams = holder.itemView.layoutParams;
        verticalImageLayoutParams.width = verticalImageLayoutParams.dimen2px(R.dimen.dp_50);
        verticalImageLayoutParams.height = verticalImageLayoutParams.dimen2px(R.dimen.dp_44);
        if (!TextUtils.isEmpty(itemList[position].textIconStr)) {
          holder.ivMenu.visibility = View.GONE
          holder.progressBar.visibility = View.GONE
          holder.textIcon.visibility = View.VISIBLE
          holder.textIcon.setTextSizeByDimen(R.dimen.sp_13)
          holder.textIcon.text = itemList[position].textIconStr
          holder.textIcon.setTypeface(null, Typeface.BOLD);
          holder.textIcon.setBackgroundResource(itemList[position].iconHorizontalResource);
          // Disabled text icons use the neutral stroke color instead of white.
          if (itemList[position].enable) {
            holder.textIcon.setTextColor(context.resources.getColor(R.color.white))
          } else {
            holder.textIcon.setTextColor(context.resources.getColor(R.color.neutral_stroke_accessible))
          }
        } else {
          holder.ivMenu.visibility = View.VISIBLE
          holder.progressBar.visibility = View.VISIBLE
          holder.textIcon.visibility = View.GONE
          if (!TextUtils.isEmpty(itemList[position].lottieJsonHorizontal)) {
            holder.ivMenu.setAnimation(itemList[position].lottieJsonHorizontal)
            holder.ivMenu.repeatCount =
              if (itemList[position].lottiePlayLoop) LottieDrawable.INFINITE else 0
            holder.ivMenu.playAnimation()
          } else {
            holder.ivMenu.setImageResource(itemList[position].iconHorizontalResource)
          }
        }
      } else {
        // Portrait cells are 72x72 dp. In this mode the Lottie animation plays only while the
        // item's clicked flag is set; otherwise the static icon is shown.
        val verticalImageLayoutParams = holder.itemView.layoutParams;
        verticalImageLayoutParams.width = verticalImageLayoutParams.dimen2px(R.dimen.dp_72);
        verticalImageLayoutParams.height = verticalImageLayoutParams.dimen2px(R.dimen.dp_72);
        holder.flImage.setPadding(0, 0, 0, 0)
        if (!TextUtils.isEmpty(itemList[position].textIconStr)) {
          holder.ivMenu.visibility = View.GONE
          holder.progressBar.visibility = View.GONE
          holder.textIcon.visibility = View.VISIBLE
          holder.textIcon.setTextSizeByDimen(R.dimen.sp_11)
          holder.textIcon.setTypeface(null, Typeface.NORMAL);
          holder.textIcon.text = itemList[position].textIconStr
          holder.textIcon.setBackgroundResource(itemList[position].textIconBgResource);
        } else {
          holder.ivMenu.visibility = View.VISIBLE
          holder.progressBar.visibility = View.VISIBLE
          holder.textIcon.visibility = View.GONE
          if (!TextUtils.isEmpty(itemList[position].lottieJson) && itemList[position].clicked) {
            holder.ivMenu.setAnimation(itemList[position].lottieJson)
            holder.ivMenu.repeatCount =
              if (itemList[position].lottiePlayLoop) LottieDrawable.INFINITE else 0
            holder.ivMenu.playAnimation()
            // The tag records which position started the animation, so the end listener can
            // restore that item's icon and clear its flag.
            holder.itemView.tag = position;
          } else {
            holder.ivMenu.setImageResource(itemList[position].iconResource)
          }
        }
      }

      // Recycled holders would otherwise collect one listener per bind.
      holder.ivMenu.removeAllAnimatorListeners()
      holder.ivMenu.addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
          // The position is the one captured at bind time; if the list has shrunk since, the
          // callback does nothing.
          if (position >= itemList.size) {
            return
          }
          if (isFullScreen) {
            holder.ivMenu.setImageResource(itemList[position].iconHorizontalResource)
          } else {
            var currentPosition = holder.itemView.tag as Int;
            // After a portrait animation ends, the static icon is restored unless the item is the
            // last one or has the MORE key; those keep the final animation frame.
            if(currentPosition < itemList.size && (currentPosition != itemList.size - 1) && (itemList[currentPosition].key != MultiWindowBottomBarItemKey.MORE)){
              holder.ivMenu.setImageResource(itemList[currentPosition].iconResource)
            }
            if (currentPosition < itemList.size) {
              // Clearing clicked means the next rebind shows the static icon instead of replaying
              // the animation.
              itemList[currentPosition].clicked = false;
            }
          }
        }

        // A cancelled animation always falls back to the static icon for the current mode, with no
        // exception for the last item or MORE.
        override fun onAnimationCancel(animation: Animator) {
          if (position >= itemList.size) {
            return
          }
          if (isFullScreen) {
            holder.ivMenu.setImageResource(itemList[position].iconHorizontalResource)
          } else {
            holder.ivMenu.setImageResource(itemList[position].iconResource)
          }
        }

        override fun onAnimationRepeat(animation: Animator) {}
      })

      // Labels are hidden in full screen, so landscape cells show icons only.
      holder.textView.visibility = if (isFullScreen) View.GONE else View.VISIBLE
      holder.ivMenu.isEnabled = itemList[position].enable
      holder.itemView.isEnabled = itemList[position].enable
      holder.textIcon.isEnabled = itemList[position].enable
      // Set after the branches above, so a bind never leaves the progress bar visible; only the
      // click path shows it.
      holder.progressBar.visibility = View.GONE
      holder.textView.isSelected = itemList[position].selected
      holder.textView.isEnabled = itemList[position].enable

    }

    override fun getItemCount(): Int = itemList.size
  }

  /**
   * Applies the layout for the given orientation. Portrait rebuilds the grid and decoration, and
   * landscape switches to a linear list and shows the right menu.
   */
  private fun updateOrientationUI(configuration: Configuration) {
    when (configuration.orientation) {
      Configuration.ORIENTATION_PORTRAIT -> {
        setBackgroundResource(R.drawable.smb_yl_toolbar_show_bg);
        // The adapter cast is null before init(), and the let block is then skipped.
        rightBottomRecyclerView.visibility = View.GONE
        (leftBottomRecyclerView.adapter as ToolbarAdapter?)?.let {
          it.isFullScreen = false;
          it.notifyDataSetChanged()
        }
        leftBottomRecyclerView.setPadding(0, 0, 0, 0)
        if (leftList.size > 0) {
          // Without items no grid is built, since a span count of 0 is invalid. setLeftDataList
          // builds it later.
          val layoutManager = GridLayoutManager(context, leftList.size).also {
            it.orientation = GridLayoutManager.VERTICAL
          }
          leftBottomRecyclerView.layoutManager = layoutManager;
          decoration?.let { leftBottomRecyclerView.removeItemDecoration(it) }
          // Uses the same spacing rule as setLeftDataList: 0 px above four items, otherwise 35 px.
          decoration = CenterDecoration(if (leftList.size > 4) 0 else 35, leftList.size)
          decoration?.let { leftBottomRecyclerView.addItemDecoration(it) }
        }
      }

      Configuration.ORIENTATION_LANDSCAPE -> {
        setBackgroundResource(R.drawable.bg_play_shadow_bottom)
        rightBottomRecyclerView.visibility = View.VISIBLE
        (leftBottomRecyclerView.adapter as ToolbarAdapter?)?.let {
          it.isFullScreen = true;
          it.notifyDataSetChanged()
        }
        // Raw pixel padding, not dp, so the left offset looks different on different screen
        // densities.
        leftBottomRecyclerView.setPadding(170, 0, 0, 0)
        // The centering decoration applies only to the portrait grid.
        decoration?.let { leftBottomRecyclerView.removeItemDecoration(it) }
        leftBottomRecyclerView.layoutManager = LinearLayoutManager(
          context,
          LinearLayoutManager.HORIZONTAL,
          false
        )
      }

      else -> {
        // Orientations other than portrait and landscape leave the layout unchanged and are only
        // logged.
        DHTraceLogger.debug(
          msg = "118625 SingleWindowBottomToolbar updateOrientationUI...${configuration}.orientation"
        )
      }
    }
  }

  private fun setupLeftRecyclerView(
    recyclerView: RecyclerView,
    list: List<MultiWindowBottomMenuItem>,
    listener: OnMenuItemClickListener?
  ) {
    // The adapter starts in the mode matching the current orientation; later changes come from
    // updateOrientationUI.
    val isFull = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    recyclerView.adapter = ToolbarAdapter(context, list, isFull, listener);
  }

  /**
   * 主要是实现竖屏时除开工具栏左右两端资边距外，其他子项元素能够在父布局中保持水平居中
   */
  class CenterDecoration(val space: Int, val count: Int) : RecyclerView.ItemDecoration() {

    /**
     * Gives the outer edges a full space and each inner gap half a space per side, so inner gaps
     * total one space. It uses the state's item count, not count.
     */
    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State
    ) {
      // A view with no adapter position gets -1 here and is treated as an inner item.
      val position = parent.getChildAdapterPosition(view)
      val total = state.itemCount
      if (position == 0) {
        outRect.left = space
      } else {
        outRect.left = space / 2
      }

      if (position == total - 1) {
        outRect.right = space
      } else {
        outRect.right = space / 2
      }
    }

  }

  /**
   * 处理全屏右侧的rv
   */
  class RightBottomToolbarAdapter(
    val context: Context,
    val list: List<MultiWindowBottomMenuItem>,
    val listener: OnMenuItemClickListener? = null
  ) : RecyclerView.Adapter<RightBottomViewHolder>() {
    /**
     * Uses the same item layout as the left menu, but it is bound only in the compact landscape
     * form.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RightBottomViewHolder {
      val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_single_window_toolbar, parent, false)
      val holder = RightBottomViewHolder(view)
      holder.itemView.clickWithTrigger {
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
          // Reads the list by the click-time position, so the index matches the shared rightList.
          listener?.onClick(position, list[position])
        }
      }
      return holder
    }

    override fun onBindViewHolder(holder: RightBottomViewHolder, position: Int) {
      // The horizontal icon is always set; a text icon, when present, is shown on top of it in a
      // 40x44 dp cell.
      holder.ivMenu.setImageResource(list[position].iconHorizontalResource)
      val verticalImageLayoutParams = holder.itemView.layoutParams;
      verticalImageLayoutParams.width = verticalImageLayoutParams.dimen2px(R.dimen.dp_40);
      verticalImageLayoutParams.height = verticalImageLayoutParams.dimen2px(R.dimen.dp_44);
      if (!TextUtils.isEmpty(list[position].textIconStr)) {
        holder.textIcon.visibility = View.VISIBLE
        holder.textIcon.setTextSizeByDimen(R.dimen.sp_14)
        holder.textIcon.setTypeface(null, Typeface.NORMAL);
        holder.textIcon.text = list[position].textIconStr
        holder.textIcon.setBackgroundResource(list[position].textIconBgResource);
      } else {
        holder.textIcon.visibility = View.GONE
        // Without a text icon the image is stretched to fill the cell. The size change stays on
        // the recycled view, because the text-icon branch does not reset it.
        val ivLayoutParams = holder.ivMenu.layoutParams;
        ivLayoutParams.width =  ViewGroup.LayoutParams.MATCH_PARENT;
        ivLayoutParams.height =  ViewGroup.LayoutParams.MATCH_PARENT;
      }
      holder.textView.visibility = View.GONE
      holder.ivMenu.isEnabled =  list[position].enable
    }

    override fun getItemCount(): Int = list.size
  }

  /**
   * iv_menu is typed as a plain ImageView here; this works because LottieAnimationView is an
   * ImageView subclass.
   */
  class RightBottomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ivMenu: ImageView = itemView.findViewById(R.id.iv_menu)
    val textIcon: TextView = itemView.findViewById(R.id.tv_text_icon);
    val textView: TextView = itemView.findViewById(R.id.textView)
  }
}
