/*
 * Wraps the layout_custom_view_player_debug_info layout, a FrameLayout root holding one text view,
 * for typed access. Both inflate overloads end in bind, which finds tv_debug_info and throws a
 * NullPointerException with the resource name if it is absent.
 */
package com.ralrevel.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.R;

public final class LayoutCustomViewPlayerDebugInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDebugInfo;

  private LayoutCustomViewPlayerDebugInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDebugInfo) {
    this.rootView = rootView;
    this.tvDebugInfo = tvDebugInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomViewPlayerDebugInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomViewPlayerDebugInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. The addView below
    // attaches it when requested and requires a non-null parent then.
    View root = inflater.inflate(R.layout.layout_custom_view_player_debug_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomViewPlayerDebugInfoBinding bind(@NonNull View rootView) {
    // A single lookup needs no labeled block, so the missing-view error is raised inline.
    int id = R.id.tv_debug_info;
    TextView tvDebugInfo = rootView.findViewById(id);
    if (tvDebugInfo == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Fails with ClassCastException if the root is not a FrameLayout.
    return new LayoutCustomViewPlayerDebugInfoBinding((FrameLayout) rootView, tvDebugInfo);
  }
}
