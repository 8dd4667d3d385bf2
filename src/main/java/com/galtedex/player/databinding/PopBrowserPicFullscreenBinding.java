/*
 * Binds the pop_browser_pic_fullscreen layout, exposing a CheckView, the ImageView ivBack, a
 * TextView and a ViewPager2 along with the root ConstraintLayout. Both inflate overloads inflate
 * and then call bind. bind requires all four ids to resolve and returns a binding whose fields are
 * non-null, or throws with the first absent id's resource name.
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
import androidx.viewpager2.widget.ViewPager2;

import com.galtedex.core.ui.widget.CheckView;
import com.galtedex.player.R;

public final class PopBrowserPicFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckView checkView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final ViewPager2 vpPic;

  private PopBrowserPicFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckView checkView, @NonNull ImageView ivBack, @NonNull TextView tvSelect,
      @NonNull ViewPager2 vpPic) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.ivBack = ivBack;
    this.tvSelect = tvSelect;
    this.vpPic = vpPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBrowserPicFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBrowserPicFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_browser_pic_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBrowserPicFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run check_view, iv_back, tv_select, then vp_pic. A layout missing both vp_pic and
    // tv_select is reported as tv_select, the earlier of the two.
    missingId: {
      id = R.id.check_view;
      CheckView checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.vp_pic;
      ViewPager2 vpPic = rootView.findViewById(id);
      if (vpPic == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed.
      return new PopBrowserPicFullscreenBinding((ConstraintLayout) rootView, checkView, ivBack,
          tvSelect, vpPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
