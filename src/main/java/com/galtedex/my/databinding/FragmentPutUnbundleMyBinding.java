/*
 * Binds the fragment_put_unbundle_my layout, which has a CheckBox, a RecyclerView, two TextViews,
 * a CommonTitle and a SettingBar. inflate creates the layout and passes it to bind. bind fetches
 * each required child by id in a fixed order and throws naming the first one it cannot find. A
 * successful call stores all six children with the root in final fields, which getRoot and the
 * public fields then expose.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.my.R;
import com.galtedex.my.view.SettingBar;

public final class FragmentPutUnbundleMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain CheckBox reference. Reading or setting its checked state goes through this field after
   * binding.
   */
  @NonNull
  public final CheckBox checkAgreement;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final CommonTitle title;

  @NonNull
  public final SettingBar tvSerialNumber;

  @NonNull
  public final TextView tvSubmit;

  private FragmentPutUnbundleMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkAgreement, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView23, @NonNull CommonTitle title,
      @NonNull SettingBar tvSerialNumber, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.checkAgreement = checkAgreement;
    this.recyclerView = recyclerView;
    this.textView23 = textView23;
    this.title = title;
    this.tvSerialNumber = tvSerialNumber;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPutUnbundleMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and does not attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPutUnbundleMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case. When the caller asks to attach, the root is
    // added explicitly below.
    View root = inflater.inflate(R.layout.fragment_put_unbundle_my, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPutUnbundleMyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run from check_agreement to tv_submit. id always holds the id currently being
      // searched, so a break reports that one.
      id = R.id.check_agreement;
      CheckBox checkAgreement = rootView.findViewById(id);
      if (checkAgreement == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_serial_number;
      SettingBar tvSerialNumber = rootView.findViewById(id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // All six children are present here. The cast needs the top element to be a
      // ConstraintLayout, or ClassCastException is thrown.
      return new FragmentPutUnbundleMyBinding((ConstraintLayout) rootView, checkAgreement,
          recyclerView, textView23, title, tvSerialNumber, tvSubmit);
    }
    // Example: a layout lacking only tv_serial_number passes the first four lookups, and the
    // thrown message ends with the resource name of R.id.tv_serial_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
