/*
 * Holds the ConstraintLayout root of activity_set_init_psd and its eight children. These are two
 * PasswordView inputs, a PasswordStrengthView, TextViews with the ids tv_weak, tv_average,
 * tv_strong and tv_go, and a DeviceAddTitleView. inflate creates the tree detached, attaches it to
 * the parent only when asked, and passes the root to bind. bind resolves the children in a fixed
 * order and stops at the first absent one, so a returned binding has every field non-null and a
 * failure names exactly one id.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.account.view.PasswordStrengthView;
import com.ralrevel.account.view.PasswordView;
import com.galtedex.device.R;
import com.galtedex.device.ui.widget.DeviceAddTitleView;

public final class ActivitySetInitPsdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PasswordView llEdit1;

  @NonNull
  public final PasswordView llEdit2;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvStrong;

  @NonNull
  public final TextView tvWeak;

  @NonNull
  public final PasswordStrengthView viewPasswordstrength;

  @NonNull
  public final DeviceAddTitleView viewTitle;

  private ActivitySetInitPsdBinding(@NonNull ConstraintLayout rootView,
      @NonNull PasswordView llEdit1, @NonNull PasswordView llEdit2, @NonNull TextView tvAverage,
      @NonNull TextView tvGo, @NonNull TextView tvStrong, @NonNull TextView tvWeak,
      @NonNull PasswordStrengthView viewPasswordstrength, @NonNull DeviceAddTitleView viewTitle) {
    this.rootView = rootView;
    this.llEdit1 = llEdit1;
    this.llEdit2 = llEdit2;
    this.tvAverage = tvAverage;
    this.tvGo = tvGo;
    this.tvStrong = tvStrong;
    this.tvWeak = tvWeak;
    this.viewPasswordstrength = viewPasswordstrength;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetInitPsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetInitPsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root that bind expects, even
    // when a parent is given.
    View root = inflater.inflate(R.layout.activity_set_init_psd, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetInitPsdBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups start with ll_edit1 and end with view_title; when several views are absent, only
      // the first in this order is reported.
      id = R.id.ll_edit1;
      PasswordView llEdit1 = rootView.findViewById(id);
      if (llEdit1 == null) {
        break missingId;
      }

      id = R.id.ll_edit2;
      PasswordView llEdit2 = rootView.findViewById(id);
      if (llEdit2 == null) {
        break missingId;
      }

      id = R.id.tv_average;
      TextView tvAverage = rootView.findViewById(id);
      if (tvAverage == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_strong;
      TextView tvStrong = rootView.findViewById(id);
      if (tvStrong == null) {
        break missingId;
      }

      id = R.id.tv_weak;
      TextView tvWeak = rootView.findViewById(id);
      if (tvWeak == null) {
        break missingId;
      }

      id = R.id.view_passwordstrength;
      // The found view is cast to PasswordStrengthView, so a view with this id but another class
      // throws ClassCastException, not the missing-view error.
      PasswordStrengthView viewPasswordstrength = rootView.findViewById(id);
      if (viewPasswordstrength == null) {
        break missingId;
      }

      id = R.id.view_title;
      DeviceAddTitleView viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      return new ActivitySetInitPsdBinding((ConstraintLayout) rootView, llEdit1, llEdit2, tvAverage,
          tvGo, tvStrong, tvWeak, viewPasswordstrength, viewTitle);
    }
    // For example, if every view up to tv_strong is found but tv_weak is not, id still holds
    // tv_weak and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
