/*
 * Binds the landscape period-time selection layout: six WheelPicker views for the start and end
 * hour, minute and second, their time labels, close, delete and warning icons, a tips area, a
 * scroll container, a title and a confirm text. Callers get an instance from inflate or bind;
 * inflate creates the tree detached, optionally adds it to the parent, then calls bind. bind
 * resolves every child by ID in a fixed order inside a labeled block. It constructs the binding
 * only when all seventeen are found; otherwise it throws naming the first ID that was absent.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.pickerview.view.WheelPicker;

public final class MessagePeriodTimeLandSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelPicker endHourWheelVerticalView;

  @NonNull
  public final WheelPicker endMinuteWheelVerticalView;

  @NonNull
  public final WheelPicker endSecondWheelVerticalView;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final ImageView oneWeekIvClose;

  @NonNull
  public final NestedScrollView periodTimeNsv;

  @NonNull
  public final WheelPicker startHourWheelVerticalView;

  @NonNull
  public final WheelPicker startMinuteWheelVerticalView;

  @NonNull
  public final WheelPicker startSecondWheelVerticalView;

  @NonNull
  public final ConstraintLayout startTimeCl;

  @NonNull
  public final TextView startTimeTv;

  /**
   * Here the tips area is a plain ConstraintLayout found by ID, unlike the portrait selection
   * binding, where the same ID is wrapped in an included-layout binding.
   */
  @NonNull
  public final ConstraintLayout tipsLayout;

  @NonNull
  public final TextView tvSure;

  /**
   * Declared as AppCompatTextView, so the view with this ID must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private MessagePeriodTimeLandSelectBinding(@NonNull LinearLayout rootView,
      @NonNull WheelPicker endHourWheelVerticalView,
      @NonNull WheelPicker endMinuteWheelVerticalView,
      @NonNull WheelPicker endSecondWheelVerticalView, @NonNull TextView endTimeTv,
      @NonNull ImageView ivDelete, @NonNull ImageView ivWarn, @NonNull ImageView oneWeekIvClose,
      @NonNull NestedScrollView periodTimeNsv, @NonNull WheelPicker startHourWheelVerticalView,
      @NonNull WheelPicker startMinuteWheelVerticalView,
      @NonNull WheelPicker startSecondWheelVerticalView, @NonNull ConstraintLayout startTimeCl,
      @NonNull TextView startTimeTv, @NonNull ConstraintLayout tipsLayout, @NonNull TextView tvSure,
      @NonNull AppCompatTextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.endHourWheelVerticalView = endHourWheelVerticalView;
    this.endMinuteWheelVerticalView = endMinuteWheelVerticalView;
    this.endSecondWheelVerticalView = endSecondWheelVerticalView;
    this.endTimeTv = endTimeTv;
    this.ivDelete = ivDelete;
    this.ivWarn = ivWarn;
    this.oneWeekIvClose = oneWeekIvClose;
    this.periodTimeNsv = periodTimeNsv;
    this.startHourWheelVerticalView = startHourWheelVerticalView;
    this.startMinuteWheelVerticalView = startMinuteWheelVerticalView;
    this.startSecondWheelVerticalView = startSecondWheelVerticalView;
    this.startTimeCl = startTimeCl;
    this.startTimeTv = startTimeTv;
    this.tipsLayout = tipsLayout;
    this.tvSure = tvSure;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePeriodTimeLandSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagePeriodTimeLandSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout parameters while keeping the view detached
    // until the explicit addView below.
    View root = inflater.inflate(R.layout.message_period_time_land_select, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePeriodTimeLandSelectBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved; each failed lookup leaves it set to that ID, so the message
    // after the block names the right view.
    int id;
    // A break from this block skips the constructor and falls through to the error; the only
    // normal exit is the return at its end.
    missingId: {
      // IDs are checked in alphabetical order of ID, so when several views are missing only the
      // first in this order is reported; for example, if both iv_warn and tv_title are absent, the
      // message names iv_warn.
      id = R.id.end_hour_wheel_vertical_view;
      WheelPicker endHourWheelVerticalView = rootView.findViewById(id);
      if (endHourWheelVerticalView == null) {
        break missingId;
      }

      id = R.id.end_minute_wheel_vertical_view;
      WheelPicker endMinuteWheelVerticalView = rootView.findViewById(id);
      if (endMinuteWheelVerticalView == null) {
        break missingId;
      }

      id = R.id.end_second_wheel_vertical_view;
      WheelPicker endSecondWheelVerticalView = rootView.findViewById(id);
      if (endSecondWheelVerticalView == null) {
        break missingId;
      }

      id = R.id.end_time_tv;
      TextView endTimeTv = rootView.findViewById(id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = rootView.findViewById(id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.one_week_iv_close;
      ImageView oneWeekIvClose = rootView.findViewById(id);
      if (oneWeekIvClose == null) {
        break missingId;
      }

      id = R.id.period_time_nsv;
      NestedScrollView periodTimeNsv = rootView.findViewById(id);
      if (periodTimeNsv == null) {
        break missingId;
      }

      id = R.id.start_hour_wheel_vertical_view;
      WheelPicker startHourWheelVerticalView = rootView.findViewById(id);
      if (startHourWheelVerticalView == null) {
        break missingId;
      }

      id = R.id.start_minute_wheel_vertical_view;
      WheelPicker startMinuteWheelVerticalView = rootView.findViewById(id);
      if (startMinuteWheelVerticalView == null) {
        break missingId;
      }

      id = R.id.start_second_wheel_vertical_view;
      WheelPicker startSecondWheelVerticalView = rootView.findViewById(id);
      if (startSecondWheelVerticalView == null) {
        break missingId;
      }

      id = R.id.start_time_cl;
      ConstraintLayout startTimeCl = rootView.findViewById(id);
      if (startTimeCl == null) {
        break missingId;
      }

      id = R.id.start_time_tv;
      TextView startTimeTv = rootView.findViewById(id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.tips_layout;
      ConstraintLayout tipsLayout = rootView.findViewById(id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all lookups succeed, so a wrong root type
      // surfaces as ClassCastException only for an otherwise complete layout.
      return new MessagePeriodTimeLandSelectBinding((LinearLayout) rootView,
          endHourWheelVerticalView, endMinuteWheelVerticalView, endSecondWheelVerticalView,
          endTimeTv, ivDelete, ivWarn, oneWeekIvClose, periodTimeNsv, startHourWheelVerticalView,
          startMinuteWheelVerticalView, startSecondWheelVerticalView, startTimeCl, startTimeTv,
          tipsLayout, tvSure, tvTip, tvTitle);
    }
    // getResourceName gives the package-qualified name of the ID, in the form package:id/name,
    // which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
