/*
 * Binds the item_paywall_card layout: a CardView root with one image view and one text view. bind
 * looks up both by id, icon first, and throws a NullPointerException naming the first one missing;
 * otherwise it wraps them together with the cast root. The inflate overloads inflate the layout
 * detached, attach it by hand on request, and then call bind.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pritetia.mobile.picverse.R;

public final class ItemPaywallCardBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView nameTv;

  public ItemPaywallCardBinding(@NonNull CardView rootView, @NonNull ImageView iconIv,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaywallCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaywallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is taken from the fully qualified R class, while the child ids below come from
    // the imported one.
    View root = inflater.inflate(com.pritetia.photoeditor.R.layout.item_paywall_card, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaywallCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Example: if the layout lacks name_tv, the icon lookup passes, the second check breaks out
    // with id holding name_tv, and the thrown message names it.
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

      // Throws ClassCastException if the root is not a CardView.
      return new ItemPaywallCardBinding((CardView) rootView, iconIv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
