/*
 * Binds the root ConstraintLayout of item_ability_menu_layout to its Lottie animation view and its
 * text view. Both inflate overloads create the views and hand the root to bind. bind finds each
 * required child by id and throws a NullPointerException naming the first one that is absent.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrevel.play.R;

public final class ItemAbilityMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView imgMenuIcon;

  @NonNull
  public final AppCompatTextView textMenuName;

  private ItemAbilityMenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView imgMenuIcon, @NonNull AppCompatTextView textMenuName) {
    this.rootView = rootView;
    this.imgMenuIcon = imgMenuIcon;
    this.textMenuName = textMenuName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAbilityMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAbilityMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // and leaves attaching to the branch below; when attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_ability_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAbilityMenuLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.img_menu_icon;
      LottieAnimationView imgMenuIcon = rootView.findViewById(id);
      if (imgMenuIcon == null) {
        break missingId;
      }

      id = R.id.text_menu_name;
      AppCompatTextView textMenuName = rootView.findViewById(id);
      if (textMenuName == null) {
        break missingId;
      }

      // The root is cast, so a layout whose top view is not a ConstraintLayout fails here with
      // ClassCastException after both children were found.
      return new ItemAbilityMenuLayoutBinding((ConstraintLayout) rootView, imgMenuIcon,
          textMenuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
