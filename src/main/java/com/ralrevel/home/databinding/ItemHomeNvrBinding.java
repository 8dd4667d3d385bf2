/*
 * Binds the item_home_nvr layout, whose root is a RoundRectConstraintLayout containing one
 * included header. That header is exposed as its own LayoutNvrHeaderViewBinding rather than as a
 * raw view. Inflation flows into bind, which finds the header container and binds it. Any
 * exception thrown by that nested bind propagates out unchanged.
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

public final class ItemHomeNvrBinding implements ViewBinding {
  @NonNull
  private final RoundRectConstraintLayout rootView;

  /**
   * This field holds a nested binding, not a view. Children of the header are reached through its
   * fields.
   */
  @NonNull
  public final LayoutNvrHeaderViewBinding clTopContainer;

  private ItemHomeNvrBinding(@NonNull RoundRectConstraintLayout rootView,
      @NonNull LayoutNvrHeaderViewBinding clTopContainer) {
    this.rootView = rootView;
    this.clTopContainer = clTopContainer;
  }

  @Override
  @NonNull
  public RoundRectConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeNvrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeNvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_nvr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeNvrBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.cl_top_container;
      // The lookup is typed as a plain View because it only serves as the root handed to the
      // nested binding.
      View clTopContainer = rootView.findViewById(id);
      if (clTopContainer == null) {
        break missingId;
      }
      // The nested bind is called only after a non-null container is found. Failures inside it are
      // not caught here.
      LayoutNvrHeaderViewBinding binding_clTopContainer = LayoutNvrHeaderViewBinding.bind(clTopContainer);

      return new ItemHomeNvrBinding((RoundRectConstraintLayout) rootView, binding_clTopContainer);
    }
    // This names only cl_top_container; problems inside the header are reported by the nested
    // bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
