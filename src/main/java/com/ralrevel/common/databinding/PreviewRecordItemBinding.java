/*
 * Binds the preview_record_item layout, a FrameLayout root with two TextViews, a background
 * ImageView and a RoundImageViewBack, to typed final fields. inflate builds the tree and passes
 * its root to bind. bind resolves the four ids in order and either returns a fully populated
 * binding or throws, naming the first id that was not found.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talberel.videoplaybacktimeruler.view.RoundImageViewBack;
import com.ralrevel.common.R;

public final class PreviewRecordItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final ImageView previewBgIv;

  @NonNull
  public final RoundImageViewBack previewIv;

  @NonNull
  public final TextView startTimeTv;

  private PreviewRecordItemBinding(@NonNull FrameLayout rootView, @NonNull TextView durationTv,
      @NonNull ImageView previewBgIv, @NonNull RoundImageViewBack previewIv,
      @NonNull TextView startTimeTv) {
    this.rootView = rootView;
    this.durationTv = durationTv;
    this.previewBgIv = previewBgIv;
    this.previewIv = previewIv;
    this.startTimeTv = startTimeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so it is not attached and no container layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView below does it only on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.preview_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewRecordItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // These ids are camelCase resource names, for example R.id.durationTv, and the fields match
    // them as written. With durationTv and startTimeTv both missing, the message names durationTv.
    missingId: {
      id = R.id.durationTv;
      TextView durationTv = rootView.findViewById(id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.previewBgIv;
      ImageView previewBgIv = rootView.findViewById(id);
      if (previewBgIv == null) {
        break missingId;
      }

      id = R.id.previewIv;
      // The generic result is cast to RoundImageViewBack on assignment, so a view with this id but
      // another type throws ClassCastException instead of being caught by the null check.
      RoundImageViewBack previewIv = rootView.findViewById(id);
      if (previewIv == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = rootView.findViewById(id);
      if (startTimeTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with another top-level type fails here after
      // all lookups have passed.
      return new PreviewRecordItemBinding((FrameLayout) rootView, durationTv, previewBgIv,
          previewIv, startTimeTv);
    }
    // id holds the failed lookup's id when control arrives here via break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
