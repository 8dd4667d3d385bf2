/*
 * Binds the views of the layout_horizontal_record_control layout to typed fields. inflate creates
 * the tree and hands its root to bind. bind looks up seven children in a fixed order and reports
 * the first missing id as a NullPointerException. It builds the holder only when all seven are
 * present. The layout is also bound from inside LayoutHorizontalScreenControlBinding, where it is
 * included as a child.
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

public final class LayoutHorizontalRecordControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VoiceStatusButton btnVoiceSwitch;

  @NonNull
  public final ImageButton imgVoiceSwitch;

  @NonNull
  public final LottieAnimationView ivCapture;

  @NonNull
  public final ImageButton ivDownload;

  @NonNull
  public final ImageButton ivPlay;

  @NonNull
  public final LottieAnimationView ivRecord;

  @NonNull
  public final ImageButton ivSpeed;

  @NonNull
  public final ConstraintLayout layoutRecord;

  /**
   * Private, so every instance comes from bind, and every field has already been found non-null
   * when the constructor runs.
   */
  private LayoutHorizontalRecordControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull VoiceStatusButton btnVoiceSwitch, @NonNull ImageButton imgVoiceSwitch,
      @NonNull LottieAnimationView ivCapture, @NonNull ImageButton ivDownload,
      @NonNull ImageButton ivPlay, @NonNull LottieAnimationView ivRecord,
      @NonNull ImageButton ivSpeed, @NonNull ConstraintLayout layoutRecord) {
    this.rootView = rootView;
    this.btnVoiceSwitch = btnVoiceSwitch;
    this.imgVoiceSwitch = imgVoiceSwitch;
    this.ivCapture = ivCapture;
    this.ivDownload = ivDownload;
    this.ivPlay = ivPlay;
    this.ivRecord = ivRecord;
    this.ivSpeed = ivSpeed;
    this.layoutRecord = layoutRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHorizontalRecordControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHorizontalRecordControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate pattern as the other bindings. The parent supplies layout params but is
    // attached to only by the explicit addView.
    View root = inflater.inflate(R.layout.layout_horizontal_record_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHorizontalRecordControlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. If btn_voice_switch and iv_speed are both absent, the message
      // names btn_voice_switch, because the first break wins.
      id = R.id.btn_voice_switch;
      // findViewById casts its result to the declared type. A view with this id but a different
      // class raises ClassCastException rather than the missing-view error.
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
      // ivCapture and ivRecord are LottieAnimationView instances. They are fetched like any other
      // view, and no animation is loaded or started here.
      LottieAnimationView ivCapture = rootView.findViewById(id);
      if (ivCapture == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageButton ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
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

      // Aliases the root instead of performing a lookup, so this step comes after all seven
      // children are checked and cannot fail.
      ConstraintLayout layoutRecord = (ConstraintLayout) rootView;

      return new LayoutHorizontalRecordControlBinding((ConstraintLayout) rootView, btnVoiceSwitch,
          imgVoiceSwitch, ivCapture, ivDownload, ivPlay, ivRecord, ivSpeed, layoutRecord);
    }
    // Reached only through a break, so id holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
