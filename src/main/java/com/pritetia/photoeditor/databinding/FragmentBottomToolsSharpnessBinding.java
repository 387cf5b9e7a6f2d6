/*
 * Wraps the inflated sharpness bottom-tools layout, holding one radio button, a settings
 * container, a radio group and the root. The inflate overloads route into bind, which checks each
 * required child by id and reports the first missing one by its resource name. The root fills both
 * rootView and toolbarSharpness.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritetia.mobile.picverse.R;
import com.pritetia.photoeditor.editscreen.bottomtools.adjustments.view.AdjustmentsItemRadioButton;
import com.pritetia.photoeditor.uibase.ConstraintLayoutRadioGroup;

public final class FragmentBottomToolsSharpnessBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AdjustmentsItemRadioButton rbSharpen;

    @NonNull
    public final FrameLayout toolSettingsContainer;

    /**
     * Same ConstraintLayout instance as rootView.
     */
    @NonNull
    public final ConstraintLayout toolbarSharpness;

    @NonNull
    public final ConstraintLayoutRadioGroup toolsRadioGroup;

    public FragmentBottomToolsSharpnessBinding(@NonNull ConstraintLayout rootView,
            @NonNull AdjustmentsItemRadioButton rbSharpen,
            @NonNull FrameLayout toolSettingsContainer,
            @NonNull ConstraintLayout toolbarSharpness,
            @NonNull ConstraintLayoutRadioGroup toolsRadioGroup) {
        this.rootView = rootView;
        this.rbSharpen = rbSharpen;
        this.toolSettingsContainer = toolSettingsContainer;
        this.toolbarSharpness = toolbarSharpness;
        this.toolsRadioGroup = toolsRadioGroup;
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public ConstraintLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static FragmentBottomToolsSharpnessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent gives the new view layout params suited to that parent. The view is attached
     * through addView only when attachToParent is true.
     */
    @NonNull
    public static FragmentBottomToolsSharpnessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.pritetia.photoeditor.R.layout.fragment_bottom_tools_sharpness, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomToolsSharpnessBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block jumps past the return to the exception at the end of bind.
        missingId: {
            id = R.id.rb_sharpen;
            AdjustmentsItemRadioButton rbSharpen = rootView.findViewById(id);
            if (rbSharpen == null) {
                break missingId;
            }

            id = R.id.tool_settings_container;
            FrameLayout toolSettingsContainer = rootView.findViewById(id);
            if (toolSettingsContainer == null) {
                break missingId;
            }

            // This cast runs before the tools_radio_group lookup. So a root that is not a
            // ConstraintLayout throws ClassCastException even when that group is also missing.
            ConstraintLayout toolbarSharpness = (ConstraintLayout) rootView;

            id = R.id.tools_radio_group;
            ConstraintLayoutRadioGroup toolsRadioGroup = rootView.findViewById(id);
            if (toolsRadioGroup == null) {
                break missingId;
            }

            return new FragmentBottomToolsSharpnessBinding((ConstraintLayout) rootView, rbSharpen,
                    toolSettingsContainer, toolbarSharpness, toolsRadioGroup);
        }
        // Example: if rb_sharpen is absent, id still holds rb_sharpen when the block is left, so
        // the message names it and no other lookup is attempted.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
