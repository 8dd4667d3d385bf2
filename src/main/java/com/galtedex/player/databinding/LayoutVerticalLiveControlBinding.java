/*
 * Wraps the vertical live-control layout so callers reach its root and three image buttons through
 * typed final fields instead of repeated view lookups. Both inflate overloads end in bind, and
 * bind is the only path to the private constructor, so an instance exists only once every required
 * child has been found. The layout's top element must be a ConstraintLayout, and layoutLiveControl
 * refers to that same root object rather than to a separate child.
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

import com.galtedex.player.R;

public final class LayoutVerticalLiveControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ivFullscreen;

  @NonNull
  public final ImageButton ivPlay;

  @NonNull
  public final ImageButton ivVerticalFullscreen;

  @NonNull
  public final ConstraintLayout layoutLiveControl;

  private LayoutVerticalLiveControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ivFullscreen, @NonNull ImageButton ivPlay,
      @NonNull ImageButton ivVerticalFullscreen, @NonNull ConstraintLayout layoutLiveControl) {
    this.rootView = rootView;
    this.ivFullscreen = ivFullscreen;
    this.ivPlay = ivPlay;
    this.ivVerticalFullscreen = ivVerticalFullscreen;
    this.layoutLiveControl = layoutLiveControl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalLiveControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent but with attachment off, so the new root gets layout params suited to
   * that parent, then attaches it by hand. Inflating with attachment on would return the parent
   * instead of the inflated root, which is what bind needs. Passing attachToParent as true
   * therefore requires a non-null parent.
   */
  @NonNull
  public static LayoutVerticalLiveControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vertical_live_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first null, so only one missing id is
   * ever reported, even when several are absent.
   */
  @NonNull
  public static LayoutVerticalLiveControlBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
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

      id = R.id.iv_vertical_fullscreen;
      ImageButton ivVerticalFullscreen = rootView.findViewById(id);
      if (ivVerticalFullscreen == null) {
        break missingId;
      }

      // No lookup is done here: the root itself is reused as this field, and the cast throws
      // ClassCastException if the top element is some other type.
      ConstraintLayout layoutLiveControl = (ConstraintLayout) rootView;

      return new LayoutVerticalLiveControlBinding((ConstraintLayout) rootView, ivFullscreen, ivPlay,
          ivVerticalFullscreen, layoutLiveControl);
    }
    // getResourceName turns the last id tried into its package-qualified resource name, so a
    // layout lacking iv_play yields a message ending in that qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
