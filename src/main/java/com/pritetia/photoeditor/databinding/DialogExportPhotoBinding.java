/*
 * Binds the export-photo dialog, whose root is an ExportView containing a top bar, close button,
 * preview container and image, watermark frame and image, ad container, content and button blocks,
 * share and main-screen chip buttons, and a nested saving-progress block. inflate builds the tree
 * and passes it to bind, which resolves twelve children by ID in a fixed order. The saving block
 * is not stored as a plain view; DialogExportPhotoProgressBinding.bind wraps it, so its cancel
 * button, progress indicator and top bar are reached through savingBlock. Any missing ID, here or
 * inside the saving block, aborts binding with a NullPointerException.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritetia.mobile.picverse.R;
import com.pritetia.photoeditor.exportscreen.ExportView;
import com.pritetia.uicomponents.PopcornButtonChips;

public final class DialogExportPhotoBinding {
  /**
   * Typed as ExportView, so the inflated layout's root element must be that custom view; bind
   * casts to it.
   */
  @NonNull
  public final ExportView rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final LinearLayout buttonsBlock;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout contentBlock;

  @NonNull
  public final PopcornButtonChips mainScreenButton;

  @NonNull
  public final ConstraintLayout previewContainer;

  @NonNull
  public final ImageView previewView;

  /**
   * A nested binding, not a view; savingBlock.getRoot() is the same view found under saving_block.
   */
  @NonNull
  public final DialogExportPhotoProgressBinding savingBlock;

  @NonNull
  public final PopcornButtonChips shareButton;

  @NonNull
  public final FrameLayout topbar;

  @NonNull
  public final FrameLayout watermark;

  @NonNull
  public final ImageView watermarkImg;

  /**
   * Takes the views as given; only bind checks that they exist.
   */
  public DialogExportPhotoBinding(@NonNull ExportView rootView,
      @NonNull FrameLayout adViewContainer, @NonNull LinearLayout buttonsBlock,
      @NonNull ImageView closeButton, @NonNull LinearLayout contentBlock,
      @NonNull PopcornButtonChips mainScreenButton,
      @NonNull ConstraintLayout previewContainer, @NonNull ImageView previewView,
      @NonNull DialogExportPhotoProgressBinding savingBlock,
      @NonNull PopcornButtonChips shareButton, @NonNull FrameLayout topbar,
      @NonNull FrameLayout watermark, @NonNull ImageView watermarkImg) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.buttonsBlock = buttonsBlock;
    this.closeButton = closeButton;
    this.contentBlock = contentBlock;
    this.mainScreenButton = mainScreenButton;
    this.previewContainer = previewContainer;
    this.previewView = previewView;
    this.savingBlock = savingBlock;
    this.shareButton = shareButton;
    this.topbar = topbar;
    this.watermark = watermark;
    this.watermarkImg = watermarkImg;
  }

  @NonNull
  public ExportView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root's layout attributes are not applied until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout ID is from com.pritetia.photoeditor.R; most view IDs below are from
    // com.pritetia.mobile.picverse.R.
    View root = inflater.inflate(com.pritetia.photoeditor.R.layout.dialog_export_photo, parent,
        false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Twelve lookups run in declaration order; the first miss breaks out with id still set to that
    // lookup. For example, a missing preview_view reports preview_view after the earlier six
    // succeeded.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.buttons_block;
      LinearLayout buttonsBlock = rootView.findViewById(id);
      if (buttonsBlock == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_block;
      LinearLayout contentBlock = rootView.findViewById(id);
      if (contentBlock == null) {
        break missingId;
      }

      id = R.id.main_screen_button;
      PopcornButtonChips mainScreenButton = rootView.findViewById(id);
      if (mainScreenButton == null) {
        break missingId;
      }

      id = R.id.preview_container;
      ConstraintLayout previewContainer = rootView.findViewById(id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.preview_view;
      ImageView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.saving_block;
      // Looked up as a plain View because the nested bind checks its type later.
      View savingBlock = rootView.findViewById(id);
      if (savingBlock == null) {
        break missingId;
      }
      // The nested bind runs before share_button is looked up, so a missing child inside the
      // saving block throws its own exception naming that child, and the outer lookups after this
      // point never run; its cast also requires the saving block root to be a FrameLayout.
      DialogExportPhotoProgressBinding binding_savingBlock = DialogExportPhotoProgressBinding.bind(savingBlock);

      id = R.id.share_button;
      PopcornButtonChips shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.topbar;
      FrameLayout topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.watermark;
      FrameLayout watermark = rootView.findViewById(id);
      if (watermark == null) {
        break missingId;
      }

      // This ID, unlike the others, comes from com.pritetia.photoeditor.R.
      id = com.pritetia.photoeditor.R.id.watermark_img;
      ImageView watermarkImg = rootView.findViewById(id);
      if (watermarkImg == null) {
        break missingId;
      }

      return new DialogExportPhotoBinding((ExportView) rootView, adViewContainer, buttonsBlock,
          closeButton, contentBlock, mainScreenButton, previewContainer, previewView,
          binding_savingBlock, shareButton, topbar, watermark, watermarkImg);
    }
    // Reached only through a break; getResourceName turns the recorded ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
