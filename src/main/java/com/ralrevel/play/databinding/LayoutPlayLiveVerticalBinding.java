/*
 * Gives typed access to the views of the layout_play_live_vertical resource. The inflate overloads
 * inflate that layout and hand the root to bind. bind first takes the root itself as ctlRoot, then
 * finds three children by id. The first missing child ends in a NullPointerException that names
 * its id.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutPlayLiveVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, so it and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout ctlRoot;

  @NonNull
  public final ImageButton ivLivePortraitScreenSwitch;

  @NonNull
  public final ImageView ivPortraitMultiPlay;

  @NonNull
  public final ImageView vsbLiveVerticalVoice;

  /**
   * Private; bind is the only creator and passes only views it has checked for null.
   */
  private LayoutPlayLiveVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlRoot, @NonNull ImageButton ivLivePortraitScreenSwitch,
      @NonNull ImageView ivPortraitMultiPlay, @NonNull ImageView vsbLiveVerticalVoice) {
    this.rootView = rootView;
    this.ctlRoot = ctlRoot;
    this.ivLivePortraitScreenSwitch = ivLivePortraitScreenSwitch;
    this.ivPortraitMultiPlay = ivPortraitMultiPlay;
    this.vsbLiveVerticalVoice = vsbLiveVerticalVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayLiveVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayLiveVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching is done separately so the root is bound
    // and returned either way.
    View root = inflater.inflate(R.layout.layout_play_live_vertical, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the root is attached before bind can
      // fail.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayLiveVerticalBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in "id" so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails first,
      // with a ClassCastException.
      ConstraintLayout ctlRoot = (ConstraintLayout) rootView;

      id = R.id.iv_live_portrait_screen_switch;
      ImageButton ivLivePortraitScreenSwitch = rootView.findViewById(id);
      if (ivLivePortraitScreenSwitch == null) {
        break missingId;
      }

      id = R.id.iv_portrait_multi_play;
      ImageView ivPortraitMultiPlay = rootView.findViewById(id);
      if (ivPortraitMultiPlay == null) {
        break missingId;
      }

      id = R.id.vsb_live_vertical_voice;
      // Declared as ImageView; a view with this id of an unrelated class fails here with a
      // ClassCastException, not the missing-view message.
      ImageView vsbLiveVerticalVoice = rootView.findViewById(id);
      if (vsbLiveVerticalVoice == null) {
        break missingId;
      }

      return new LayoutPlayLiveVerticalBinding((ConstraintLayout) rootView, ctlRoot,
          ivLivePortraitScreenSwitch, ivPortraitMultiPlay, vsbLiveVerticalVoice);
    }
    // Reached only by a break; id holds the last lookup, the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
