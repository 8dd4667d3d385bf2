/*
 * Binds the split-screen mode selection layout, whose root LinearLayout is also exposed as llRoot
 * alongside an ImageButton, a RecyclerView and a TextView. inflate creates the tree and passes it
 * to bind, which resolves the three children by id and builds the binding only if all are present.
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

public final class LayoutPlaySplitScreenModeSelectBinding implements ViewBinding {
  /**
   * Same object as llRoot; returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvSplitScreen;

  @NonNull
  public final TextView tvTitle;

  private LayoutPlaySplitScreenModeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull LinearLayout llRoot,
      @NonNull RecyclerView rvSplitScreen, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llRoot = llRoot;
    this.rvSplitScreen = rvSplitScreen;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaySplitScreenModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaySplitScreenModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so bind receives the inflated root, not the parent; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_play_split_screen_mode_select, parent, false);
    // A non-null parent is required when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaySplitScreenModeSelectBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // The root is cast after the btn_close lookup, so a missing close button is reported before
      // a root that is not a LinearLayout fails with ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rv_split_screen;
      RecyclerView rvSplitScreen = rootView.findViewById(id);
      if (rvSplitScreen == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutPlaySplitScreenModeSelectBinding((LinearLayout) rootView, btnClose, llRoot,
          rvSplitScreen, tvTitle);
    }
    // Example: if rv_split_screen is absent, id is R.id.rv_split_screen here and its
    // package:id/rv_split_screen name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
