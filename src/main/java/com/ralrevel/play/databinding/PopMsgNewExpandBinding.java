/*
 * Wraps the pop_msg_new_expand layout, a ConstraintLayout root with three text views and two plain
 * views, in a holder whose fields are filled once by bind. The inflate overloads create the tree
 * and delegate to bind. bind fails with a NullPointerException naming the first missing ID rather
 * than returning a partly filled holder.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class PopMsgNewExpandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvHandle;

  @NonNull
  public final TextView tvReadPlay;

  /**
   * Held as plain View, so bind does no cast and accepts any view type with this ID.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineRead;

  private PopMsgNewExpandBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDelete,
      @NonNull TextView tvHandle, @NonNull TextView tvReadPlay, @NonNull View viewLine,
      @NonNull View viewLineRead) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvHandle = tvHandle;
    this.tvReadPlay = tvReadPlay;
    this.viewLine = viewLine;
    this.viewLineRead = viewLineRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMsgNewExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMsgNewExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching: parent only supplies layout params here,
    // and the explicit addView does the attach. The one-argument overload passes a null parent, so
    // the root gets no parent-derived layout params.
    View root = inflater.inflate(R.layout.pop_msg_new_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMsgNewExpandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. The casts throw ClassCastException
      // if a view with the ID has a different type.
      id = R.id.tv_delete;
      TextView tvDelete = (TextView) rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_handle;
      TextView tvHandle = (TextView) rootView.findViewById(id);
      if (tvHandle == null) {
        break missingId;
      }

      id = R.id.tv_readPlay;
      TextView tvReadPlay = (TextView) rootView.findViewById(id);
      if (tvReadPlay == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_read;
      View viewLineRead = rootView.findViewById(id);
      if (viewLineRead == null) {
        break missingId;
      }

      return new PopMsgNewExpandBinding((ConstraintLayout) rootView, tvDelete, tvHandle, tvReadPlay,
          viewLine, viewLineRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
