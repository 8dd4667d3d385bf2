/*
 * Wraps the views of the fragment_device_password_wifi layout in one object, so callers get typed
 * references instead of doing their own lookups. Callers either pass a LayoutInflater to an
 * inflate overload, which builds the view tree and hands its root to bind, or pass an already
 * inflated root straight to bind. bind looks up twenty-two required child IDs under that root. It
 * either returns a binding holding all of them or throws, naming the first one it could not find.
 * The root and every child reference are final, so a binding describes one view tree for its whole
 * life.
 */
package com.galtedex.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.device.R;
import com.galtedex.device.ui.widget.DeviceAddTitleView;

public final class FragmentDevicePasswordWifiBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btn5g;

  @NonNull
  public final CheckBox checkEye;

  @NonNull
  public final RadioButton checkNext;

  @NonNull
  public final CheckBox checkRememberPassword;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editWifi;

  @NonNull
  public final ImageView imgPassword;

  @NonNull
  public final ImageView imgPasswordClear;

  @NonNull
  public final ImageView imgSsidClear;

  @NonNull
  public final ImageView imgWifi;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivWifi5gTip;

  @NonNull
  public final ConstraintLayout layoutPassword;

  @NonNull
  public final ConstraintLayout layoutWifi;

  @NonNull
  public final View linePassword;

  @NonNull
  public final View lineWifi;

  @NonNull
  public final ImageView stayLine;

  @NonNull
  public final TextView textSelectWifi;

  @NonNull
  public final TextView tvTitleOne;

  @NonNull
  public final TextView tvTitleTwo;

  @NonNull
  public final TextView tvWifi5gTip;

  @NonNull
  public final DeviceAddTitleView viewTitle;

  /**
   * Takes the root and each child in the same order that bind finds them; only bind calls it,
   * after checking that every child is non-null.
   */
  private FragmentDevicePasswordWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btn5g, @NonNull CheckBox checkEye, @NonNull RadioButton checkNext,
      @NonNull CheckBox checkRememberPassword, @NonNull EditText editPassword,
      @NonNull EditText editWifi, @NonNull ImageView imgPassword,
      @NonNull ImageView imgPasswordClear, @NonNull ImageView imgSsidClear,
      @NonNull ImageView imgWifi, @NonNull ImageView ivResult, @NonNull ImageView ivWifi5gTip,
      @NonNull ConstraintLayout layoutPassword, @NonNull ConstraintLayout layoutWifi,
      @NonNull View linePassword, @NonNull View lineWifi, @NonNull ImageView stayLine,
      @NonNull TextView textSelectWifi, @NonNull TextView tvTitleOne, @NonNull TextView tvTitleTwo,
      @NonNull TextView tvWifi5gTip, @NonNull DeviceAddTitleView viewTitle) {
    this.rootView = rootView;
    this.btn5g = btn5g;
    this.checkEye = checkEye;
    this.checkNext = checkNext;
    this.checkRememberPassword = checkRememberPassword;
    this.editPassword = editPassword;
    this.editWifi = editWifi;
    this.imgPassword = imgPassword;
    this.imgPasswordClear = imgPasswordClear;
    this.imgSsidClear = imgSsidClear;
    this.imgWifi = imgWifi;
    this.ivResult = ivResult;
    this.ivWifi5gTip = ivWifi5gTip;
    this.layoutPassword = layoutPassword;
    this.layoutWifi = layoutWifi;
    this.linePassword = linePassword;
    this.lineWifi = lineWifi;
    this.stayLine = stayLine;
    this.textSelectWifi = textSelectWifi;
    this.tvTitleOne = tvTitleOne;
    this.tvTitleTwo = tvTitleTwo;
    this.tvWifi5gTip = tvWifi5gTip;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicePasswordWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached; the caller must place it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicePasswordWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root that suit that
    // container. Attachment is declined here because inflating with attachment returns the parent
    // instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_device_password_wifi, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicePasswordWifiBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so when a lookup fails it still names the failing
    // view for the message below.
    int id;
    // This labelled block lets any failed lookup skip the return with a single break, so all
    // failure handling sits in one place after the block.
    missingId: {
      id = R.id.btn_5g;
      // findViewById searches rootView and its descendants, so the view may sit at any depth. The
      // lookups run in a fixed order and the first miss stops the rest. Example: if btn_5g is
      // found but check_eye is not, id still holds R.id.check_eye after the break, and the
      // exception names check_eye.
      ImageView btn5g = rootView.findViewById(id);
      if (btn5g == null) {
        break missingId;
      }

      id = R.id.check_eye;
      CheckBox checkEye = rootView.findViewById(id);
      if (checkEye == null) {
        break missingId;
      }

      id = R.id.check_next;
      RadioButton checkNext = rootView.findViewById(id);
      if (checkNext == null) {
        break missingId;
      }

      id = R.id.check_remember_password;
      CheckBox checkRememberPassword = rootView.findViewById(id);
      if (checkRememberPassword == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_wifi;
      EditText editWifi = rootView.findViewById(id);
      if (editWifi == null) {
        break missingId;
      }

      id = R.id.img_password;
      ImageView imgPassword = rootView.findViewById(id);
      if (imgPassword == null) {
        break missingId;
      }

      id = R.id.img_password_clear;
      ImageView imgPasswordClear = rootView.findViewById(id);
      if (imgPasswordClear == null) {
        break missingId;
      }

      id = R.id.img_ssid_clear;
      ImageView imgSsidClear = rootView.findViewById(id);
      if (imgSsidClear == null) {
        break missingId;
      }

      id = R.id.img_wifi;
      ImageView imgWifi = rootView.findViewById(id);
      if (imgWifi == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.iv_wifi_5g_tip;
      ImageView ivWifi5gTip = rootView.findViewById(id);
      if (ivWifi5gTip == null) {
        break missingId;
      }

      id = R.id.layout_password;
      ConstraintLayout layoutPassword = rootView.findViewById(id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_wifi;
      ConstraintLayout layoutWifi = rootView.findViewById(id);
      if (layoutWifi == null) {
        break missingId;
      }

      id = R.id.line_password;
      View linePassword = rootView.findViewById(id);
      if (linePassword == null) {
        break missingId;
      }

      id = R.id.line_wifi;
      View lineWifi = rootView.findViewById(id);
      if (lineWifi == null) {
        break missingId;
      }

      id = R.id.stay_line;
      ImageView stayLine = rootView.findViewById(id);
      if (stayLine == null) {
        break missingId;
      }

      id = R.id.text_select_wifi;
      TextView textSelectWifi = rootView.findViewById(id);
      if (textSelectWifi == null) {
        break missingId;
      }

      id = R.id.tv_title_one;
      TextView tvTitleOne = rootView.findViewById(id);
      if (tvTitleOne == null) {
        break missingId;
      }

      id = R.id.tv_title_two;
      TextView tvTitleTwo = rootView.findViewById(id);
      if (tvTitleTwo == null) {
        break missingId;
      }

      id = R.id.tv_wifi_5g_tip;
      TextView tvWifi5gTip = rootView.findViewById(id);
      if (tvWifi5gTip == null) {
        break missingId;
      }

      id = R.id.view_title;
      DeviceAddTitleView viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed. The cast requires the layout root to be
      // a ConstraintLayout; any other root type fails here with ClassCastException rather than
      // with the missing-view message.
      return new FragmentDevicePasswordWifiBinding((ConstraintLayout) rootView, btn5g, checkEye,
          checkNext, checkRememberPassword, editPassword, editWifi, imgPassword, imgPasswordClear,
          imgSsidClear, imgWifi, ivResult, ivWifi5gTip, layoutPassword, layoutWifi, linePassword,
          lineWifi, stayLine, textSelectWifi, tvTitleOne, tvTitleTwo, tvWifi5gTip, viewTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry resource name, so the
    // message shows a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
