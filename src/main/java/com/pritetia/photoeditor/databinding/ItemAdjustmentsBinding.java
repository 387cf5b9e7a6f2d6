/*
 * Gives typed access to the two ImageViews and one TextView of the item_adjustments layout under a
 * ConstraintLayout root. inflate reads the layout and hands its root to bind. bind finds b_icon,
 * b_text and e_point in that order and throws a NullPointerException naming the first id it cannot
 * find, so bind returns a binding only when all three views are present.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pritetia.mobile.picverse.R;

public final class ItemAdjustmentsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bIcon;

  @NonNull
  public final TextView bText;

  @NonNull
  public final ImageView ePoint;

  /**
   * Assigns the views without checks; bind is the path that ensures they are non-null.
   */
  public ItemAdjustmentsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bIcon,
      @NonNull TextView bText, @NonNull ImageView ePoint) {
    this.rootView = rootView;
    this.bIcon = bIcon;
    this.bText = bText;
    this.ePoint = ePoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdjustmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdjustmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item's own root; a given parent only
    // supplies layout params.
    View root = inflater.inflate(com.pritetia.photoeditor.R.layout.item_adjustments, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdjustmentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id records each lookup's target first, so a break leaves the missing one in it for the
    // message below.
    missingId: {
      id = R.id.b_icon;
      ImageView bIcon = rootView.findViewById(id);
      if (bIcon == null) {
        break missingId;
      }

      id = R.id.b_text;
      TextView bText = rootView.findViewById(id);
      if (bText == null) {
        break missingId;
      }

      id = R.id.e_point;
      ImageView ePoint = rootView.findViewById(id);
      if (ePoint == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the item root is a ConstraintLayout.
      return new ItemAdjustmentsBinding((ConstraintLayout) rootView, bIcon, bText, ePoint);
    }
    // Resolves the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
