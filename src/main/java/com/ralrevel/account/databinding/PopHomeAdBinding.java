/*
 * Binds the pop_home_ad layout, whose LinearLayout root holds an ImageView, an AppCompatTextView
 * and a WebView. inflate produces the tree and hands it to bind, which fills the three public
 * fields or throws naming the first id it could not find.
 */
package com.ralrevel.account.databinding;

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

import com.ralrevel.account.R;

public final class PopHomeAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final AppCompatTextView btnKnow;

  @NonNull
  public final WebView webView;

  private PopHomeAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCancel,
      @NonNull AppCompatTextView btnKnow, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnKnow = btnKnow;
    this.webView = webView;
  }

  /**
   * Returns LinearLayout itself, narrowing the View declared by ViewBinding, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopHomeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopHomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate paths, parent only lends layout params, and attachment is left to
    // the check below.
    View root = inflater.inflate(R.layout.pop_home_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopHomeAdBinding bind(@NonNull View rootView) {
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

      // WebView is a framework class, so the layout must declare a WebView or subclass at this id
      // for the assignment to hold.
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout, unlike the ConstraintLayout roots
      // the other bind methods here expect.
      return new PopHomeAdBinding((LinearLayout) rootView, btnCancel, btnKnow, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
