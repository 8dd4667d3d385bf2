/*
 * Gives typed access to the views of the smb_cut_event_period_time_select layout, whose root is a
 * LinearLayout. The layout holds a header, a confirm button, six WheelPicker fields (three named
 * for the start time and three for the end time), a scroll container and an included tips block.
 * Both inflate methods end in bind, and so does any caller that already has an inflated root. bind
 * resolves every child by id and stops at the first one it cannot find. The tips block is wrapped
 * in its own TipsCutTimeBinding, so its children are reached through tipsLayout rather than
 * directly.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.pickerview.view.WheelPicker;

public final class SmbCutEventPeriodTimeSelectBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and exposed only through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final WheelPicker endHourWheelVerticalView;

  @NonNull
  public final WheelPicker endMinuteWheelVerticalView;

  @NonNull
  public final WheelPicker endSecondWheelVerticalView;

  @NonNull
  public final TextView endTimeTv;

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
   * Holds a nested binding rather than a raw View. bind builds it by passing the view found under
   * tips_layout to TipsCutTimeBinding.bind.
   */
  @NonNull
  public final TipsCutTimeBinding tipsLayout;

  /**
   * Private, so instances come only from bind, after every argument has been found in the same
   * view tree. The constructor only stores references and performs no lookups.
   */
  private SmbCutEventPeriodTimeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull TextView centerTitle,
      @NonNull TextView confirmBtn, @NonNull WheelPicker endHourWheelVerticalView,
      @NonNull WheelPicker endMinuteWheelVerticalView,
      @NonNull WheelPicker endSecondWheelVerticalView, @NonNull TextView endTimeTv,
      @NonNull NestedScrollView periodTimeNsv, @NonNull WheelPicker startHourWheelVerticalView,
      @NonNull WheelPicker startMinuteWheelVerticalView,
      @NonNull WheelPicker startSecondWheelVerticalView, @NonNull ConstraintLayout startTimeCl,
      @NonNull TextView startTimeTv, @NonNull TipsCutTimeBinding tipsLayout) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.centerTitle = centerTitle;
    this.confirmBtn = confirmBtn;
    this.endHourWheelVerticalView = endHourWheelVerticalView;
    this.endMinuteWheelVerticalView = endMinuteWheelVerticalView;
    this.endSecondWheelVerticalView = endSecondWheelVerticalView;
    this.endTimeTv = endTimeTv;
    this.periodTimeNsv = periodTimeNsv;
    this.startHourWheelVerticalView = startHourWheelVerticalView;
    this.startMinuteWheelVerticalView = startMinuteWheelVerticalView;
    this.startSecondWheelVerticalView = startSecondWheelVerticalView;
    this.startTimeCl = startTimeCl;
    this.startTimeTv = startTimeTv;
    this.tipsLayout = tipsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbCutEventPeriodTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root therefore gets no container layout params and is not
    // attached, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbCutEventPeriodTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view. The view is then added at most once, by the step below.
    View root = inflater.inflate(R.layout.smb_cut_event_period_time_select, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order, and the first lookup that returns null ends the
   * search. rootView must itself be a LinearLayout, or the cast in the return statement throws
   * ClassCastException.
   */
  @NonNull
  public static SmbCutEventPeriodTimeSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the most recently requested id, so after a break it names the view that was
    // absent. For example, if back_iv is found but center_title is not, id equals
    // R.id.center_title when control leaves the block.
    missingId: {
      id = R.id.back_iv;
      AppCompatImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.center_title;
      TextView centerTitle = rootView.findViewById(id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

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
      // Fetched as a plain View because it is the root of an included layout.
      // TipsCutTimeBinding.bind checks its concrete type afterwards.
      View tipsLayout = rootView.findViewById(id);
      if (tipsLayout == null) {
        break missingId;
      }
      // Can throw on its own if the included tree lacks iv_delete, iv_warn or tv_tip, and its
      // message then names that inner id.
      TipsCutTimeBinding binding_tipsLayout = TipsCutTimeBinding.bind(tipsLayout);

      return new SmbCutEventPeriodTimeSelectBinding((LinearLayout) rootView, backIv, centerTitle,
          confirmBtn, endHourWheelVerticalView, endMinuteWheelVerticalView,
          endSecondWheelVerticalView, endTimeTv, periodTimeNsv, startHourWheelVerticalView,
          startMinuteWheelVerticalView, startSecondWheelVerticalView, startTimeCl, startTimeTv,
          binding_tipsLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
