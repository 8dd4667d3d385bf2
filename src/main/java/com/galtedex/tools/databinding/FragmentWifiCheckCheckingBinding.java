/*
 * Holds typed references to the views of the fragment_wifi_check_checking layout, which has a
 * RelativeLayout root. The layout has three rows, delay, download and upload, each made of a
 * RelativeLayout container, an ImageView and a TextView. It also has a test-time text and an
 * ImageView named ivPic. inflate builds the layout and passes it to bind, which searches for the
 * eleven child ids in a fixed order. The root is reused as fragmentWifiCheckChecking. Any missing
 * child stops binding with a NullPointerException that names it.
 */
package com.galtedex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.tools.R;

public final class FragmentWifiCheckCheckingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The delay, download and upload rows repeat the same trio of fields: an icon (Iv), a container
   * (Rl) and a text (Tv).
   */
  @NonNull
  public final ImageView connectDelayIv;

  @NonNull
  public final RelativeLayout connectDelayRl;

  @NonNull
  public final TextView connectDelayTv;

  @NonNull
  public final ImageView connectDownloadIv;

  @NonNull
  public final RelativeLayout connectDownloadRl;

  @NonNull
  public final TextView connectDownloadTv;

  @NonNull
  public final TextView connectTestTimeTv;

  @NonNull
  public final ImageView connectUploadIv;

  @NonNull
  public final RelativeLayout connectUploadRl;

  @NonNull
  public final TextView connectUploadTv;

  /**
   * Refers to the same object as rootView; it is not a separate child view.
   */
  @NonNull
  public final RelativeLayout fragmentWifiCheckChecking;

  @NonNull
  public final ImageView ivPic;

  private FragmentWifiCheckCheckingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView connectDelayIv, @NonNull RelativeLayout connectDelayRl,
      @NonNull TextView connectDelayTv, @NonNull ImageView connectDownloadIv,
      @NonNull RelativeLayout connectDownloadRl, @NonNull TextView connectDownloadTv,
      @NonNull TextView connectTestTimeTv, @NonNull ImageView connectUploadIv,
      @NonNull RelativeLayout connectUploadRl, @NonNull TextView connectUploadTv,
      @NonNull RelativeLayout fragmentWifiCheckChecking, @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.connectDelayIv = connectDelayIv;
    this.connectDelayRl = connectDelayRl;
    this.connectDelayTv = connectDelayTv;
    this.connectDownloadIv = connectDownloadIv;
    this.connectDownloadRl = connectDownloadRl;
    this.connectDownloadTv = connectDownloadTv;
    this.connectTestTimeTv = connectTestTimeTv;
    this.connectUploadIv = connectUploadIv;
    this.connectUploadRl = connectUploadRl;
    this.connectUploadTv = connectUploadTv;
    this.fragmentWifiCheckChecking = fragmentWifiCheckChecking;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiCheckCheckingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiCheckCheckingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called without attaching so root is the layout's own root, not the parent.
    // Attaching happens only through addView when attachToParent is true. The one-argument inflate
    // never attaches because it passes a null parent.
    View root = inflater.inflate(R.layout.fragment_wifi_check_checking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiCheckCheckingBinding bind(@NonNull View rootView) {
    int id;
    // Each search stores its id in id before looking it up. If, for example, connect_upload_rl
    // were absent, the break would leave id at R.id.connect_upload_rl, and upload_tv and iv_pic
    // would not be searched.
    missingId: {
      id = R.id.connect_delay_iv;
      ImageView connectDelayIv = rootView.findViewById(id);
      if (connectDelayIv == null) {
        break missingId;
      }

      id = R.id.connect_delay_rl;
      RelativeLayout connectDelayRl = rootView.findViewById(id);
      if (connectDelayRl == null) {
        break missingId;
      }

      id = R.id.connect_delay_tv;
      TextView connectDelayTv = rootView.findViewById(id);
      if (connectDelayTv == null) {
        break missingId;
      }

      id = R.id.connect_download_iv;
      ImageView connectDownloadIv = rootView.findViewById(id);
      if (connectDownloadIv == null) {
        break missingId;
      }

      id = R.id.connect_download_rl;
      RelativeLayout connectDownloadRl = rootView.findViewById(id);
      if (connectDownloadRl == null) {
        break missingId;
      }

      id = R.id.connect_download_tv;
      TextView connectDownloadTv = rootView.findViewById(id);
      if (connectDownloadTv == null) {
        break missingId;
      }

      id = R.id.connect_test_time_tv;
      TextView connectTestTimeTv = rootView.findViewById(id);
      if (connectTestTimeTv == null) {
        break missingId;
      }

      id = R.id.connect_upload_iv;
      ImageView connectUploadIv = rootView.findViewById(id);
      if (connectUploadIv == null) {
        break missingId;
      }

      id = R.id.connect_upload_rl;
      RelativeLayout connectUploadRl = rootView.findViewById(id);
      if (connectUploadRl == null) {
        break missingId;
      }

      id = R.id.connect_upload_tv;
      TextView connectUploadTv = rootView.findViewById(id);
      if (connectUploadTv == null) {
        break missingId;
      }

      // There is no lookup here: the root itself is used, so no missing-id check is needed. A root
      // that is not a RelativeLayout throws ClassCastException at this cast.
      RelativeLayout fragmentWifiCheckChecking = (RelativeLayout) rootView;

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      // Reached only when all eleven searched views exist. The root appears twice in the
      // arguments, as rootView and as fragmentWifiCheckChecking.
      return new FragmentWifiCheckCheckingBinding((RelativeLayout) rootView, connectDelayIv,
          connectDelayRl, connectDelayTv, connectDownloadIv, connectDownloadRl, connectDownloadTv,
          connectTestTimeTv, connectUploadIv, connectUploadRl, connectUploadTv,
          fragmentWifiCheckChecking, ivPic);
    }
    // getResourceName turns the stored id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
