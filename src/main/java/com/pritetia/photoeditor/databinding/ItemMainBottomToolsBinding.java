/*
 * Binds the item_main_bottom_tools layout: a ConstraintLayout root with three image views (bBadge,
 * bIcon, ePoint) and one text view (bText). bind checks the four children in the order badge,
 * icon, text, point and builds the holder only when all four are found, so every public field is
 * non-null. The two inflate methods are conveniences that inflate the layout and then call bind.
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

import com.pritetia.mobile.picverse.R;

public final class ItemMainBottomToolsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bBadge;

  @NonNull
  public final ImageView bIcon;

  @NonNull
  public final TextView bText;

  @NonNull
  public final ImageView ePoint;

  public ItemMainBottomToolsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bBadge,
      @NonNull ImageView bIcon, @NonNull TextView bText, @NonNull ImageView ePoint) {
    this.rootView = rootView;
    this.bBadge = bBadge;
    this.bIcon = bIcon;
    this.bText = bText;
    this.ePoint = ePoint;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainBottomToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBottomToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so the inflated root
    // itself is returned.
    View root = inflater.inflate(com.pritetia.photoeditor.R.layout.item_main_bottom_tools, parent,
        false);
    if (attachToParent) {
      // addView keeps the layout params the inflater generated from this parent. A null parent
      // with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBottomToolsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The first lookup that returns null leaves this block with id set to that view's id, and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.b_badge;
      ImageView bBadge = rootView.findViewById(id);
      if (bBadge == null) {
        break missingId;
      }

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

      // ClassCastException if the root is not a ConstraintLayout, even though all four children
      // were found.
      return new ItemMainBottomToolsBinding((ConstraintLayout) rootView, bBadge, bIcon, bText,
          ePoint);
    }
    // The message ends in the missing entry's type/name, for example id/b_text when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
