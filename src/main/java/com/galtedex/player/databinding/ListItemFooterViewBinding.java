/*
 * Binds a footer item whose whole layout is a single TextView. Since the root is itself the tip
 * view, bind needs no id lookups and cannot report a missing id; the one check is for a null root.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;

public final class ListItemFooterViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTip;

  private ListItemFooterViewBinding(@NonNull TextView rootView, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachment happens separately so the returned root is
    // the TextView that bind expects.
    View root = inflater.inflate(R.layout.list_item_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFooterViewBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would pass the cast and
    // produce a binding holding null fields despite their annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as tvTip, so the layout's top element must be a TextView; any other type
    // throws ClassCastException.
    TextView tvTip = (TextView) rootView;

    return new ListItemFooterViewBinding((TextView) rootView, tvTip);
  }
}
