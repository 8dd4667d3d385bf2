/*
 * Binds the view_smb_homepage_score layout, a LinearLayout root holding an AppCompatButton, an
 * AppCompatImageView and an AppCompatTextView, to typed public fields. inflate creates the tree
 * and hands it to bind. bind resolves btn_good, iv_close and tv_bad in that order and either
 * returns a binding with all three set or throws.
 */
package com.galtedex.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.space.R;

public final class ViewSmbHomepageScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnGood;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvBad;

  private ViewSmbHomepageScoreBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnGood, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvBad) {
    this.rootView = rootView;
    this.btnGood = btnGood;
    this.ivClose = ivClose;
    this.tvBad = tvBad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmbHomepageScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmbHomepageScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Through the one-argument inflate, parent is null and attachToParent is false, so the root
    // gets no layout params from a parent and is added nowhere.
    View root = inflater.inflate(R.layout.view_smb_homepage_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmbHomepageScoreBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the constructor and falls to the throw below, with id holding the failed
    // lookup. For example, a missing iv_close gives a message ending in that view's resource name.
    missingId: {
      id = R.id.btn_good;
      AppCompatButton btnGood = (AppCompatButton) rootView.findViewById(id);
      if (btnGood == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_bad;
      AppCompatTextView tvBad = (AppCompatTextView) rootView.findViewById(id);
      if (tvBad == null) {
        break missingId;
      }

      return new ViewSmbHomepageScoreBinding((LinearLayout) rootView, btnGood, ivClose, tvBad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
