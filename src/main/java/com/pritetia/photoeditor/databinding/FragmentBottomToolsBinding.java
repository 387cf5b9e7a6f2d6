/*
 * Gives typed access to the editor's main bottom toolbar under a ConstraintLayout root. It holds
 * eight BottomMainToolbarItem entries, a paywall entry bound through its own
 * ItemBuyPremiumMainBottomBinding, a LinearLayout and a HorizontalScrollView. inflate builds the
 * tree detached, optionally adds it to a parent, and calls bind. bind resolves the children in a
 * fixed order, nests the paywall binding, and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritetia.mobile.picverse.R;
import com.pritetia.photoeditor.editscreen.bottomtools.view.BottomMainToolbarItem;

public final class FragmentBottomToolsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomMainToolbarItem bAdjustments;

  @NonNull
  public final BottomMainToolbarItem bBlur;

  @NonNull
  public final BottomMainToolbarItem bCrop;

  @NonNull
  public final BottomMainToolbarItem bEffects;

  @NonNull
  public final BottomMainToolbarItem bFilters;

  /**
   * Unlike the other entries, this is a binding object rather than a view, so the paywall views
   * are reached through its own fields.
   */
  @NonNull
  public final ItemBuyPremiumMainBottomBinding bPaywall;

  @NonNull
  public final BottomMainToolbarItem bRotate;

  @NonNull
  public final BottomMainToolbarItem bSharp;

  @NonNull
  public final BottomMainToolbarItem bTextures;

  /**
   * Set by bind to the root itself, so tools and rootView are the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout tools;

  /**
   * Typed as a LinearLayout here. The adjustments and blur bindings bind a
   * ConstraintLayoutRadioGroup under the same ID name.
   */
  @NonNull
  public final LinearLayout toolsRadioGroup;

  @NonNull
  public final HorizontalScrollView toolsScrollView;

  public FragmentBottomToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomMainToolbarItem bAdjustments, @NonNull BottomMainToolbarItem bBlur,
      @NonNull BottomMainToolbarItem bCrop, @NonNull BottomMainToolbarItem bEffects,
      @NonNull BottomMainToolbarItem bFilters, @NonNull ItemBuyPremiumMainBottomBinding bPaywall,
      @NonNull BottomMainToolbarItem bRotate, @NonNull BottomMainToolbarItem bSharp,
      @NonNull BottomMainToolbarItem bTextures, @NonNull ConstraintLayout tools,
      @NonNull LinearLayout toolsRadioGroup, @NonNull HorizontalScrollView toolsScrollView) {
    this.rootView = rootView;
    this.bAdjustments = bAdjustments;
    this.bBlur = bBlur;
    this.bCrop = bCrop;
    this.bEffects = bEffects;
    this.bFilters = bFilters;
    this.bPaywall = bPaywall;
    this.bRotate = bRotate;
    this.bSharp = bSharp;
    this.bTextures = bTextures;
    this.tools = tools;
    this.toolsRadioGroup = toolsRadioGroup;
    this.toolsScrollView = toolsScrollView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView attaches the view just as the inflater would,
    // while still returning the new root for bind. The parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(com.pritetia.photoeditor.R.layout.fragment_bottom_tools, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomToolsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit. Any missing view breaks out with id set to its ID,
    // and only a full pass reaches the return.
    missingId: {
      id = R.id.b_adjustments;
      BottomMainToolbarItem bAdjustments = rootView.findViewById(id);
      if (bAdjustments == null) {
        break missingId;
      }

      id = R.id.b_blur;
      BottomMainToolbarItem bBlur = rootView.findViewById(id);
      if (bBlur == null) {
        break missingId;
      }

      id = R.id.b_crop;
      BottomMainToolbarItem bCrop = rootView.findViewById(id);
      if (bCrop == null) {
        break missingId;
      }

      id = R.id.b_effects;
      BottomMainToolbarItem bEffects = rootView.findViewById(id);
      if (bEffects == null) {
        break missingId;
      }

      id = R.id.b_filters;
      BottomMainToolbarItem bFilters = rootView.findViewById(id);
      if (bFilters == null) {
        break missingId;
      }

      id = R.id.b_paywall;
      // Looked up as a plain View and then handed to ItemBuyPremiumMainBottomBinding.bind, which
      // does its own lookups inside it.
      View bPaywall = rootView.findViewById(id);
      if (bPaywall == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the paywall binding surfaces
      // before the rotate, sharp and textures checks are reached.
      ItemBuyPremiumMainBottomBinding bPaywallBinding = ItemBuyPremiumMainBottomBinding.bind(bPaywall);

      id = R.id.b_rotate;
      BottomMainToolbarItem bRotate = rootView.findViewById(id);
      if (bRotate == null) {
        break missingId;
      }

      id = R.id.b_sharp;
      BottomMainToolbarItem bSharp = rootView.findViewById(id);
      if (bSharp == null) {
        break missingId;
      }

      id = R.id.b_textures;
      BottomMainToolbarItem bTextures = rootView.findViewById(id);
      if (bTextures == null) {
        break missingId;
      }

      ConstraintLayout tools = (ConstraintLayout) rootView;

      id = R.id.tools_radio_group;
      LinearLayout toolsRadioGroup = rootView.findViewById(id);
      if (toolsRadioGroup == null) {
        break missingId;
      }

      id = R.id.tools_scroll_view;
      HorizontalScrollView toolsScrollView = rootView.findViewById(id);
      if (toolsScrollView == null) {
        break missingId;
      }

      return new FragmentBottomToolsBinding((ConstraintLayout) rootView, bAdjustments, bBlur, bCrop,
          bEffects, bFilters, bPaywallBinding, bRotate, bSharp, bTextures, tools, toolsRadioGroup,
          toolsScrollView);
    }
    // Only reached via break. For example, a layout lacking only b_crop reports b_crop, since id
    // was last set there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
