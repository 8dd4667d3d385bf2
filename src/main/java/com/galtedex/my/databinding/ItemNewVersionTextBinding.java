/*
 * Binds the item_new_version_text layout's image view and content text view to fields of a small
 * holder. inflate creates the layout, and bind checks that both children exist before the private
 * constructor stores them with the root.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.my.R;

public final class ItemNewVersionTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView point;

  @NonNull
  public final TextView tvContent;

  private ItemNewVersionTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView point,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.point = point;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewVersionTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewVersionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's layout params. Adding the root to
    // the parent happens below, so the inflated view, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_new_version_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewVersionTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.point;
      ImageView point = rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root type fails
      // here with ClassCastException rather than with a missing-id error.
      return new ItemNewVersionTextBinding((ConstraintLayout) rootView, point, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
