/*
 * Binds the landscape layout whose root is a LinearLayout with one required child container.
 * Inflation and binding follow the shared pattern: inflate produces the root, bind confirms
 * ll_container exists, and the private constructor stores both references. Unlike most sibling
 * bindings, no field aliases the root, so callers reach it only through getRoot.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class LayoutVideoPlayLandScapeBateModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a distinct child found by id, unless the id is on the root itself, since findViewById
   * also matches the view it is called on.
   */
  @NonNull
  public final LinearLayout llContainer;

  private LayoutVideoPlayLandScapeBateModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoPlayLandScapeBateModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoPlayLandScapeBateModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView because inflating with attachment on returns the parent
    // rather than this layout's root.
    View root = inflater.inflate(R.layout.layout_video_play_land_scape_bate_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoPlayLandScapeBateModeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // With a single lookup, the only failure this block reports is a missing ll_container.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new LayoutVideoPlayLandScapeBateModeBinding((LinearLayout) rootView, llContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
