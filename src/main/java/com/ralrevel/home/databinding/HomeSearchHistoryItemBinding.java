/*
 * Inflates or wraps the home_search_history_item layout and keeps a typed reference to its
 * recordTypeTxt text view. bind stores the same cast view in two fields, so the top LinearLayout
 * is held twice: privately as rootLayout for getRoot, and publicly as the field rootView.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;

public final class HomeSearchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView recordTypeTxt;

  /**
   * This is a public field, not the one getRoot returns, though both refer to the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  private HomeSearchHistoryItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView recordTypeTxt, @NonNull LinearLayout rootView) {
    this.rootLayout = rootLayout;
    this.recordTypeTxt = recordTypeTxt;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_search_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchHistoryItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.record_type_txt;
      TextView recordTypeTxt = rootView.findViewById(id);
      if (recordTypeTxt == null) {
        break missingId;
      }

      // The parameter already takes the name rootView, so the cast copy is called rootView_. It is
      // the root itself, not a child that was looked up.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new HomeSearchHistoryItemBinding((LinearLayout) rootView, recordTypeTxt, rootView_);
    }
    // This line is reached only when record_type_txt is absent, so the message always names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
