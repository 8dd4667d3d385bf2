/*
 * Binds the views of the play_playback_date_choose_new layout into final, typed fields, so callers
 * reach the cancel and confirm controls, the dialog title, the picker container and three wheel
 * pickers without looking them up again. Both inflate overloads end in bind. bind looks up every
 * required child by id and builds an instance only when all of them are found. If one is absent,
 * it throws an exception that names the first missing id. The root must be a ConstraintLayout
 * because bind casts it, and an instance never changes after construction.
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

public final class PlayPlaybackDateChooseNewBinding implements ViewBinding {
  /**
   * Private and returned unchanged by getRoot, so the root that callers get is exactly the view
   * that bind received.
   */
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

  /**
   * The three wheel pickers are found by separate ids, and nothing here links them or sets their
   * values, so callers must configure each wheel on its own.
   */
  @NonNull
  public final WheelPicker startTimeWheel1VerticalView;

  @NonNull
  public final WheelPicker startTimeWheel2VerticalView;

  @NonNull
  public final WheelPicker startTimeWheel3VerticalView;

  @NonNull
  public final RelativeLayout title;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private PlayPlaybackDateChooseNewBinding(@NonNull ConstraintLayout rootView,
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
  public static PlayPlaybackDateChooseNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container, and attaching
    // is never attempted.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackDateChooseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent, while a given parent still supplies layout params; attaching is then done by hand,
    // so bind always receives the layout root.
    View root = inflater.inflate(R.layout.play_playback_date_choose_new, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackDateChooseNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so if both cancal_btn and title are absent, the message names
    // cancal_btn, and only after that is fixed does the title failure appear.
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

      id = R.id.start_time_wheel3_vertical_view;
      WheelPicker startTimeWheel3VerticalView = rootView.findViewById(id);
      if (startTimeWheel3VerticalView == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; binding a view of any other type
      // throws ClassCastException here instead of the missing-view exception.
      return new PlayPlaybackDateChooseNewBinding((ConstraintLayout) rootView, cancalBtn,
          confirmBtn, dialogTitle, pickerContainer, startTimeWheel1VerticalView,
          startTimeWheel2VerticalView, startTimeWheel3VerticalView, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name, ending in
    // id/confirm_btn for example, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
