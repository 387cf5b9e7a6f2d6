/*
 * Wraps the crop toolbar layout, whose root is itself a ToolbarCrop. bind therefore needs no child
 * lookups: it rejects a null root and casts it.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritetia.photoeditor.R;
import com.pritetia.photoeditor.editscreen.bottomtools.crop.view.ToolbarCrop;

public final class FragmentBottomToolsCropBinding {
  @NonNull
  public final ToolbarCrop rootView;

  /**
   * Same object as rootView, because bind assigns both from the root.
   */
  @NonNull
  public final ToolbarCrop toolbarCrop;

  public FragmentBottomToolsCropBinding(@NonNull ToolbarCrop rootView,
      @NonNull ToolbarCrop toolbarCrop) {
    this.rootView = rootView;
    this.toolbarCrop = toolbarCrop;
  }

  @NonNull
  public ToolbarCrop getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomToolsCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomToolsCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_tools_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomToolsCropBinding bind(@NonNull View rootView) {
    // An explicit check, because with no children to look up there is no missing-ID path. A null
    // root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ToolbarCrop toolbarCrop = (ToolbarCrop) rootView;

    return new FragmentBottomToolsCropBinding((ToolbarCrop) rootView, toolbarCrop);
  }
}
