/*
 * Wraps the smb_item_record_title layout, whose entire tree is a single AppCompatTextView. The
 * inflate overloads create it and bind casts it, so getRoot gives direct access to that text view
 * and there are no child fields.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;

import java.util.Objects;

public final class SmbItemRecordTitleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private SmbItemRecordTitleBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmbItemRecordTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the text view is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmbItemRecordTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.smb_item_record_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmbItemRecordTitleBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException with the message "rootView"; a root that is not an
    // AppCompatTextView then fails the cast.
    Objects.requireNonNull(rootView, "rootView");

    return new SmbItemRecordTitleBinding((AppCompatTextView) rootView);
  }
}
