/*
 * Wraps the check_record_popup layout so callers get its image view and text view as typed fields
 * instead of looking them up. Either inflate overload builds the view tree and passes it to bind.
 * A caller that already has the tree calls bind directly. bind finds both required children by id,
 * casts the root to ConstraintLayout and returns one holder whose fields are final. If a child is
 * missing, bind throws a NullPointerException that names the id.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class CheckRecordPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatTextView tvMsg;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked for null.
   */
  private CheckRecordPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRecord, @NonNull AppCompatTextView tvMsg) {
    this.rootView = rootView;
    this.ivRecord = ivRecord;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckRecordPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckRecordPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root, not the parent, which bind
    // needs. The parent still supplies layout params, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.check_record_popup, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null because it receives the view
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckRecordPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_record;
      AppCompatImageView ivRecord = rootView.findViewById(id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppCompatTextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new CheckRecordPopupBinding((ConstraintLayout) rootView, ivRecord, tvMsg);
    }
    // id still holds the lookup that failed. For example, if iv_record is found but tv_msg is not,
    // the message names tv_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
