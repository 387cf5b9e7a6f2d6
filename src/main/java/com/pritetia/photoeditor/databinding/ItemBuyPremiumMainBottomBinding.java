/*
 * Wraps the item_buy_premium_main_bottom layout, whose root is a LinearLayout, and exposes no
 * child views, so the binding carries only the root. bind does no id lookups at all and only
 * checks the root for null before casting it.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pritetia.photoeditor.R;

public final class ItemBuyPremiumMainBottomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemBuyPremiumMainBottomBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyPremiumMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyPremiumMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root itself, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_buy_premium_main_bottom, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyPremiumMainBottomBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this check is the only guard: without it a null would pass the cast
    // below and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a LinearLayout.
    return new ItemBuyPremiumMainBottomBinding((LinearLayout) rootView);
  }
}
