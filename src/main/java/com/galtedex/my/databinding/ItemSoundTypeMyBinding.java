/*
 * Exposes the SettingBar inside the item_sound_type_my layout as a field. inflate creates the
 * layout, and bind looks up tv_name, throws if it is absent, and otherwise stores it with the
 * root.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.my.R;
import com.galtedex.my.view.SettingBar;

public final class ItemSoundTypeMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SettingBar tvName;

  private ItemSoundTypeMyBinding(@NonNull ConstraintLayout rootView, @NonNull SettingBar tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSoundTypeMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSoundTypeMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root take layout params from it.
    View root = inflater.inflate(R.layout.item_sound_type_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSoundTypeMyBinding bind(@NonNull View rootView) {
    int id = R.id.tv_name;
    // findViewById is generic, so assignment types the result as SettingBar. A view with this id
    // of another class fails with ClassCastException instead of giving null.
    SettingBar tvName = rootView.findViewById(id);
    if (tvName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemSoundTypeMyBinding((ConstraintLayout) rootView, tvName);
  }
}
