/*
 * Binds the view_dialog_drag_element layout's single ImageView, found by id drag_element; the
 * layout and the id both come from the imported photoeditor R class. inflate attaches the layout
 * into a non-null parent and binds the parent, so getRoot returns that parent. bind throws a
 * NullPointerException naming drag_element when no such view exists in the subtree.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritetia.photoeditor.R;

public final class ViewDialogDragElementBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView dragElement;

  public ViewDialogDragElementBinding(@NonNull View rootView, @NonNull ImageView dragElement) {
    this.rootView = rootView;
    this.dragElement = dragElement;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogDragElementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drag_element;
      ImageView dragElement = rootView.findViewById(id);
      if (dragElement == null) {
        break missingId;
      }

      return new ViewDialogDragElementBinding(rootView, dragElement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewDialogDragElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so bind searches the parent, not a
    // newly created view.
    inflater.inflate(R.layout.view_dialog_drag_element, parent);
    return bind(parent);
  }
}
