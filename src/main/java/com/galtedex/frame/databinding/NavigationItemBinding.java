/*
 * Holds typed references to the animation view, the tip image, the title text and the tip view of
 * the navigation_item layout. inflate creates the layout and routes its root through bind. bind
 * resolves each child by ID and fails with the name of the first one it cannot find. The root is
 * cast to ConstraintLayout, so the layout's root must have that type.
 */
package com.galtedex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtedex.frame.R;

public final class NavigationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivTab;

  @NonNull
  public final AppCompatImageView ivTabTip;

  @NonNull
  public final TextView tvTabTitle;

  @NonNull
  public final View viewTipNum;

  private NavigationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivTab, @NonNull AppCompatImageView ivTabTip,
      @NonNull TextView tvTabTitle, @NonNull View viewTipNum) {
    this.rootView = rootView;
    this.ivTab = ivTab;
    this.ivTabTip = ivTabTip;
    this.tvTabTitle = tvTabTitle;
    this.viewTipNum = viewTipNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent supplied, the layout root is returned unattached and its layout_ attributes
    // are left unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView makes inflate return the item root whichever
    // way attachToParent is set. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is iv_tab, iv_tab_tip, tv_tab_title, view_tip_num. Because id is set before
    // each lookup, a break leaves it at the first absent ID. A child found with a mismatched type
    // throws ClassCastException instead.
    missingId: {
      id = R.id.iv_tab;
      LottieAnimationView ivTab = rootView.findViewById(id);
      if (ivTab == null) {
        break missingId;
      }

      id = R.id.iv_tab_tip;
      AppCompatImageView ivTabTip = rootView.findViewById(id);
      if (ivTabTip == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView tvTabTitle = rootView.findViewById(id);
      if (tvTabTitle == null) {
        break missingId;
      }

      id = R.id.view_tip_num;
      View viewTipNum = rootView.findViewById(id);
      if (viewTipNum == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout; any other root type throws here.
      return new NavigationItemBinding((ConstraintLayout) rootView, ivTab, ivTabTip, tvTabTitle,
          viewTipNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
