/*
 * Binds the record_progress_popup layout to an icon and a message view under a ConstraintLayout
 * root. inflate builds the view tree and hands the root to bind. bind resolves both children in
 * order and either returns the holder or throws naming the missing ID.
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

public final class RecordProgressPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatTextView tvMsg;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null.
   */
  private RecordProgressPopupBinding(@NonNull ConstraintLayout rootView,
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
  public static RecordProgressPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordProgressPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only on request. The one-argument
    // overload passes null and false, so nothing is attached.
    View root = inflater.inflate(R.layout.record_progress_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordProgressPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_record;
      AppCompatImageView ivRecord = (AppCompatImageView) rootView.findViewById(id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppCompatTextView tvMsg = (AppCompatTextView) rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      return new RecordProgressPopupBinding((ConstraintLayout) rootView, ivRecord, tvMsg);
    }
    // id holds the ID of the failed lookup. For example, a found iv_record with no tv_msg gives a
    // message naming tv_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
