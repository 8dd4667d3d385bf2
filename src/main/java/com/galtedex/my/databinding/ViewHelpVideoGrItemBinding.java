/*
 * Binds the view_help_video_gr_item layout, whose LinearLayout root holds a RoundImageView and a
 * TextView. Inflation goes through bind, which checks both IDs in order before building the
 * binding, so every field of a returned instance is non-null.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.roundImageView.RoundImageView;
import com.galtedex.my.R;

public final class ViewHelpVideoGrItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivVideoSnap;

  @NonNull
  public final TextView tvTitle;

  private ViewHelpVideoGrItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivVideoSnap, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivVideoSnap = ivVideoSnap;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHelpVideoGrItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHelpVideoGrItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through parent.addView under the flag, so a non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.view_help_video_gr_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHelpVideoGrItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_video_snap is looked up first. If both views are absent, the exception names
      // iv_video_snap, because the break happens before tv_title is searched.
      id = R.id.iv_video_snap;
      RoundImageView ivVideoSnap = rootView.findViewById(id);
      if (ivVideoSnap == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast makes bind accept only a LinearLayout root.
      return new ViewHelpVideoGrItemBinding((LinearLayout) rootView, ivVideoSnap, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
