/*
 * Binds the item_effect_none layout: a LinearLayout root holding an icon image view, a name
 * background view and a name text view. inflate only inflates the layout, attaches it if asked and
 * delegates to bind. bind looks up the three children in order and refuses to build the holder
 * while any one of them is missing, so every field of an instance is non-null.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritetia.mobile.picverse.R;

public final class ItemEffectNoneBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final View nameBackgroundView;

  @NonNull
  public final TextView nameTv;

  public ItemEffectNoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconIv,
      @NonNull View nameBackgroundView, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.nameBackgroundView = nameBackgroundView;
    this.nameTv = nameTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEffectNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEffectNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from the fully qualified R class while most child ids come from the
    // imported one. Passing parent with attachToRoot false lets the parent shape the layout params
    // without attaching the view.
    View root = inflater.inflate(com.pritetia.photoeditor.R.layout.item_effect_none, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEffectNoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Example: if icon_iv is present but name_background_view is missing, the second check breaks
    // out with id set to name_background_view, and the exception names that id.
    missingId: {
      id = R.id.icon_iv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.name_background_view;
      View nameBackgroundView = rootView.findViewById(id);
      if (nameBackgroundView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after all
      // lookups have passed.
      return new ItemEffectNoneBinding((LinearLayout) rootView, iconIv, nameBackgroundView,
          nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
