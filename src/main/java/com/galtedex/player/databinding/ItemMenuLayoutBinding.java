/*
 * Binds the item_menu_layout layout. inflate builds the tree and bind resolves four child views by
 * id: a Lottie animation view, count and name text views, and a nested ConstraintLayout. It stores
 * them through the private constructor. Any absent id stops binding with an exception that names
 * the first one missing. The count view's id here is text_menu_count, not the horizontal variant
 * used by ItemHorizontalControlLayoutBinding.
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

public final class ItemMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView imgMenu;

  @NonNull
  public final AppCompatTextView textMenuCount;

  @NonNull
  public final AppCompatTextView textMenuName;

  @NonNull
  public final ConstraintLayout viewPtz;

  private ItemMenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView imgMenu, @NonNull AppCompatTextView textMenuCount,
      @NonNull AppCompatTextView textMenuName, @NonNull ConstraintLayout viewPtz) {
    this.rootView = rootView;
    this.imgMenu = imgMenu;
    this.textMenuCount = textMenuCount;
    this.textMenuName = textMenuName;
    this.viewPtz = viewPtz;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated row itself, and the conditional addView below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.img_menu;
      LottieAnimationView imgMenu = rootView.findViewById(id);
      if (imgMenu == null) {
        break missingId;
      }

      // A tree built for the horizontal layout, with text_menu_count_hor in place of this id,
      // fails at this lookup.
      id = R.id.text_menu_count;
      AppCompatTextView textMenuCount = rootView.findViewById(id);
      if (textMenuCount == null) {
        break missingId;
      }

      id = R.id.text_menu_name;
      AppCompatTextView textMenuName = rootView.findViewById(id);
      if (textMenuName == null) {
        break missingId;
      }

      id = R.id.view_ptz;
      ConstraintLayout viewPtz = rootView.findViewById(id);
      if (viewPtz == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for another root
      // type.
      return new ItemMenuLayoutBinding((ConstraintLayout) rootView, imgMenu, textMenuCount,
          textMenuName, viewPtz);
    }
    // Example: if text_menu_name is the first missing view, id holds R.id.text_menu_name, and
    // view_ptz is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
