/*
 * Wraps the activity_hongdun_safespace_setting layout: a FrameLayout root holding the single
 * FrameLayout child fragment_my. inflate builds the layout and calls bind. bind verifies that the
 * child exists and otherwise throws NullPointerException naming the missing ID.
 */
package com.galtedex.hongdun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.hongdun.R;

public final class ActivityHongdunSafespaceSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentMy;

  private ActivityHongdunSafespaceSettingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentMy) {
    this.rootView = rootView;
    this.fragmentMy = fragmentMy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHongdunSafespaceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes stay unresolved until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHongdunSafespaceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, which keeps the returned view the layout root.
    // Attaching goes through addView and fails if parent is null.
    View root = inflater.inflate(R.layout.activity_hongdun_safespace_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHongdunSafespaceSettingBinding bind(@NonNull View rootView) {
    int id;
    // fragment_my is the only required child, so reaching the code after this block always means
    // it could not be found.
    missingId: {
      id = R.id.fragment_my;
      FrameLayout fragmentMy = rootView.findViewById(id);
      if (fragmentMy == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a FrameLayout.
      return new ActivityHongdunSafespaceSettingBinding((FrameLayout) rootView, fragmentMy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
