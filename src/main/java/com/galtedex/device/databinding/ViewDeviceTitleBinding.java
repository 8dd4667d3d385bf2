/*
 * Binds the five children of layout view_device_title (a plain View, an ImageView and three
 * TextViews) to typed final fields. The inflate overloads create the tree and call bind. bind
 * looks each child up by id in a fixed order and passes them to the private constructor only when
 * all are present. A missing child aborts construction with an exception naming it.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;

/**
 * This class contains a bunch of view declared in your layout file.
 */
public final class ViewDeviceTitleBinding implements ViewBinding {
  /**
   * ConstraintLayout root returned by getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleRight;

  private ViewDeviceTitleBinding(@NonNull ConstraintLayout rootView, @NonNull View statusBar,
      @NonNull ImageView titleBack, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleRight) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.titleBack = titleBack;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvTitleRight = tvTitleRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, since attach is passed as false. addView below
    // attaches when asked and needs a non-null parent for that.
    View root = inflater.inflate(R.layout.view_device_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceTitleBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups go status_bar, title_back, tv_content, tv_title, tv_title_right. The first null
    // breaks out, so later views are never looked up.
    missingId: {
      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = rootView.findViewById(id);
      if (tvTitleRight == null) {
        break missingId;
      }

      // All five views were found. The root cast here throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new ViewDeviceTitleBinding((ConstraintLayout) rootView, statusBar, titleBack, tvContent,
          tvTitle, tvTitleRight);
    }
    // For example, if title_back is absent, id holds R.id.title_back and its resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
