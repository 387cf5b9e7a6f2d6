/*
 * Binds the item_paywall_subscription layout, whose root is a SubscriptionItemRadioButton that the
 * holder exposes twice, as rootView and as itemSubscriptionYearly. Inside the root it also finds a
 * LinearLayout, a radio button and three text views. bind takes the root as the yearly item
 * without a lookup, then resolves the five children in order and throws on the first missing one.
 * The inflate overloads inflate the layout detached, attach it by hand on request, and pass the
 * root to bind.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritetia.photoeditor.R;
import com.pritetia.photoeditor.paywallscreen.view.SubscriptionItemRadioButton;

public final class ItemPaywallSubscriptionBinding {
  @NonNull
  public final SubscriptionItemRadioButton rootView;

  /**
   * Holds the same object as rootView, because bind assigns both from the one root view.
   */
  @NonNull
  public final SubscriptionItemRadioButton itemSubscriptionYearly;

  @NonNull
  public final LinearLayout multiTextBlock;

  @NonNull
  public final TextView price;

  @NonNull
  public final RadioButton radioBtn;

  @NonNull
  public final TextView tvTextLineBottom;

  @NonNull
  public final TextView tvTextLineTop;

  public ItemPaywallSubscriptionBinding(@NonNull SubscriptionItemRadioButton rootView,
      @NonNull SubscriptionItemRadioButton itemSubscriptionYearly,
      @NonNull LinearLayout multiTextBlock, @NonNull TextView price, @NonNull RadioButton radioBtn,
      @NonNull TextView tvTextLineBottom, @NonNull TextView tvTextLineTop) {
    this.rootView = rootView;
    this.itemSubscriptionYearly = itemSubscriptionYearly;
    this.multiTextBlock = multiTextBlock;
    this.price = price;
    this.radioBtn = radioBtn;
    this.tvTextLineBottom = tvTextLineBottom;
    this.tvTextLineTop = tvTextLineTop;
  }

  @NonNull
  public SubscriptionItemRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaywallSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaywallSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the layout detached; the parent, if given, only supplies the layout params.
    View root = inflater.inflate(R.layout.item_paywall_subscription, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaywallSubscriptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      SubscriptionItemRadioButton itemSubscriptionYearly;
      // The root itself serves as this view without any findViewById call, so no null check
      // follows. A root of another type fails here with ClassCastException before any child is
      // looked up.
      itemSubscriptionYearly = (SubscriptionItemRadioButton) rootView;
      id = R.id.multi_text_block;
      LinearLayout multiTextBlock = rootView.findViewById(id);
      if (multiTextBlock == null) {
        break missingId;
      }

      // price and the two text-line views use ids from a second R class; findViewById compares
      // only the integer value.
      id = com.pritetia.mobile.picverse.R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.radio_btn;
      RadioButton radioBtn = rootView.findViewById(id);
      if (radioBtn == null) {
        break missingId;
      }

      id = com.pritetia.mobile.picverse.R.id.tv_text_line_bottom;
      TextView tvTextLineBottom = rootView.findViewById(id);
      if (tvTextLineBottom == null) {
        break missingId;
      }

      id = com.pritetia.mobile.picverse.R.id.tv_text_line_top;
      TextView tvTextLineTop = rootView.findViewById(id);
      if (tvTextLineTop == null) {
        break missingId;
      }

      // The root is cast again for the first argument, so rootView and itemSubscriptionYearly
      // refer to the same view.
      return new ItemPaywallSubscriptionBinding((SubscriptionItemRadioButton) rootView,
          itemSubscriptionYearly, multiTextBlock, price, radioBtn, tvTextLineBottom, tvTextLineTop);
    }
    // Reached only through a break; id holds the first child id that was not found, for example
    // tv_text_line_top if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
