/*
 * Wraps the inflated rotate bottom-tools layout, exposing its four TextView buttons and its root
 * as typed fields. Both inflate overloads end in bind, which resolves the four buttons by id in a
 * fixed order and stops at the first one that is missing. The root is cast rather than looked up,
 * and it fills both rootView and toolbarRotate.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritetia.mobile.picverse.R;

public final class FragmentBottomToolsRotateBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView bFlipHorizontal;

    @NonNull
    public final TextView bFlipVertical;

    @NonNull
    public final TextView bRotateLeft;

    @NonNull
    public final TextView bRotateRight;

    /**
     * Same ConstraintLayout instance as rootView.
     */
    @NonNull
    public final ConstraintLayout toolbarRotate;

    public FragmentBottomToolsRotateBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView bFlipHorizontal, @NonNull TextView bFlipVertical,
            @NonNull TextView bRotateLeft, @NonNull TextView bRotateRight,
            @NonNull ConstraintLayout toolbarRotate) {
        this.rootView = rootView;
        this.bFlipHorizontal = bFlipHorizontal;
        this.bFlipVertical = bFlipVertical;
        this.bRotateLeft = bRotateLeft;
        this.bRotateRight = bRotateRight;
        this.toolbarRotate = toolbarRotate;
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
    public static FragmentBottomToolsRotateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated against parent only to get layout params. Attaching is done
     * separately, so the view handed to bind is always the new root and not the parent.
     */
    @NonNull
    public static FragmentBottomToolsRotateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.pritetia.photoeditor.R.layout.fragment_bottom_tools_rotate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomToolsRotateBinding bind(@NonNull View rootView) {
        // Keeps the last id tried, so the error after the block can name it.
        int id;
        // Each break leaves this block and skips every later lookup; only reaching the return
        // avoids the exception at the end.
        missingId: {
            id = R.id.b_flip_horizontal;
            TextView bFlipHorizontal = rootView.findViewById(id);
            if (bFlipHorizontal == null) {
                break missingId;
            }

            id = R.id.b_flip_vertical;
            TextView bFlipVertical = rootView.findViewById(id);
            if (bFlipVertical == null) {
                break missingId;
            }

            id = R.id.b_rotate_left;
            TextView bRotateLeft = rootView.findViewById(id);
            if (bRotateLeft == null) {
                break missingId;
            }

            id = R.id.b_rotate_right;
            TextView bRotateRight = rootView.findViewById(id);
            if (bRotateRight == null) {
                break missingId;
            }

            // A root of any other type throws ClassCastException here rather than the missing-view
            // exception.
            ConstraintLayout toolbarRotate = (ConstraintLayout) rootView;

            return new FragmentBottomToolsRotateBinding((ConstraintLayout) rootView,
                    bFlipHorizontal, bFlipVertical, bRotateLeft, bRotateRight, toolbarRotate);
        }
        // Example: if b_rotate_left is missing, both flip buttons are found first, id is then set
        // to b_rotate_left, the break jumps here, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
