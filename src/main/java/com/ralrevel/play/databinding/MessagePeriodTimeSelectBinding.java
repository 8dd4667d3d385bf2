/*
 * Binds the portrait period-time selection screen: a back icon, centered title and confirm text
 * above six WheelPicker views for start and end hour, minute and second, their time labels, a
 * scroll container and an included tips layout. inflate builds the tree detached, attaches it on
 * request and passes the root to bind. bind looks up all fourteen children in alphabetical order
 * of ID and wraps the tips view in its own binding. It either returns a complete instance or
 * throws a NullPointerException naming the first ID not found.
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

public final class MessagePeriodTimeSelectBinding implements ViewBinding {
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
   * Holds a binding for the included tips layout rather than the view itself; its own views are
   * reached through this object.
   */
  @NonNull
  public final TipsEventSelectTimeBinding tipsLayout;

  private MessagePeriodTimeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull TextView centerTitle,
      @NonNull TextView confirmBtn, @NonNull WheelPicker endHourWheelVerticalView,
      @NonNull WheelPicker endMinuteWheelVerticalView,
      @NonNull WheelPicker endSecondWheelVerticalView, @NonNull TextView endTimeTv,
      @NonNull NestedScrollView periodTimeNsv, @NonNull WheelPicker startHourWheelVerticalView,
      @NonNull WheelPicker startMinuteWheelVerticalView,
      @NonNull WheelPicker startSecondWheelVerticalView, @NonNull ConstraintLayout startTimeCl,
      @NonNull TextView startTimeTv, @NonNull TipsEventSelectTimeBinding tipsLayout) {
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
  public static MessagePeriodTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagePeriodTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters; attaching waits for the
    // check below.
    View root = inflater.inflate(R.layout.message_period_time_select, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePeriodTimeSelectBinding bind(@NonNull View rootView) {
    // Keeps the ID under test so the code after the labeled block can report it.
    int id;
    missingId: {
      id = R.id.back_iv;
      // Each findViewById searches the whole tree under the root, and the result is assigned to
      // the declared type, so a view of an unrelated class under this ID throws ClassCastException
      // instead of reaching the missing-ID path.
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

      // The tips view is found as a plain View because only its root is needed here; the included
      // binding is built from it next.
      id = R.id.tips_layout;
      View tipsLayout = rootView.findViewById(id);
      if (tipsLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so bind always receives a present view.
      TipsEventSelectTimeBinding binding_tipsLayout = TipsEventSelectTimeBinding.bind(tipsLayout);

      // All lookups succeeded, but the root cast to LinearLayout can still throw
      // ClassCastException if the layout's root is another class.
      return new MessagePeriodTimeSelectBinding((LinearLayout) rootView, backIv, centerTitle,
          confirmBtn, endHourWheelVerticalView, endMinuteWheelVerticalView,
          endSecondWheelVerticalView, endTimeTv, periodTimeNsv, startHourWheelVerticalView,
          startMinuteWheelVerticalView, startSecondWheelVerticalView, startTimeCl, startTimeTv,
          binding_tipsLayout);
    }
    // Converts the failing ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
