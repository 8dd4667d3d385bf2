package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.my.R;

/**
 * A view binding class that holds onto a reference of the root view and all of it's descendant
 * views with IDs. It also has a {@link #getRoot()} method which returns the corresponding root
 * view of the XML file which was bound to. You can construct an instance of this class by
 * calling either the available {@code inflate} methods or the {@code bind} method.
 */
public final class FragmentWebViewMyBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, unlike most sibling bindings, so getRoot returns that
   * narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitle title;

  @NonNull
  public final WebView webView;

  private FragmentWebViewMyBinding(@NonNull LinearLayout rootView, @NonNull CommonTitle title,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent may be null. With it true, a null parent throws when addView
   * is called.
   */
  @NonNull
  public static FragmentWebViewMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web_view_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs both title and web_view to be present, and reports title first if both are missing.
   * rootView has to be a LinearLayout for the cast to succeed.
   */
  @NonNull
  public static FragmentWebViewMyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.title;
      CommonTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentWebViewMyBinding((LinearLayout) rootView, title, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
