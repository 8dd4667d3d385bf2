/*
 * Binds layout_play_function_bar: seven controls, mixing image buttons, Lottie views, a
 * VoiceStatusButton and a text view. inflate creates the tree and passes it to bind. bind checks
 * the seven ids in field order and throws on the first one absent. Unlike most of the other
 * bindings here, it keeps no second field for the root; only getRoot exposes it.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtedex.player.R;
import com.galtedex.player.ui.playcustomview.VoiceStatusButton;

public final class LayoutPlayFunctionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VoiceStatusButton btnVoiceSwitch;

  @NonNull
  public final ImageButton imgScreenCapture;

  @NonNull
  public final LottieAnimationView imgScreenRecording;

  @NonNull
  public final LottieAnimationView imgSipCall;

  @NonNull
  public final ImageButton imgStreamSwitch;

  @NonNull
  public final ImageButton imgVoiceSwitch;

  @NonNull
  public final AppCompatTextView tvBinoCularStreamSwitch;

  private LayoutPlayFunctionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull VoiceStatusButton btnVoiceSwitch, @NonNull ImageButton imgScreenCapture,
      @NonNull LottieAnimationView imgScreenRecording, @NonNull LottieAnimationView imgSipCall,
      @NonNull ImageButton imgStreamSwitch, @NonNull ImageButton imgVoiceSwitch,
      @NonNull AppCompatTextView tvBinoCularStreamSwitch) {
    this.rootView = rootView;
    this.btnVoiceSwitch = btnVoiceSwitch;
    this.imgScreenCapture = imgScreenCapture;
    this.imgScreenRecording = imgScreenRecording;
    this.imgSipCall = imgSipCall;
    this.imgStreamSwitch = imgStreamSwitch;
    this.imgVoiceSwitch = imgVoiceSwitch;
    this.tvBinoCularStreamSwitch = tvBinoCularStreamSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayFunctionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayFunctionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false lets the inflater build layout params for
    // that parent without adding the view. The addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.layout_play_function_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayFunctionBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id names btn_voice_switch and img_voice_switch also appear in the horizontal
      // record-control layout. findViewById searches only this root's tree, so views in another
      // inflated layout are never matched.
      id = R.id.btn_voice_switch;
      VoiceStatusButton btnVoiceSwitch = rootView.findViewById(id);
      if (btnVoiceSwitch == null) {
        break missingId;
      }

      id = R.id.img_screen_capture;
      ImageButton imgScreenCapture = rootView.findViewById(id);
      if (imgScreenCapture == null) {
        break missingId;
      }

      id = R.id.img_screen_recording;
      LottieAnimationView imgScreenRecording = rootView.findViewById(id);
      if (imgScreenRecording == null) {
        break missingId;
      }

      // imgSipCall is a LottieAnimationView despite its img prefix. The lookup result is cast to
      // that class, so a plain ImageView with this id would fail with ClassCastException.
      id = R.id.img_sip_call;
      LottieAnimationView imgSipCall = rootView.findViewById(id);
      if (imgSipCall == null) {
        break missingId;
      }

      id = R.id.img_stream_switch;
      ImageButton imgStreamSwitch = rootView.findViewById(id);
      if (imgStreamSwitch == null) {
        break missingId;
      }

      id = R.id.img_voice_switch;
      ImageButton imgVoiceSwitch = rootView.findViewById(id);
      if (imgVoiceSwitch == null) {
        break missingId;
      }

      // This is the last of the seven lookups. A missing tv_bino_cular_stream_switch is reported
      // only when all six earlier views exist.
      id = R.id.tv_bino_cular_stream_switch;
      AppCompatTextView tvBinoCularStreamSwitch = rootView.findViewById(id);
      if (tvBinoCularStreamSwitch == null) {
        break missingId;
      }

      // The root is cast here, after every lookup, so a non-ConstraintLayout root is detected only
      // once all seven children have been found.
      return new LayoutPlayFunctionBarBinding((ConstraintLayout) rootView, btnVoiceSwitch,
          imgScreenCapture, imgScreenRecording, imgSipCall, imgStreamSwitch, imgVoiceSwitch,
          tvBinoCularStreamSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
