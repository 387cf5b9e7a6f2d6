/*
 * Binds the tooltip dialog layout to a class that holds its root TooltipDialog, a close ImageView,
 * a ConstraintLayout container and a TextView. The inflate overloads build the layout without
 * attaching and then call bind. bind resolves the children by ID in declaration order and throws
 * on the first one that is absent.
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

import com.pritetia.photoeditor.R;
import com.pritetia.photoeditor.editscreen.view.TooltipDialog;

public final class DialogTooltipBinding {
  @NonNull
  public final TooltipDialog rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout tooltipContainer;

  @NonNull
  public final TextView tooltipText;

  public DialogTooltipBinding(@NonNull TooltipDialog rootView, @NonNull ImageView btnClose,
      @NonNull ConstraintLayout tooltipContainer, @NonNull TextView tooltipText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tooltipContainer = tooltipContainer;
    this.tooltipText = tooltipText;
  }

  @NonNull
  public TooltipDialog getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a given parent still supplies layout
    // params. The addView call below attaches only when asked.
    View root = inflater.inflate(R.layout.dialog_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTooltipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = com.pritetia.mobile.picverse.R.id.tooltip_container;
      ConstraintLayout tooltipContainer = rootView.findViewById(id);
      if (tooltipContainer == null) {
        break missingId;
      }

      id = com.pritetia.mobile.picverse.R.id.tooltip_text;
      TextView tooltipText = rootView.findViewById(id);
      if (tooltipText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind accepts only a view that is a TooltipDialog; any
      // other root type throws ClassCastException.
      return new DialogTooltipBinding((TooltipDialog) rootView, btnClose, tooltipContainer,
          tooltipText);
    }
    // Reached only through break. getResourceName turns the last assigned id into its full
    // resource name for the message; for example, it gives the tooltip_text ID when only that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
