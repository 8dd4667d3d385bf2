/*
 * Binds the item_home_small_multi_door layout, whose only required child is the cl_top_container
 * view. That child is wrapped in a LayoutMultiDoorHeaderViewBinding rather than exposed as a plain
 * view, so callers reach the header through clTopContainer and the round-rect root through
 * getRoot.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;
import com.ralrevel.widget.RoundRectConstraintLayout;

public final class ItemHomeSmallMultiDoorBinding implements ViewBinding {
  @NonNull
  private final RoundRectConstraintLayout rootView;

  /**
   * A nested holder built from the cl_top_container view, not a View itself.
   */
  @NonNull
  public final LayoutMultiDoorHeaderViewBinding clTopContainer;

  private ItemHomeSmallMultiDoorBinding(@NonNull RoundRectConstraintLayout rootView,
      @NonNull LayoutMultiDoorHeaderViewBinding clTopContainer) {
    this.rootView = rootView;
    this.clTopContainer = clTopContainer;
  }

  @Override
  @NonNull
  public RoundRectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSmallMultiDoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSmallMultiDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_home_small_multi_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSmallMultiDoorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_top_container;
      View clTopContainer = rootView.findViewById(id);
      if (clTopContainer == null) {
        break missingId;
      }
      // The found view becomes the root of the nested binding. Any exception that bind throws
      // passes straight out of this method, ahead of this class's own missing-view message.
      LayoutMultiDoorHeaderViewBinding binding_clTopContainer = LayoutMultiDoorHeaderViewBinding.bind(clTopContainer);

      // The outer root is cast only after the nested binding succeeds.
      return new ItemHomeSmallMultiDoorBinding((RoundRectConstraintLayout) rootView,
          binding_clTopContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
