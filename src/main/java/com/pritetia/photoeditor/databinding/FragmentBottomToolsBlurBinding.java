/*
 * Binds the blur tool's bottom toolbar under a ConstraintLayout root. It holds four ImageView
 * buttons, a ConstraintLayout named controls, five AdjustmentsItemRadioButton options, an
 * AdjustmentValueSelector, a HorizontalScrollView and a ConstraintLayoutRadioGroup. inflate
 * creates the tree without attaching, attaches it on request and delegates to bind. bind performs
 * thirteen child lookups in declaration order, uses the root itself as toolbarRotate, and throws a
 * NullPointerException naming the first ID that is not found.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritetia.mobile.picverse.R;
import com.pritetia.photoeditor.editscreen.bottomtools.adjustments.view.AdjustmentsItemRadioButton;
import com.pritetia.photoeditor.editscreen.view.AdjustmentValueSelector;
import com.pritetia.photoeditor.uibase.ConstraintLayoutRadioGroup;

/**
 * Holds fifteen final references, and two of them, rootView and toolbarRotate, are the same root
 * view.
 */
public final class FragmentBottomToolsBlurBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAutoMask;

  @NonNull
  public final ImageView btnBrush;

  @NonNull
  public final ImageView btnEraser;

  @NonNull
  public final ImageView btnInversion;

  @NonNull
  public final ConstraintLayout controls;

  @NonNull
  public final AdjustmentsItemRadioButton rbFull;

  @NonNull
  public final AdjustmentsItemRadioButton rbManual;

  @NonNull
  public final AdjustmentsItemRadioButton rbNone;

  @NonNull
  public final AdjustmentsItemRadioButton rbRadial;

  @NonNull
  public final AdjustmentsItemRadioButton rbTiltShift;

  /**
   * The only value selector in this layout. bind requires it to exist, so callers need no null
   * check.
   */
  @NonNull
  public final AdjustmentValueSelector seekbar;

  /**
   * Assigned the root view in bind, not found by ID.
   */
  @NonNull
  public final ConstraintLayout toolbarRotate;

  @NonNull
  public final HorizontalScrollView toolsList;

  @NonNull
  public final ConstraintLayoutRadioGroup toolsRadioGroup;

  public FragmentBottomToolsBlurBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAutoMask, @NonNull ImageView btnBrush, @NonNull ImageView btnEraser,
      @NonNull ImageView btnInversion, @NonNull ConstraintLayout controls,
      @NonNull AdjustmentsItemRadioButton rbFull, @NonNull AdjustmentsItemRadioButton rbManual,
      @NonNull AdjustmentsItemRadioButton rbNone, @NonNull AdjustmentsItemRadioButton rbRadial,
      @NonNull AdjustmentsItemRadioButton rbTiltShift, @NonNull AdjustmentValueSelector seekbar,
      @NonNull ConstraintLayout toolbarRotate, @NonNull HorizontalScrollView toolsList,
      @NonNull ConstraintLayoutRadioGroup toolsRadioGroup) {
    this.rootView = rootView;
    this.btnAutoMask = btnAutoMask;
    this.btnBrush = btnBrush;
    this.btnEraser = btnEraser;
    this.btnInversion = btnInversion;
    this.controls = controls;
    this.rbFull = rbFull;
    this.rbManual = rbManual;
    this.rbNone = rbNone;
    this.rbRadial = rbRadial;
    this.rbTiltShift = rbTiltShift;
    this.seekbar = seekbar;
    this.toolbarRotate = toolbarRotate;
    this.toolsList = toolsList;
    this.toolsRadioGroup = toolsRadioGroup;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomToolsBlurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomToolsBlurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate lets the method return the layout root itself. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(com.pritetia.photoeditor.R.layout.fragment_bottom_tools_blur,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomToolsBlurBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups, each assigning id first, and the first null one breaks out so later views
    // are never searched. With btn_eraser missing, id holds btn_eraser's ID and the lookups from
    // btn_inversion onward are skipped.
    missingId: {
      id = R.id.btn_auto_mask;
      ImageView btnAutoMask = rootView.findViewById(id);
      if (btnAutoMask == null) {
        break missingId;
      }

      id = R.id.btn_brush;
      ImageView btnBrush = rootView.findViewById(id);
      if (btnBrush == null) {
        break missingId;
      }

      id = R.id.btn_eraser;
      ImageView btnEraser = rootView.findViewById(id);
      if (btnEraser == null) {
        break missingId;
      }

      id = R.id.btn_inversion;
      ImageView btnInversion = rootView.findViewById(id);
      if (btnInversion == null) {
        break missingId;
      }

      id = com.pritetia.photoeditor.R.id.controls;
      ConstraintLayout controls = rootView.findViewById(id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.rb_full;
      AdjustmentsItemRadioButton rbFull = rootView.findViewById(id);
      if (rbFull == null) {
        break missingId;
      }

      id = R.id.rb_manual;
      AdjustmentsItemRadioButton rbManual = rootView.findViewById(id);
      if (rbManual == null) {
        break missingId;
      }

      id = R.id.rb_none;
      AdjustmentsItemRadioButton rbNone = rootView.findViewById(id);
      if (rbNone == null) {
        break missingId;
      }

      id = R.id.rb_radial;
      AdjustmentsItemRadioButton rbRadial = rootView.findViewById(id);
      if (rbRadial == null) {
        break missingId;
      }

      id = R.id.rb_tilt_shift;
      AdjustmentsItemRadioButton rbTiltShift = rootView.findViewById(id);
      if (rbTiltShift == null) {
        break missingId;
      }

      id = R.id.seekbar;
      AdjustmentValueSelector seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      // Cast instead of lookup, so this throws ClassCastException when the root is not a
      // ConstraintLayout, even if every child above was found.
      ConstraintLayout toolbarRotate = (ConstraintLayout) rootView;

      id = com.pritetia.photoeditor.R.id.tools_list;
      HorizontalScrollView toolsList = rootView.findViewById(id);
      if (toolsList == null) {
        break missingId;
      }

      id = R.id.tools_radio_group;
      ConstraintLayoutRadioGroup toolsRadioGroup = rootView.findViewById(id);
      if (toolsRadioGroup == null) {
        break missingId;
      }

      // All thirteen children were found. The root is passed twice, once as rootView and once as
      // toolbarRotate.
      return new FragmentBottomToolsBlurBinding((ConstraintLayout) rootView, btnAutoMask, btnBrush,
          btnEraser, btnInversion, controls, rbFull, rbManual, rbNone, rbRadial, rbTiltShift, seekbar,
          toolbarRotate, toolsList, toolsRadioGroup);
    }
    // Converts the failed ID, still held in id, to its resource name for the exception text. The
    // thrown NullPointerException is unchecked, so callers are not forced to catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
