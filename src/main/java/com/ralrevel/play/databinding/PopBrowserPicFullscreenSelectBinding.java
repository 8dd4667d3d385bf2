/*
 * Binds the pop_browser_pic_fullscreen_select layout to four typed fields: a CheckView, an
 * ImageView, a TextView and a ViewPager2. inflate builds the layout and passes its root to bind.
 * bind searches for each id in turn and throws NullPointerException naming the first one absent,
 * so any binding it returns has every field set.
 */
package com.ralrevel.play.databinding;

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

import com.ralrevel.play.R;
import com.galtedex.core.ui.widget.CheckView;

public final class PopBrowserPicFullscreenSelectBinding implements ViewBinding {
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

  private PopBrowserPicFullscreenSelectBinding(@NonNull ConstraintLayout rootView,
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
  public static PopBrowserPicFullscreenSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBrowserPicFullscreenSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens through addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pop_browser_pic_fullscreen_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBrowserPicFullscreenSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in the order check_view, iv_back, tv_select, vp_pic, so with iv_back and
      // vp_pic both absent the error names iv_back.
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

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all lookups succeeded.
      return new PopBrowserPicFullscreenSelectBinding((ConstraintLayout) rootView, checkView,
              ivBack, tvSelect, vpPic);
    }
    // Converts the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
