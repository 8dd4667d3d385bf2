/*
 * Wraps the item_message_plus_sub_my layout so callers get its image, switch and two text views as
 * typed fields. Both inflate overloads build the layout and pass its root to bind. bind looks up
 * each child by id and either returns a new holder or throws, naming the first id it could not
 * find. The fields never change after construction.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.widget.SwitchView;
import com.galtedex.my.R;

public final class ItemMessagePlusSubMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final SwitchView switchVideoBtn;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvVideoTip;

  private ItemMessagePlusSubMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVideo, @NonNull SwitchView switchVideoBtn, @NonNull TextView tvVideo,
      @NonNull TextView tvVideoTip) {
    this.rootView = rootView;
    this.ivVideo = ivVideo;
    this.switchVideoBtn = switchVideoBtn;
    this.tvVideo = tvVideo;
    this.tvVideoTip = tvVideoTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessagePlusSubMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessagePlusSubMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because passing true would make the inflater return the
    // parent, and bind would then search the parent instead of the new item; the parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_message_plus_sub_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessagePlusSubMyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path. id is reassigned before each
    // lookup, so on a break it holds the id that was missing.
    missingId: {
      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.switch_video_btn;
      SwitchView switchVideoBtn = rootView.findViewById(id);
      if (switchVideoBtn == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tv_video_tip;
      TextView tvVideoTip = rootView.findViewById(id);
      if (tvVideoTip == null) {
        break missingId;
      }

      return new ItemMessagePlusSubMyBinding((ConstraintLayout) rootView, ivVideo, switchVideoBtn,
          tvVideo, tvVideoTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
