/*
 * Binds item_home_big_multi_door, exposing its cl_top_container as a
 * LayoutMultiDoorHeaderViewBinding under a rounded root. inflate builds the tree and calls bind.
 * bind finds the container, hands it to the header binding, and wraps both in the holder it
 * returns.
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

public final class ItemHomeBigMultiDoorBinding implements ViewBinding {
  @NonNull
  private final RoundRectConstraintLayout rootView;

  /**
   * Set once in the constructor and final, so the same header binding lasts for the life of this
   * holder.
   */
  @NonNull
  public final LayoutMultiDoorHeaderViewBinding clTopContainer;

  private ItemHomeBigMultiDoorBinding(@NonNull RoundRectConstraintLayout rootView,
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
  public static ItemHomeBigMultiDoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBigMultiDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_big_multi_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemHomeBigMultiDoorBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cl_top_container;
      View clTopContainer = rootView.findViewById(id);
      if (clTopContainer == null) {
        break missingId;
      }
      LayoutMultiDoorHeaderViewBinding binding_clTopContainer = LayoutMultiDoorHeaderViewBinding.bind(clTopContainer);

      return new ItemHomeBigMultiDoorBinding((RoundRectConstraintLayout) rootView,
          binding_clTopContainer);
    }
    // Reached only when cl_top_container is absent. id is then R.id.cl_top_container, and its
    // resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
