/*
 * Binds the video resolution selection layout, a LinearLayout root that doubles as llRoot and
 * contains an ImageButton, a RecyclerView and a TextView. inflate inflates the resource and hands
 * the root to bind, which looks up the three children in order and only constructs the binding
 * once all are found.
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

public final class LayoutPlayVideoResolutionSelectBinding implements ViewBinding {
  /**
   * The same view as llRoot, handed back by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvResolution;

  @NonNull
  public final TextView tvTitle;

  private LayoutPlayVideoResolutionSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClose, @NonNull LinearLayout llRoot,
      @NonNull RecyclerView rvResolution, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llRoot = llRoot;
    this.rvResolution = rvResolution;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayVideoResolutionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayVideoResolutionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false means the inflated root is returned rather than the parent, while the
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.layout_play_video_resolution_select, parent, false);
    // With this flag true, a null parent cannot be used because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayVideoResolutionSelectBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the thrown message names the view that was missing.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast runs after the btn_close lookup, so which error appears first depends on this
      // order: missing close button, then wrong root type.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rv_resolution;
      RecyclerView rvResolution = rootView.findViewById(id);
      if (rvResolution == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutPlayVideoResolutionSelectBinding((LinearLayout) rootView, btnClose, llRoot,
          rvResolution, tvTitle);
    }
    // Example: if rv_resolution is absent, id still holds R.id.rv_resolution and the message ends
    // with package:id/rv_resolution.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
