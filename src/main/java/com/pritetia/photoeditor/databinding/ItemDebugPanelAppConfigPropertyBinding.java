/*
 * Holds the two TextViews, name and value, of the item_debug_panel_app_config_property layout
 * under a LinearLayout root. Both the layout and the ids come from com.pritetia.photoeditor.R.
 * bind looks up name and then value and throws a NullPointerException with the resource name of
 * whichever is missing first, so a binding returned by bind has both views.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pritetia.photoeditor.R;

public final class ItemDebugPanelAppConfigPropertyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView value;

  /**
   * Assigns the root and both TextViews without checks; bind performs the presence checks.
   */
  public ItemDebugPanelAppConfigPropertyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView name, @NonNull TextView value) {
    this.rootView = rootView;
    this.name = name;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDebugPanelAppConfigPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDebugPanelAppConfigPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the row's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_debug_panel_app_config_property, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDebugPanelAppConfigPropertyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so the failing one is still in it after a break.
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row root is not a LinearLayout.
      return new ItemDebugPanelAppConfigPropertyBinding((LinearLayout) rootView, name, value);
    }
    // Looks up the name of the id left by the failed step and reports it in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
