/*
 * Binds the item_device_lan_adapter layout: a ConstraintLayout root also exposed as itemBg, a
 * right-hand image, and six text views named in stay_ and text_ groups. inflate creates the
 * hierarchy, attaches it when asked and passes it to bind. bind checks seven child ids in a fixed
 * order, and the constructor receives all nine references only when none is null.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;

/**
 * All fields are final; changes to a row go through the views themselves, not by reassigning
 * fields.
 */
public final class ItemDeviceLanAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemBg;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView stayDeviceModel;

  @NonNull
  public final TextView stayIp;

  @NonNull
  public final TextView staySn;

  @NonNull
  public final TextView textDeviceType;

  @NonNull
  public final TextView textIp;

  @NonNull
  public final TextView textSn;

  /**
   * Parameters are positional and seven of them are TextView or ImageView, so the argument order
   * in bind must match this list; swapping two TextViews would still compile.
   */
  private ItemDeviceLanAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemBg, @NonNull ImageView ivRight,
      @NonNull TextView stayDeviceModel, @NonNull TextView stayIp, @NonNull TextView staySn,
      @NonNull TextView textDeviceType, @NonNull TextView textIp, @NonNull TextView textSn) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.ivRight = ivRight;
    this.stayDeviceModel = stayDeviceModel;
    this.stayIp = stayIp;
    this.staySn = staySn;
    this.textDeviceType = textDeviceType;
    this.textIp = textIp;
    this.textSn = textSn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceLanAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceLanAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed to supply layout params; the root is not attached at this step.
    View root = inflater.inflate(R.layout.item_device_lan_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceLanAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run iv_right, stay_device_model, stay_ip, stay_sn, text_device_type, text_ip,
    // text_sn; the first null ends the block.
    missingId: {
      ConstraintLayout itemBg = (ConstraintLayout) rootView;

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.stay_device_model;
      TextView stayDeviceModel = rootView.findViewById(id);
      if (stayDeviceModel == null) {
        break missingId;
      }

      id = R.id.stay_ip;
      TextView stayIp = rootView.findViewById(id);
      if (stayIp == null) {
        break missingId;
      }

      id = R.id.stay_sn;
      TextView staySn = rootView.findViewById(id);
      if (staySn == null) {
        break missingId;
      }

      // id is reassigned before every lookup, so reordering these blocks changes which missing
      // view is reported but not whether one is.
      id = R.id.text_device_type;
      TextView textDeviceType = rootView.findViewById(id);
      if (textDeviceType == null) {
        break missingId;
      }

      id = R.id.text_ip;
      TextView textIp = rootView.findViewById(id);
      if (textIp == null) {
        break missingId;
      }

      id = R.id.text_sn;
      TextView textSn = rootView.findViewById(id);
      if (textSn == null) {
        break missingId;
      }

      return new ItemDeviceLanAdapterBinding((ConstraintLayout) rootView, itemBg, ivRight,
          stayDeviceModel, stayIp, staySn, textDeviceType, textIp, textSn);
    }
    // Example: a layout lacking only text_ip passes six checks, breaks with id equal to
    // R.id.text_ip, and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
