/*
 * Gives typed access to the item_app_config layout: a CardView root holding a SwitchView and two
 * TextViews. inflate builds the tree and calls bind, which looks up the three children by id in a
 * fixed order. If one is missing, bind throws a NullPointerException naming the first missing id.
 * Otherwise the private constructor stores the views in final fields.
 */
package com.ralrevel.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.account.R;
import com.galtedex.core.ui.widget.SwitchView;

public final class ItemAppConfigBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SwitchView switchBtn;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemAppConfigBinding(@NonNull CardView rootView, @NonNull SwitchView switchBtn,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.switchBtn = switchBtn;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the card without parent layout params; the caller adds it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the card itself. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_app_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppConfigBinding bind(@NonNull View rootView) {
    // Looks up every required view; on the first missing one, its id is reported below.
    int id;
    missingId: {
      id = R.id.switch_btn;
      // If a view with this id is not a SwitchView, the assignment throws ClassCastException
      // instead of returning null.
      SwitchView switchBtn = rootView.findViewById(id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView.
      return new ItemAppConfigBinding((CardView) rootView, switchBtn, tvSubTitle, tvTitle);
    }
    // id still holds the lookup that failed; for example, if switch_btn was found but tv_sub_title
    // was not, the message names tv_sub_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
