/*
 * Binds the week_bar layout by inflating it straight into a required parent, so the binding holds
 * only a root view and no child fields.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;

public final class WeekBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private WeekBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link WeekBarBinding} and adds it to {@param parent}.
   */
  @NonNull
  public static WeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this LayoutInflater.inflate overload attaches the content to parent.
    // bind then wraps parent itself, so getRoot() returns the parent, not the layout's own top
    // view.
    inflater.inflate(R.layout.week_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static WeekBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WeekBarBinding(rootView);
  }
}
