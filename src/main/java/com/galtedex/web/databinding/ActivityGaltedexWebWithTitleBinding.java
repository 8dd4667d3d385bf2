/*
 * Holds the views of activity_galtedex_web_with_title: a CommonTitle bar, a ConstraintLayout
 * empty-state area with a tip text, and a WebView. The ids and field types match the plain
 * galtedex holder. Callers either inflate the layout through one of two overloads or pass an
 * existing root to bind. bind resolves the five ids in order, then builds the holder or throws for
 * the first one not found.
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
 * Binds activity_galtedex_web_with_title; it holds the same views as the plain galtedex layout,
 * including the required common_title.
 */
public final class ActivityGaltedexWebWithTitleBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same view given to bind, cast to ConstraintLayout once all children
   * are found.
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

  private ActivityGaltedexWebWithTitleBinding(@NonNull ConstraintLayout rootView,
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
   * No parent is given, so the new root is returned unattached and without container layout
   * parameters.
   */
  @NonNull
  public static ActivityGaltedexWebWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGaltedexWebWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent while attaching is kept off; addView then attaches
    // the root if asked, and needs a non-null parent for that.
    View root = inflater.inflate(R.layout.activity_galtedex_web_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGaltedexWebWithTitleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The title is checked first, so a root lacking both the title and the WebView reports
      // common_title.
      id = R.id.common_title;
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

      // Reached only when all five lookups returned non-null views; a root that is not a
      // ConstraintLayout still fails here with ClassCastException.
      return new ActivityGaltedexWebWithTitleBinding((ConstraintLayout) rootView, commonTitle,
          emptyRoot, llWebEmpty, tvTip, webView);
    }
    // id holds whichever id was being looked up when the block was left, so the message names
    // exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
