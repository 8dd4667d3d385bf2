/*
 * Holds typed references to the views of the fragment_visual_talk layout, so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the inflate
 * methods, which both end in bind, or hands an existing root straight to bind. bind searches the
 * tree under the root for each required id in a fixed order and wraps the capture sub-layout in
 * its own LayoutPlayCaptureBinding. It then passes every result to the private constructor. If any
 * id is absent, work stops at the first one and a NullPointerException names its resource; once
 * built, the references are final, so one instance matches one inflated tree.
 */
package com.galtedex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.galtedex.core.ui.roundImageView.RoundImageView;
import com.galtedex.player.R;

/**
 * Every public view field is final and set once by the private constructor, so an instance can
 * only come from bind and reflects the tree it was given.
 */
public final class FragmentVisualTalkBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the view it was given to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnPtz;

  @NonNull
  public final ImageButton btnRecord;

  @NonNull
  public final ImageButton btnSnapshot;

  @NonNull
  public final ConstraintLayout clCallPanel;

  @NonNull
  public final ConstraintLayout clOnlyCall;

  @NonNull
  public final ConstraintLayout clPanel1;

  @NonNull
  public final ConstraintLayout clToolsBar;

  @NonNull
  public final FrameLayout flLocalPlayWindow;

  /**
   * Declared as a ConstraintLayout, and bind assigns the lookup for fl_play_window to that type,
   * so the layout entry for that id must be a ConstraintLayout or the assignment fails with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout flPlayWindow;

  @NonNull
  public final FragmentContainerView fragmentContainerPtz;

  @NonNull
  public final ImageButton ivAccept;

  @NonNull
  public final ImageButton ivCamera;

  @NonNull
  public final RoundImageView ivDeviceType;

  @NonNull
  public final ImageButton ivHangUp;

  @NonNull
  public final ImageButton ivHangUp2;

  @NonNull
  public final ImageButton ivMic;

  @NonNull
  public final ImageButton ivSpeaker;

  @NonNull
  public final ImageButton ivSwitchCamera;

  @NonNull
  public final ImageButton ivSwitchCamera1;

  /**
   * A nested binding object rather than a View; bind builds it with LayoutPlayCaptureBinding.bind
   * from the view found under layout_play_capture, and its own fields reach the views of that
   * sub-layout.
   */
  @NonNull
  public final LayoutPlayCaptureBinding layoutPlayCapture;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llMic;

  @NonNull
  public final LinearLayout llSpeaker;

  @NonNull
  public final LinearLayout llSwitchCamera;

  /**
   * One of two PlayWindow references: this one comes from local_camera_play_window and the other
   * from play_window, so code that drives a window must pick the field by id, not by type.
   */
  @NonNull
  public final PlayWindow localCameraPlayWindow;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final PlayWindow playWindow;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvMic;

  @NonNull
  public final TextView tvSpeaker;

  @NonNull
  public final TextView tvSwitchCamera;

  @NonNull
  public final TextView tvVisualTalkStatus;

  @NonNull
  public final TextView tvVisualTalkTitle;

  /**
   * Private so that only bind can create instances, after it has confirmed every view exists; the
   * arguments follow the same order as the field declarations.
   */
  private FragmentVisualTalkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnPtz,
      @NonNull ImageButton btnRecord, @NonNull ImageButton btnSnapshot,
      @NonNull ConstraintLayout clCallPanel, @NonNull ConstraintLayout clOnlyCall,
      @NonNull ConstraintLayout clPanel1, @NonNull ConstraintLayout clToolsBar,
      @NonNull FrameLayout flLocalPlayWindow, @NonNull ConstraintLayout flPlayWindow,
      @NonNull FragmentContainerView fragmentContainerPtz, @NonNull ImageButton ivAccept,
      @NonNull ImageButton ivCamera, @NonNull RoundImageView ivDeviceType,
      @NonNull ImageButton ivHangUp, @NonNull ImageButton ivHangUp2, @NonNull ImageButton ivMic,
      @NonNull ImageButton ivSpeaker, @NonNull ImageButton ivSwitchCamera,
      @NonNull ImageButton ivSwitchCamera1, @NonNull LayoutPlayCaptureBinding layoutPlayCapture,
      @NonNull LinearLayout llCamera, @NonNull LinearLayout llMic,
      @NonNull LinearLayout llSpeaker, @NonNull LinearLayout llSwitchCamera,
      @NonNull PlayWindow localCameraPlayWindow, @NonNull LottieAnimationView lottieAnimView,
      @NonNull PlayWindow playWindow, @NonNull TextView tvCamera, @NonNull TextView tvMic,
      @NonNull TextView tvSpeaker, @NonNull TextView tvSwitchCamera,
      @NonNull TextView tvVisualTalkStatus, @NonNull TextView tvVisualTalkTitle) {
    this.rootView = rootView;
    this.btnPtz = btnPtz;
    this.btnRecord = btnRecord;
    this.btnSnapshot = btnSnapshot;
    this.clCallPanel = clCallPanel;
    this.clOnlyCall = clOnlyCall;
    this.clPanel1 = clPanel1;
    this.clToolsBar = clToolsBar;
    this.flLocalPlayWindow = flLocalPlayWindow;
    this.flPlayWindow = flPlayWindow;
    this.fragmentContainerPtz = fragmentContainerPtz;
    this.ivAccept = ivAccept;
    this.ivCamera = ivCamera;
    this.ivDeviceType = ivDeviceType;
    this.ivHangUp = ivHangUp;
    this.ivHangUp2 = ivHangUp2;
    this.ivMic = ivMic;
    this.ivSpeaker = ivSpeaker;
    this.ivSwitchCamera = ivSwitchCamera;
    this.ivSwitchCamera1 = ivSwitchCamera1;
    this.layoutPlayCapture = layoutPlayCapture;
    this.llCamera = llCamera;
    this.llMic = llMic;
    this.llSpeaker = llSpeaker;
    this.llSwitchCamera = llSwitchCamera;
    this.localCameraPlayWindow = localCameraPlayWindow;
    this.lottieAnimView = lottieAnimView;
    this.playWindow = playWindow;
    this.tvCamera = tvCamera;
    this.tvMic = tvMic;
    this.tvSpeaker = tvSpeaker;
    this.tvSwitchCamera = tvSwitchCamera;
    this.tvVisualTalkStatus = tvVisualTalkStatus;
    this.tvVisualTalkTitle = tvVisualTalkTitle;
  }

  /**
   * Returns the view bind received, typed as ConstraintLayout, so callers can attach it or pass it
   * on without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so layout parameters on the root element are
   * not resolved against any container.
   */
  @NonNull
  public static FragmentVisualTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced for addView; a
   * null parent together with true ends in a NullPointerException.
   */
  @NonNull
  public static FragmentVisualTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout parameters for the root, and
    // keeps the returned view as the layout root itself rather than the parent, which bind needs
    // to cast and search.
    View root = inflater.inflate(R.layout.fragment_visual_talk, parent, false);
    if (attachToParent) {
      // Attaching after inflation adds the view as the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, including a root inflated elsewhere;
   * the lookups go through findViewById on that root, which also matches the root itself.
   */
  @NonNull
  public static FragmentVisualTalkBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, with id
    // still holding the failing resource, while a full pass returns from inside the block and
    // skips that code. For example, if btn_record were missing, id would equal R.id.btn_record at
    // the break and the message would name that resource.
    missingId: {
      id = R.id.btn_ptz;
      ImageButton btnPtz = rootView.findViewById(id);
      if (btnPtz == null) {
        break missingId;
      }

      id = R.id.btn_record;
      ImageButton btnRecord = rootView.findViewById(id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_snapshot;
      ImageButton btnSnapshot = rootView.findViewById(id);
      if (btnSnapshot == null) {
        break missingId;
      }

      id = R.id.cl_call_panel;
      ConstraintLayout clCallPanel = rootView.findViewById(id);
      if (clCallPanel == null) {
        break missingId;
      }

      id = R.id.cl_only_call;
      ConstraintLayout clOnlyCall = rootView.findViewById(id);
      if (clOnlyCall == null) {
        break missingId;
      }

      id = R.id.cl_panel_1;
      ConstraintLayout clPanel1 = rootView.findViewById(id);
      if (clPanel1 == null) {
        break missingId;
      }

      id = R.id.cl_tools_bar;
      ConstraintLayout clToolsBar = rootView.findViewById(id);
      if (clToolsBar == null) {
        break missingId;
      }

      id = R.id.fl_local_play_window;
      FrameLayout flLocalPlayWindow = rootView.findViewById(id);
      if (flLocalPlayWindow == null) {
        break missingId;
      }

      id = R.id.fl_play_window;
      ConstraintLayout flPlayWindow = rootView.findViewById(id);
      if (flPlayWindow == null) {
        break missingId;
      }

      id = R.id.fragment_container_ptz;
      FragmentContainerView fragmentContainerPtz = rootView.findViewById(id);
      if (fragmentContainerPtz == null) {
        break missingId;
      }

      id = R.id.iv_accept;
      ImageButton ivAccept = rootView.findViewById(id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageButton ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_device_type;
      RoundImageView ivDeviceType = rootView.findViewById(id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.iv_hang_up;
      ImageButton ivHangUp = rootView.findViewById(id);
      if (ivHangUp == null) {
        break missingId;
      }

      id = R.id.iv_hang_up2;
      ImageButton ivHangUp2 = rootView.findViewById(id);
      if (ivHangUp2 == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageButton ivMic = rootView.findViewById(id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.iv_speaker;
      ImageButton ivSpeaker = rootView.findViewById(id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageButton ivSwitchCamera = rootView.findViewById(id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera_1;
      ImageButton ivSwitchCamera1 = rootView.findViewById(id);
      if (ivSwitchCamera1 == null) {
        break missingId;
      }

      // Fetched as a plain View because it is wrapped in its own binding next, not stored
      // directly.
      id = R.id.layout_play_capture;
      View layoutPlayCapture = rootView.findViewById(id);
      if (layoutPlayCapture == null) {
        break missingId;
      }
      // Wrapped at once so the constructor receives a LayoutPlayCaptureBinding; this happens
      // before the remaining lookups below, so the nested binding is built even if a later view
      // then turns out to be missing.
      LayoutPlayCaptureBinding binding_layoutPlayCapture = LayoutPlayCaptureBinding.bind(layoutPlayCapture);

      id = R.id.ll_camera;
      LinearLayout llCamera = rootView.findViewById(id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.ll_mic;
      LinearLayout llMic = rootView.findViewById(id);
      if (llMic == null) {
        break missingId;
      }

      id = R.id.ll_speaker;
      LinearLayout llSpeaker = rootView.findViewById(id);
      if (llSpeaker == null) {
        break missingId;
      }

      id = R.id.ll_switch_camera;
      LinearLayout llSwitchCamera = rootView.findViewById(id);
      if (llSwitchCamera == null) {
        break missingId;
      }

      id = R.id.local_camera_play_window;
      PlayWindow localCameraPlayWindow = rootView.findViewById(id);
      if (localCameraPlayWindow == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = rootView.findViewById(id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.play_window;
      PlayWindow playWindow = rootView.findViewById(id);
      if (playWindow == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_mic;
      TextView tvMic = rootView.findViewById(id);
      if (tvMic == null) {
        break missingId;
      }

      id = R.id.tv_speaker;
      TextView tvSpeaker = rootView.findViewById(id);
      if (tvSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_switch_camera;
      TextView tvSwitchCamera = rootView.findViewById(id);
      if (tvSwitchCamera == null) {
        break missingId;
      }

      id = R.id.tv_visual_talk_status;
      TextView tvVisualTalkStatus = rootView.findViewById(id);
      if (tvVisualTalkStatus == null) {
        break missingId;
      }

      id = R.id.tv_visual_talk_title;
      TextView tvVisualTalkTitle = rootView.findViewById(id);
      if (tvVisualTalkTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root must itself be a ConstraintLayout, or
      // this cast throws a ClassCastException even though every child was found.
      return new FragmentVisualTalkBinding((ConstraintLayout) rootView, btnPtz, btnRecord,
          btnSnapshot, clCallPanel, clOnlyCall, clPanel1, clToolsBar, flLocalPlayWindow,
          flPlayWindow, fragmentContainerPtz, ivAccept, ivCamera, ivDeviceType, ivHangUp, ivHangUp2,
          ivMic, ivSpeaker, ivSwitchCamera, ivSwitchCamera1, binding_layoutPlayCapture, llCamera,
          llMic, llSpeaker, llSwitchCamera, localCameraPlayWindow, lottieAnimView, playWindow,
          tvCamera, tvMic, tvSpeaker, tvSwitchCamera, tvVisualTalkStatus, tvVisualTalkTitle);
    }
    // id still holds the resource that failed, and getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at bind time instead of later, when a field would
    // first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
