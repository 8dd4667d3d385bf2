/*
 * Binds the item_tab_custom_layout layout, whose root is itself the only view, a TextView. The
 * inflate overloads create it and call bind, which needs no id lookup.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;

public final class ItemTabCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is always the same object as rootView, since bind assigns the root to both fields.
   */
  @NonNull
  public final TextView text1;

  private ItemTabCustomLayoutBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabCustomLayoutBinding bind(@NonNull View rootView) {
    // There is no child lookup to fail, so a null root is the only failure that gets its own
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView text1 = (TextView) rootView;

    return new ItemTabCustomLayoutBinding((TextView) rootView, text1);
  }
}
