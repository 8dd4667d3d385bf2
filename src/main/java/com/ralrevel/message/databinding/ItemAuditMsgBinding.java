/*
 * Binds the item_audit_msg layout to typed fields. inflate builds the view tree from that layout,
 * optionally adds it to a parent, then passes the root to bind. bind finds an image view, a name
 * text and a read-status view under that root. Every field is final, so each inflate or bind call
 * returns a new holder tied to one view tree.
 */
package com.ralrevel.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.message.R;
import com.galtedex.core.ui.widget.MyCircleImageView;

public final class ItemAuditMsgBinding implements ViewBinding {
  /**
   * The top element of the layout. getRoot returns it typed as ConstraintLayout, so bind's cast
   * requires the root to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyCircleImageView ivImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewReadStatus;

  private ItemAuditMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyCircleImageView ivImage, @NonNull TextView tvName,
      @NonNull View viewReadStatus) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvName = tvName;
    this.viewReadStatus = viewReadStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuditMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuditMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can use the parent's layout
    // params without adding the view. Adding is done below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_audit_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuditMsgBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_image;
      MyCircleImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_read_status;
      View viewReadStatus = rootView.findViewById(id);
      if (viewReadStatus == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemAuditMsgBinding((ConstraintLayout) rootView, ivImage, tvName, viewReadStatus);
    }
    // id still holds the lookup that failed. For example, with tv_name absent it is R.id.tv_name,
    // and getResourceName gives "package:id/tv_name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
