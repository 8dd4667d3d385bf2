/*
 * Binds the fragment_visual_talk_ptz layout, whose root is a RockerViewWrapper, to typed fields
 * for a close button, a PTZRockerView and a ZoomView. Both inflate methods end in bind, which
 * checks the three ids in order. It either builds the binding or throws a NullPointerException
 * naming the first missing resource.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrevel.play.view.PTZRockerView;
import com.galtedex.core.ui.ptzview.RockerViewWrapper;
import com.galtedex.core.ui.ptzview.ZoomView;
import com.galtedex.player.R;

public final class FragmentVisualTalkPtzBinding implements ViewBinding {
  @NonNull
  private final RockerViewWrapper rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final PTZRockerView rockerView;

  @NonNull
  public final ZoomView zoomView;

  private FragmentVisualTalkPtzBinding(@NonNull RockerViewWrapper rootView,
      @NonNull ImageButton btnClose, @NonNull PTZRockerView rockerView, @NonNull ZoomView zoomView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rockerView = rockerView;
    this.zoomView = zoomView;
  }

  @Override
  @NonNull
  public RockerViewWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisualTalkPtzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisualTalkPtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; parent, when given,
    // only supplies layout parameters, and attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_visual_talk_ptz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisualTalkPtzBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id records the view being looked up, so the code after the block can name whichever of the
    // three was missing.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rocker_view;
      PTZRockerView rockerView = rootView.findViewById(id);
      if (rockerView == null) {
        break missingId;
      }

      id = R.id.zoom_view;
      ZoomView zoomView = rootView.findViewById(id);
      if (zoomView == null) {
        break missingId;
      }

      // The cast requires the given root to be a RockerViewWrapper; any other root type throws a
      // ClassCastException here, after all three children were found.
      return new FragmentVisualTalkPtzBinding((RockerViewWrapper) rootView, btnClose, rockerView,
          zoomView);
    }
    // Converts the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
