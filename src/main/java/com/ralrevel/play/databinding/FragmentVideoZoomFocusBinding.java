/*
 * Binds the fragment_video_zoom_focus layout, a ConstraintLayout root whose single required child
 * is the ViewPager2 vp_content_focus. The inflate overloads build the tree and pass its root to
 * bind, which checks that child and wraps both in the binding.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ralrevel.play.R;

public final class FragmentVideoZoomFocusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found anywhere under the root, not only among its direct children.
   */
  @NonNull
  public final ViewPager2 vpContentFocus;

  private FragmentVideoZoomFocusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 vpContentFocus) {
    this.rootView = rootView;
    this.vpContentFocus = vpContentFocus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoZoomFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoZoomFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the returned view the layout root while still
    // applying the parent's layout params.
    View root = inflater.inflate(R.layout.fragment_video_zoom_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoZoomFocusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.vp_content_focus;
      ViewPager2 vpContentFocus = rootView.findViewById(id);
      if (vpContentFocus == null) {
        break missingId;
      }

      return new FragmentVideoZoomFocusBinding((ConstraintLayout) rootView, vpContentFocus);
    }
    // Only one id is checked, so the message here always names vp_content_focus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
