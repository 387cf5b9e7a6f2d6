/*
 * Wraps only a FrameLayout root from the dialog_loading_start_fragment_ad layout and looks up no
 * child views; both inflate overloads end in bind, which rejects a null view and casts the rest.
 */
package com.pritetia.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pritetia.photoeditor.R;

public final class DialogLoadingStartFragmentAdBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public DialogLoadingStartFragmentAdBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingStartFragmentAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingStartFragmentAdBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets its layout params; attachment happens in the
        // next step when requested.
        View root = inflater.inflate(R.layout.dialog_loading_start_fragment_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingStartFragmentAdBinding bind(@NonNull View rootView) {
        // Casting null would succeed in Java, so without this check the binding could hold a null
        // root; instead it throws NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DialogLoadingStartFragmentAdBinding((FrameLayout) rootView);
    }
}
