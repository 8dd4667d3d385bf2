/*
 * Holds typed references to the views of the activity_input_help layout, so callers can reach them
 * without doing their own lookups. A caller either inflates the layout through an inflate
 * overload, which ends in bind, or passes an already inflated root to bind. bind looks up each
 * required child by id. It then builds the holder or throws, naming the first missing view.
 */
package com.ralrevel.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.account.R;

public final class ActivityInputHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout layoutRegionBack;

  @NonNull
  public final LinearLayout llWebEmpty;

  @NonNull
  public final View statusBar;

  /**
   * Private, so instances come only from bind, which has already checked that every reference is
   * non-null.
   */
  private ActivityInputHelpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull FrameLayout layoutRegionBack, @NonNull LinearLayout llWebEmpty,
      @NonNull View statusBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutRegionBack = layoutRegionBack;
    this.llWebEmpty = llWebEmpty;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still supplies the root's layout
    // params, and a true attachToParent with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.activity_input_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputHelpBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_region_back;
      FrameLayout layoutRegionBack = (FrameLayout) rootView.findViewById(id);
      if (layoutRegionBack == null) {
        break missingId;
      }

      id = R.id.ll_web_empty;
      LinearLayout llWebEmpty = (LinearLayout) rootView.findViewById(id);
      if (llWebEmpty == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException even when all four children were found.
      return new ActivityInputHelpBinding((ConstraintLayout) rootView, ivBack, layoutRegionBack,
          llWebEmpty, statusBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, a
    // missing back icon is reported under its iv_back entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
