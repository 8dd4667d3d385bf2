/*
 * Binds item_cruise_point, a ConstraintLayout root with an image, a check widget and a text label.
 * inflate builds the view tree and calls bind. bind looks up all three children by id; it returns
 * the binding only when each one is found and otherwise throws a NullPointerException that names
 * the missing id.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;
import com.galtedex.core.ui.roundImageView.RoundImageView;
import com.galtedex.core.ui.widget.CheckView;

public final class ItemCruisePointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView bgaCollection;

  @NonNull
  public final CheckView checkView;

  @NonNull
  public final TextView tvPointName;

  private ItemCruisePointBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView bgaCollection, @NonNull CheckView checkView,
      @NonNull TextView tvPointName) {
    this.rootView = rootView;
    this.bgaCollection = bgaCollection;
    this.checkView = checkView;
    this.tvPointName = tvPointName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCruisePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCruisePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cruise_point, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCruisePointBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Worked case: bga_collection is found and check_view is missing, so id holds R.id.check_view
    // at the break and tv_pointName is never searched.
    missingId: {
      id = R.id.bga_collection;
      RoundImageView bgaCollection = rootView.findViewById(id);
      if (bgaCollection == null) {
        break missingId;
      }

      id = R.id.check_view;
      CheckView checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      // Resource names are matched exactly, so the layout must declare tv_pointName with this
      // mixed casing for the lookup to succeed.
      id = R.id.tv_pointName;
      TextView tvPointName = rootView.findViewById(id);
      if (tvPointName == null) {
        break missingId;
      }

      // getRoot later returns this cast root, so callers see it with the static type
      // ConstraintLayout.
      return new ItemCruisePointBinding((ConstraintLayout) rootView, bgaCollection, checkView,
          tvPointName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
