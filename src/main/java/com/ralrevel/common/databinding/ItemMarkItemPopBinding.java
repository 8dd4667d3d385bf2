/*
 * Binds the item_mark_item_pop layout, a LinearLayout root, to typed fields for its two
 * AppCompatImageViews, aciv_pop_icon and aciv_pop_tick, and its AppCompatTextView, actv_pop_name.
 * Both inflate overloads defer to bind, which fetches the three views in that order and builds the
 * binding only when each lookup succeeds.
 */
package com.ralrevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.common.R;

public final class ItemMarkItemPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView acivPopIcon;

  @NonNull
  public final AppCompatImageView acivPopTick;

  @NonNull
  public final AppCompatTextView actvPopName;

  private ItemMarkItemPopBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView acivPopIcon, @NonNull AppCompatImageView acivPopTick,
      @NonNull AppCompatTextView actvPopName) {
    this.rootView = rootView;
    this.acivPopIcon = acivPopIcon;
    this.acivPopTick = acivPopTick;
    this.actvPopName = actvPopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkItemPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkItemPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mark_item_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkItemPopBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    // id is overwritten just before each findViewById, so a break leaves it at the failed ID. For
    // example, a missing aciv_pop_tick is reported after aciv_pop_icon has been found.
    missingId: {
      id = R.id.aciv_pop_icon;
      AppCompatImageView acivPopIcon = rootView.findViewById(id);
      if (acivPopIcon == null) {
        break missingId;
      }

      id = R.id.aciv_pop_tick;
      AppCompatImageView acivPopTick = rootView.findViewById(id);
      if (acivPopTick == null) {
        break missingId;
      }

      id = R.id.actv_pop_name;
      AppCompatTextView actvPopName = rootView.findViewById(id);
      if (actvPopName == null) {
        break missingId;
      }

      return new ItemMarkItemPopBinding((LinearLayout) rootView, acivPopIcon, acivPopTick,
          actvPopName);
    }
    // getResourceName turns the numeric ID back into its <package>:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
