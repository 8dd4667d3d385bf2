/*
 * Holds typed references to the two images, the CommonTitle, the Lottie animation view and the
 * text view of the fragment_hongdun_auth_interceptor layout. inflate creates the layout and passes
 * its root to bind. bind resolves the five children by ID in a fixed order and throws for the
 * first one absent. The root is cast to LinearLayout, so the layout must use that root type.
 */
package com.galtedex.hongdun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.hongdun.R;

public final class FragmentHongdunAuthInterceptorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAuthCenter;

  @NonNull
  public final AppCompatImageView ivAuthTitle;

  @NonNull
  public final CommonTitle ivBack;

  @NonNull
  public final LottieAnimationView lavIcon;

  @NonNull
  public final AppCompatTextView tvAuthCenter;

  private FragmentHongdunAuthInterceptorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAuthCenter, @NonNull AppCompatImageView ivAuthTitle,
      @NonNull CommonTitle ivBack, @NonNull LottieAnimationView lavIcon,
      @NonNull AppCompatTextView tvAuthCenter) {
    this.rootView = rootView;
    this.ivAuthCenter = ivAuthCenter;
    this.ivAuthTitle = ivAuthTitle;
    this.ivBack = ivBack;
    this.lavIcon = lavIcon;
    this.tvAuthCenter = tvAuthCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHongdunAuthInterceptorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent returns a detached root whose layout_ attributes have not been
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHongdunAuthInterceptorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added afterwards with addView so
    // the bound view is the layout root, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hongdun_auth_interceptor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHongdunAuthInterceptorBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its ID in id, so when the block breaks, the error reports exactly
    // the child that failed. The order is iv_auth_center, iv_auth_title, iv_back, lav_icon,
    // tv_auth_center. A view whose ID matches but whose class differs fails with
    // ClassCastException at the assignment, not here.
    missingId: {
      id = R.id.iv_auth_center;
      AppCompatImageView ivAuthCenter = rootView.findViewById(id);
      if (ivAuthCenter == null) {
        break missingId;
      }

      id = R.id.iv_auth_title;
      AppCompatImageView ivAuthTitle = rootView.findViewById(id);
      if (ivAuthTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // iv_back is typed as CommonTitle, so the view with this ID must be that class or a
      // subclass.
      CommonTitle ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lav_icon;
      LottieAnimationView lavIcon = rootView.findViewById(id);
      if (lavIcon == null) {
        break missingId;
      }

      id = R.id.tv_auth_center;
      AppCompatTextView tvAuthCenter = rootView.findViewById(id);
      if (tvAuthCenter == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw.
      return new FragmentHongdunAuthInterceptorBinding((LinearLayout) rootView, ivAuthCenter,
          ivAuthTitle, ivBack, lavIcon, tvAuthCenter);
    }
    // Only a break reaches this line, so id is the missing child's ID, and getResourceName expands
    // it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
