/*
 * Binds the vertical record layout: a ConstraintLayout root holding an ImageButton, a ProgressBar
 * and a VoiceStatusButton. inflate builds the tree and calls bind, which looks up the three
 * children by id in a fixed order and constructs the binding only after all are found, throwing
 * otherwise.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.play2.view.VoiceStatusButton;

public final class LayoutPlayRecordVerticalBinding implements ViewBinding {
  /**
   * Returned by getRoot; not exposed as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibRecordVerticalPlayStop;

  @NonNull
  public final ProgressBar pbRecordVerticalProgress;

  @NonNull
  public final VoiceStatusButton vsbRecordVerticalVoice;

  private LayoutPlayRecordVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibRecordVerticalPlayStop,
      @NonNull ProgressBar pbRecordVerticalProgress,
      @NonNull VoiceStatusButton vsbRecordVerticalVoice) {
    this.rootView = rootView;
    this.ibRecordVerticalPlayStop = ibRecordVerticalPlayStop;
    this.pbRecordVerticalProgress = pbRecordVerticalProgress;
    this.vsbRecordVerticalVoice = vsbRecordVerticalVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayRecordVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayRecordVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params from the parent
    // while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.layout_play_record_vertical, parent, false);
    // Callers passing true must also pass a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayRecordVerticalBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it names the view that was missing.
    int id;
    missingId: {
      id = R.id.ib_record_vertical_play_stop;
      ImageButton ibRecordVerticalPlayStop = rootView.findViewById(id);
      if (ibRecordVerticalPlayStop == null) {
        break missingId;
      }

      id = R.id.pb_record_vertical_progress;
      ProgressBar pbRecordVerticalProgress = rootView.findViewById(id);
      if (pbRecordVerticalProgress == null) {
        break missingId;
      }

      id = R.id.vsb_record_vertical_voice;
      VoiceStatusButton vsbRecordVerticalVoice = rootView.findViewById(id);
      if (vsbRecordVerticalVoice == null) {
        break missingId;
      }

      // The root cast is done last, so a missing child is reported before a wrong root type would
      // raise ClassCastException.
      return new LayoutPlayRecordVerticalBinding((ConstraintLayout) rootView,
          ibRecordVerticalPlayStop, pbRecordVerticalProgress, vsbRecordVerticalVoice);
    }
    // Example: with vsb_record_vertical_voice absent, the message is the fixed prefix followed by
    // package:id/vsb_record_vertical_voice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
