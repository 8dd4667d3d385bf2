/*
 * Inflates the fragment_server_config layout, or wraps a given root, and resolves three views into
 * final fields: a CommonTitle, an EditText and a TextView. inflate passes its result to bind. bind
 * returns a binding only when all three ids are found, and otherwise throws a NullPointerException
 * naming the first missing one.
 */
package com.ralrevel.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.account.R;
import com.galtedex.core.ui.title.CommonTitle;

public final class FragmentServerConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final EditText etServer;

  @NonNull
  public final TextView tvServerTip;

  /**
   * Only bind calls this, after all three lookups have succeeded.
   */
  private FragmentServerConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle commonTitle, @NonNull EditText etServer,
      @NonNull TextView tvServerTip) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.etServer = etServer;
    this.tvServerTip = tvServerTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServerConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServerConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; the addView below attaches it, and needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_server_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast when constructing throws ClassCastException.
   */
  @NonNull
  public static FragmentServerConfigBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Checked in the order common_title, et_server, tv_server_tip; the first absent one is the
      // one reported.
      id = R.id.common_title;
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.et_server;
      EditText etServer = rootView.findViewById(id);
      if (etServer == null) {
        break missingId;
      }

      id = R.id.tv_server_tip;
      TextView tvServerTip = rootView.findViewById(id);
      if (tvServerTip == null) {
        break missingId;
      }

      return new FragmentServerConfigBinding((ConstraintLayout) rootView, commonTitle, etServer,
          tvServerTip);
    }
    // id is left at the lookup that broke out, so its resource name, for example
    // "com.ralrevel.account:id/et_server", ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
