/*
 * Binds the active-user dialog layout: a ConstraintLayout root with a Lottie animation banner,
 * three PopcornButton actions, and a title and body text. inflate creates the view tree from the
 * photoeditor R layout and passes it to bind, which resolves all six children by ID in a fixed
 * order. A binding is returned only when every child is found; otherwise bind throws a
 * NullPointerException carrying the resource name of the first missing ID. The fields are final,
 * so one binding keeps referring to the same views.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.pritetia.photoeditor.R;
import com.pritetia.uicomponents.PopcornButton;

public final class DialogActiveUserBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView activeUsersDialogBanner;

  @NonNull
  public final PopcornButton btnDontShowAgain;

  @NonNull
  public final PopcornButton btnOpenTelegram;

  @NonNull
  public final PopcornButton btnWriteMail;

  @NonNull
  public final TextView userDialogText;

  @NonNull
  public final TextView userDialogTitle;

  /**
   * Stores the views as given without checking them; only bind verifies that each one exists.
   */
  public DialogActiveUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView activeUsersDialogBanner,
      @NonNull PopcornButton btnDontShowAgain, @NonNull PopcornButton btnOpenTelegram,
      @NonNull PopcornButton btnWriteMail, @NonNull TextView userDialogText,
      @NonNull TextView userDialogTitle) {
    this.rootView = rootView;
    this.activeUsersDialogBanner = activeUsersDialogBanner;
    this.btnDontShowAgain = btnDontShowAgain;
    this.btnOpenTelegram = btnOpenTelegram;
    this.btnWriteMail = btnWriteMail;
    this.userDialogText = userDialogText;
    this.userDialogTitle = userDialogTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActiveUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActiveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_active_user, parent, false);
    // When attachToParent is true, parent must be non-null; the single-argument inflate passes
    // false and no parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActiveUserBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss: if btn_open_telegram is absent, btn_write_mail and later IDs
    // are never searched, and the error names btn_open_telegram.
    missingId: {
      id = R.id.active_users_dialog_banner;
      LottieAnimationView activeUsersDialogBanner = rootView.findViewById(id);
      if (activeUsersDialogBanner == null) {
        break missingId;
      }

      id = R.id.btn_dont_show_again;
      PopcornButton btnDontShowAgain = rootView.findViewById(id);
      if (btnDontShowAgain == null) {
        break missingId;
      }

      id = R.id.btn_open_telegram;
      PopcornButton btnOpenTelegram = rootView.findViewById(id);
      if (btnOpenTelegram == null) {
        break missingId;
      }

      id = R.id.btn_write_mail;
      PopcornButton btnWriteMail = rootView.findViewById(id);
      if (btnWriteMail == null) {
        break missingId;
      }

      id = R.id.user_dialog_text;
      TextView userDialogText = rootView.findViewById(id);
      if (userDialogText == null) {
        break missingId;
      }

      id = R.id.user_dialog_title;
      TextView userDialogTitle = rootView.findViewById(id);
      if (userDialogTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogActiveUserBinding((ConstraintLayout) rootView, activeUsersDialogBanner,
          btnDontShowAgain, btnOpenTelegram, btnWriteMail, userDialogText, userDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
