/*
 * Binds the saving-progress layout: a FrameLayout root holding a cancel button, a linear progress
 * indicator and a top bar. It can be used on its own through inflate. It is also a nested part of
 * the export dialog, whose bind passes the found saving_block view straight to bind here. bind
 * resolves the three children in order and throws a NullPointerException naming the first missing
 * ID.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.pritetia.mobile.picverse.R;

public final class DialogExportPhotoProgressBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearProgressIndicator savingProgress;

  @NonNull
  public final FrameLayout topbar;

  /**
   * No checks here; bind supplies the three children only after each was found.
   */
  public DialogExportPhotoProgressBinding(@NonNull FrameLayout rootView,
      @NonNull Button cancelButton, @NonNull LinearProgressIndicator savingProgress,
      @NonNull FrameLayout topbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.savingProgress = savingProgress;
    this.topbar = topbar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportPhotoProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportPhotoProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.pritetia.photoeditor.R.layout.dialog_export_photo_progress,
        parent, false);
    // Requires a non-null parent when true; the root was inflated detached and is only now added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportPhotoProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The IDs mix two R classes: cancel_button and topbar from com.pritetia.mobile.picverse.R,
    // saving_progress from com.pritetia.photoeditor.R.
    missingId: {
      // Lookup order is cancel_button, saving_progress, topbar; for example, with both
      // saving_progress and topbar absent, only saving_progress is reported.
      id = R.id.cancel_button;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.saving_progress;
      LinearProgressIndicator savingProgress = rootView.findViewById(id);
      if (savingProgress == null) {
        break missingId;
      }

      id = R.id.topbar;
      FrameLayout topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout; when called from the export dialog, the saving_block view
      // itself must be one.
      return new DialogExportPhotoProgressBinding((FrameLayout) rootView, cancelButton,
          savingProgress, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
