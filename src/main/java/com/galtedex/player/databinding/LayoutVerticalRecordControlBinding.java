/*
 * Binds the vertical record-control layout, exposing ten required children (image buttons, two
 * Lottie animation views and a custom voice-status button) plus the root. Construction follows the
 * same chain as the other bindings: either inflate overload produces a root view, and bind
 * resolves each child by id before the private constructor runs. All fields are final and non-null
 * once built, so callers can use them without checks. The top element must be a ConstraintLayout,
 * and layoutRecord aliases that root.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtedex.player.R;
import com.galtedex.player.ui.playcustomview.VoiceStatusButton;

public final class LayoutVerticalRecordControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's VoiceStatusButton, so the view with id btn_voice_switch must be that class
   * or a subclass of it.
   */
  @NonNull
  public final VoiceStatusButton btnVoiceSwitch;

  @NonNull
  public final ImageButton imgVoiceSwitch;

  /**
   * ivCapture and ivRecord are LottieAnimationView instances rather than ImageButtons, even though
   * they share the iv prefix with the plain buttons.
   */
  @NonNull
  public final LottieAnimationView ivCapture;

  @NonNull
  public final ImageButton ivDownload;

  @NonNull
  public final ImageButton ivFullscreen;

  @NonNull
  public final ImageButton ivPlay;

  @NonNull
  public final LottieAnimationView ivRecord;

  @NonNull
  public final ImageButton ivSpeed;

  @NonNull
  public final ImageButton ivVerticalFullscreen;

  @NonNull
  public final ImageButton ivVerticalMore;

  @NonNull
  public final ConstraintLayout layoutRecord;

  private LayoutVerticalRecordControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull VoiceStatusButton btnVoiceSwitch, @NonNull ImageButton imgVoiceSwitch,
      @NonNull LottieAnimationView ivCapture, @NonNull ImageButton ivDownload,
      @NonNull ImageButton ivFullscreen, @NonNull ImageButton ivPlay,
      @NonNull LottieAnimationView ivRecord, @NonNull ImageButton ivSpeed,
      @NonNull ImageButton ivVerticalFullscreen, @NonNull ImageButton ivVerticalMore,
      @NonNull ConstraintLayout layoutRecord) {
    this.rootView = rootView;
    this.btnVoiceSwitch = btnVoiceSwitch;
    this.imgVoiceSwitch = imgVoiceSwitch;
    this.ivCapture = ivCapture;
    this.ivDownload = ivDownload;
    this.ivFullscreen = ivFullscreen;
    this.ivPlay = ivPlay;
    this.ivRecord = ivRecord;
    this.ivSpeed = ivSpeed;
    this.ivVerticalFullscreen = ivVerticalFullscreen;
    this.ivVerticalMore = ivVerticalMore;
    this.layoutRecord = layoutRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalRecordControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalRecordControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately with addView because inflating with attachment on returns the
    // parent, not the new root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_vertical_record_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalRecordControlBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      // Lookups run in this order through all ten ids; for example, if both iv_speed and iv_more
      // were absent, only iv_speed would be named, because it is checked first.
      id = R.id.btn_voice_switch;
      VoiceStatusButton btnVoiceSwitch = rootView.findViewById(id);
      if (btnVoiceSwitch == null) {
        break missingId;
      }

      id = R.id.img_voice_switch;
      ImageButton imgVoiceSwitch = rootView.findViewById(id);
      if (imgVoiceSwitch == null) {
        break missingId;
      }

      id = R.id.iv_capture;
      LottieAnimationView ivCapture = rootView.findViewById(id);
      if (ivCapture == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageButton ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageButton ivFullscreen = rootView.findViewById(id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageButton ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_record;
      LottieAnimationView ivRecord = rootView.findViewById(id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_speed;
      ImageButton ivSpeed = rootView.findViewById(id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.iv_vertical_fullscreen;
      ImageButton ivVerticalFullscreen = rootView.findViewById(id);
      if (ivVerticalFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_vertical_more;
      ImageButton ivVerticalMore = rootView.findViewById(id);
      if (ivVerticalMore == null) {
        break missingId;
      }

      // Reuses the root instead of looking up a child, so layoutRecord and getRoot return the same
      // object.
      ConstraintLayout layoutRecord = (ConstraintLayout) rootView;

      return new LayoutVerticalRecordControlBinding((ConstraintLayout) rootView, btnVoiceSwitch,
          imgVoiceSwitch, ivCapture, ivDownload, ivFullscreen, ivPlay, ivRecord, ivSpeed,
          ivVerticalFullscreen, ivVerticalMore, layoutRecord);
    }
    // Reached only by a break out of the labeled block, at which point id still holds the one
    // lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
