/*
 * Holds the views of activity_galtedex_web_style1: an empty-state block with a tip text and a
 * refresh text, plus a WebView, all under a ConstraintLayout root. Either inflate overload
 * inflates the layout and hands the root to bind. bind checks five ids in turn and builds the
 * holder only when every one resolves; otherwise it throws for the first id missing.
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

import com.galtedex.web.R;

/**
 * Binds activity_galtedex_web_style1; unlike the titled layouts, emptyRoot here is a LinearLayout
 * and tvRefresh is required.
 */
public final class ActivityGaltedexWebStyle1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, so the cast in bind fails if this layout's empty_root is another view
   * class.
   */
  @NonNull
  public final LinearLayout emptyRoot;

  @NonNull
  public final LinearLayout llWebEmpty;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final WebView webView;

  private ActivityGaltedexWebStyle1Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyRoot, @NonNull LinearLayout llWebEmpty,
      @NonNull TextView tvRefresh, @NonNull TextView tvTip, @NonNull WebView webView) {
    this.rootView = rootView;
    this.emptyRoot = emptyRoot;
    this.llWebEmpty = llWebEmpty;
    this.tvRefresh = tvRefresh;
    this.tvTip = tvTip;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGaltedexWebStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGaltedexWebStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps one path for both cases; a true
    // attachToParent with a null parent makes addView fail.
    View root = inflater.inflate(R.layout.activity_galtedex_web_style1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGaltedexWebStyle1Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order; e.g. with both tv_refresh and tv_tip absent, only tv_refresh
      // is reported, because the block exits at the first null.
      id = R.id.empty_root;
      LinearLayout emptyRoot = (LinearLayout) rootView.findViewById(id);
      if (emptyRoot == null) {
        break missingId;
      }

      id = R.id.ll_web_empty;
      LinearLayout llWebEmpty = (LinearLayout) rootView.findViewById(id);
      if (llWebEmpty == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = (TextView) rootView.findViewById(id);
      if (tvRefresh == null) {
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

      // The root cast happens only here, after every child lookup has succeeded.
      return new ActivityGaltedexWebStyle1Binding((ConstraintLayout) rootView, emptyRoot,
          llWebEmpty, tvRefresh, tvTip, webView);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
