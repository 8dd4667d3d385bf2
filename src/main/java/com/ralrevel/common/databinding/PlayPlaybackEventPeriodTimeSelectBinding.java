/*
 * Binds the play_playback_event_period_time_select layout, a LinearLayout root that holds a back
 * image, a centered title, a confirm button, six wheel pickers, an end-time label and a tip area
 * with two images and text. The wheels form two groups of hour, minute and second, one for the
 * start of a period and one for its end. inflate creates the tree and delegates to bind, which
 * checks all fourteen children in field order. bind throws with the first missing id, and only a
 * full set produces a binding. The fields are final and shared by reference with the view tree.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;
import com.galtedex.core.ui.pickerview.view.WheelPicker;

public final class PlayPlaybackEventPeriodTimeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatImageView, so the view found under back_iv must be that class or a
   * subclass, or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final TextView confirmBtn;

  /**
   * End wheels, one per unit of hour, minute and second; nothing here keeps the end after the
   * start, so that rule is left to callers.
   */
  @NonNull
  public final WheelPicker endHourWheelVerticalView;

  @NonNull
  public final WheelPicker endMinuteWheelVerticalView;

  @NonNull
  public final WheelPicker endSecondWheelVerticalView;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final ImageView leftTipIv;

  @NonNull
  public final ImageView rightTipIv;

  /**
   * Start wheels mirror the end wheels one to one, each unit on its own picker with its own id.
   */
  @NonNull
  public final WheelPicker startHourWheelVerticalView;

  @NonNull
  public final WheelPicker startMinuteWheelVerticalView;

  @NonNull
  public final WheelPicker startSecondWheelVerticalView;

  /**
   * tip_cl, left_tip_iv, right_tip_iv and tip_text_tv are bound independently; bind does not check
   * that the images or text sit inside tip_cl.
   */
  @NonNull
  public final ConstraintLayout tipCl;

  @NonNull
  public final TextView tipTextTv;

  /**
   * Private, with fifteen arguments in a fixed order that matches the call at the end of bind;
   * swapping two WheelPicker arguments would still compile but would mix up the fields.
   */
  private PlayPlaybackEventPeriodTimeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull TextView centerTitle,
      @NonNull TextView confirmBtn, @NonNull WheelPicker endHourWheelVerticalView,
      @NonNull WheelPicker endMinuteWheelVerticalView,
      @NonNull WheelPicker endSecondWheelVerticalView, @NonNull TextView endTimeTv,
      @NonNull ImageView leftTipIv, @NonNull ImageView rightTipIv,
      @NonNull WheelPicker startHourWheelVerticalView,
      @NonNull WheelPicker startMinuteWheelVerticalView,
      @NonNull WheelPicker startSecondWheelVerticalView, @NonNull ConstraintLayout tipCl,
      @NonNull TextView tipTextTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.centerTitle = centerTitle;
    this.confirmBtn = confirmBtn;
    this.endHourWheelVerticalView = endHourWheelVerticalView;
    this.endMinuteWheelVerticalView = endMinuteWheelVerticalView;
    this.endSecondWheelVerticalView = endSecondWheelVerticalView;
    this.endTimeTv = endTimeTv;
    this.leftTipIv = leftTipIv;
    this.rightTipIv = rightTipIv;
    this.startHourWheelVerticalView = startHourWheelVerticalView;
    this.startMinuteWheelVerticalView = startMinuteWheelVerticalView;
    this.startSecondWheelVerticalView = startSecondWheelVerticalView;
    this.tipCl = tipCl;
    this.tipTextTv = tipTextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPlaybackEventPeriodTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackEventPeriodTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the LinearLayout root is returned; attaching is done
    // separately, so bind always receives that root.
    View root = inflater.inflate(R.layout.play_playback_event_period_time_select, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackEventPeriodTimeSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run from back_iv to tip_text_tv; for example, if both end_time_tv and tip_cl are
    // missing, only end_time_tv is reported.
    missingId: {
      id = R.id.back_iv;
      // The generic findViewById result is cast when it is assigned, so a view of the wrong class
      // under an expected id throws ClassCastException rather than taking the missing-view path.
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

      id = R.id.left_tip_iv;
      ImageView leftTipIv = rootView.findViewById(id);
      if (leftTipIv == null) {
        break missingId;
      }

      id = R.id.right_tip_iv;
      ImageView rightTipIv = rootView.findViewById(id);
      if (rightTipIv == null) {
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

      id = R.id.tip_cl;
      ConstraintLayout tipCl = rootView.findViewById(id);
      if (tipCl == null) {
        break missingId;
      }

      id = R.id.tip_text_tv;
      TextView tipTextTv = rootView.findViewById(id);
      if (tipTextTv == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which matches getRoot's return type; another root type
      // throws ClassCastException.
      return new PlayPlaybackEventPeriodTimeSelectBinding((LinearLayout) rootView, backIv,
          centerTitle, confirmBtn, endHourWheelVerticalView, endMinuteWheelVerticalView,
          endSecondWheelVerticalView, endTimeTv, leftTipIv, rightTipIv, startHourWheelVerticalView,
          startMinuteWheelVerticalView, startSecondWheelVerticalView, tipCl, tipTextTv);
    }
    // The id kept at the break becomes a resource name, and the exception reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
