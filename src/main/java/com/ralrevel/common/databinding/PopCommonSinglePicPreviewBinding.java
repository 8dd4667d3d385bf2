/*
 * Holds the close image, page index text and PhotoView of layout pop_common_single_pic_preview,
 * with a ConstraintLayout root. The inflate overloads forward to bind, and bind resolves the three
 * children in order before calling the private constructor. The object only keeps those
 * references.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.photoview.PhotoView;
import com.ralrevel.common.R;

public final class PopCommonSinglePicPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatTextView pageIndex;

  @NonNull
  public final PhotoView singlePvView;

  private PopCommonSinglePicPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIv, @NonNull AppCompatTextView pageIndex,
      @NonNull PhotoView singlePvView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.pageIndex = pageIndex;
    this.singlePvView = singlePvView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCommonSinglePicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommonSinglePicPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the result is always the layout root. The optional addView
    // attaches afterwards, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_common_single_pic_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommonSinglePicPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a missing view is reported by the first absent ID in
    // the order close_iv, page_index, single_pv_view.
    missingId: {
      id = R.id.close_iv;
      AppCompatImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.page_index;
      AppCompatTextView pageIndex = rootView.findViewById(id);
      if (pageIndex == null) {
        break missingId;
      }

      id = R.id.single_pv_view;
      PhotoView singlePvView = rootView.findViewById(id);
      if (singlePvView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException.
      // Every child passed here has already been checked for null.
      return new PopCommonSinglePicPreviewBinding((ConstraintLayout) rootView, closeIv, pageIndex,
          singlePvView);
    }
    // Only runs after a break. The resource name gives the failing view's readable ID in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
