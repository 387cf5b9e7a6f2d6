/*
 * Wraps the item_effect_group layout, whose root view is itself an EffectsGroupView, so the holder
 * keeps only that one view and bind does no child lookups. Both inflate overloads inflate the
 * layout detached, attach it only on request, and pass the root to bind.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritetia.photoeditor.R;
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.view.EffectsGroupView;

public final class ItemEffectGroupBinding {
  @NonNull
  public final EffectsGroupView rootView;

  public ItemEffectGroupBinding(@NonNull EffectsGroupView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public EffectsGroupView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEffectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEffectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_effect_group, parent, false);
    // If attachToParent is true with a null parent, this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEffectGroupBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only thing that rejects a null argument,
    // which it does with a NullPointerException naming the parameter before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an EffectsGroupView.
    return new ItemEffectGroupBinding((EffectsGroupView) rootView);
  }
}
