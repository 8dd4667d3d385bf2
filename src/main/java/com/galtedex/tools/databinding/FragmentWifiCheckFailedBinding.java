/*
 * Gives typed access to the views of the fragment_wifi_check_failed layout: three TextViews, a
 * LinearLayout and an ImageView, held in final fields beside the RelativeLayout root. Instances
 * come from inflate, which inflates the layout and passes its root to bind, or from bind on a view
 * that is already inflated. bind checks the ids in a fixed order and throws on the first one that
 * is absent, so a returned binding has no null field.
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

public final class FragmentWifiCheckFailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnTryAgain;

  @NonNull
  public final LinearLayout btnTryAgainLl;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvTip;

  private FragmentWifiCheckFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnTryAgain, @NonNull LinearLayout btnTryAgainLl,
      @NonNull ImageView ivPic, @NonNull TextView tvFailed, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.btnTryAgainLl = btnTryAgainLl;
    this.ivPic = ivPic;
    this.tvFailed = tvFailed;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiCheckFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiCheckFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's own root rather than the
    // parent, which is what bind needs. The parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_wifi_check_failed, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiCheckFailedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to the id it was looking for. For example,
    // if btn_try_again is found but btn_try_again_ll is not, id holds R.id.btn_try_again_ll and
    // the message names it.
    missingId: {
      id = R.id.btn_try_again;
      TextView btnTryAgain = rootView.findViewById(id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.btn_try_again_ll;
      LinearLayout btnTryAgainLl = rootView.findViewById(id);
      if (btnTryAgainLl == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      TextView tvFailed = rootView.findViewById(id);
      if (tvFailed == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new FragmentWifiCheckFailedBinding((RelativeLayout) rootView, btnTryAgain,
          btnTryAgainLl, ivPic, tvFailed, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
