/*
 * Binds the fragment_account_manager layout, exposing nine child views of a ConstraintLayout root.
 * They are two CardViews, a MyCircleImageView, an AppCompatTextView, a CommonTitle, a TextView and
 * three SettingBar rows. Both inflate overloads lead to bind, which looks up each id in turn. bind
 * either builds the binding through the private constructor or throws a NullPointerException
 * naming the first missing id.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.core.ui.widget.MyCircleImageView;
import com.galtedex.my.R;
import com.galtedex.my.view.SettingBar;

public final class FragmentAccountManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cv1;

  @NonNull
  public final MyCircleImageView ivHead;

  @NonNull
  public final AppCompatTextView myAccountInfo;

  @NonNull
  public final CommonTitle title;

  @NonNull
  public final SettingBar tvName;

  /**
   * tvOutLogin is a plain TextView, distinct from the tvOutLoginLayout CardView below; each is
   * looked up under its own id.
   */
  @NonNull
  public final TextView tvOutLogin;

  /**
   * Declared as a CardView, not a TextView; the field type, not the prefix, decides which methods
   * it offers.
   */
  @NonNull
  public final CardView tvOutLoginLayout;

  @NonNull
  public final SettingBar tvPersonalData;

  @NonNull
  public final SettingBar tvPhoneNumber;

  /**
   * Stores the references without checks; bind is the only caller and has already rejected nulls.
   */
  private FragmentAccountManagerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cv1,
      @NonNull MyCircleImageView ivHead, @NonNull AppCompatTextView myAccountInfo,
      @NonNull CommonTitle title, @NonNull SettingBar tvName, @NonNull TextView tvOutLogin,
      @NonNull CardView tvOutLoginLayout, @NonNull SettingBar tvPersonalData,
      @NonNull SettingBar tvPhoneNumber) {
    this.rootView = rootView;
    this.cv1 = cv1;
    this.ivHead = ivHead;
    this.myAccountInfo = myAccountInfo;
    this.title = title;
    this.tvName = tvName;
    this.tvOutLogin = tvOutLogin;
    this.tvOutLoginLayout = tvOutLoginLayout;
    this.tvPersonalData = tvPersonalData;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent; passing false keeps that null parent from being dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind needs; with true
    // it would return the parent.
    View root = inflater.inflate(R.layout.fragment_account_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountManagerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Nine guarded lookups in declaration order. The first null ends the block and leaves the rest
    // unchecked.
    missingId: {
      id = R.id.cv1;
      CardView cv1 = (CardView) rootView.findViewById(id);
      if (cv1 == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // The view with id iv_head must be a MyCircleImageView or subclass. Any other class throws
      // ClassCastException instead of the missing-view error.
      MyCircleImageView ivHead = (MyCircleImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.my_account_info;
      AppCompatTextView myAccountInfo = (AppCompatTextView) rootView.findViewById(id);
      if (myAccountInfo == null) {
        break missingId;
      }

      // title is looked up after my_account_info, so if both are missing only my_account_info is
      // reported.
      id = R.id.title;
      CommonTitle title = (CommonTitle) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_name;
      SettingBar tvName = (SettingBar) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_out_login;
      TextView tvOutLogin = (TextView) rootView.findViewById(id);
      if (tvOutLogin == null) {
        break missingId;
      }

      // Example: with tv_out_login present but tv_out_login_layout absent, the break leaves id at
      // R.id.tv_out_login_layout, and the message names that entry, not tv_out_login.
      id = R.id.tv_out_login_layout;
      CardView tvOutLoginLayout = (CardView) rootView.findViewById(id);
      if (tvOutLoginLayout == null) {
        break missingId;
      }

      id = R.id.tv_personal_data;
      SettingBar tvPersonalData = (SettingBar) rootView.findViewById(id);
      if (tvPersonalData == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      SettingBar tvPhoneNumber = (SettingBar) rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // Ten arguments in constructor order. cv1 and tvOutLoginLayout are both CardViews and the
      // three SettingBars share a type, so a swap among them would still compile.
      return new FragmentAccountManagerBinding((ConstraintLayout) rootView, cv1, ivHead,
          myAccountInfo, title, tvName, tvOutLogin, tvOutLoginLayout, tvPersonalData,
          tvPhoneNumber);
    }
    // Reached only after a break, so id here is always one of the nine ids set in the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
