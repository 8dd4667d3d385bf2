/*
 * Binds a layout whose ConstraintLayout root holds a single image view. inflate creates the
 * layout, optionally adds it to the given parent, and calls bind, which finds the image by id and
 * returns a binding or throws a NullPointerException naming img_button.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;

public final class LayoutImageButtonViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgButton;

  private LayoutImageButtonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgButton) {
    this.rootView = rootView;
    this.imgButton = imgButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent resolves the root's layout attributes against it; false keeps the inflated
    // root as the return value, and a true attachToParent adds it afterwards.
    View root = inflater.inflate(R.layout.layout_image_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageButtonViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that was not found.
    int id;
    missingId: {
      id = R.id.img_button;
      ImageView imgButton = rootView.findViewById(id);
      if (imgButton == null) {
        break missingId;
      }

      // Reached only when img_button was found; the root cast throws ClassCastException if the
      // layout root is another type.
      return new LayoutImageButtonViewBinding((ConstraintLayout) rootView, imgButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
