/*
 * Wraps the activity_pdf_download layout, a LinearLayout root with a PDFView and a CommonTitle, so
 * both are reachable as final fields. inflate produces the unattached root and forwards it to
 * bind. bind requires both children and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.galtedex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.galtedex.core.ui.title.CommonTitle;
import com.galtedex.my.R;

public final class ActivityPdfDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final CommonTitle title;

  /**
   * Stores references to the views already in the hierarchy; nothing is created here.
   */
  private ActivityPdfDownloadBinding(@NonNull LinearLayout rootView, @NonNull PDFView pdfView,
      @NonNull CommonTitle title) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root. When attaching is
    // requested, addView does it with the caller's parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_pdf_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfDownloadBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // With only two lookups, id ends as R.id.pdfView if the PDF view is absent, and as R.id.title
    // if only the title is absent.
    missingId: {
      id = R.id.pdfView;
      PDFView pdfView = (PDFView) rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitle title = (CommonTitle) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; otherwise this cast throws ClassCastException.
      return new ActivityPdfDownloadBinding((LinearLayout) rootView, pdfView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
