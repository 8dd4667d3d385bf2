/*
 * Exposes the single PhotoView of layout pop_common_pic_preview behind a ConstraintLayout root.
 * Both inflate overloads end in bind, which fails fast when the view is absent.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.photoview.PhotoView;
import com.ralrevel.common.R;

public final class PopCommonPicPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView pvView;

  private PopCommonPicPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView pvView) {
    this.rootView = rootView;
    this.pvView = pvView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCommonPicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommonPicPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the layout root. The optional
    // addView then attaches it when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_common_pic_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommonPicPreviewBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always reports pv_view.
    missingId: {
      id = R.id.pv_view;
      PhotoView pvView = rootView.findViewById(id);
      if (pvView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new PopCommonPicPreviewBinding((ConstraintLayout) rootView, pvView);
    }
    // Turns the ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
