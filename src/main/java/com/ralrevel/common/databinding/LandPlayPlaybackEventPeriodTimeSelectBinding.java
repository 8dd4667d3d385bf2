/*
 * Holds typed references into a layout whose root is a LinearLayout containing a back icon, a
 * title, a confirm text, start and end time labels, a scroll view, a constraint container and six
 * wheel pickers, three named for the start and three for the end, each by hour, minute and second.
 * inflate creates the layout and bind resolves all thirteen children in one pass. A lookup that
 * returns null stops the pass and ends in a NullPointerException naming that id, so a layout edit
 * that removes or renames any of these ids fails at bind time rather than on later use.
 */
package com.ralrevel.common.databinding;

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

import com.ralrevel.common.R;
import com.galtedex.core.ui.pickerview.view.WheelPicker;

public final class LandPlayPlaybackEventPeriodTimeSelectBinding implements ViewBinding {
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
   * Private, so instances come only from bind, after each of the thirteen lookups has returned a
   * non-null view; the fields are then fixed for the life of the binding.
   */
  private LandPlayPlaybackEventPeriodTimeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull TextView centerTitle,
      @NonNull TextView confirmBtn, @NonNull WheelPicker endHourWheelVerticalView,
      @NonNull WheelPicker endMinuteWheelVerticalView,
      @NonNull WheelPicker endSecondWheelVerticalView, @NonNull TextView endTimeTv,
      @NonNull NestedScrollView periodTimeNsv, @NonNull WheelPicker startHourWheelVerticalView,
      @NonNull WheelPicker startMinuteWheelVerticalView,
      @NonNull WheelPicker startSecondWheelVerticalView, @NonNull ConstraintLayout startTimeCl,
      @NonNull TextView startTimeTv) {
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
  }

  /**
   * Returns the root as a LinearLayout, the same view that bind received and cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandPlayPlaybackEventPeriodTimeSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to generate layout params from, so the root's
    // own layout attributes are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandPlayPlaybackEventPeriodTimeSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching and returning the parent, so root is the inflated
    // layout that bind expects; a true attachToParent then adds it explicitly.
    View root = inflater.inflate(R.layout.land_play_playback_event_period_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandPlayPlaybackEventPeriodTimeSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that was not found.
    int id;
    // findViewById searches rootView and its whole subtree, so each id is found at any depth;
    // lookups run in field order and stop at the first miss.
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

      // Last lookup: if only start_time_tv is missing, the twelve earlier checks pass and id is
      // left at R.id.start_time_tv, which the message then names.
      id = R.id.start_time_tv;
      TextView startTimeTv = rootView.findViewById(id);
      if (startTimeTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout, and this
      // happens only after all thirteen views are found.
      return new LandPlayPlaybackEventPeriodTimeSelectBinding((LinearLayout) rootView, backIv,
          centerTitle, confirmBtn, endHourWheelVerticalView, endMinuteWheelVerticalView,
          endSecondWheelVerticalView, endTimeTv, periodTimeNsv, startHourWheelVerticalView,
          startMinuteWheelVerticalView, startSecondWheelVerticalView, startTimeCl, startTimeTv);
    }
    // getResourceName turns the numeric id into a full name in package:type/entry form, so the
    // exception text is the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
