/*
 * Binds the offline-helper layout, rooted at a LinearLayout, to a title text view and a help text
 * view. inflate creates the tree and passes it to bind. bind requires both children and throws,
 * naming the first one missing. No state is kept beyond these references.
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

public final class FragmentDeviceOfflineHelperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView actvOfflineHelperTitle;

  @NonNull
  public final TextView tvHelp;

  private FragmentDeviceOfflineHelperBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView actvOfflineHelperTitle, @NonNull TextView tvHelp) {
    this.rootView = rootView;
    this.actvOfflineHelperTitle = actvOfflineHelperTitle;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceOfflineHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceOfflineHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_offline_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceOfflineHelperBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    missingId: {
      id = R.id.actv_offline_helper_title;
      AppCompatTextView actvOfflineHelperTitle = rootView.findViewById(id);
      if (actvOfflineHelperTitle == null) {
        break missingId;
      }

      id = R.id.tv_help;
      // Typed as TextView, so any TextView subclass under tv_help, including AppCompatTextView,
      // passes this lookup.
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayout; a different root type throws
      // ClassCastException even though both children were found.
      return new FragmentDeviceOfflineHelperBinding((LinearLayout) rootView, actvOfflineHelperTitle,
          tvHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
