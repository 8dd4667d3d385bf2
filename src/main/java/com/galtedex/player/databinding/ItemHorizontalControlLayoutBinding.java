/*
 * Binds the item_horizontal_control_layout layout. inflate builds the tree and bind finds four
 * child views by id in order: a Lottie animation view, two AppCompat text views and a nested
 * ConstraintLayout. It then stores them as final fields. A missing id stops binding with an
 * exception naming the first one not found. The field set mirrors ItemMenuLayoutBinding, but the
 * count text uses its own id.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtedex.player.R;

public final class ItemHorizontalControlLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView imgMenu;

  @NonNull
  public final AppCompatTextView textMenuCountHor;

  @NonNull
  public final AppCompatTextView tvMenu;

  @NonNull
  public final ConstraintLayout viewPtz;

  private ItemHorizontalControlLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView imgMenu, @NonNull AppCompatTextView textMenuCountHor,
      @NonNull AppCompatTextView tvMenu, @NonNull ConstraintLayout viewPtz) {
    this.rootView = rootView;
    this.imgMenu = imgMenu;
    this.textMenuCountHor = textMenuCountHor;
    this.tvMenu = tvMenu;
    this.viewPtz = viewPtz;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is the separate addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_horizontal_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalControlLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.img_menu;
      LottieAnimationView imgMenu = rootView.findViewById(id);
      if (imgMenu == null) {
        break missingId;
      }

      // A tree that has text_menu_count, as ItemMenuLayoutBinding expects, but not this id passes
      // the first lookup and fails here.
      id = R.id.text_menu_count_hor;
      AppCompatTextView textMenuCountHor = rootView.findViewById(id);
      if (textMenuCountHor == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      AppCompatTextView tvMenu = rootView.findViewById(id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.view_ptz;
      ConstraintLayout viewPtz = rootView.findViewById(id);
      if (viewPtz == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any other root type throws ClassCastException.
      return new ItemHorizontalControlLayoutBinding((ConstraintLayout) rootView, imgMenu,
          textMenuCountHor, tvMenu, viewPtz);
    }
    // Example: if view_ptz is the only absent view, the first three lookups pass, id is left as
    // R.id.view_ptz, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
