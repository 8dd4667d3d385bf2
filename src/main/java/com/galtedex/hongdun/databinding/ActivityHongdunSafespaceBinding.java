/*
 * Wraps the activity_hongdun_safespace layout: a FrameLayout root with the children fragment_my
 * and status_bar. inflate produces the layout and calls bind. bind looks up both children in order
 * and throws NullPointerException with the resource name of the first one missing.
 */
package com.galtedex.hongdun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.hongdun.R;

public final class ActivityHongdunSafespaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentMy;

  @NonNull
  public final View statusBar;

  private ActivityHongdunSafespaceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentMy, @NonNull View statusBar) {
    this.rootView = rootView;
    this.fragmentMy = fragmentMy;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHongdunSafespaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the returned root carries no resolved layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHongdunSafespaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the root itself is bound. attachToParent set to
    // true then calls addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_hongdun_safespace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHongdunSafespaceBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the missing view: fragment_my is
    // checked first, then status_bar.
    missingId: {
      id = R.id.fragment_my;
      FrameLayout fragmentMy = rootView.findViewById(id);
      if (fragmentMy == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ActivityHongdunSafespaceBinding((FrameLayout) rootView, fragmentMy, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
