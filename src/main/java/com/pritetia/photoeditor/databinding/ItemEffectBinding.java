/*
 * Holds typed references to the item_effect layout: a FrameLayout root and eight child views,
 * among them a Lottie animation view, a progress bar, image views and text views. Callers either
 * inflate the layout through one of the two inflate methods, both of which end in bind, or hand an
 * already inflated view straight to bind. bind looks up each child by id in a fixed order and
 * constructs the holder only when every lookup succeeds. Every field of a built instance is
 * therefore non-null, and since all fields are final, the references never change afterwards.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.pritetia.photoeditor.R;

public final class ItemEffectBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView download;

  @NonNull
  public final ImageView favouriteBadge;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final View nameBackgroundView;

  @NonNull
  public final TextView namePremiumTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final View newEffectSign;

  public ItemEffectBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView download,
      @NonNull ImageView favouriteBadge, @NonNull ImageView iconIv, @NonNull ProgressBar loader,
      @NonNull View nameBackgroundView, @NonNull TextView namePremiumTv,
      @NonNull TextView nameTv, @NonNull View newEffectSign) {
    this.rootView = rootView;
    this.download = download;
    this.favouriteBadge = favouriteBadge;
    this.iconIv = iconIv;
    this.loader = loader;
    this.nameBackgroundView = nameBackgroundView;
    this.namePremiumTv = namePremiumTv;
    this.nameTv = nameTv;
    this.newEffectSign = newEffectSign;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is detached and gets no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than the parent; a given parent only supplies the layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.item_effect, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEffectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that was not
    // found, so the code after the block can report it.
    missingId: {
      id = R.id.download;
      LottieAnimationView download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      id = R.id.favourite_badge;
      ImageView favouriteBadge = rootView.findViewById(id);
      if (favouriteBadge == null) {
        break missingId;
      }

      // This id, and a few below it, come from a second R class rather than the imported one;
      // findViewById compares only the integer value, so the lookup succeeds only if that value is
      // the id the inflated view carries.
      id = com.pritetia.mobile.picverse.R.id.icon_iv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = com.pritetia.mobile.picverse.R.id.loader;
      ProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.name_background_view;
      View nameBackgroundView = rootView.findViewById(id);
      if (nameBackgroundView == null) {
        break missingId;
      }

      id = R.id.name_premium_tv;
      TextView namePremiumTv = rootView.findViewById(id);
      if (namePremiumTv == null) {
        break missingId;
      }

      id = com.pritetia.mobile.picverse.R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.new_effect_sign;
      View newEffectSign = rootView.findViewById(id);
      if (newEffectSign == null) {
        break missingId;
      }

      // Even when all eight children are found, this cast throws ClassCastException if the given
      // root is not a FrameLayout.
      return new ItemEffectBinding((FrameLayout) rootView, download, favouriteBadge, iconIv, loader,
          nameBackgroundView, namePremiumTv, nameTv, newEffectSign);
    }
    // Reached only through a break; getResourceName turns the integer id into its full
    // package:type/entry name for the message, and it throws Resources.NotFoundException for an
    // unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
