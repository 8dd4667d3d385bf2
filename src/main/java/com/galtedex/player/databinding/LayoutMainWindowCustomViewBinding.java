/*
 * Binds the layout_main_window_custom_view layout: an icon, a tip text and the ConstraintLayout
 * root. inflate builds the tree and calls bind. bind resolves the two children by id, throws on
 * the first absent one, and otherwise wraps them together with the root.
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

import com.galtedex.player.R;

public final class LayoutMainWindowCustomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMainWindowIcon;

  @NonNull
  public final ConstraintLayout mainWindowBackground;

  @NonNull
  public final TextView tvMainWindowTip;

  private LayoutMainWindowCustomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMainWindowIcon, @NonNull ConstraintLayout mainWindowBackground,
      @NonNull TextView tvMainWindowTip) {
    this.rootView = rootView;
    this.ivMainWindowIcon = ivMainWindowIcon;
    this.mainWindowBackground = mainWindowBackground;
    this.tvMainWindowTip = tvMainWindowTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainWindowCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainWindowCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater. It is added to parent by hand only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_main_window_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainWindowCustomViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_main_window_icon;
      ImageView ivMainWindowIcon = rootView.findViewById(id);
      if (ivMainWindowIcon == null) {
        break missingId;
      }

      // mainWindowBackground is the root itself, not a child found by id, so it holds the same
      // object that getRoot returns.
      ConstraintLayout mainWindowBackground = (ConstraintLayout) rootView;

      // If ivMainWindowIcon was found but this lookup returns null, id still holds
      // tv_main_window_tip, and that name appears in the exception.
      id = R.id.tv_main_window_tip;
      TextView tvMainWindowTip = rootView.findViewById(id);
      if (tvMainWindowTip == null) {
        break missingId;
      }

      return new LayoutMainWindowCustomViewBinding((ConstraintLayout) rootView, ivMainWindowIcon,
          mainWindowBackground, tvMainWindowTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
