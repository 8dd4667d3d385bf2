/*
 * Wraps the activity_take_pic_manual layout in a holder of typed view references. The inflate
 * methods build the view tree from that layout and pass its root to bind. bind finds eleven child
 * views by id and stores them, with the root, in final public fields. The constructor is private,
 * so instances come only from inflate or bind, and callers read the views straight from the
 * fields. If the layout lacks any listed id, bind throws instead of returning a partly filled
 * object.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;

public final class ActivityTakePicManualBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivTakePic;

  @NonNull
  public final View mask;

  @NonNull
  public final TextView tvAuthCode;

  @NonNull
  public final LinearLayout tvDoneLl;

  @NonNull
  public final LinearLayout tvReshootLl;

  @NonNull
  public final TextView tvTakePicTip;

  @NonNull
  public final PreviewView tvViewFinder;

  @NonNull
  public final View viewDeviceCoverBg;

  /**
   * Called only from bind after every lookup returned a view, so each field is non-null, as its
   * annotation states.
   */
  private ActivityTakePicManualBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivBack, @NonNull ImageView ivPreview,
      @NonNull ImageView ivTakePic, @NonNull View mask, @NonNull TextView tvAuthCode,
      @NonNull LinearLayout tvDoneLl, @NonNull LinearLayout tvReshootLl,
      @NonNull TextView tvTakePicTip, @NonNull PreviewView tvViewFinder,
      @NonNull View viewDeviceCoverBg) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivPreview = ivPreview;
    this.ivTakePic = ivTakePic;
    this.mask = mask;
    this.tvAuthCode = tvAuthCode;
    this.tvDoneLl = tvDoneLl;
    this.tvReshootLl = tvReshootLl;
    this.tvTakePicTip = tvTakePicTip;
    this.tvViewFinder = tvViewFinder;
    this.viewDeviceCoverBg = viewDeviceCoverBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new root is left detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityTakePicManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build the root's layout params from it. Attaching is done
   * by the explicit addView below rather than by the inflater. When attachToParent is true, parent
   * must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityTakePicManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_take_pic_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so a missing child view throws only once the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Looks up views in field order with findViewById, which searches rootView and its descendants.
   * findViewById is generic, so a view of the wrong class fails with ClassCastException at the
   * assignment instead of producing the missing-id message. Example: if iv_back is absent, id
   * still holds R.id.iv_back at the break and the exception names that resource.
   */
  @NonNull
  public static ActivityTakePicManualBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_take_pic;
      ImageView ivTakePic = rootView.findViewById(id);
      if (ivTakePic == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.tv_auth_code;
      TextView tvAuthCode = rootView.findViewById(id);
      if (tvAuthCode == null) {
        break missingId;
      }

      id = R.id.tv_done_ll;
      LinearLayout tvDoneLl = rootView.findViewById(id);
      if (tvDoneLl == null) {
        break missingId;
      }

      id = R.id.tv_reshoot_ll;
      LinearLayout tvReshootLl = rootView.findViewById(id);
      if (tvReshootLl == null) {
        break missingId;
      }

      id = R.id.tv_take_pic_tip;
      TextView tvTakePicTip = rootView.findViewById(id);
      if (tvTakePicTip == null) {
        break missingId;
      }

      id = R.id.tv_viewFinder;
      PreviewView tvViewFinder = rootView.findViewById(id);
      if (tvViewFinder == null) {
        break missingId;
      }

      id = R.id.view_device_cover_bg;
      View viewDeviceCoverBg = rootView.findViewById(id);
      if (viewDeviceCoverBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here,
      // after all eleven lookups have passed.
      return new ActivityTakePicManualBinding((ConstraintLayout) rootView, guideline, ivBack,
          ivPreview, ivTakePic, mask, tvAuthCode, tvDoneLl, tvReshootLl, tvTakePicTip,
          tvViewFinder, viewDeviceCoverBg);
    }
    // Reached only through a break, with id holding the lookup that returned null. getResourceName
    // turns that id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
