/*
 * Inflates the device offline help screen layout and binds its LinearLayout root plus three child
 * views. Both inflate overloads end in bind, which looks up actv_offline_helper_title,
 * common_title and tv_help in that order. The first lookup that returns null stops the search and
 * raises a NullPointerException naming that id's resource. Only then, with all three found, is the
 * root cast and the binding built.
 */
package com.ralrevel.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.home.R;
import com.galtedex.core.ui.title.CommonTitle;

public final class ActivityDeviceOfflineHelperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView actvOfflineHelperTitle;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final TextView tvHelp;

  /**
   * Called only from bind with views that were all found, so the public fields are never null.
   */
  private ActivityDeviceOfflineHelperBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView actvOfflineHelperTitle, @NonNull CommonTitle commonTitle,
      @NonNull TextView tvHelp) {
    this.rootView = rootView;
    this.actvOfflineHelperTitle = actvOfflineHelperTitle;
    this.commonTitle = commonTitle;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceOfflineHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceOfflineHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater size the root from the parent's
    // layout params while still returning the root itself for bind. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_device_offline_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceOfflineHelperBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.actv_offline_helper_title;
      // A view found under this id but of another type makes the typed lookup throw
      // ClassCastException instead of breaking out.
      AppCompatTextView actvOfflineHelperTitle = rootView.findViewById(id);
      if (actvOfflineHelperTitle == null) {
        break missingId;
      }

      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      // Last lookup: if tv_help and common_title are both absent, the error names common_title,
      // since it is checked earlier.
      id = R.id.tv_help;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after every child was found, so a root of the wrong
      // type surfaces only when the layout is otherwise complete.
      return new ActivityDeviceOfflineHelperBinding((LinearLayout) rootView, actvOfflineHelperTitle,
          commonTitle, tvHelp);
    }
    // Runs only after a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
