/*
 * Binds the video_list_dialog_layout_landscape layout, a LinearLayout root that uses the same
 * closeIv and videoRecycler IDs as VideoListDialogLayoutBinding plus a tv_title TextView. inflate
 * builds the tree, optionally attaches it, and returns bind's result. bind demands all three
 * children and reports the first missing one by resource name.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;

public final class VideoListDialogLayoutLandscapeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView videoRecycler;

  private VideoListDialogLayoutLandscapeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView tvTitle, @NonNull RecyclerView videoRecycler) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.tvTitle = tvTitle;
    this.videoRecycler = videoRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListDialogLayoutLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListDialogLayoutLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is attached only through the addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.video_list_dialog_layout_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListDialogLayoutLandscapeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      // tv_title is checked between the other two. If only tv_title is missing, the message names
      // tv_title; if closeIv is missing too, it names closeIv.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoRecycler;
      RecyclerView videoRecycler = rootView.findViewById(id);
      if (videoRecycler == null) {
        break missingId;
      }

      // The fields are final references captured here, so a binding keeps pointing at these views
      // even if the hierarchy is later changed.
      return new VideoListDialogLayoutLandscapeBinding((LinearLayout) rootView, closeIv, tvTitle,
          videoRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
