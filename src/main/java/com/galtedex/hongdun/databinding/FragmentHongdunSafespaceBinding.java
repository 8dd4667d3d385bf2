/*
 * Holds typed references to the top ConstraintLayout, three images and the title text of the
 * fragment_hongdun_safespace layout. inflate produces the layout and sends its root to bind. bind
 * looks up the five children by ID in a fixed order and throws NullPointerException for the first
 * one missing. The root is cast to LinearLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.hongdun.R;

public final class FragmentHongdunSafespaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clNvTop;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentHongdunSafespaceBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clNvTop, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivHelp, @NonNull AppCompatImageView ivSetting,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clNvTop = clNvTop;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.ivSetting = ivSetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHongdunSafespaceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the returned root detached, with its layout_ attributes not yet
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHongdunSafespaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind receives the layout root. Attaching is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hongdun_safespace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHongdunSafespaceBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the first child not found. The
    // order checked is cl_nv_top, iv_back, iv_help, iv_setting, tv_title. A child found under its
    // ID but with another class throws ClassCastException at its assignment.
    missingId: {
      id = R.id.cl_nv_top;
      ConstraintLayout clNvTop = rootView.findViewById(id);
      if (clNvTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_help;
      AppCompatImageView ivHelp = rootView.findViewById(id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new FragmentHongdunSafespaceBinding((LinearLayout) rootView, clNvTop, ivBack, ivHelp,
          ivSetting, tvTitle);
    }
    // This line is reached only after a failed lookup. getResourceName converts the missing ID
    // into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
