/*
 * Wraps the bottom adjustments toolbar layout: a ConstraintLayout root with six
 * AdjustmentsItemRadioButton entries, a ConstraintLayoutRadioGroup, a horizontal scroll list and a
 * FrameLayout for tool settings. inflate creates the view tree detached, attaches it if asked, and
 * hands it to bind. bind checks every required child by ID and either builds the binding or throws
 * a NullPointerException naming the absent ID. All fields are final and set once in the
 * constructor, so a binding always reflects the tree it was built from.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritetia.mobile.picverse.R;
import com.pritetia.photoeditor.editscreen.bottomtools.adjustments.view.AdjustmentsItemRadioButton;
import com.pritetia.photoeditor.uibase.ConstraintLayoutRadioGroup;

/**
 * Instances are immutable holders. Every reference is non-null once bind returns, because bind
 * never constructs one while any lookup is missing.
 */
public final class FragmentBottomToolsAdjustmentsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdjustmentsItemRadioButton rbBrightness;

  @NonNull
  public final AdjustmentsItemRadioButton rbContrast;

  @NonNull
  public final AdjustmentsItemRadioButton rbGrain;

  @NonNull
  public final AdjustmentsItemRadioButton rbLightening;

  @NonNull
  public final AdjustmentsItemRadioButton rbSaturation;

  @NonNull
  public final AdjustmentsItemRadioButton rbTemperature;

  @NonNull
  public final FrameLayout toolSettingsContainer;

  /**
   * Not a separate child: bind assigns the root itself here, so this is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout toolbarAdjustment;

  @NonNull
  public final HorizontalScrollView toolsList;

  @NonNull
  public final ConstraintLayoutRadioGroup toolsRadioGroup;

  public FragmentBottomToolsAdjustmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdjustmentsItemRadioButton rbBrightness,
      @NonNull AdjustmentsItemRadioButton rbContrast, @NonNull AdjustmentsItemRadioButton rbGrain,
      @NonNull AdjustmentsItemRadioButton rbLightening,
      @NonNull AdjustmentsItemRadioButton rbSaturation,
      @NonNull AdjustmentsItemRadioButton rbTemperature,
      @NonNull FrameLayout toolSettingsContainer, @NonNull ConstraintLayout toolbarAdjustment,
      @NonNull HorizontalScrollView toolsList,
      @NonNull ConstraintLayoutRadioGroup toolsRadioGroup) {
    this.rootView = rootView;
    this.rbBrightness = rbBrightness;
    this.rbContrast = rbContrast;
    this.rbGrain = rbGrain;
    this.rbLightening = rbLightening;
    this.rbSaturation = rbSaturation;
    this.rbTemperature = rbTemperature;
    this.toolSettingsContainer = toolSettingsContainer;
    this.toolbarAdjustment = toolbarAdjustment;
    this.toolsList = toolsList;
    this.toolsRadioGroup = toolsRadioGroup;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomToolsAdjustmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomToolsAdjustmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that bind receives the new root rather
    // than the parent. Calling with attachToParent true and a null parent throws when addView is
    // reached.
    View root = inflater.inflate(com.pritetia.photoeditor.R.layout.fragment_bottom_tools_adjustments,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomToolsAdjustmentsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order, and each break skips the rest. With rb_contrast and
    // rb_grain both absent, the message names only rb_contrast.
    missingId: {
      id = R.id.rb_brightness;
      AdjustmentsItemRadioButton rbBrightness = rootView.findViewById(id);
      if (rbBrightness == null) {
        break missingId;
      }

      id = R.id.rb_contrast;
      AdjustmentsItemRadioButton rbContrast = rootView.findViewById(id);
      if (rbContrast == null) {
        break missingId;
      }

      id = R.id.rb_grain;
      AdjustmentsItemRadioButton rbGrain = rootView.findViewById(id);
      if (rbGrain == null) {
        break missingId;
      }

      id = R.id.rb_lightening;
      AdjustmentsItemRadioButton rbLightening = rootView.findViewById(id);
      if (rbLightening == null) {
        break missingId;
      }

      id = R.id.rb_saturation;
      AdjustmentsItemRadioButton rbSaturation = rootView.findViewById(id);
      if (rbSaturation == null) {
        break missingId;
      }

      id = R.id.rb_temperature;
      AdjustmentsItemRadioButton rbTemperature = rootView.findViewById(id);
      if (rbTemperature == null) {
        break missingId;
      }

      id = R.id.tool_settings_container;
      FrameLayout toolSettingsContainer = rootView.findViewById(id);
      if (toolSettingsContainer == null) {
        break missingId;
      }

      // No findViewById here because this view is the root. The cast throws ClassCastException if
      // the inflated or passed root is not a ConstraintLayout.
      ConstraintLayout toolbarAdjustment = (ConstraintLayout) rootView;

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

      // The root is cast again for rootView, so two fields reference the same ConstraintLayout.
      return new FragmentBottomToolsAdjustmentsBinding((ConstraintLayout) rootView, rbBrightness,
          rbContrast, rbGrain, rbLightening, rbSaturation, rbTemperature, toolSettingsContainer,
          toolbarAdjustment, toolsList, toolsRadioGroup);
    }
    // id still holds the ID that failed, since each step assigns it before searching.
    // getResourceName resolves it to a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
