/*
 * Binds the item_home_ac layout, whose rounded root holds one header container. That container is
 * wrapped in its own LayoutAcHeaderViewBinding rather than exposed as a plain view. Both inflate
 * methods end in bind, so a root from either path is checked the same way.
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

public final class ItemHomeAcBinding implements ViewBinding {
  @NonNull
  private final RoundRectConstraintLayout rootView;

  @NonNull
  public final LayoutAcHeaderViewBinding clTopContainer;

  private ItemHomeAcBinding(@NonNull RoundRectConstraintLayout rootView,
      @NonNull LayoutAcHeaderViewBinding clTopContainer) {
    this.rootView = rootView;
    this.clTopContainer = clTopContainer;
  }

  @Override
  @NonNull
  public RoundRectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAcBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not create layout params from the layout's root element.
    // The caller must supply them if the item is added to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_ac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAcBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cl_top_container;
      View clTopContainer = rootView.findViewById(id);
      if (clTopContainer == null) {
        break missingId;
      }
      // The found container is passed to the header binding's bind, which resolves the header's
      // own children. This outer bind checks only that cl_top_container exists.
      LayoutAcHeaderViewBinding binding_clTopContainer = LayoutAcHeaderViewBinding.bind(clTopContainer);

      return new ItemHomeAcBinding((RoundRectConstraintLayout) rootView, binding_clTopContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
