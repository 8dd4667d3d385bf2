/*
 * Gives typed access to the four views of the fragment_wifi_check_tip layout (two TextViews, a
 * LinearLayout and an ImageView), held next to the RelativeLayout root. inflate builds the view
 * tree and hands its root to bind. bind fetches each id in a fixed order and throws on the first
 * one that is absent, so every field of a returned binding is set.
 */
package com.galtedex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.tools.R;

public final class FragmentWifiCheckTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final LinearLayout btnNextLl;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvText2;

  private FragmentWifiCheckTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnNext,
      @NonNull LinearLayout btnNextLl, @NonNull ImageView ivPic, @NonNull TextView tvText2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnNextLl = btnNextLl;
    this.ivPic = ivPic;
    this.tvText2 = tvText2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiCheckTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiCheckTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root itself is returned. Passing true for attachToParent
    // requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_wifi_check_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiCheckTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id at the lookup that failed. With btn_next and btn_next_ll present but
    // iv_pic absent, the message names iv_pic.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_next_ll;
      LinearLayout btnNextLl = rootView.findViewById(id);
      if (btnNextLl == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_text2;
      TextView tvText2 = rootView.findViewById(id);
      if (tvText2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentWifiCheckTipBinding((RelativeLayout) rootView, btnNext, btnNextLl, ivPic,
          tvText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
