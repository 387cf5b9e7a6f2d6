/*
 * Wraps the activity_photoeditor layout, whose root must be a FrameLayout and which exposes no
 * child views; inflate builds the tree and delegates to bind, which can also wrap a root inflated
 * elsewhere.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritetia.photoeditor.R;

public final class ActivityPhotoeditorBinding {
  @NonNull
  public final FrameLayout rootView;

  public ActivityPhotoeditorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoeditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoeditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; the root is added only after inflation
    // with attachToRoot false.
    View root = inflater.inflate(R.layout.activity_photoeditor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoeditorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a FrameLayout throws ClassCastException.
    return new ActivityPhotoeditorBinding((FrameLayout) rootView);
  }
}
