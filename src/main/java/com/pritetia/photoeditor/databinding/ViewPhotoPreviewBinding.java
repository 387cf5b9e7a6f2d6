/*
 * Holds typed references to the photo preview area: a BeforeAfterButton, a CropFrameView, an
 * EditPhotoGLTextureView, an AspectRatioFrameLayout and three FrameLayouts (loader,
 * previewContainerContainer and watermark). inflate adds the view_photo_preview layout into a
 * required parent and binds that parent. bind resolves seven ids in a fixed order and either
 * builds the holder or throws an error naming the first id not found.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritetia.cropview.CropFrameView;
import com.pritetia.mobile.picverse.R;
import com.pritetia.photoeditor.editscreen.view.BeforeAfterButton;
import com.pritetia.photoeditor.glrendering.view.EditPhotoGLTextureView;
import com.pritetia.uicomponents.AspectRatioFrameLayout;

public final class ViewPhotoPreviewBinding {
  /**
   * Either the view passed to bind or, after inflate, the caller's parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final BeforeAfterButton beforeAfterBtn;

  @NonNull
  public final CropFrameView cropView;

  @NonNull
  public final EditPhotoGLTextureView imageGlTextureView;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final AspectRatioFrameLayout previewContainer;

  @NonNull
  public final FrameLayout previewContainerContainer;

  @NonNull
  public final FrameLayout watermark;

  public ViewPhotoPreviewBinding(@NonNull View rootView,
      @NonNull BeforeAfterButton beforeAfterBtn, @NonNull CropFrameView cropView,
      @NonNull EditPhotoGLTextureView imageGlTextureView, @NonNull FrameLayout loader,
      @NonNull AspectRatioFrameLayout previewContainer,
      @NonNull FrameLayout previewContainerContainer, @NonNull FrameLayout watermark) {
    this.rootView = rootView;
    this.beforeAfterBtn = beforeAfterBtn;
    this.cropView = cropView;
    this.imageGlTextureView = imageGlTextureView;
    this.loader = loader;
    this.previewContainer = previewContainer;
    this.previewContainerContainer = previewContainerContainer;
    this.watermark = watermark;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoPreviewBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so the failing id survives the break; for example, if
    // watermark is absent, the six earlier views are found and the message names watermark.
    int id;
    missingId: {
      id = R.id.before_after_btn;
      BeforeAfterButton before_after_btn = rootView.findViewById(id);
      if (before_after_btn == null) {
        break missingId;
      }

      id = R.id.crop_view;
      CropFrameView cropView = rootView.findViewById(id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.image_gl_texture_view;
      // Assigning the generic findViewById result casts it, so a view with this id but another
      // class fails with ClassCastException instead of the missing-view message.
      EditPhotoGLTextureView imageGlTextureView = rootView.findViewById(id);
      if (imageGlTextureView == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.preview_container;
      AspectRatioFrameLayout previewContainer = rootView.findViewById(id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.preview_container_container;
      FrameLayout previewContainerContainer = rootView.findViewById(id);
      if (previewContainerContainer == null) {
        break missingId;
      }

      id = R.id.watermark;
      FrameLayout watermark = rootView.findViewById(id);
      if (watermark == null) {
        break missingId;
      }

      // Every argument is non-null here; three parameters share the FrameLayout type, so their
      // order must follow the constructor or the wrong views would be bound.
      return new ViewPhotoPreviewBinding(rootView, before_after_btn, cropView, imageGlTextureView,
          loader, previewContainer, previewContainerContainer, watermark);
    }
    // getResourceName yields the full package:type/entry name, and it throws
    // Resources.NotFoundException if the id is not defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent is rejected before inflating, because the layout is attached directly into
    // parent and parent becomes the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout id is taken from the fully qualified photoeditor R class, while the view ids in
    // bind come from the imported R class.
    inflater.inflate(com.pritetia.photoeditor.R.layout.view_photo_preview, parent);
    return bind(parent);
  }
}
