/*
 * Binds the dialog shown when subscriptions fail to load; its views and lookup order match the
 * exit-confirmation binding: a ConstraintLayout root, action and cancel buttons, and message and
 * title texts. inflate creates the tree and calls bind. bind returns a binding only when all four
 * IDs resolve, and otherwise throws a NullPointerException naming the first missing one.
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

public final class DialogErrorOnLoadingSubscriptionsBinding {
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

  /**
   * Assigns the four views without validation; use bind or inflate to get a binding whose views
   * are known to exist.
   */
  public DialogErrorOnLoadingSubscriptionsBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogErrorOnLoadingSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorOnLoadingSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout ID comes from com.pritetia.photoeditor.R while the view IDs below come from
    // com.pritetia.mobile.picverse.R.
    View root = inflater.inflate(com.pritetia.photoeditor.R.layout.dialog_error_on_loading_subscriptions,
        parent, false);
    // When true, parent must be non-null; it receives the root only after inflation completes with
    // attachToRoot false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorOnLoadingSubscriptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // findViewById searches the whole subtree under rootView, so each ID may sit at any depth; a
    // miss at title_tv after three successes still aborts the whole bind.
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

      return new DialogErrorOnLoadingSubscriptionsBinding((ConstraintLayout) rootView, actionButton,
          cancelButton, messageTv, titleTv);
    }
    // The resource name, in package:id/entry form, lets the thrown message identify the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
