/*
 * Binds the item_paywall_card_filters layout: a FrameLayout root holding one image view and one
 * text view. bind finds the icon and then the name view by id, throws a NullPointerException
 * naming the first missing one, and otherwise builds the holder around the cast root. Both inflate
 * overloads inflate the layout detached and end in bind, attaching to the parent only when asked.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritetia.mobile.picverse.R;

public final class ItemPaywallCardFiltersBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView nameTv;

  public ItemPaywallCardFiltersBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconIv,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaywallCardFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaywallCardFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root; a non-null parent still
    // provides the layout params.
    View root = inflater.inflate(com.pritetia.photoeditor.R.layout.item_paywall_card_filters, parent,
        false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaywallCardFiltersBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception below with id still
    // naming that view.
    missingId: {
      id = R.id.icon_iv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException here.
      return new ItemPaywallCardFiltersBinding((FrameLayout) rootView, iconIv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
