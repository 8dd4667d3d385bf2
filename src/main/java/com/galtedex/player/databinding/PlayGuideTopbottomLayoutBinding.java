/*
 * Binds the play_guide_topbottom_layout layout, with one ImageView found by id. Its root
 * ConstraintLayout is exposed both as the binding root and as playGuideTopbottomCl. The inflate
 * overloads build the tree and forward it to bind, which either returns the binding or throws
 * naming the missing id.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class PlayGuideTopbottomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout playGuideTopbottomCl;

  @NonNull
  public final ImageView playGuideTopbottomImg;

  private PlayGuideTopbottomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout playGuideTopbottomCl, @NonNull ImageView playGuideTopbottomImg) {
    this.rootView = rootView;
    this.playGuideTopbottomCl = playGuideTopbottomCl;
    this.playGuideTopbottomImg = playGuideTopbottomImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayGuideTopbottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayGuideTopbottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_guide_topbottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayGuideTopbottomLayoutBinding bind(@NonNull View rootView) {
    // This cast runs before any id check, so a root of another type fails here with
    // ClassCastException before the missing-view path can run.
    ConstraintLayout playGuideTopbottomCl = (ConstraintLayout) rootView;

    int id;
    // Only play_guide_topbottom_img is looked up. If it is absent, id holds that value and the
    // exception below names it.
    missingId: {
      id = R.id.play_guide_topbottom_img;
      ImageView playGuideTopbottomImg = rootView.findViewById(id);
      if (playGuideTopbottomImg == null) {
        break missingId;
      }

      return new PlayGuideTopbottomLayoutBinding((ConstraintLayout) rootView, playGuideTopbottomCl,
          playGuideTopbottomImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
