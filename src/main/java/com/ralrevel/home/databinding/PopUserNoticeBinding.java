/*
 * Inflates the pop_user_notice layout and exposes its LinearLayout root with a cancel ImageView,
 * an AppCompatTextView button, a plain View line and a WebView. inflate creates the tree and bind
 * resolves the four children in a fixed order. bind throws a NullPointerException naming the first
 * absent id, so any returned holder has all fields set.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;

public final class PopUserNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final AppCompatTextView btnKnow;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final WebView webView;

  private PopUserNoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCancel,
      @NonNull AppCompatTextView btnKnow, @NonNull View line, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnKnow = btnKnow;
    this.line = line;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUserNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUserNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.pop_user_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUserNoticeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_know;
      AppCompatTextView btnKnow = rootView.findViewById(id);
      if (btnKnow == null) {
        break missingId;
      }

      // The lookups for line and webView run only after btn_cancel and btn_know were both found.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.webView;
      // findViewById is generic, so the cast to WebView happens at this assignment; a view with
      // this id that is not a WebView throws ClassCastException here rather than returning null.
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // All four lookups passed; the root is cast to LinearLayout, matching the return type of
      // getRoot.
      return new PopUserNoticeBinding((LinearLayout) rootView, btnCancel, btnKnow, line, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
