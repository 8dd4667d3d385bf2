/*
 * Binds the playback_start_time_select layout, whose root is a LinearLayout, to typed fields. The
 * fields are a back icon, a title, a confirm text, three WheelPicker views for start hour, minute
 * and second, and a ConstraintLayout with ID start_time_cl. Either inflate overload inflates the
 * layout and passes its root to bind. bind looks up the seven IDs in a fixed order and throws a
 * NullPointerException naming the first one absent. When all are found, the private constructor
 * stores them and the binding keeps no other state.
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
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.pickerview.view.WheelPicker;

public final class PlaybackStartTimeSelectBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching the cast in bind and the return type of getRoot.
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
  public final WheelPicker startHourWheelVerticalView;

  @NonNull
  public final WheelPicker startMinuteWheelVerticalView;

  @NonNull
  public final WheelPicker startSecondWheelVerticalView;

  @NonNull
  public final ConstraintLayout startTimeCl;

  /**
   * Private, so an instance exists only after bind has found every view; it just copies the
   * references.
   */
  private PlaybackStartTimeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull TextView centerTitle,
      @NonNull TextView confirmBtn, @NonNull WheelPicker startHourWheelVerticalView,
      @NonNull WheelPicker startMinuteWheelVerticalView,
      @NonNull WheelPicker startSecondWheelVerticalView, @NonNull ConstraintLayout startTimeCl) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.centerTitle = centerTitle;
    this.confirmBtn = confirmBtn;
    this.startHourWheelVerticalView = startHourWheelVerticalView;
    this.startMinuteWheelVerticalView = startMinuteWheelVerticalView;
    this.startSecondWheelVerticalView = startSecondWheelVerticalView;
    this.startTimeCl = startTimeCl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackStartTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackStartTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching happens through addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.playback_start_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackStartTimeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return; id then holds the ID of the lookup that
    // returned null.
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

      // The three pickers are looked up in the order hour, minute, second; if more than one is
      // absent, only the first in this order is reported.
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

      // Requires the root to be a LinearLayout; a root of another type throws ClassCastException
      // here even when every child was found.
      return new PlaybackStartTimeSelectBinding((LinearLayout) rootView, backIv, centerTitle,
          confirmBtn, startHourWheelVerticalView, startMinuteWheelVerticalView,
          startSecondWheelVerticalView, startTimeCl);
    }
    // Example: if the first five lookups succeed and start_second_wheel_vertical_view is absent,
    // id holds that ID, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
