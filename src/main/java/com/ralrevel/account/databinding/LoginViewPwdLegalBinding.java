/*
 * Gives typed access to the login_view_pwd_legal layout: a LinearLayout root with four CheckBoxes
 * and four TextViews. The inflate overloads build the tree and delegate to bind. bind looks up all
 * eight views by id in a fixed order and stores them, through the private constructor, in final
 * fields. If a view is absent, bind throws a NullPointerException naming the first missing id.
 */
package com.ralrevel.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.account.R;

public final class LoginViewPwdLegalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * check1 to check4 and tvLegal1 to tvLegal4 are separate fields; the binding does not link any
   * CheckBox to any TextView.
   */
  @NonNull
  public final CheckBox check1;

  @NonNull
  public final CheckBox check2;

  @NonNull
  public final CheckBox check3;

  @NonNull
  public final CheckBox check4;

  @NonNull
  public final TextView tvLegal1;

  @NonNull
  public final TextView tvLegal2;

  @NonNull
  public final TextView tvLegal3;

  @NonNull
  public final TextView tvLegal4;

  private LoginViewPwdLegalBinding(@NonNull LinearLayout rootView, @NonNull CheckBox check1,
      @NonNull CheckBox check2, @NonNull CheckBox check3, @NonNull CheckBox check4,
      @NonNull TextView tvLegal1, @NonNull TextView tvLegal2, @NonNull TextView tvLegal3,
      @NonNull TextView tvLegal4) {
    this.rootView = rootView;
    this.check1 = check1;
    this.check2 = check2;
    this.check3 = check3;
    this.check4 = check4;
    this.tvLegal1 = tvLegal1;
    this.tvLegal2 = tvLegal2;
    this.tvLegal3 = tvLegal3;
    this.tvLegal4 = tvLegal4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginViewPwdLegalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginViewPwdLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root instead of the parent.
    View root = inflater.inflate(R.layout.login_view_pwd_legal, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginViewPwdLegalBinding bind(@NonNull View rootView) {
    // Looks up every required view; on the first missing one, its id is reported below.
    int id;
    // All four CheckBoxes are searched before any TextView. If both check3 and tv_legal1 are
    // absent, the break happens at check3, and that is the id reported.
    missingId: {
      id = R.id.check1;
      CheckBox check1 = rootView.findViewById(id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.check2;
      CheckBox check2 = rootView.findViewById(id);
      if (check2 == null) {
        break missingId;
      }

      id = R.id.check3;
      CheckBox check3 = rootView.findViewById(id);
      if (check3 == null) {
        break missingId;
      }

      id = R.id.check4;
      CheckBox check4 = rootView.findViewById(id);
      if (check4 == null) {
        break missingId;
      }

      // By this point all four CheckBox lookups have succeeded, so a failure from here on can only
      // name one of the tv_legal ids.
      id = R.id.tv_legal1;
      TextView tvLegal1 = rootView.findViewById(id);
      if (tvLegal1 == null) {
        break missingId;
      }

      id = R.id.tv_legal2;
      TextView tvLegal2 = rootView.findViewById(id);
      if (tvLegal2 == null) {
        break missingId;
      }

      id = R.id.tv_legal3;
      TextView tvLegal3 = rootView.findViewById(id);
      if (tvLegal3 == null) {
        break missingId;
      }

      id = R.id.tv_legal4;
      TextView tvLegal4 = rootView.findViewById(id);
      if (tvLegal4 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException
      // after the eight lookups.
      return new LoginViewPwdLegalBinding((LinearLayout) rootView, check1, check2, check3, check4,
          tvLegal1, tvLegal2, tvLegal3, tvLegal4);
    }
    // The message uses the resource name of the failed id rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
