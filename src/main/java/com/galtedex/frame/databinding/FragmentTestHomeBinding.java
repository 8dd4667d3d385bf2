/*
 * Holds typed references to three buttons, a LinearLayout and a TextView of the fragment_test_home
 * layout. Both inflate overloads inflate that layout and pass its root to bind. bind finds each
 * child by ID and throws if any is missing. The root must be a ConstraintLayout because bind casts
 * it to that type.
 */
package com.galtedex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtedex.frame.R;

public final class FragmentTestHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btJumpRn;

  @NonNull
  public final Button btScene;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final LinearLayout layoutLogin;

  @NonNull
  public final TextView tvUserinfo;

  private FragmentTestHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btJumpRn,
      @NonNull Button btScene, @NonNull Button btnLogin, @NonNull LinearLayout layoutLogin,
      @NonNull TextView tvUserinfo) {
    this.rootView = rootView;
    this.btJumpRn = btJumpRn;
    this.btScene = btScene;
    this.btnLogin = btnLogin;
    this.layoutLogin = layoutLogin;
    this.tvUserinfo = tvUserinfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ parameters are not resolved; a later addView supplies the
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the layout root as the value handed
    // to bind, even when attaching. A null parent with attachToParent set to true would fail at
    // addView.
    View root = inflater.inflate(R.layout.fragment_test_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits early on the first null lookup. Since id is updated before each
    // search, it ends up holding the ID that was not found; the lookups run in the order
    // bt_jump_rn, bt_scene, btn_login, layout_login, tv_userinfo.
    missingId: {
      id = R.id.bt_jump_rn;
      Button btJumpRn = rootView.findViewById(id);
      if (btJumpRn == null) {
        break missingId;
      }

      id = R.id.bt_scene;
      Button btScene = rootView.findViewById(id);
      if (btScene == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.layout_login;
      LinearLayout layoutLogin = rootView.findViewById(id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.tv_userinfo;
      TextView tvUserinfo = rootView.findViewById(id);
      if (tvUserinfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentTestHomeBinding((ConstraintLayout) rootView, btJumpRn, btScene, btnLogin,
          layoutLogin, tvUserinfo);
    }
    // This point is reached only through a break, so id holds the missing view's ID, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
