/*
 * Holds typed references to the views of the super-premium dialog layout, whose root is a
 * SuperPremiumLockDialog holding two TextViews. Callers get an instance in one of two ways. The
 * inflate overloads build the layout and then call bind. Alternatively, bind can be called
 * directly on an existing root. bind looks up each child by ID and fails at once with the resource
 * name of the missing ID.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritetia.mobile.picverse.R;
import com.pritetia.photoeditor.editscreen.view.SuperPremiumLockDialog;

public final class DialogSuperPremiumContentBinding {
  @NonNull
  public final SuperPremiumLockDialog rootView;

  @NonNull
  public final TextView popupNextButton;

  @NonNull
  public final TextView superPremiumDialogText;

  public DialogSuperPremiumContentBinding(@NonNull SuperPremiumLockDialog rootView,
      @NonNull TextView popupNextButton, @NonNull TextView superPremiumDialogText) {
    this.rootView = rootView;
    this.popupNextButton = popupNextButton;
    this.superPremiumDialogText = superPremiumDialogText;
  }

  @NonNull
  public SuperPremiumLockDialog getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuperPremiumContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuperPremiumContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params. Attaching happens
    // below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.pritetia.photoeditor.R.layout.dialog_super_premium_content,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuperPremiumContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this block therefore leaves
    // id on the first view that was not found, and the exception below names that view.
    missingId: {
      id = R.id.popup_next_button;
      TextView popupNextButton = rootView.findViewById(id);
      if (popupNextButton == null) {
        break missingId;
      }

      id = R.id.super_premium_dialog_text;
      TextView superPremiumDialogText = rootView.findViewById(id);
      if (superPremiumDialogText == null) {
        break missingId;
      }

      return new DialogSuperPremiumContentBinding((SuperPremiumLockDialog) rootView,
          popupNextButton, superPremiumDialogText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
