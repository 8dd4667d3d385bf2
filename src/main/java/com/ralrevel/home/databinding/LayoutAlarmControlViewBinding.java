/*
 * Holds the three children of the layout_alarm_control_view layout under its LinearLayout root: an
 * image view, a text view and a LottieAnimationView. The inflate overloads create the tree and
 * pass it to bind. bind finds the children by id in order and builds the binding, or throws with
 * the name of the first absent id.
 */
package com.ralrevel.home.databinding;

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
import com.ralrevel.home.R;

public final class LayoutAlarmControlViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView acivAlarmIcon;

  @NonNull
  public final AppCompatTextView actvAlarmDesc;

  @NonNull
  public final LottieAnimationView lavLoading;

  private LayoutAlarmControlViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView acivAlarmIcon, @NonNull AppCompatTextView actvAlarmDesc,
      @NonNull LottieAnimationView lavLoading) {
    this.rootView = rootView;
    this.acivAlarmIcon = acivAlarmIcon;
    this.actvAlarmDesc = actvAlarmDesc;
    this.lavLoading = lavLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlarmControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlarmControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with the parent's layout params. The addView below does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_alarm_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlarmControlViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.aciv_alarm_icon;
      AppCompatImageView acivAlarmIcon = rootView.findViewById(id);
      if (acivAlarmIcon == null) {
        break missingId;
      }

      id = R.id.actv_alarm_desc;
      AppCompatTextView actvAlarmDesc = rootView.findViewById(id);
      if (actvAlarmDesc == null) {
        break missingId;
      }

      // lav_loading is looked up last, so it is reported only when aciv_alarm_icon and
      // actv_alarm_desc are both present.
      id = R.id.lav_loading;
      LottieAnimationView lavLoading = rootView.findViewById(id);
      if (lavLoading == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException here.
      return new LayoutAlarmControlViewBinding((LinearLayout) rootView, acivAlarmIcon,
          actvAlarmDesc, lavLoading);
    }
    // Reached only through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
