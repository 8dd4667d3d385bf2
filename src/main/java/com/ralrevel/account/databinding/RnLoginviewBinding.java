/*
 * Binds the rn_loginview layout, whose RelativeLayout root holds two TextViews, two ImageViews and
 * a FrameLayout. The inflate overloads create the tree and delegate to bind. bind resolves the
 * five children in a fixed order and returns the holder, or throws naming the first child it could
 * not find.
 */
package com.ralrevel.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.account.R;

public final class RnLoginviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnOtherPhone;

  @NonNull
  public final ImageView btnType1;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout layoutRegionBack;

  @NonNull
  public final TextView sloganTv;

  private RnLoginviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnOtherPhone,
      @NonNull ImageView btnType1, @NonNull ImageView ivBack,
      @NonNull FrameLayout layoutRegionBack, @NonNull TextView sloganTv) {
    this.rootView = rootView;
    this.btnOtherPhone = btnOtherPhone;
    this.btnType1 = btnType1;
    this.ivBack = ivBack;
    this.layoutRegionBack = layoutRegionBack;
    this.sloganTv = sloganTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RnLoginviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RnLoginviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent, when given, only supplies layout params, and the
    // check below does the attach.
    View root = inflater.inflate(R.layout.rn_loginview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RnLoginviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is btn_other_phone, btn_type1, iv_back, layout_region_back, slogan_tv. A break
    // leaves id at the first absent one, so a tree missing both iv_back and slogan_tv reports
    // iv_back.
    missingId: {
      id = R.id.btn_other_phone;
      TextView btnOtherPhone = rootView.findViewById(id);
      if (btnOtherPhone == null) {
        break missingId;
      }

      id = R.id.btn_type1;
      ImageView btnType1 = rootView.findViewById(id);
      if (btnType1 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_region_back;
      FrameLayout layoutRegionBack = rootView.findViewById(id);
      if (layoutRegionBack == null) {
        break missingId;
      }

      id = R.id.slogan_tv;
      TextView sloganTv = rootView.findViewById(id);
      if (sloganTv == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; a different root type fails this cast.
      return new RnLoginviewBinding((RelativeLayout) rootView, btnOtherPhone, btnType1, ivBack,
          layoutRegionBack, sloganTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
