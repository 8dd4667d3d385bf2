/*
 * Builds or edits a camera cruise. The user steers the camera with the rocker and zoom controls,
 * captures up to six snapshots as presets or picks saved collection points, reorders or removes
 * them in a horizontal drag list, then picks a minutes-and-seconds duration that is submitted. The
 * activity-scoped view model feeds snapshot paths, play info and player status to collector
 * objects built with this fragment. initData switches the player's UI function control off, and
 * onDestroyView switches it back on. initView must run before anything touches
 * mDragAndSwipeAdapter, and dealDeviceCruiseDuration must fill the limits before showTimePicker
 * first builds the picker.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.bumptech.glide.Glide
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.dragswipe.QuickDragAndSwipe
import com.chad.library.adapter.base2.dragswipe.listener.DragAndSwipeDataCallback
import com.chad.library.adapter.base2.dragswipe.listener.OnItemDragListener
import com.chad.library.adapter.base2.dragswipe.listener.OnItemSwipeListener
import com.chad.library.adapter.base2.util.showByFlag
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.pickerview.builder.TimePickerBuilder
import com.galtedex.core.ui.pickerview.view.TimePickerView
import com.galtedex.core.ui.ptzview.OnCustomShakeListener
import com.ralrevel.play.view.PTZRockerView as RockerView
import com.galtedex.core.ui.ptzview.ZoomView
import com.galtedex.core.utils.FileUtil
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.R
import com.galtedex.player.bean.BigData
import com.galtedex.player.bean.CruiseDuration
import com.galtedex.player.bean.CruiseInfo
import com.galtedex.player.bean.PresetInfo
import com.galtedex.player.bean.req.AddCruisePlanReq
import com.galtedex.player.bean.req.AddHousePointReq
import com.galtedex.player.bean.res.DeviceCruiseDurationBean
import com.galtedex.player.databinding.FragmentCruiseAddBinding
import com.galtedex.player.ui.VideoHandlerShareViewModel
import com.galtedex.player.ui.live.ptzmenu.collection.CollectionPointSelectActivity
import java.util.Calendar
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class CruiseAddFragment : BaseFragment<FragmentCruiseAddBinding>(FragmentCruiseAddBinding::inflate) {
  internal val mTAG = "CruiseAddFragment"

  /**
   * Shared with the hosting activity and its other fragments, unlike mCruiseHomeViewModel, which
   * belongs to this fragment alone.
   */
  internal val mVideoViewShareModel: VideoHandlerShareViewModel by activityViewModels()

  internal val mCruiseHomeViewModel: CruiseHomeViewModel by viewModels()

  /**
   * Set in initData to the channel at "sel_index" of the bundled play list; the collection picker
   * reads its device and channel ids from it.
   */
  var mCurrentPlayInfoBean: PlayInfoBean? = null

  private var mTimePickerView: TimePickerView? = null

  var addHousePointReq = AddHousePointReq()

  var addCruisePlanReq = AddCruisePlanReq()

  var cruiseDuration = CruiseDuration()

  // The device minimum in seconds; a pick below it is raised to it.
  private var minCruiseDuration = 0

  /**
   * Set by setPTZEnable; while true, the add button shows a toast instead of capturing.
   */
  var isForbidden = false

  var isUpdate: Boolean? = false
  /**
   * @see CollectionPointSelectActivity
   */
  private lateinit var requestDataLauncher: ActivityResultLauncher<Intent>

  /**
   * The plan being edited, read from the "delete_bean" argument; when present, initView fills in
   * the title, the presets and the duration from it.
   */
  var mCruiseOrigin: CruiseInfo? = null

  override fun initData() {
    val intentData = activity?.intent?.getBundleExtra("key_bundle_info")
    val bigData = intentData?.getBinder("preview_channel_info_list") as? BigData
    val channelList = bigData?.playList
    // A missing index falls back to the first channel.
    val playIndex = intentData?.getInt("sel_index") ?: 0
    mCurrentPlayInfoBean = channelList?.get(playIndex)
    lifecycleScope.launch {
      // Paired with the call in onDestroyView that passes true again.
      mVideoViewShareModel.handlePlayUIFunctionControl(false)
    }

    requestDataLauncher = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult(),
    ) { result ->
      DHTraceLogger.info(mTAG, "activity result result:$result")
      if (result.resultCode == Activity.RESULT_OK) {
        // getParcelableArrayListExtra may return null, and isNullOrEmpty covers that; an empty or
        // missing result leaves the current list as it is.
        result.data?.getParcelableArrayListExtra<PresetInfo>("Collections_Info").let {
          if (it.isNullOrEmpty()) {
            DHTraceLogger.info(mTAG, "activity result ")
          } else {
            // The returned selection replaces the whole list rather than being appended to it.
            mDragAndSwipeAdapter.submitList(it)
            updateSnapUI()
          }
        }
      }
    }
    mCruiseOrigin = arguments?.getParcelable("delete_bean")
    DHTraceLogger.debug("mCruiseOrigin", mCruiseOrigin?.duration.toString())
  }

  override fun onDestroyView() {
    lifecycleScope.launch {
      // lifecycleScope belongs to the fragment, not to its view, so this coroutine can still run
      // after the view is gone.
      mVideoViewShareModel.handlePlayUIFunctionControl(true)
    }
    super.onDestroyView()
  }

  override fun initView() {
    fgViewBinding?.ivBack?.setOnClickListener {
      lifecycleScope.launch {
        exitCruise()
      }
    }

    fgViewBinding?.tvCollectSelect?.clickWithTrigger {
      val intent = Intent(requireActivity(), CollectionPointSelectActivity::class.java).apply {
        // Sends the current presets so the picker can show them as already chosen.
        putParcelableArrayListExtra("Collections_Info", ArrayList(mDragAndSwipeAdapter.items))
        putExtra("key_channel_id", mCurrentPlayInfoBean?.getCollectionPointChannelId().toString())
        putExtra("key_device_id", mCurrentPlayInfoBean?.deviceId!!)
      }
      requestDataLauncher.launch(intent)
    }

    fgViewBinding?.rockerView?.setOnShakeListener(
      RockerView.DirectionMode.DIRECTION_4_ROTATE_45,
      OnCustomShakeListener { clickType, direction ->
        lifecycleScope.launch {
          // clickType and direction arrive as strings and are passed unchanged to
          // SetCruiseControl.
          moveRocker(clickType, direction)
        }
      },
    )

    fgViewBinding?.zoomView?.setOnZoomClickListener(object : ZoomView.OnZoomClickListener {
      override fun onZoomBigClick() {
        lifecycleScope.launch {
          zoomBigClick()
        }
      }

      override fun onZoomSmallClick() {
        lifecycleScope.launch {
          zoomSmallClick()
        }
      }

      // The MotionEvent is not passed on; each touch only starts the matching zoom action.
      override fun onZoomBigTouch(event: MotionEvent?) {
        lifecycleScope.launch {
          zoomBigTouch()
        }
      }

      override fun onZoomSmallTouch(event: MotionEvent?) {
        lifecycleScope.launch {
          zoomSmallTouch()
        }
      }

      override fun onFinish() {
        lifecycleScope.launch {
          zoomFinish()
        }
      }
    })

    fgViewBinding?.btnAddCruise?.clickWithTrigger {
      if (isForbidden) {
        ToastUtils.showShortText(requireContext(), getString(R.string.tip_ptz_disable))
        return@clickWithTrigger
      }
      // Caps the plan at six presets; with five in the list one more capture is still allowed.
      if (mDragAndSwipeAdapter.itemCount >= 6) {
        toast(getString(R.string.cruise_add_limit_string))
      } else {
        // The photo name is the current time in milliseconds plus ".jpg" under the app's photo
        // directory, so two captures in the same millisecond would get the same name.
        val picPath = FileUtil.get().appExternalPhotosPath + System.currentTimeMillis() + ".jpg"
        lifecycleScope.launch {
          takeCruisePhoto(picPath)
        }
      }
    }

    fgViewBinding?.rlvList?.layoutManager = LinearLayoutManager(
      requireContext(),
      RecyclerView.HORIZONTAL,
      false,
    )

    // Created here, which is later than the lateinit declaration, so the activity result and
    // updateSnapUI both depend on initView having run first.
    mDragAndSwipeAdapter = DragAndSwipeAdapter()
    fgViewBinding?.rlvList?.adapter = mDragAndSwipeAdapter

    mCruiseOrigin?.let {
      fgViewBinding?.tvTitle?.text = it.name
      mDragAndSwipeAdapter.addAll(it.presets)
      // A positive duration copied here sends the next button down the nextWithDuration path.
      cruiseDuration.duration = it.duration
    }

    val onItemDragListener = object : OnItemDragListener {
      override fun onItemDragStart(
        viewHolder: RecyclerView.ViewHolder?,
        pos: Int,
      ) {
        DHTraceLogger.debug(mTAG, "drag start")
        // A null holder ends the callback before the highlight animation starts.
        val holder = viewHolder as QuickViewHolder? ?: return

        // let's change start item background color
        val startColor = Color.WHITE
        val endColor = Color.rgb(245, 245, 245)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          // Fades the row from white to light grey over 300 ms; onItemDragEnd runs the same fade
          // in reverse.
          val v = ValueAnimator.ofArgb(startColor, endColor)
          v.addUpdateListener { valueAnimator -> holder.itemView.setBackgroundColor(valueAnimator.animatedValue as Int) }
          v.setDuration(300).start()
        }
      }

      override fun onItemDragMoving(
        source: RecyclerView.ViewHolder,
        from: Int,
        target: RecyclerView.ViewHolder,
        to: Int,
      ) {
        DHTraceLogger.debug(mTAG, "move from: ${source.bindingAdapterPosition} to: ${target.bindingAdapterPosition}")
      }

      override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        DHTraceLogger.debug(mTAG, "drag end")
        val holder = viewHolder as QuickViewHolder

        // let's restore the original item background
        val startColor = Color.rgb(245, 245, 245)
        val endColor = Color.WHITE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          val v = ValueAnimator.ofArgb(startColor, endColor)
          v.addUpdateListener { valueAnimator -> holder.itemView.setBackgroundColor(valueAnimator.animatedValue as Int) }
          v.setDuration(300).start()
        }
      }
    }

    // Only logs; the swiped row is removed through the adapter's dataRemoveAt, not here.
    val onItemSwipeListener = object : OnItemSwipeListener {
      override fun onItemSwipeMoving(
        canvas: Canvas,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        isCurrentlyActive: Boolean,
      ) {
        DHTraceLogger.debug(mTAG, "onItemSwipeMoving")
      }

      override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder?, bindingAdapterPosition: Int) {
        DHTraceLogger.debug(mTAG, "onItemSwipeStart")
      }

      override fun onItemSwipeEnd(viewHolder: RecyclerView.ViewHolder, bindingAdapterPosition: Int) {
        DHTraceLogger.debug(mTAG, "onItemSwipeEnd")
      }

      override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, bindingAdapterPosition: Int) {
        DHTraceLogger.debug(mTAG, "onItemSwiped")
      }
    }
    // Runs after the edited plan's presets are added, so the visibility and next-button state
    // match them.
    updateSnapUI()
    fgViewBinding?.rlvList?.let {
      // The adapter acts as the data callback, so drags and swipes are applied to its list through
      // dataMove and dataRemoveAt.
      quickDragAndSwipe.attachToRecyclerView(it)
        .setDataCallback(mDragAndSwipeAdapter)
        .setItemDragListener(onItemDragListener)
        .setItemSwipeListener(onItemSwipeListener)
    }

    mDragAndSwipeAdapter.setOnItemClickListener { _, _, _ ->
    }
    // Tapping the flag icon on a thumbnail removes that preset, then the tip and button state are
    // refreshed.
    mDragAndSwipeAdapter.addOnItemChildClickListener(R.id.iv_item_nine_photo_flag) { ad, _, i ->
      ad.removeAt(i)
      updateSnapUI()
    }

    fgViewBinding?.btnNext?.clickWithTrigger {
      // Any duration above zero counts as already set, whether it came from the edited plan or
      // from an earlier pick.
      if (cruiseDuration.duration > 0) {
        lifecycleScope.launch {
          nextWithDuration()
        }
      } else {
        lifecycleScope.launch {
          nextWithoutDuration()
        }
      }
    }
  }

  internal fun initZoomView(show:Boolean){
    fgViewBinding?.zoomView?.showByFlag(show)
  }

  override fun initObserver() {
    super.initObserver()
    lifecycleScope.launch {
      mVideoViewShareModel.uiSnapPathResult.filterNotNull().collect(CruiseAddCaptureCollector(this@CruiseAddFragment))
    }
    lifecycleScope.launch {
      mVideoViewShareModel.uiPlayInfoBean.collect(CruiseAddPlayInfoCollector(this@CruiseAddFragment))
    }
    lifecycleScope.launch {
      mVideoViewShareModel.uiPlayerStatus.collect(CruiseAddPlayerStatusCollector(this@CruiseAddFragment))
    }
  }

  fun controlMovePTZ(operation: String, duration: String) {
  }

  /**
   * 设置云台控制是否可用
   * @param enable true 可用
   */
  fun setPTZEnable(enable: Boolean) {
    // Stored as the inverse so the add button can check it, and passed on to both controls so they
    // ignore input.
    isForbidden = !enable
    fgViewBinding?.rockerView?.forbidden(!enable)
    fgViewBinding?.zoomView?.forbidden(!enable)
  }

  private fun getDirection(direction: RockerView.Direction?): String {
    // The three left variants give "2", the three right variants give "3", plain down gives "1",
    // and every other value, including up and null, gives "0".
    return when (direction) {
      RockerView.Direction.DIRECTION_LEFT, RockerView.Direction.DIRECTION_UP_LEFT,
      RockerView.Direction.DIRECTION_DOWN_LEFT -> "2"

      RockerView.Direction.DIRECTION_RIGHT, RockerView.Direction.DIRECTION_UP_RIGHT,
      RockerView.Direction.DIRECTION_DOWN_RIGHT -> "3"

      RockerView.Direction.DIRECTION_DOWN -> "1"
      else -> "0"
    }
  }

  /**
   * Holds the PresetInfo list shown as thumbnails and connects the drag helper's move and remove
   * callbacks to the adapter's own move and removeAt.
   */
  class DragAndSwipeAdapter : BaseQuickAdapter<PresetInfo, QuickViewHolder>(), DragAndSwipeDataCallback {
    override fun dataMove(fromPosition: Int, toPosition: Int) {
      move(fromPosition, toPosition)
    }

    override fun dataRemoveAt(position: Int) {
      removeAt(position)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
      return QuickViewHolder(R.layout.item_add_cruise_draggable_view, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PresetInfo?) {
      holder.getView<ImageView>(R.id.iv_item_nine_photo_photo).let {
        // Shows the placeholder image until the preset's pic loads, and also when item is null.
        Glide.with(context).load(item?.pic).placeholder(R.mipmap.ic_collect_default).into(it)
      }
    }
  }

  lateinit var mDragAndSwipeAdapter: DragAndSwipeAdapter

  /**
   * Built along with the fragment but attached to the list only in initView; rows drag in all four
   * directions and swipe left or right.
   */
  private val quickDragAndSwipe = QuickDragAndSwipe()
    .setDragMoveFlags(ItemTouchHelper.LEFT or ItemTouchHelper.UP or ItemTouchHelper.RIGHT or ItemTouchHelper.DOWN)
    .setSwipeMoveFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)

  internal fun updateSnapUI() {
    // An empty list hides the add container, but the count of zero then falls through to the else
    // branch below, which enables the next button.
    if (mDragAndSwipeAdapter.itemCount == 0) {
      fgViewBinding?.clAddCruise?.visibility = View.INVISIBLE
    } else {
      fgViewBinding?.clAddCruise?.visibility = View.VISIBLE
    }
    // A single preset keeps the next button disabled, so at least two are needed to go on.
    if (mDragAndSwipeAdapter.itemCount == 1) {
      fgViewBinding?.tvAddTip?.text = getString(R.string.cruise_add_tip_string1)
      fgViewBinding?.btnNext?.isEnabled = false
      fgViewBinding?.btnNext?.setBackgroundResource(R.drawable.shape_btn_disable)
    } else {
      fgViewBinding?.btnNext?.isEnabled = true
      fgViewBinding?.btnNext?.setBackgroundResource(R.drawable.shape_btn)
      fgViewBinding?.tvAddTip?.text = getString(R.string.cruise_add_tip_string2)
    }
  }

  internal fun dealDeviceCruiseDuration(deviceCruiseDuration: DeviceCruiseDurationBean) {
    // The device gives seconds; integer division turns them into whole minutes, for example 1800
    // gives 30.
    val maxDur = deviceCruiseDuration.maxDuration / 60
    minCruiseDuration = deviceCruiseDuration.minDuration
    // Exactly 3600 seconds gives 60, which is clamped to 59 so the picker's minutes field stays
    // below an hour.
    if (maxDur == 60) {
      cruiseDuration.maxMinutes = 59
    } else {
      cruiseDuration.maxMinutes = maxDur
    }
    if (deviceCruiseDuration.minDuration % 3600 % 60 >= 0) {
      // Only the minutes inside the hour are kept, for example minDuration 150 gives 150 % 3600 /
      // 60 = 2 minutes; any leftover seconds are not carried into minSecond, so the picker's
      // callback raises a pick below minDuration to it.
      cruiseDuration.minMinutes = deviceCruiseDuration.minDuration % 3600 / 60
      cruiseDuration.minSecond = 0
      cruiseDuration.maxSecond = 59
    } else {
      cruiseDuration.minMinutes = 0
      cruiseDuration.minSecond = 0
      cruiseDuration.maxSecond = deviceCruiseDuration.minDuration % 3600 % 60
    }
  }

  /**
   * The limits in cruiseDuration are read only when the picker is first built; later calls reuse
   * the cached view with its original ranges.
   */
  internal fun showTimePicker() {
    //时间选择器
    if (mTimePickerView == null) {
      mTimePickerView = TimePickerBuilder(
        requireContext(),
      ) { date, _ -> // 选中事件回调
        val selectMinutes = date.minutes + cruiseDuration.minMinutes
        val selectSeconds = date.seconds + cruiseDuration.minSecond
        // The stored duration is in seconds, for example 5 minutes and 10 seconds gives 310; a
        // pick below the device minimum, e.g. 1:10 with a 90 s minimum, gives that minimum.
        val duration = maxOf(selectMinutes * 60 + selectSeconds, minCruiseDuration)
        cruiseDuration.duration = duration
        submitCruise()
      }.setTimeSelectChangeListener {
      }.setType(booleanArrayOf(false, false, false, false, true, true)).setLineSpacingMultiplier(2.5f).setTitleText(getString(R.string.cruise_picker_tip_string)).setTitleSize(18).setRangMinutesRange(cruiseDuration.minMinutes, cruiseDuration.maxMinutes).setSecondsRange(cruiseDuration.minSecond, cruiseDuration.maxSecond).setTitleBgColor(Color.BLACK).setGravity(Gravity.CENTER).isCenterLabel(false).isDialog(false).build()
    }
    val calendar = Calendar.getInstance()
    if (cruiseDuration.duration > 0) {
      // For example, a duration of 310 with minMinutes 2 and minSecond 0 presets second 10 and
      // minute 3; the callback adds the 2 back and yields 310 again.
      calendar.set(
        Calendar.SECOND,
        cruiseDuration.duration % 60 - cruiseDuration.minSecond,
      )
      calendar.set(Calendar.MINUTE, cruiseDuration.duration / 60 - cruiseDuration.minMinutes)
    } else {
      // With no duration yet, the picker opens on minute 0 and the minimum second.
      calendar.set(Calendar.SECOND, cruiseDuration.minSecond)
      calendar.set(Calendar.MINUTE, 0)
    }
    // Hour and millisecond are zeroed so only the minute and second fields carry the value.
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    mTimePickerView?.setDate(calendar)
    mTimePickerView?.show()
  }

  private fun submitCruise() {
    // The picker closes before the request starts; errors go to PrintStackTraceHandler,
    // hideLoadingState is passed as the completion callback, and results go to
    // SubmitCruiseCollector.
    mTimePickerView?.dismiss()
    lifecycleScope.launch {
      launchCatchFlow(
        {
          submitCruisePlan()
        },
        catchCallback = {
          PrintStackTraceHandler(it)
        },
        completeCallback = {
          hideLoadingState()
        },
      ).collect(SubmitCruiseCollector(this@CruiseAddFragment))
    }
  }

  /**
   * Each action below wraps a helper object built with this fragment and runs its execute; they
   * suspend, so the click handlers launch them in lifecycleScope.
   */
  internal suspend fun exitCruise() = ShowAddCruiseFragment(this).execute()

  internal suspend fun moveRocker(clickType: String, direction: String) = SetCruiseControl(this, clickType, direction).execute()

  internal suspend fun zoomBigClick() = SendZoomBigControl(this).execute()

  internal suspend fun zoomFinish() = SendFinishControl(this).execute()

  internal suspend fun takeCruisePhoto(path: String) = capturePtzScreen(path)

  /** A duration already set (e.g. from the edited plan): the device limits are fetched again before the picker opens. */
  internal suspend fun nextWithDuration() = LoadCruiseDuration(this).execute()

  /**
   * Used when no duration has been set yet.
   */
  internal suspend fun nextWithoutDuration() = LoadCruiseDurationText(this).execute()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // A clickable root consumes touches, so taps on empty areas of this fragment do not reach
    // views underneath it.
    view.isClickable = true
    super.onViewCreated(view, savedInstanceState)
  }
}
