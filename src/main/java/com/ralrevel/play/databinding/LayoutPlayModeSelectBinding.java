/*
 * Gives typed access to the views of the layout_play_mode_select resource. The inflate overloads
 * inflate that layout and pass the root to bind, which finds the close button, list and title by
 * id and uses the root itself as llRoot. The first missing child ends in a NullPointerException
 * naming its id.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutPlayModeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Filled with the root view, not found by id, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvModeSelect;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances come only from bind, after every lookup has been checked for null.
   */
  private LayoutPlayModeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull LinearLayout llRoot,
      @NonNull RecyclerView rvModeSelect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llRoot = llRoot;
    this.rvModeSelect = rvModeSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is a separate step so the inflated root
    // is always bound.
    View root = inflater.inflate(R.layout.layout_play_mode_select, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, and attaching happens before bind can
      // throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayModeSelectBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in "id" so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here, before rv_mode_select
      // is looked up.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rv_mode_select;
      RecyclerView rvModeSelect = rootView.findViewById(id);
      if (rvModeSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutPlayModeSelectBinding((LinearLayout) rootView, btnClose, llRoot,
          rvModeSelect, tvTitle);
    }
    // Only a break reaches this point, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
