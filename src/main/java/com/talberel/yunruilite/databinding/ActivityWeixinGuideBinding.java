/*
 * Gives typed access to the views of the activity_weixin_guide layout. Both inflate overloads load
 * the layout and pass its root to bind. bind looks up six child views by ID and builds the object
 * only when all six are found; otherwise it throws with the name of the first missing ID.
 */
package com.talberel.yunruilite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talberel.yunruilite.R;
import com.galtedex.core.ui.title.CommonTitle;

public final class ActivityWeixinGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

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

  private ActivityWeixinGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull CommonTitle commonTitle, @NonNull ConstraintLayout emptyRoot,
      @NonNull LinearLayout llWebEmpty, @NonNull TextView tvTip, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnNext = btnNext;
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

  @NonNull
  public static ActivityWeixinGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeixinGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches afterwards by hand, so a true attachToParent
    // needs a non-null parent or the addView call fails.
    View root = inflater.inflate(R.layout.activity_weixin_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeixinGuideBinding bind(@NonNull View rootView) {
    // Records the ID being looked up so that leaving the block early still names the view that was
    // absent. Lookups run in field order, so only the first missing view is reported, even when
    // several are absent.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.empty_root;
      ConstraintLayout emptyRoot = rootView.findViewById(id);
      if (emptyRoot == null) {
        break missingId;
      }

      id = R.id.ll_web_empty;
      LinearLayout llWebEmpty = rootView.findViewById(id);
      if (llWebEmpty == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout fails here with
      // a ClassCastException.
      return new ActivityWeixinGuideBinding((ConstraintLayout) rootView, btnNext, commonTitle,
          emptyRoot, llWebEmpty, tvTip, webView);
    }
    // Turns the numeric ID into its resource name, so a layout without the button gives a message
    // ending in id/btn_next rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
