/*
 * Binds the item_home_point layout. inflate builds the view tree and bind resolves four child
 * views by id: two image views, a CheckView and the point-name text. It wraps them in an instance
 * whose fields are fixed at construction. Binding stops with an exception naming the first id that
 * cannot be found.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.roundImageView.RoundImageView;
import com.galtedex.core.ui.widget.CheckView;
import com.galtedex.player.R;

public final class ItemHomePointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView bgaCollection;

  @NonNull
  public final ImageView bgaShadow;

  /**
   * This is the core CheckView widget and not a plain ImageView, and the typed lookup in bind
   * throws ClassCastException if the id names a view of another class.
   */
  @NonNull
  public final CheckView checkView;

  @NonNull
  public final TextView tvPointName;

  private ItemHomePointBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView bgaCollection, @NonNull ImageView bgaShadow,
      @NonNull CheckView checkView, @NonNull TextView tvPointName) {
    this.rootView = rootView;
    this.bgaCollection = bgaCollection;
    this.bgaShadow = bgaShadow;
    this.checkView = checkView;
    this.tvPointName = tvPointName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the row itself, and the conditional addView
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePointBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.bga_collection;
      RoundImageView bgaCollection = rootView.findViewById(id);
      if (bgaCollection == null) {
        break missingId;
      }

      id = R.id.bga_shadow;
      ImageView bgaShadow = rootView.findViewById(id);
      if (bgaShadow == null) {
        break missingId;
      }

      id = R.id.check_view;
      CheckView checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      // This id mixes underscores with a capital letter and must match the layout's id exactly,
      // case included.
      id = R.id.tv_pointName;
      TextView tvPointName = rootView.findViewById(id);
      if (tvPointName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so another root type throws ClassCastException.
      return new ItemHomePointBinding((ConstraintLayout) rootView, bgaCollection, bgaShadow,
          checkView, tvPointName);
    }
    // Example: if bga_shadow is absent, id holds R.id.bga_shadow when the block is left, so the
    // message names it and check_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
