/*
 * Binds the base_fragment layout: a LinearLayout root and five TextViews, each found once and
 * stored in a final field for the fragment to use directly. inflate creates the view tree and
 * passes it to bind, which callers can also use on a tree they already have. bind looks the
 * children up in a fixed order and throws naming the first one that is absent.
 */
package com.talberel.dhbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talberel.dhbridge.R;

public final class BaseFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvDocument;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvVoice;

  private BaseFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAlbum,
      @NonNull TextView tvDocument, @NonNull TextView tvPhoto, @NonNull TextView tvRecord,
      @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.tvAlbum = tvAlbum;
    this.tvDocument = tvDocument;
    this.tvPhoto = tvPhoto;
    this.tvRecord = tvRecord;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time so that attaching stays the caller's choice through
    // addView; the parent still shapes the layout params, and must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.base_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters only for the error: with tv_album and tv_voice both absent, the message
      // names tv_album.
      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_document;
      TextView tvDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // All five children share one type, so the type check on each lookup cannot catch a mix-up
      // between them; only the ids tell them apart. The root cast throws ClassCastException unless
      // the top view is a LinearLayout.
      return new BaseFragmentBinding((LinearLayout) rootView, tvAlbum, tvDocument, tvPhoto,
          tvRecord, tvVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
