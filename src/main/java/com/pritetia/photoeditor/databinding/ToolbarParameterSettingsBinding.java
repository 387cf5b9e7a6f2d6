/*
 * Binds the toolbar_parameter_settings layout, whose root must be a LinearLayout, together with
 * its AdjustmentValueSelector child found by id seekbar. Inflation always builds an unattached
 * tree, adds it to the parent only when asked, and then binds the new root.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritetia.mobile.picverse.R;
import com.pritetia.photoeditor.editscreen.view.AdjustmentValueSelector;

public final class ToolbarParameterSettingsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdjustmentValueSelector seekbar;

  public ToolbarParameterSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AdjustmentValueSelector seekbar) {
    this.rootView = rootView;
    this.seekbar = seekbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarParameterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarParameterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the tree while parent still supplies layout
    // params for the root; when attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(com.pritetia.photoeditor.R.layout.toolbar_parameter_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarParameterSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.seekbar;
      AdjustmentValueSelector seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of any other class throws
      // ClassCastException.
      return new ToolbarParameterSettingsBinding((LinearLayout) rootView, seekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
