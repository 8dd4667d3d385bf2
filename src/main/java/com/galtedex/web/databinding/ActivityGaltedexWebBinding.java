/*
 * Holds the views of the activity_galtedex_web layout: a title bar, an empty-state area with a tip
 * text, and a WebView. Both inflate overloads end in bind. bind looks up each id under the root in
 * a fixed order. It either builds the holder from every view it found or throws for the first one
 * absent. The fields are final, so they keep pointing at the views found at bind time.
 */
package com.galtedex.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.web.R;

/**
 * Binds activity_galtedex_web; every field is required, so a layout lacking any of these ids cannot
 * be bound and throws instead.
 */
public final class ActivityGaltedexWebBinding implements ViewBinding {
  /**
   * Handed out by getRoot; bind casts the given view to ConstraintLayout only after all five
   * lookups succeed, so a root of another type fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final ConstraintLayout emptyRoot;

  @NonNull
  public final LinearLayout llWebEmpty;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final WebView webView;

  private ActivityGaltedexWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle commonTitle, @NonNull ConstraintLayout emptyRoot,
      @NonNull LinearLayout llWebEmpty, @NonNull TextView tvTip, @NonNull WebView webView) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.emptyRoot = emptyRoot;
    this.llWebEmpty = llWebEmpty;
    this.tvTip = tvTip;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is neither attached nor given layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityGaltedexWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGaltedexWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root here; attaching is left to addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_galtedex_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGaltedexWebBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.common_title;
      // findViewById searches the root and all its descendants; a view with this id but another
      // class throws ClassCastException here instead of reaching the error below.
      CommonTitle commonTitle = (CommonTitle) rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.empty_root;
      ConstraintLayout emptyRoot = (ConstraintLayout) rootView.findViewById(id);
      if (emptyRoot == null) {
        break missingId;
      }

      id = R.id.ll_web_empty;
      LinearLayout llWebEmpty = (LinearLayout) rootView.findViewById(id);
      if (llWebEmpty == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityGaltedexWebBinding((ConstraintLayout) rootView, commonTitle, emptyRoot,
          llWebEmpty, tvTip, webView);
    }
    // Example: if common_title is found but empty_root is not, id still holds R.id.empty_root, so
    // the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
