/*
 * Binds the toast_tip_layout layout, a ConstraintLayout root with one required TextView,
 * toast_text. The inflate overloads build the view tree and pass it to bind. bind resolves the
 * text view and throws a NullPointerException naming the ID when the view is absent.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;

public final class ToastTipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout toastRoot;

  @NonNull
  public final TextView toastText;

  private ToastTipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout toastRoot, @NonNull TextView toastText) {
    this.rootView = rootView;
    this.toastRoot = toastRoot;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the root take its layout params from parent,
    // while the caller's flag still decides whether to attach. attachToParent true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.toast_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastTipLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // toastRoot is the root itself, cast rather than looked up, so it and getRoot() return the
      // same view.
      ConstraintLayout toastRoot = (ConstraintLayout) rootView;

      id = R.id.toast_text;
      TextView toastText = rootView.findViewById(id);
      if (toastText == null) {
        break missingId;
      }

      return new ToastTipLayoutBinding((ConstraintLayout) rootView, toastRoot, toastText);
    }
    // id still holds the lookup that failed. For R.id.toast_text, the message ends with a resource
    // name of the form package:id/toast_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
