/*
 * Binds the item_inapp_purchase_debug layout: a ConstraintLayout root holding the consumeBtn image
 * view and the date and sku text views. bind resolves the three children in that order and throws
 * on the first one that is absent. The inflate overloads only produce the root view, attach it if
 * asked, and feed it to bind.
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

public final class ItemInappPurchaseDebugBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView consumeBtn;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView sku;

  public ItemInappPurchaseDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView consumeBtn, @NonNull TextView date, @NonNull TextView sku) {
    this.rootView = rootView;
    this.consumeBtn = consumeBtn;
    this.date = date;
    this.sku = sku;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInappPurchaseDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInappPurchaseDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the layout detached, so bind receives the layout's own root; the parent, if any,
    // only shapes the layout params.
    View root = inflater.inflate(com.pritetia.photoeditor.R.layout.item_inapp_purchase_debug, parent,
        false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInappPurchaseDebugBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before each lookup, so after a break it always names the view that failed;
    // for example, a missing sku leaves id equal to R.id.sku.
    missingId: {
      id = R.id.consume_btn;
      ImageView consumeBtn = rootView.findViewById(id);
      if (consumeBtn == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.sku;
      TextView sku = rootView.findViewById(id);
      if (sku == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemInappPurchaseDebugBinding((ConstraintLayout) rootView, consumeBtn, date, sku);
    }
    // Reached only through a break; the resource name makes the message readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
