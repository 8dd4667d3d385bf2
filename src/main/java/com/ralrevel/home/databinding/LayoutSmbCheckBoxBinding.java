/*
 * Inflates the layout_smb_check_box layout and binds its RelativeLayout root, a check box and a
 * Lottie loading animation as fields. inflate creates the view tree and hands it to bind. bind
 * looks up both children by id and throws, naming the first one absent, so a constructed holder
 * never has null fields.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrevel.home.R;

public final class LayoutSmbCheckBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox accb;

  @NonNull
  public final LottieAnimationView lavLoading;

  private LayoutSmbCheckBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox accb, @NonNull LottieAnimationView lavLoading) {
    this.rootView = rootView;
    this.accb = accb;
    this.lavLoading = lavLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmbCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmbCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, which is added to parent by
    // hand only when requested.
    View root = inflater.inflate(R.layout.layout_smb_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmbCheckBoxBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in a fixed order: if accb is missing, lav_loading is never searched for and
      // the error names accb.
      id = R.id.accb;
      AppCompatCheckBox accb = rootView.findViewById(id);
      if (accb == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      LottieAnimationView lavLoading = rootView.findViewById(id);
      if (lavLoading == null) {
        break missingId;
      }

      // The root is not looked up but cast directly, so bind throws ClassCastException if given
      // anything but a RelativeLayout.
      return new LayoutSmbCheckBoxBinding((RelativeLayout) rootView, accb, lavLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
