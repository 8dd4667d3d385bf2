/*
 * Keeps typed references to the views of the fragment_device_warning_my layout so callers do not
 * look them up by id. A caller either calls inflate, which builds the layout and hands its root to
 * bind, or calls bind on a root it inflated itself. bind resolves each required child once, in a
 * fixed order, and the private constructor stores them in final fields. getRoot returns the top
 * ConstraintLayout for the caller to show or attach.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.core.ui.widget.SwitchView;
import com.galtedex.my.R;
import com.galtedex.my.view.SettingBar;

public final class FragmentDeviceWarningMyBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind. bind casts it to ConstraintLayout, so a layout
   * whose top element is some other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchView switchShakeBtn;

  @NonNull
  public final SwitchView switchVideoBtn;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final CommonTitle title;

  @NonNull
  public final SettingBar tvShake;

  @NonNull
  public final SettingBar tvSound;

  @NonNull
  public final SettingBar tvSoundNotice;

  @NonNull
  public final SettingBar tvSoundTime;

  @NonNull
  public final SettingBar tvWarningTime;

  private FragmentDeviceWarningMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchView switchShakeBtn, @NonNull SwitchView switchVideoBtn,
      @NonNull TextView textView16, @NonNull CommonTitle title, @NonNull SettingBar tvShake,
      @NonNull SettingBar tvSound, @NonNull SettingBar tvSoundNotice,
      @NonNull SettingBar tvSoundTime, @NonNull SettingBar tvWarningTime) {
    this.rootView = rootView;
    this.switchShakeBtn = switchShakeBtn;
    this.switchVideoBtn = switchVideoBtn;
    this.textView16 = textView16;
    this.title = title;
    this.tvShake = tvShake;
    this.tvSound = tvSound;
    this.tvSoundNotice = tvSoundNotice;
    this.tvSoundTime = tvSoundTime;
    this.tvWarningTime = tvWarningTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceWarningMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached.
    // The caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceWarningMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root and not the
    // parent. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_device_warning_my, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceWarningMyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups follow the field order. id is set before each findViewById so that the failure
      // path reports the view that was actually absent.
      id = R.id.switch_shake_btn;
      SwitchView switchShakeBtn = rootView.findViewById(id);
      if (switchShakeBtn == null) {
        break missingId;
      }

      id = R.id.switch_video_btn;
      SwitchView switchVideoBtn = rootView.findViewById(id);
      if (switchVideoBtn == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitle title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_shake;
      SettingBar tvShake = rootView.findViewById(id);
      if (tvShake == null) {
        break missingId;
      }

      id = R.id.tv_sound;
      SettingBar tvSound = rootView.findViewById(id);
      if (tvSound == null) {
        break missingId;
      }

      id = R.id.tv_soundNotice;
      SettingBar tvSoundNotice = rootView.findViewById(id);
      if (tvSoundNotice == null) {
        break missingId;
      }

      id = R.id.tv_soundTime;
      SettingBar tvSoundTime = rootView.findViewById(id);
      if (tvSoundTime == null) {
        break missingId;
      }

      id = R.id.tv_warning_time;
      SettingBar tvWarningTime = rootView.findViewById(id);
      if (tvWarningTime == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, so every field of the result honours
      // its NonNull mark.
      return new FragmentDeviceWarningMyBinding((ConstraintLayout) rootView, switchShakeBtn,
          switchVideoBtn, textView16, title, tvShake, tvSound, tvSoundNotice, tvSoundTime,
          tvWarningTime);
    }
    // Example: if the two switches, textView16 and title are found but tv_shake is not, id still
    // holds R.id.tv_shake. The message then ends with that id's full resource name, in the
    // package:id/tv_shake form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
