/*
 * Wraps the fragment_audit_messager layout, which has a ConstraintLayout root and six required
 * descendants, among them a CommonTitle, two CheckedTextViews and a RecyclerView. inflate builds
 * the view tree and delegates to bind. bind resolves each child by ID and either returns a
 * complete binding or throws, naming the first missing view.
 */
package com.ralrevel.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.message.R;
import com.galtedex.core.ui.title.CommonTitle;

public final class FragmentAuditMessagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A descendant found under R.id.cl_view, distinct from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clView;

  /**
   * Assigned from a generic findViewById, so the view under R.id.common_title must be a
   * CommonTitle, or bind throws ClassCastException before the null check.
   */
  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final CheckedTextView ctvAll;

  @NonNull
  public final CheckedTextView ctvThis;

  @NonNull
  public final RecyclerView rcvMessage;

  @NonNull
  public final TextView tvDelete;

  private FragmentAuditMessagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clView, @NonNull CommonTitle commonTitle,
      @NonNull CheckedTextView ctvAll, @NonNull CheckedTextView ctvThis,
      @NonNull RecyclerView rcvMessage, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.clView = clView;
    this.commonTitle = commonTitle;
    this.ctvAll = ctvAll;
    this.ctvThis = ctvThis;
    this.rcvMessage = rcvMessage;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuditMessagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuditMessagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so inflate returns the layout root for bind; parent, if given, only
    // supplies the layout parameters here.
    View root = inflater.inflate(R.layout.fragment_audit_messager, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuditMessagerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the absent view and skips the
    // constructor; lookups after it are never tried.
    missingId: {
      id = R.id.cl_view;
      ConstraintLayout clView = rootView.findViewById(id);
      if (clView == null) {
        break missingId;
      }

      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.ctv_all;
      CheckedTextView ctvAll = rootView.findViewById(id);
      if (ctvAll == null) {
        break missingId;
      }

      id = R.id.ctv_this;
      CheckedTextView ctvThis = rootView.findViewById(id);
      if (ctvThis == null) {
        break missingId;
      }

      id = R.id.rcv_message;
      RecyclerView rcvMessage = rootView.findViewById(id);
      if (rcvMessage == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after all six lookups, so a root of another class
      // throws ClassCastException here.
      return new FragmentAuditMessagerBinding((ConstraintLayout) rootView, clView, commonTitle,
          ctvAll, ctvThis, rcvMessage, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
