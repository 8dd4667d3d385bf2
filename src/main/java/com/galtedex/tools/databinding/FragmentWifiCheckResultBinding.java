/*
 * Gives typed access to the eleven views of the fragment_wifi_check_result layout (eight
 * TextViews, two LinearLayouts and an ImageView), held in final fields beside the RelativeLayout
 * root. inflate inflates the layout and passes the root to bind, and bind can also be called on a
 * view that is already inflated. bind resolves the ids in a fixed order and stops at the first one
 * that is absent, throwing a NullPointerException that names it, so a returned binding never holds
 * a null view.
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

public final class FragmentWifiCheckResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout btnOkLl;

  @NonNull
  public final TextView connectDelay;

  @NonNull
  public final TextView connectDelayDevice;

  @NonNull
  public final TextView download;

  @NonNull
  public final TextView downloadDevice;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llDataApp;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView upload;

  @NonNull
  public final TextView uploadDevice;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded. The
   * constructor just stores the references.
   */
  private FragmentWifiCheckResultBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnOk,
      @NonNull LinearLayout btnOkLl, @NonNull TextView connectDelay,
      @NonNull TextView connectDelayDevice, @NonNull TextView download,
      @NonNull TextView downloadDevice, @NonNull ImageView ivPic,
      @NonNull LinearLayout llDataApp, @NonNull TextView tvTip, @NonNull TextView upload,
      @NonNull TextView uploadDevice) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnOkLl = btnOkLl;
    this.connectDelay = connectDelay;
    this.connectDelayDevice = connectDelayDevice;
    this.download = download;
    this.downloadDevice = downloadDevice;
    this.ivPic = ivPic;
    this.llDataApp = llDataApp;
    this.tvTip = tvTip;
    this.upload = upload;
    this.uploadDevice = uploadDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiCheckResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left detached, so
    // the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiCheckResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout root itself, which bind needs. A true
    // attachToParent then adds the root explicitly and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wifi_check_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiCheckResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eleven lookups run in order and share one id variable. If the first six views exist but
    // iv_pic does not, the break leaves id at R.id.iv_pic, and the thrown message names that id
    // rather than any later one that may also be absent.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_ok_ll;
      LinearLayout btnOkLl = rootView.findViewById(id);
      if (btnOkLl == null) {
        break missingId;
      }

      id = R.id.connect_delay;
      TextView connectDelay = rootView.findViewById(id);
      if (connectDelay == null) {
        break missingId;
      }

      id = R.id.connect_delay_device;
      TextView connectDelayDevice = rootView.findViewById(id);
      if (connectDelayDevice == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      id = R.id.download_device;
      TextView downloadDevice = rootView.findViewById(id);
      if (downloadDevice == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_data_app;
      LinearLayout llDataApp = rootView.findViewById(id);
      if (llDataApp == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.upload;
      TextView upload = rootView.findViewById(id);
      if (upload == null) {
        break missingId;
      }

      id = R.id.upload_device;
      TextView uploadDevice = rootView.findViewById(id);
      if (uploadDevice == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root type fails this cast even when
      // all eleven ids were found.
      return new FragmentWifiCheckResultBinding((RelativeLayout) rootView, btnOk, btnOkLl,
          connectDelay, connectDelayDevice, download, downloadDevice, ivPic, llDataApp, tvTip, upload,
          uploadDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
