/*
 * Binds the activity_new_version_details layout: a LinearLayout root with three SettingBar rows,
 * two TextViews and a CommonTitle, each exposed as a final field. The inflate overloads inflate
 * the layout without attaching it and pass the root to bind. bind finds each child by id and stops
 * at the first missing one with a NullPointerException that names it.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.my.R;
import com.galtedex.my.view.SettingBar;

public final class ActivityNewVersionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUpgrade;

  @NonNull
  public final SettingBar myCurrentVersion;

  @NonNull
  public final SettingBar myNewVersion;

  @NonNull
  public final TextView newVersionContent;

  @NonNull
  public final SettingBar submitTime;

  @NonNull
  public final CommonTitle title;

  /**
   * Private, so a binding can only come from bind after all six lookups succeed.
   */
  private ActivityNewVersionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnUpgrade, @NonNull SettingBar myCurrentVersion,
      @NonNull SettingBar myNewVersion, @NonNull TextView newVersionContent,
      @NonNull SettingBar submitTime, @NonNull CommonTitle title) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.myCurrentVersion = myCurrentVersion;
    this.myNewVersion = myNewVersion;
    this.newVersionContent = newVersionContent;
    this.submitTime = submitTime;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewVersionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With the null parent, false is the only attachToParent value that avoids dereferencing the
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewVersionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root even when a parent
    // is given. Adding the view afterwards lets bind receive that root and not the parent.
    View root = inflater.inflate(R.layout.activity_new_version_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewVersionDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in order: btn_upgrade, my_current_version, my_new_version, new_version_content,
    // submit_time, title. The first absent one is reported, even if later ones are absent too.
    missingId: {
      id = R.id.btn_upgrade;
      TextView btnUpgrade = (TextView) rootView.findViewById(id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.my_current_version;
      SettingBar myCurrentVersion = (SettingBar) rootView.findViewById(id);
      if (myCurrentVersion == null) {
        break missingId;
      }

      id = R.id.my_new_version;
      SettingBar myNewVersion = (SettingBar) rootView.findViewById(id);
      if (myNewVersion == null) {
        break missingId;
      }

      id = R.id.new_version_content;
      TextView newVersionContent = (TextView) rootView.findViewById(id);
      if (newVersionContent == null) {
        break missingId;
      }

      id = R.id.submit_time;
      SettingBar submitTime = (SettingBar) rootView.findViewById(id);
      if (submitTime == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitle title = (CommonTitle) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, so a wrongly typed root is only detected after
      // every child is found.
      return new ActivityNewVersionDetailsBinding((LinearLayout) rootView, btnUpgrade,
          myCurrentVersion, myNewVersion, newVersionContent, submitTime, title);
    }
    // Example: if submit_time is missing, the first four lookups succeed and id stays at
    // R.id.submit_time, whose name goes into the message. title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
