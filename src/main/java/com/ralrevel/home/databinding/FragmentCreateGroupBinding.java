/*
 * Wraps the create-group layout so callers reach its two text views, title bar, flex container and
 * clearable input through typed fields instead of id lookups. Both inflate overloads build the
 * view tree and pass its root to bind. bind resolves each required child in a fixed order and
 * throws on the first one absent. The finished object only holds these references and keeps no
 * other state.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talberel.huadesign.edittext.HDClearEditText;
import com.google.android.flexbox.FlexboxLayout;
import com.ralrevel.home.R;
import com.galtedex.core.ui.title.CommonTitle;

public final class FragmentCreateGroupBinding implements ViewBinding {
  /**
   * The view handed to bind; getRoot returns it unchanged, typed as the layout's top-level
   * container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actvCommonNameTitle;

  @NonNull
  public final AppCompatTextView actvConfirm;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final FlexboxLayout fbl;

  @NonNull
  public final HDClearEditText hdcet;

  private FragmentCreateGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actvCommonNameTitle, @NonNull AppCompatTextView actvConfirm,
      @NonNull CommonTitle commonTitle, @NonNull FlexboxLayout fbl,
      @NonNull HDClearEditText hdcet) {
    this.rootView = rootView;
    this.actvCommonNameTitle = actvCommonNameTitle;
    this.actvConfirm = actvConfirm;
    this.commonTitle = commonTitle;
    this.fbl = fbl;
    this.hdcet = hdcet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view; the add happens only below, so attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateGroupBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    missingId: {
      id = R.id.actv_common_name_title;
      AppCompatTextView actvCommonNameTitle = rootView.findViewById(id);
      if (actvCommonNameTitle == null) {
        break missingId;
      }

      id = R.id.actv_confirm;
      AppCompatTextView actvConfirm = rootView.findViewById(id);
      if (actvConfirm == null) {
        break missingId;
      }

      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.fbl;
      FlexboxLayout fbl = rootView.findViewById(id);
      if (fbl == null) {
        break missingId;
      }

      id = R.id.hdcet;
      HDClearEditText hdcet = rootView.findViewById(id);
      if (hdcet == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new FragmentCreateGroupBinding((ConstraintLayout) rootView, actvCommonNameTitle,
          actvConfirm, commonTitle, fbl, hdcet);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, if actv_common_name_title is found but actv_confirm is not, id still holds
    // R.id.actv_confirm, the three later lookups never run, and the message names actv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
