/*
 * Binds the item_ops_msg layout to typed fields. inflate turns the layout into views and then
 * calls bind. bind finds a level text, a circular image, a name text and a read-status view under
 * the root, in that order. It throws on the first one that is absent. Otherwise it returns a
 * holder whose final fields stay tied to that single tree.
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

public final class ItemOpsMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other item bindings in this package, this one has an extra TextView bound from
   * item_message_msg_level.
   */
  @NonNull
  public final TextView itemMessageMsgLevel;

  @NonNull
  public final MyCircleImageView ivImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewReadStatus;

  private ItemOpsMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemMessageMsgLevel, @NonNull MyCircleImageView ivImage,
      @NonNull TextView tvName, @NonNull View viewReadStatus) {
    this.rootView = rootView;
    this.itemMessageMsgLevel = itemMessageMsgLevel;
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
  public static ItemOpsMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpsMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false borrows its layout params only. attachToParent true
    // then calls addView on the parent, so the parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_ops_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpsMsgBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so if several views are absent, the error names item_message_msg_level.
      id = R.id.item_message_msg_level;
      TextView itemMessageMsgLevel = rootView.findViewById(id);
      if (itemMessageMsgLevel == null) {
        break missingId;
      }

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

      // Built only after all four lookups return non-null. The root cast fails with
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ItemOpsMsgBinding((ConstraintLayout) rootView, itemMessageMsgLevel, ivImage,
          tvName, viewReadStatus);
    }
    // id is left at the value of the lookup that broke out. For example, with view_read_status
    // missing, the message ends in "id/view_read_status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
