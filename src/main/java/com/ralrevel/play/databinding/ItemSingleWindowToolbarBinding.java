/*
 * Holds typed references into a view tree inflated from item_single_window_toolbar: a
 * ConstraintLayout root containing a FrameLayout, a LottieAnimationView, a ProgressBar and two
 * TextViews. The inflate overloads build the tree and pass it to bind, which finds all five
 * children by id and builds the holder only when every one is present. bind also accepts a tree
 * inflated elsewhere whose root is a ConstraintLayout.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrevel.play.R;

public final class ItemSingleWindowToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flImage;

  /**
   * Typed as a LottieAnimationView, so the view under iv_menu must be one or a subclass; otherwise
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivMenu;

  @NonNull
  public final ProgressBar progerssBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvTextIcon;

  private ItemSingleWindowToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flImage, @NonNull LottieAnimationView ivMenu,
      @NonNull ProgressBar progerssBar, @NonNull TextView textView, @NonNull TextView tvTextIcon) {
    this.rootView = rootView;
    this.flImage = flImage;
    this.ivMenu = ivMenu;
    this.progerssBar = progerssBar;
    this.textView = textView;
    this.tvTextIcon = tvTextIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleWindowToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleWindowToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The explicit addView is the attach step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_single_window_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleWindowToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order, fl_image through tv_text_icon. The first null jumps past the
    // return with id on that view, so the exception reports only the earliest missing one.
    missingId: {
      id = R.id.fl_image;
      FrameLayout flImage = rootView.findViewById(id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      LottieAnimationView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.progerss_bar;
      ProgressBar progerssBar = rootView.findViewById(id);
      if (progerssBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_text_icon;
      TextView tvTextIcon = rootView.findViewById(id);
      if (tvTextIcon == null) {
        break missingId;
      }

      return new ItemSingleWindowToolbarBinding((ConstraintLayout) rootView, flImage, ivMenu,
          progerssBar, textView, tvTextIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
