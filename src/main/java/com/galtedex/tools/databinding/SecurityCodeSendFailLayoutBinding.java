/*
 * Provides typed, non-null access to the four views of security_code_send_fail_layout under a
 * ConstraintLayout root. inflate creates the tree and hands it to bind, which looks up
 * button_send, iv_result, title and tv_result in turn. bind throws with the first missing id's
 * name, or else returns the holder.
 */
package com.galtedex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.tools.R;
import com.galtedex.tools.widget.ToolsRestartTitleView;

public final class SecurityCodeSendFailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonSend;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ToolsRestartTitleView title;

  @NonNull
  public final TextView tvResult;

  /**
   * buttonSend and tvResult are both TextViews, so their order in the call from bind must match
   * these parameters.
   */
  private SecurityCodeSendFailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonSend, @NonNull ImageView ivResult,
      @NonNull ToolsRestartTitleView title, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.ivResult = ivResult;
    this.title = title;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityCodeSendFailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not turned into layout params, and
    // the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityCodeSendFailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view equal to the layout root that bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.security_code_send_fail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityCodeSendFailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_send;
      TextView buttonSend = (TextView) rootView.findViewById(id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = (ImageView) rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.title;
      ToolsRestartTitleView title = (ToolsRestartTitleView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = (TextView) rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      return new SecurityCodeSendFailLayoutBinding((ConstraintLayout) rootView, buttonSend, ivResult,
          title, tvResult);
    }
    // Example: a layout lacking iv_result breaks after the button_send lookup and leaves id at
    // R.id.iv_result. title and tv_result are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
