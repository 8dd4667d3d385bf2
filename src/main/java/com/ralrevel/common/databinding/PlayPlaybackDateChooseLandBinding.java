/*
 * Binds a layout whose ConstraintLayout root holds a RelativeLayout title, a cancalBtn image, a
 * confirm text, a dialog title text, a nested ConstraintLayout and three wheel pickers. inflate
 * creates the layout, optionally adds it to a parent, and calls bind, which resolves the eight
 * children by id in field order. The first lookup that returns null ends the pass with a
 * NullPointerException whose message carries that id's resource name, so no binding is built with
 * a missing view.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;
import com.galtedex.core.ui.pickerview.view.WheelPicker;

public final class PlayPlaybackDateChooseLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancalBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ConstraintLayout pickerContainer;

  @NonNull
  public final WheelPicker startTimeWheel1VerticalView;

  @NonNull
  public final WheelPicker startTimeWheel2VerticalView;

  @NonNull
  public final WheelPicker startTimeWheel3VerticalView;

  @NonNull
  public final RelativeLayout title;

  /**
   * Private, so instances come only from bind; every argument has passed a null check there and
   * the root has been cast to ConstraintLayout.
   */
  private PlayPlaybackDateChooseLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancalBtn, @NonNull TextView confirmBtn, @NonNull TextView dialogTitle,
      @NonNull ConstraintLayout pickerContainer,
      @NonNull WheelPicker startTimeWheel1VerticalView,
      @NonNull WheelPicker startTimeWheel2VerticalView,
      @NonNull WheelPicker startTimeWheel3VerticalView, @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.cancalBtn = cancalBtn;
    this.confirmBtn = confirmBtn;
    this.dialogTitle = dialogTitle;
    this.pickerContainer = pickerContainer;
    this.startTimeWheel1VerticalView = startTimeWheel1VerticalView;
    this.startTimeWheel2VerticalView = startTimeWheel2VerticalView;
    this.startTimeWheel3VerticalView = startTimeWheel3VerticalView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPlaybackDateChooseLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackDateChooseLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent resolves the root's layout attributes against it, and false keeps the
    // inflated root as the return value so bind receives the layout itself; attaching is then done
    // by hand.
    View root = inflater.inflate(R.layout.play_playback_date_choose_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackDateChooseLandBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that was not found.
    int id;
    // findViewById searches rootView and all its descendants, so the wheels are found whether or
    // not they sit inside picker_container.
    missingId: {
      id = R.id.cancal_btn;
      ImageView cancalBtn = rootView.findViewById(id);
      if (cancalBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.picker_container;
      ConstraintLayout pickerContainer = rootView.findViewById(id);
      if (pickerContainer == null) {
        break missingId;
      }

      id = R.id.start_time_wheel1_vertical_view;
      WheelPicker startTimeWheel1VerticalView = rootView.findViewById(id);
      if (startTimeWheel1VerticalView == null) {
        break missingId;
      }

      id = R.id.start_time_wheel2_vertical_view;
      WheelPicker startTimeWheel2VerticalView = rootView.findViewById(id);
      if (startTimeWheel2VerticalView == null) {
        break missingId;
      }

      // If the first two wheels exist but start_time_wheel3_vertical_view does not, id is left at
      // that id, title is never looked up, and the message names the third wheel.
      id = R.id.start_time_wheel3_vertical_view;
      WheelPicker startTimeWheel3VerticalView = rootView.findViewById(id);
      if (startTimeWheel3VerticalView == null) {
        break missingId;
      }

      // title is a RelativeLayout found by its own id and is separate from dialogTitle, the
      // TextView found above.
      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new PlayPlaybackDateChooseLandBinding((ConstraintLayout) rootView, cancalBtn,
          confirmBtn, dialogTitle, pickerContainer, startTimeWheel1VerticalView,
          startTimeWheel2VerticalView, startTimeWheel3VerticalView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
