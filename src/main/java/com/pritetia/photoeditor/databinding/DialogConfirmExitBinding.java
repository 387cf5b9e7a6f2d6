/*
 * Binds the exit-confirmation dialog layout: a ConstraintLayout root with a title, a message and
 * two buttons. inflate builds the tree and routes through bind. bind fetches the four children in
 * the order action, cancel, message, title and throws on the first one not found.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritetia.mobile.picverse.R;

public final class DialogConfirmExitBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView titleTv;

  public DialogConfirmExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull Button cancelButton, @NonNull TextView messageTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cancelButton = cancelButton;
    this.messageTv = messageTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmExitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the root's own layout attributes, so the caller
    // must size the root when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout ID is from com.pritetia.photoeditor.R but the view IDs below are from
    // com.pritetia.mobile.picverse.R.
    View root = inflater.inflate(com.pritetia.photoeditor.R.layout.dialog_confirm_exit, parent,
        false);
    // Requires a non-null parent when true; the view is inflated detached first and added here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmExitBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break from any step skips the return below and falls through to the throw, with id left at
    // the failing lookup; for example, a missing message_tv reports message_tv even though both
    // buttons were found.
    missingId: {
      id = R.id.action_button;
      Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogConfirmExitBinding((ConstraintLayout) rootView, actionButton, cancelButton,
          messageTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
