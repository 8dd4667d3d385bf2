/*
 * Binds the activity_login_retreve_password layout to six typed fields: a next button, a back
 * area, a status bar view, two text views and a PhoneView. The inflate overloads inflate the
 * layout and pass its root to bind. bind checks the children one after another in a fixed order,
 * then returns the holder or throws for the first one it cannot find. The fields are final and are
 * set once by the private constructor.
 */
package com.ralrevel.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.account.R;
import com.ralrevel.account.view.PhoneView;

public final class ActivityLoginRetrevePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final FrameLayout layoutRegionBack;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvRetrievePwdDetail;

  @NonNull
  public final TextView tvRetrievePwdTitle;

  @NonNull
  public final PhoneView viewPhone;

  /**
   * Private; only bind calls it, after each argument has passed its null check.
   */
  private ActivityLoginRetrevePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull FrameLayout layoutRegionBack, @NonNull View statusBar,
      @NonNull TextView tvRetrievePwdDetail, @NonNull TextView tvRetrievePwdTitle,
      @NonNull PhoneView viewPhone) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.layoutRegionBack = layoutRegionBack;
    this.statusBar = statusBar;
    this.tvRetrievePwdDetail = tvRetrievePwdDetail;
    this.tvRetrievePwdTitle = tvRetrievePwdTitle;
    this.viewPhone = viewPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginRetrevePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginRetrevePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params while attachToRoot stays
    // false; the addView below is the only place the root gets attached.
    View root = inflater.inflate(R.layout.activity_login_retreve_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginRetrevePasswordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The order of the checks decides the error. If both btn_next and view_phone are absent, only
    // btn_next is reported, because the first break leaves the block.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = (Button) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.layout_region_back;
      FrameLayout layoutRegionBack = (FrameLayout) rootView.findViewById(id);
      if (layoutRegionBack == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_retrieve_pwd_detail;
      TextView tvRetrievePwdDetail = (TextView) rootView.findViewById(id);
      if (tvRetrievePwdDetail == null) {
        break missingId;
      }

      id = R.id.tv_retrieve_pwd_title;
      TextView tvRetrievePwdTitle = (TextView) rootView.findViewById(id);
      if (tvRetrievePwdTitle == null) {
        break missingId;
      }

      id = R.id.view_phone;
      // The cast to PhoneView throws ClassCastException if the view with this id has a different
      // type.
      PhoneView viewPhone = (PhoneView) rootView.findViewById(id);
      if (viewPhone == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type,
      // even after all six children were found.
      return new ActivityLoginRetrevePasswordBinding((ConstraintLayout) rootView, btnNext,
          layoutRegionBack, statusBar, tvRetrievePwdDetail, tvRetrievePwdTitle, viewPhone);
    }
    // Reached only through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
