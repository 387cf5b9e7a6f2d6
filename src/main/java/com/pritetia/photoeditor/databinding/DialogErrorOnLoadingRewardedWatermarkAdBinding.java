/*
 * Binds the dialog shown when a rewarded watermark ad fails to load: a LinearLayout root with one
 * accept control, which is a TextView and not a Button. inflate takes the layout from the
 * photoeditor R class, and bind looks up accept_button from the picverse R class.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritetia.mobile.picverse.R;

public final class DialogErrorOnLoadingRewardedWatermarkAdBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView acceptButton;

  public DialogErrorOnLoadingRewardedWatermarkAdBinding(@NonNull LinearLayout rootView,
      @NonNull TextView acceptButton) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorOnLoadingRewardedWatermarkAdBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorOnLoadingRewardedWatermarkAdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(
        com.pritetia.photoeditor.R.layout.dialog_error_on_loading_rewarded_watermark_ad, parent,
        false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorOnLoadingRewardedWatermarkAdBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // With a single lookup, the only ID the thrown message can name is accept_button.
    missingId: {
      id = R.id.accept_button;
      TextView acceptButton = rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new DialogErrorOnLoadingRewardedWatermarkAdBinding((LinearLayout) rootView,
          acceptButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
