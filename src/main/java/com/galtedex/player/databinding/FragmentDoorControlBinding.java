/*
 * Binds the fragment_door_control layout under a LinearLayout root. It exposes three
 * DoorPatternButton views, an image, a text view, the LinearLayout ll_pattern, and a
 * LayoutDoorNavigationBinding built over the view with ID cl_sub. bind looks up the children in
 * field order, hands cl_sub to LayoutDoorNavigationBinding.bind, and throws a NullPointerException
 * naming the first ID it cannot find. The nested binding is built partway through, before
 * iv_control, ll_pattern and tv_control are looked up.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtedex.player.R;
import com.galtedex.player.humanoidui.view.DoorPatternButton;

public final class FragmentDoorControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DoorPatternButton btnPatternClose;

  @NonNull
  public final DoorPatternButton btnPatternNormal;

  @NonNull
  public final DoorPatternButton btnPatternOpen;

  /**
   * Holds a binding object rather than a view. The cl_sub views are reached through it.
   */
  @NonNull
  public final LayoutDoorNavigationBinding clSub;

  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final LinearLayout llPattern;

  @NonNull
  public final TextView tvControl;

  private FragmentDoorControlBinding(@NonNull LinearLayout rootView,
      @NonNull DoorPatternButton btnPatternClose, @NonNull DoorPatternButton btnPatternNormal,
      @NonNull DoorPatternButton btnPatternOpen, @NonNull LayoutDoorNavigationBinding clSub,
      @NonNull ImageView ivControl, @NonNull LinearLayout llPattern, @NonNull TextView tvControl) {
    this.rootView = rootView;
    this.btnPatternClose = btnPatternClose;
    this.btnPatternNormal = btnPatternNormal;
    this.btnPatternOpen = btnPatternOpen;
    this.clSub = clSub;
    this.ivControl = ivControl;
    this.llPattern = llPattern;
    this.tvControl = tvControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoorControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoorControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout parameters. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_door_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoorControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_pattern_close;
      DoorPatternButton btnPatternClose = rootView.findViewById(id);
      if (btnPatternClose == null) {
        break missingId;
      }

      id = R.id.btn_pattern_normal;
      DoorPatternButton btnPatternNormal = rootView.findViewById(id);
      if (btnPatternNormal == null) {
        break missingId;
      }

      id = R.id.btn_pattern_open;
      DoorPatternButton btnPatternOpen = rootView.findViewById(id);
      if (btnPatternOpen == null) {
        break missingId;
      }

      id = R.id.cl_sub;
      // Looked up as a plain View because only its presence is checked here. Its type and children
      // are left to LayoutDoorNavigationBinding.bind.
      View clSub = rootView.findViewById(id);
      if (clSub == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this nested bind throws surfaces before a
      // missing iv_control, ll_pattern or tv_control could be reported.
      LayoutDoorNavigationBinding binding_clSub = LayoutDoorNavigationBinding.bind(clSub);

      id = R.id.iv_control;
      ImageView ivControl = rootView.findViewById(id);
      if (ivControl == null) {
        break missingId;
      }

      id = R.id.ll_pattern;
      LinearLayout llPattern = rootView.findViewById(id);
      if (llPattern == null) {
        break missingId;
      }

      id = R.id.tv_control;
      TextView tvControl = rootView.findViewById(id);
      if (tvControl == null) {
        break missingId;
      }

      // The three DoorPatternButton arguments share a type, so their order must match the
      // constructor's parameter order by hand.
      return new FragmentDoorControlBinding((LinearLayout) rootView, btnPatternClose,
          btnPatternNormal, btnPatternOpen, binding_clSub, ivControl, llPattern, tvControl);
    }
    // For example, if cl_sub is absent, the three pattern buttons were already found, the nested
    // bind never runs, and the message names cl_sub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
