/*
 * Binds the fragment_video_no_permission layout: a LinearLayout holding an ImageView and a
 * TextView. Besides its own inflate path, other bindings in this package call bind on an embedded
 * copy of this layout and pass the embedded view as the root.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class FragmentVideoNoPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself instead of looking it up, so it
   * can never be the missing view.
   */
  @NonNull
  public final LinearLayout clNoPermission;

  @NonNull
  public final ImageView ivNoPermission;

  @NonNull
  public final TextView tvNoPermission;

  private FragmentVideoNoPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clNoPermission, @NonNull ImageView ivNoPermission,
      @NonNull TextView tvNoPermission) {
    this.rootView = rootView;
    this.clNoPermission = clNoPermission;
    this.ivNoPermission = ivNoPermission;
    this.tvNoPermission = tvNoPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoNoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoNoPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_no_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoNoPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // No id check is needed because the root is this view; the cast throws a ClassCastException
      // if the passed view is not a LinearLayout, and that also holds when another binding passes
      // its embedded block.
      LinearLayout clNoPermission = (LinearLayout) rootView;

      id = R.id.iv_no_permission;
      // findViewById searches the passed view and its descendants, so the icon must sit inside
      // that view, not elsewhere in a larger screen.
      ImageView ivNoPermission = rootView.findViewById(id);
      if (ivNoPermission == null) {
        break missingId;
      }

      id = R.id.tv_no_permission;
      TextView tvNoPermission = rootView.findViewById(id);
      if (tvNoPermission == null) {
        break missingId;
      }

      return new FragmentVideoNoPermissionBinding((LinearLayout) rootView, clNoPermission,
          ivNoPermission, tvNoPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
